/*
 * Channel identifiers that JHAnalysisCenter builds once in init and attaches to every event as the
 * "agent" object.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADAgent {
    
    private String channelId;
    private String gameChannelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGameChannelId() {
        return gameChannelId;
    }

    public void setGameChannelId(String gameChannelId) {
        this.gameChannelId = gameChannelId;
    }

    
    /**
     * Used by init with the raw ids, which are stored as given, null included.
     */
    public JHADAgent(String channelId, String gameChannelId) {
        this.channelId = channelId;
        this.gameChannelId = gameChannelId;
    }

    /**
     * Null input leaves both ids null; otherwise optString makes them non-null strings.
     * toJsonObject writes the same channel_id and game_channel_id keys back.
     */
    public JHADAgent(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        channelId = jsonObject.optString("channel_id");
        gameChannelId = jsonObject.optString("game_channel_id");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel_id", channelId);
            jsonObject.put("game_channel_id", gameChannelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
