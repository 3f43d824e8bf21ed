/*
 * Device description sent as the "device" object of every event. JHAnalysisCenter builds one
 * instance in init from the JSON that ApkInfo.getDeviceInfo returns and reuses it for every event,
 * changing only netType each time. toJsonObject writes back the same seventeen keys the JSON
 * constructor reads, so the two form a round trip as long as their key lists are edited together.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADDevice {
    /**
     * All values are strings, taken as-is from the source JSON and written back unchanged; none is
     * parsed or validated here.
     */
    private String androidId;
    private String androidImei;
    private String appVer;
    private String deviceId;
    /**
     * Read and written under ios_idfa like the Android fields; nothing here chooses between the
     * platform-specific identifiers.
     */
    private String iosIDFA;
    private String deviceName;
    /**
     * Overwritten by JHAnalysisCenter before every event, so the net_type value read by the
     * constructor only lasts until the first report.
     */
    private String netType;
    private String osType;
    private String osVer;
    private String packageName;
    private String screenHeight;
    private String screenWidth;
    private String sdkVer;

    /**
     * Hardware fields, handled exactly like the others in both the constructor and toJsonObject.
     */
    private String cpuModel;
    private String cpuAmount;
    private String romSize;
    private String ramSize;

    public String getCpuModel() {
        return cpuModel;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public String getCpuAmount() {
        return cpuAmount;
    }

    public void setCpuAmount(String cpuAmount) {
        this.cpuAmount = cpuAmount;
    }

    public String getRomSize() {
        return romSize;
    }

    public void setRomSize(String romSize) {
        this.romSize = romSize;
    }

    public String getRamSize() {
        return ramSize;
    }

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidImei(String androidImei) {
        this.androidImei = androidImei;
    }

    public String getAndroidImei() {
        return androidImei;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The only setter JHAnalysisCenter calls; because the instance is shared, each call changes
     * the value seen by every later payload.
     */
    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getNetType() {
        return netType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getIosIDFA() {
        return iosIDFA;
    }

    public void setIosIDFA(String iosIDFA) {
        this.iosIDFA = iosIDFA;
    }

    /**
     * The only constructor, so every instance comes from JSON. A null object returns early and
     * leaves all fields null, which toJsonObject then turns into an empty object; otherwise
     * optString gives every field a non-null string even when its key is missing.
     */
    public JHADDevice(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        androidId = jsonObject.optString("android_id");
        androidImei = jsonObject.optString("android_imei");
        appVer = jsonObject.optString("app_ver");
        deviceId = jsonObject.optString("device_id");
        iosIDFA = jsonObject.optString("ios_idfa");
        deviceName = jsonObject.optString("device_name");
        netType = jsonObject.optString("net_type");
        osType = jsonObject.optString("os_type");
        osVer = jsonObject.optString("os_ver");
        packageName = jsonObject.optString("package_name");
        screenHeight = jsonObject.optString("screen_height");
        screenWidth = jsonObject.optString("screen_width");
        sdkVer = jsonObject.optString("sdk_ver");
        cpuModel = jsonObject.optString("cpu_model");
        cpuAmount = jsonObject.optString("cpu_amount");
        romSize = jsonObject.optString("rom_size");
        ramSize = jsonObject.optString("ram_size");
    }

    /**
     * Key order here differs from the constructor, but JSON objects are unordered, so only the key
     * spellings matter; a field left null is dropped because put with null removes the key.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("screen_width", screenWidth);
            jsonObject.put("screen_height", screenHeight);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("ios_idfa", iosIDFA);
            jsonObject.put("android_imei", androidImei);
            jsonObject.put("android_id", androidId);
            jsonObject.put("device_name", deviceName);
            jsonObject.put("os_ver", osVer);
            jsonObject.put("sdk_ver", sdkVer);
            jsonObject.put("package_name", packageName);
            jsonObject.put("os_type", osType);
            jsonObject.put("net_type", netType);
            jsonObject.put("app_ver", appVer);
            jsonObject.put("cpu_model",cpuModel);
            jsonObject.put("cpu_amount",cpuAmount);
            jsonObject.put("rom_size",romSize);
            jsonObject.put("ram_size",ramSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


}
