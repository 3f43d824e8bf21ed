/*
 * Stand-in for the Xiaomi game center SDK (a sign-in and billing service that is not rebuilt
 * here), so that XiaomiChannelAPI builds and runs. A real app ships the real SDK instead.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

import java.util.TreeSet;

public class MiBuyInfo {

    private String cpOrderId;
    private String cpUserInfo;
    private int amount;
    private Bundle extraInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        StringBuilder extras = new StringBuilder();
        if (extraInfo != null) {
            for (String key : new TreeSet<>(extraInfo.keySet())) {
                extras.append(' ').append(key).append('=').append(extraInfo.getString(key));
            }
        }
        return "cpOrderId=" + cpOrderId + " cpUserInfo=" + cpUserInfo + " amount=" + amount + " extras:" + extras;
    }
}
