/*
 * Posts the analytics SDK's requests, one at a time and in the order given, on a background
 * thread of its own, since Android forbids network on the main thread. A post that fails is kept
 * through FileUtil, when there is a context to keep it with, until ResendHandler sends it again.
 */
package com.velvonex.sdk.analysis.network;

import android.content.Context;

import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Requester {

    private static final int TIMEOUT_MILLIS = 10 * 1000;
    private static final Requester INSTANCE = new Requester();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Requester getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the post and returns at once. A null context, as for heartbeats, drops a failed
     * post instead of keeping it.
     */
    public void sendRequest(final Context context, final RequestContent requestContent) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = requestContent.getJson().toString();
                if (!post(requestContent.getUrl(), body) && context != null) {
                    FileUtil.writeJsonToFile(context, body);
                }
            }
        });
    }

    /**
     * True when the server answered 2xx.
     */
    private static boolean post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            Log.d("post " + url + ": " + code);
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Log.d("post " + url + " failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
