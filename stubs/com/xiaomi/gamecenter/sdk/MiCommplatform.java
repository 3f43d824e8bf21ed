/*
 * Stand-in for the Xiaomi game center SDK (a sign-in and billing service that is not rebuilt
 * here), so that XiaomiChannelAPI builds and runs. A real app ships the real SDK instead.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Login answers 0 with a uid and session id made up for each login; pay answers unpaid (-18003);
 * exit answers 10001, the player's confirmation; role data and the lifecycle calls are printed.
 * Each answer comes at once, on the caller's thread. Tests may set the code of the next answer
 * in the fields below, by reflection; nothing else sets them.
 */
public class MiCommplatform {

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private static Integer nextLoginCode;
    private static Integer nextPayCode;
    private static Integer nextExitCode;

    private int logins;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextLoginCode == null ? 0 : nextLoginCode;
        nextLoginCode = null;
        MiAccountInfo account = null;
        if (code == 0) {
            logins++;
            account = new MiAccountInfo(String.valueOf(100000 + logins), UUID.randomUUID().toString());
            System.out.println("MiCommplatform.miLogin: uid " + account.getUid() + ", session " + account.getSessionId());
        }
        listener.finishLoginProcess(code, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener listener) {
        int code = nextPayCode == null ? -18003 : nextPayCode;
        nextPayCode = null;
        System.out.println("MiCommplatform.miUniPay: " + miBuyInfo + " -> " + code);
        listener.finishPayProcess(code);
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
        System.out.println("MiCommplatform.submitRoleData: " + roleData);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        int code = nextExitCode == null ? 10001 : nextExitCode;
        nextExitCode = null;
        listener.onExit(code);
    }

    public void onMainActivityCreate(Activity activity) {
        System.out.println("MiCommplatform.onMainActivityCreate: " + activity.getClass().getName());
    }

    public void onMainActivityDestory() {
        System.out.println("MiCommplatform.onMainActivityDestory");
    }
}
