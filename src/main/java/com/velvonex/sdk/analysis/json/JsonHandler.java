/*
 * Turns one event's AndroidData into the JSON body that Requester posts.
 */
package com.velvonex.sdk.analysis.json;

import com.velvonex.sdk.analysis.model.AndroidData;

import org.json.JSONObject;

public class JsonHandler {

    public static JSONObject buildRequestJson(AndroidData androidData) {
        return androidData.toJsonObject();
    }
}
