/*
 * Player account sent as the "user" object by the JHAnalysisCenter events that take a user. The
 * game builds it from JSON, and toJsonObject writes back the same keys.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADUser {

    private String userId;
    private String userName;

    /**
     * A null object leaves every field null; otherwise each field gets optString's non-null
     * result.
     */
    public JHADUser(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        userId = jsonObject.optString("user_id");
        userName = jsonObject.optString("user_name");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("user_name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
