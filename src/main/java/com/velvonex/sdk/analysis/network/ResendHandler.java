/*
 * Started by every init on a thread of its own: sends the payloads that FileUtil kept (the exit
 * event that onExit wrote and posts that failed) to the analysis URL through Requester.
 */
package com.velvonex.sdk.analysis.network;

import android.content.Context;

import com.velvonex.sdk.analysis.JHAnalysisCenter;

import com.velvonex.sdk.analysis.util.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendHandler implements Runnable {

    private final Context context;

    public ResendHandler(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        for (String json : FileUtil.readJsonAndClear(context)) {
            try {
                RequestContent requestContent = new RequestContent(JHAnalysisCenter.ANALYSIS_URL, new JSONObject(json));
                Requester.getInstance().sendRequest(context, requestContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
