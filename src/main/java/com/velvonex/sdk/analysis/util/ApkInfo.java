/*
 * What init learns about the app and the device: the game's name for the "game" object and the
 * JSON that JHADDevice is built from.
 */
package com.velvonex.sdk.analysis.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkInfo {

    /**
     * The application's label as the launcher shows it.
     */
    public static String getGameName(Context context) {
        // loadLabel returns a CharSequence, so toString is needed to get the String used as
        // game_name.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The seventeen keys that JHADDevice reads, or null when they cannot be gathered. Without the
     * phone-state permission the telephony device id is "".
     */
    public static JSONObject getDeviceInfo(Context context) {
        // One catch covers the whole build: a NameNotFoundException from getPackageInfo or a
        // JSONException from any put drops every key and returns null.
        try {
            String phoneDeviceId;
            try {
                // The same id fills both android_imei and device_id below.
                phoneDeviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                phoneDeviceId = "";
            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // getMemoryInfo fills this object in place; only totalMem is read, as ram_size in
            // bytes.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);

            JSONObject jsonObject = new JSONObject();
            // org.json's put with a null value removes the key, so a device without an ANDROID_ID
            // sends no android_id, and a null versionName likewise leaves out app_ver.
            jsonObject.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("android_imei", phoneDeviceId);
            jsonObject.put("app_ver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            jsonObject.put("device_id", phoneDeviceId);
            // Always empty on Android, but kept so the key set matches what JHADDevice reads.
            jsonObject.put("ios_idfa", "");
            jsonObject.put("device_name", Build.MODEL);
            jsonObject.put("net_type", NetworkUtil.getCurrentNetworkType(context));
            jsonObject.put("os_type", "android");
            jsonObject.put("os_ver", Build.VERSION.RELEASE);
            jsonObject.put("package_name", context.getPackageName());
            // Numbers go out as decimal strings: a 1080 by 2400 screen gives screen_height "2400"
            // and screen_width "1080".
            jsonObject.put("screen_height", String.valueOf(displayMetrics.heightPixels));
            jsonObject.put("screen_width", String.valueOf(displayMetrics.widthPixels));
            jsonObject.put("sdk_ver", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("cpu_model", Build.HARDWARE);
            jsonObject.put("cpu_amount", String.valueOf(Runtime.getRuntime().availableProcessors()));
            // Total size in bytes of the data partition, not its free space.
            jsonObject.put("rom_size", String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes()));
            jsonObject.put("ram_size", String.valueOf(memoryInfo.totalMem));
            return jsonObject;
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
