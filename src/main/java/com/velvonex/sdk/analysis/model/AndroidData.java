/*
 * Mutable container for one analytics event. The reporter fills its scalar fields and attaches
 * optional sub-objects through setters, and toJsonObject flattens them into one JSONObject whose
 * nested objects come from each sub-object's own toJsonObject. Scalar keys are written whenever
 * their value is non-null; sub-objects, custom and the click array are added only when present.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidData {

    /**
     * Serialized as the JSON array "click" only when non-null and non-empty. Each element must be
     * non-null, because toJsonObject calls toJsonObject on every one and a NullPointerException is
     * not caught.
     */
    private JHADClick[] jhADClick;
    private String clientTimeZone;
    private String clientTs;
    private String clientIP;
    private JHADCopy jhADCopy;
    private String dataVer;
    private JHADDevice jhADDevice;
    private String event;
    private JHADAgent jhADAgent;
    private JHADGame jhADGame;
    /**
     * Written unchanged as is_test; JHAnalysisCenter always sets "regular".
     */
    private String isTest;
    private JHADMission jhADMission;
    private JHADOrder jhADOrder;
    private JHADRole jhADRole;
    private JHADTrade jhADTrade;
    private JHADUser jhADUser;
    /**
     * Extra data supplied by the caller, embedded under "custom" only when non-null; it is not
     * merged with the other keys.
     */
    private JSONObject custom;

    public JSONObject getCustom() {
        return custom;
    }

    public void setCustom(JSONObject custom) {
        this.custom = custom;
    }

    public JHADAgent getJhADAgent() {
        return jhADAgent;
    }

    public void setJhADAgent(JHADAgent jhADAgent) {
        this.jhADAgent = jhADAgent;
    }

    public void setJhADClick(JHADClick[] jhADClick) {
        this.jhADClick = jhADClick;
    }

    public JHADClick[] getJhADClick() {
        return jhADClick;
    }

    public void setClientTimeZone(String clientTimeZone) {
        this.clientTimeZone = clientTimeZone;
    }

    public String getClientTimeZone() {
        return clientTimeZone;
    }

    public void setClientTs(String clientTs) {
        this.clientTs = clientTs;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getClientTs() {
        return clientTs;
    }

    public void setJhADCopy(JHADCopy jhADCopy) {
        this.jhADCopy = jhADCopy;
    }

    public JHADCopy getJhADCopy() {
        return jhADCopy;
    }

    public void setDataVer(String dataVer) {
        this.dataVer = dataVer;
    }

    public String getDataVer() {
        return dataVer;
    }

    public void setJhADDevice(JHADDevice jhADDevice) {
        this.jhADDevice = jhADDevice;
    }

    public JHADDevice getJhADDevice() {
        return jhADDevice;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public void setJhADGame(JHADGame jhADGame) {
        this.jhADGame = jhADGame;
    }

    public JHADGame getJhADGame() {
        return jhADGame;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setJhADMission(JHADMission jhADMission) {
        this.jhADMission = jhADMission;
    }

    public JHADMission getJhADMission() {
        return jhADMission;
    }

    public void setJhADOrder(JHADOrder jhADOrder) {
        this.jhADOrder = jhADOrder;
    }

    public JHADOrder getJhADOrder() {
        return jhADOrder;
    }

    public void setJhADRole(JHADRole jhADRole) {
        this.jhADRole = jhADRole;
    }

    public JHADRole getJhADRole() {
        return jhADRole;
    }

    public void setJhADTrade(JHADTrade jhADTrade) {
        this.jhADTrade = jhADTrade;
    }

    public JHADTrade getJhADTrade() {
        return jhADTrade;
    }

    public void setJhADUser(JHADUser jhADUser) {
        this.jhADUser = jhADUser;
    }

    public JHADUser getJhADUser() {
        return jhADUser;
    }

    /**
     * All fields start null. A scalar left null is dropped from the JSON and a sub-object left
     * null is skipped, so a fresh instance serializes to an empty object.
     */
    public AndroidData() {
    }

    /**
     * Builds a fresh JSONObject on each call, mapping fields to snake_case keys and nested objects
     * to their own toJsonObject output. Example: a login event from JHAnalysisCenter with user and
     * custom set yields client_time_zone, client_ts, data_ver, event "login", is_test "regular",
     * client_ip when non-null, device, game, user, agent and custom, but no copy, mission, order,
     * role or trade.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (jhADClick != null && jhADClick.length > 0) {
                JSONArray jhADClickArray = new JSONArray();
                for (JHADClick adClick : jhADClick) {
                    JSONObject clickJSONObject = adClick.toJsonObject();
                    jhADClickArray.put(clickJSONObject);
                }
                jsonObject.put("click", jhADClickArray);
            }
            // JSONObject.put with a null value removes the key rather than storing null, so an
            // unset scalar is simply absent from the output.
            jsonObject.put("client_time_zone", clientTimeZone);
            jsonObject.put("client_ts", clientTs);
            jsonObject.put("data_ver", dataVer);
            jsonObject.put("event", event);
            jsonObject.put("is_test", isTest);
            jsonObject.put("client_ip", clientIP);
            if (jhADCopy != null) {
                JSONObject copyJSONObject = jhADCopy.toJsonObject();
                jsonObject.put("copy", copyJSONObject);
            }
            if (jhADDevice != null) {
                JSONObject deviceJSONObject = jhADDevice.toJsonObject();
                jsonObject.put("device", deviceJSONObject);
            }
            if (jhADGame != null) {
                JSONObject gameJSONObject = jhADGame.toJsonObject();
                jsonObject.put("game", gameJSONObject);
            }
            if (jhADMission != null) {
                JSONObject missionJSONObject = jhADMission.toJsonObject();
                jsonObject.put("mission", missionJSONObject);
            }
            if (jhADOrder != null) {
                JSONObject orderJSONObject = jhADOrder.toJsonObject();
                jsonObject.put("order", orderJSONObject);
            }
            if (jhADRole != null) {
                JSONObject roleJSONObject = jhADRole.toJsonObject();
                jsonObject.put("role", roleJSONObject);
            }
            if (jhADTrade != null) {
                JSONObject tradeJSONObject = jhADTrade.toJsonObject();
                jsonObject.put("trade", tradeJSONObject);
            }
            if (jhADUser != null) {
                JSONObject userJSONObject = jhADUser.toJsonObject();
                jsonObject.put("user", userJSONObject);
            }
            if (jhADAgent != null) {
                JSONObject agentJSONObject = jhADAgent.toJsonObject();
                jsonObject.put("agent", agentJSONObject);
            }
            if (custom != null) {
                jsonObject.put("custom", custom);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
