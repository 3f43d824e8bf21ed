/*
 * Payment order sent as the "order" object by JHAnalysisCenter.onStartPay and onPaySuccess, which
 * share the event name "order": the caller tells the two apart by order_step. The game builds it
 * from JSON, and toJsonObject writes back the same keys.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADOrder {

    private String orderId;
    private String orderStep;
    private String money;
    private String currency;

    /**
     * A null object leaves every field null; otherwise each field gets optString's non-null
     * result.
     */
    public JHADOrder(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        orderId = jsonObject.optString("order_id");
        orderStep = jsonObject.optString("order_step");
        money = jsonObject.optString("money");
        currency = jsonObject.optString("currency");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("order_step", orderStep);
            jsonObject.put("money", money);
            jsonObject.put("currency", currency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
