/*
 * Stand-in for the Xiaomi game center SDK (a sign-in and billing service that is not rebuilt
 * here), so that XiaomiChannelAPI builds and runs. A real app ships the real SDK instead.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {

    private final String uid;
    private final String sessionId;

    public MiAccountInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
