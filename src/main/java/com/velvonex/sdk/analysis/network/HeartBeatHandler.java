/*
 * Posts the "heart" payload that onEnterGame prepares at once and then every
 * HEART_BEAT_INTERVAL_MILLIS through Requester, on a background thread, until stop. A failed beat
 * is dropped: the next one follows anyway.
 */
package com.velvonex.sdk.analysis.network;

import android.os.Handler;
import android.os.HandlerThread;

public class HeartBeatHandler {

    public static final long HEART_BEAT_INTERVAL_MILLIS = 60 * 1000;

    private static HandlerThread heartBeatThread;

    /**
     * Replaces a running heartbeat, if any.
     */
    public static synchronized void start(final RequestContent requestContent) {
        stop();
        heartBeatThread = new HandlerThread("JHAnalysisHeartBeat");
        heartBeatThread.start();
        final Handler handler = new Handler(heartBeatThread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Requester.getInstance().sendRequest(null, requestContent);
                handler.postDelayed(this, HEART_BEAT_INTERVAL_MILLIS);
            }
        });
    }

    /**
     * Does nothing when no heartbeat runs.
     */
    public static synchronized void stop() {
        if (heartBeatThread != null) {
            heartBeatThread.quit();
            heartBeatThread = null;
        }
    }
}
