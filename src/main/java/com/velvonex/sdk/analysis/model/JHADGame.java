/*
 * Game identifiers that JHAnalysisCenter builds once in init and attaches to every event as the
 * "game" object.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADGame {

    private String gameName;
    private String gameKey;
    private String productId;

    /**
     * Used by init with the app's label and the ids the game passes, stored as given.
     */
    public JHADGame(String gameName, String gameKey, String productId) {
        this.gameName = gameName;
        this.gameKey = gameKey;
        this.productId = productId;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_name", gameName);
            jsonObject.put("game_key", gameKey);
            jsonObject.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
