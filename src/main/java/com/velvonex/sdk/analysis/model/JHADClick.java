/*
 * Click record carried in AndroidData's "click" array. It can only be built from JSON, and
 * toJsonObject writes back the same click_time and event_tag keys.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADClick {
    
    private String clickTime;
    private String eventTag;

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public String getEventTag() {
        return eventTag;
    }

    /**
     * Null input leaves both fields null, so toJsonObject then returns an empty object;
     * AndroidData calls toJsonObject on each element.
     */
    public JHADClick(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        
        clickTime = jsonObject.optString("click_time");
        eventTag = jsonObject.optString("event_tag");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("click_time", clickTime);
            jsonObject.put("event_tag", eventTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    
}
