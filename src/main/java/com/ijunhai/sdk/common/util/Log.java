/*
 * Log of the channel dispatcher and its channel adapters, written through android.util.Log under
 * one tag.
 */
package com.ijunhai.sdk.common.util;

public class Log {

    private static final String TAG = "JunhaiSDK";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
