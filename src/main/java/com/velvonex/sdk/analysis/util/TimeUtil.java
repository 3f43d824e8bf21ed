/*
 * Client time fields of every event: the device's time zone and the current Unix time.
 */
package com.velvonex.sdk.analysis.util;

import java.util.TimeZone;

public class TimeUtil {

    /**
     * The ID of the device's default time zone, for example "Asia/Shanghai".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Seconds since the Unix epoch, as a decimal string.
     */
    public static String unixTimeString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
