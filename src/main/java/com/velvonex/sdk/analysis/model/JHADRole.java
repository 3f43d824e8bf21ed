/*
 * Game character sent as the "role" object by the JHAnalysisCenter events that take a role. The
 * game builds it from JSON, and toJsonObject writes back the same keys.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADRole {

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    /**
     * A null object leaves every field null; otherwise each field gets optString's non-null
     * result.
     */
    public JHADRole(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        roleId = jsonObject.optString("role_id");
        roleName = jsonObject.optString("role_name");
        roleLevel = jsonObject.optString("role_level");
        serverId = jsonObject.optString("server_id");
        serverName = jsonObject.optString("server_name");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("role_id", roleId);
            jsonObject.put("role_name", roleName);
            jsonObject.put("role_level", roleLevel);
            jsonObject.put("server_id", serverId);
            jsonObject.put("server_name", serverName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
