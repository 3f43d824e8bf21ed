/*
 * Debug log of the analytics SDK, written through android.util.Log under one tag.
 */
package com.velvonex.sdk.analysis.util;

public class Log {

    private static final String TAG = "JHAnalysis";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
