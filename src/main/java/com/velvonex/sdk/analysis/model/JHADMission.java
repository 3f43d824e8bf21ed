/*
 * Mission progress sent as the "mission" object by JHAnalysisCenter.onMission. The game builds it
 * from JSON, and toJsonObject writes back the same keys.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADMission {

    private String missionId;
    private String missionName;
    private String missionType;
    private String missionProcess;

    /**
     * A null object leaves every field null; otherwise each field gets optString's non-null
     * result.
     */
    public JHADMission(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        missionId = jsonObject.optString("mission_id");
        missionName = jsonObject.optString("mission_name");
        missionType = jsonObject.optString("mission_type");
        missionProcess = jsonObject.optString("mission_process");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mission_id", missionId);
            jsonObject.put("mission_name", missionName);
            jsonObject.put("mission_type", missionType);
            jsonObject.put("mission_process", missionProcess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
