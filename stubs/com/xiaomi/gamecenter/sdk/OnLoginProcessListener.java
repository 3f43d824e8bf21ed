/*
 * Stand-in for the Xiaomi game center SDK (a sign-in and billing service that is not rebuilt
 * here), so that XiaomiChannelAPI builds and runs. A real app ships the real SDK instead.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo account);
}
