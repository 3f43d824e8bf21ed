/*
 * One request of the analytics SDK: the URL it goes to and the JSON body posted there.
 */
package com.velvonex.sdk.analysis.network;

import org.json.JSONObject;

public class RequestContent {

    private final String url;
    private final JSONObject json;

    public RequestContent(String url, JSONObject json) {
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getJson() {
        return json;
    }
}
