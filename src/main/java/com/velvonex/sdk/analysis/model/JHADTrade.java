/*
 * Game-coin trade sent as the "trade" object by JHAnalysisCenter.onCoinTrade. The game builds it
 * from JSON, and toJsonObject writes back the same keys.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADTrade {

    private String tradeType;
    private String coinType;
    private String coinAmount;
    private String coinRemain;

    /**
     * A null object leaves every field null; otherwise each field gets optString's non-null
     * result.
     */
    public JHADTrade(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        tradeType = jsonObject.optString("trade_type");
        coinType = jsonObject.optString("coin_type");
        coinAmount = jsonObject.optString("coin_amount");
        coinRemain = jsonObject.optString("coin_remain");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trade_type", tradeType);
            jsonObject.put("coin_type", coinType);
            jsonObject.put("coin_amount", coinAmount);
            jsonObject.put("coin_remain", coinRemain);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
