/*
 * Static reporting entry point for an analytics SDK. Calling init stores the game, device and
 * channel objects and sets isInit. After that, each on* method builds an AndroidData with
 * buildBaseAndroidData, attaches its event-specific objects, turns it into JSON through
 * JsonHandler and posts it to ANALYSIS_URL through the Requester singleton. Calls made before init
 * are logged and dropped. onEnterGame also hands a heartbeat payload to HeartBeatHandler, which
 * onLogoutSuccess stops, and onExit writes its payload to a file instead of posting it.
 */
package com.velvonex.sdk.analysis;

import android.content.Context;

import com.velvonex.sdk.analysis.json.JsonHandler;
import com.velvonex.sdk.analysis.model.AndroidData;
import com.velvonex.sdk.analysis.model.JHADAgent;
import com.velvonex.sdk.analysis.model.JHADCopy;
import com.velvonex.sdk.analysis.model.JHADDevice;
import com.velvonex.sdk.analysis.model.JHADGame;
import com.velvonex.sdk.analysis.model.JHADMission;
import com.velvonex.sdk.analysis.model.JHADOrder;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADTrade;
import com.velvonex.sdk.analysis.model.JHADUser;
import com.velvonex.sdk.analysis.network.HeartBeatHandler;
import com.velvonex.sdk.analysis.network.RequestContent;
import com.velvonex.sdk.analysis.network.Requester;
import com.velvonex.sdk.analysis.network.ResendHandler;
import com.velvonex.sdk.analysis.util.ApkInfo;
import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;
import com.velvonex.sdk.analysis.util.NetworkUtil;
import com.velvonex.sdk.analysis.util.TimeUtil;

import org.json.JSONObject;

/**
 * 数据统计SDK对外接口
 */

public class JHAnalysisCenter {
    /**
     * Prefixed to the method name in each debug log line, for example "JHAnalysisCenter:
     * onActive".
     */
    private static final String TAG = JHAnalysisCenter.class.getSimpleName();
    /**
     * Sent as data_ver in every payload built by buildBaseAndroidData, so changing it changes the
     * reported format version for all events at once.
     */
    private static final String DATA_VERSION = "1.1.6";
    /**
     * Target of every posted event and of the heartbeat payload; exit events never reach it from
     * this class because onExit writes to a file. The system property analysis.url, when set,
     * replaces the log server's address, so that runs and tests go to a server on this machine.
     */
    public static final String ANALYSIS_URL = System.getProperty("analysis.url", "https://analysis-log.example/agent/log");

    /**
     * Set only by init and never cleared; every reporting method checks it first and returns after
     * a log line when it is false, so events reported before init are lost rather than queued.
     */
    private static boolean isInit;

    /**
     * Built once in init and attached by reference to every later payload; calling init again
     * replaces these objects for all later events.
     */
    private static JHADGame jhadGame;
    /**
     * The one device object shared by all events; buildBaseAndroidData overwrites its network type
     * before each use.
     */
    private static JHADDevice jhadDevice;
    private static JHADAgent jhadAgent;

    /**
     * 初始化渠道
     *
     * @param channelId 渠道 ID
     */
    public static void init(Context context, String productId, String channelId, String gameChannelId, String gameKey) {
        // Starts a ResendHandler thread first, then builds the shared objects, and sets isInit
        // last so the reporting methods stay disabled until all three fields are assigned. Each
        // call to init starts a further ResendHandler thread.
        new Thread(new ResendHandler(context)).start();
        jhadGame = new JHADGame(ApkInfo.getGameName(context), gameKey, productId);
        // Device fields come from the JSON returned by ApkInfo.getDeviceInfo; a null result leaves
        // every device field null.
        jhadDevice = new JHADDevice(ApkInfo.getDeviceInfo(context));
        jhadAgent = new JHADAgent(channelId, gameChannelId);
        isInit = true;
    }

    /**
     * Fills the fields common to all events: the event name, the fixed is_test value "regular",
     * the data version, the client time zone, the current Unix time as a string, the client IP and
     * the three objects from init. Callers then add only their event-specific objects. It does not
     * check isInit itself; before init, jhadDevice is null and the netType call would throw
     * NullPointerException.
     */
    private static AndroidData buildBaseAndroidData(Context context, String event) {
        AndroidData baseData = new AndroidData();
        baseData.setEvent(event);
        baseData.setIsTest("regular");
        baseData.setDataVer(DATA_VERSION);
        baseData.setClientTimeZone(TimeUtil.getTimeZone());
        baseData.setClientTs(TimeUtil.unixTimeString());
        baseData.setClientIP(NetworkUtil.getIP());
        baseData.setJhADGame(jhadGame);
        // Mutates the shared device so each event carries the network type at the moment it is
        // reported, not the one seen at init.
        jhadDevice.setNetType(NetworkUtil.getCurrentNetworkType(context));
        baseData.setJhADDevice(jhadDevice);
        baseData.setJhADAgent(jhadAgent);
        return baseData;
    }

    /**
     * app 激活上报
     */
    public static void onActive(Context context) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onActive");
        // Activation carries only the base fields, so its JSON holds device, game and agent but no
        // user or role.
        AndroidData androidData = buildBaseAndroidData(context, "active");
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        // The request is handed to the Requester singleton together with the context; how sending
        // and failures are handled is left to Requester.
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 注册上报
     */
    public static void onRegisterSuccess(Context context, JHADUser jhadUser) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onRegisterSuccess");
        AndroidData androidData = buildBaseAndroidData(context, "register");
        // Same flow as onActive, with the user object added under the "user" key.
        androidData.setJhADUser(jhadUser);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 登录上报
     */
    public static void onLoginSuccess(Context context, JHADUser jhadUser, JSONObject customJson) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onLoginSuccess");
        AndroidData androidData = buildBaseAndroidData(context, "login");
        androidData.setJhADUser(jhadUser);
        // Adds the caller's custom JSON under the "custom" key; a null customJson simply leaves
        // that key out.
        androidData.setCustom(customJson);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 进入游戏上报
     */
    public static void onEnterGame(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        // Reports enter_game and then starts the heartbeat; the heartbeat payload is built
        // separately, with event "heart" and the same user and role.
        Log.d(TAG + ": onEnterGame");

        //进入游戏事件上报
        AndroidData androidData = buildBaseAndroidData(context, "enter_game");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);

        //心跳上报
        startHeartBeat(context, jhadUser, jhadRole);
    }

    /**
     * Builds a single "heart" payload, including its client timestamp, once at call time and
     * passes it to HeartBeatHandler.start. HeartBeatHandler receives no context, only the prepared
     * RequestContent.
     */
    private static void startHeartBeat(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        AndroidData androidData = buildBaseAndroidData(context, "heart");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        HeartBeatHandler.start(requestContent);
    }

    /**
     * 创建角色上报
     */
    public static void onCreateRole(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onCreateRole");
        AndroidData androidData = buildBaseAndroidData(context, "create_role");
        // Sends create_role with both user and role; either may be null, in which case AndroidData
        // omits its key.
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 登出上报
     */
    public static void onLogoutSuccess(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        //登出事件上报
        Log.d(TAG + ": onLogoutSuccess");
        // The logout payload is sent before HeartBeatHandler.stop is called; stop runs even if no
        // heartbeat was started, because nothing here tracks whether one was.
        AndroidData logoutData = buildBaseAndroidData(context, "logout");
        logoutData.setJhADUser(jhadUser);
        logoutData.setJhADRole(jhadRole);
        JSONObject logoutRequestJson = JsonHandler.buildRequestJson(logoutData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, logoutRequestJson);
        Requester.getInstance().sendRequest(context, requestContent);

        //停止心跳上报
        HeartBeatHandler.stop();
    }

    /**
     * 退出游戏上报
     */
    public static void onExit(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        //退出游戏事件上报
        Log.d(TAG + ": onExit");
        AndroidData androidData = buildBaseAndroidData(context, "exit");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        // Unlike the other events, the exit payload is not posted: its JSON string is written to a
        // file through FileUtil, so nothing goes over the network at this point.
        FileUtil.writeJsonToFile(context, requestJson.toString());
    }

    /**
     * 支付前上报
     */
    public static void onStartPay(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADOrder jhadOrder) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onStartPay");
        // Uses the same "order" event name as onPaySuccess, so the two reports are told apart only
        // by the contents of jhadOrder.
        AndroidData androidData = buildBaseAndroidData(context, "order");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADOrder(jhadOrder);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 支付成功后上报
     */
    public static void onPaySuccess(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADOrder jhadOrder) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onPaySuccess");
        // Same shape as onStartPay; the caller's jhadOrder is the only thing that marks this as a
        // completed payment.
        AndroidData androidData = buildBaseAndroidData(context, "order");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADOrder(jhadOrder);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 游戏币消费上报
     */
    public static void onCoinTrade(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADTrade jhadTrade) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        Log.d(TAG + ": onCoinTrade");
        // Attaches the trade object under the "trade" key, with event coin_trade.
        AndroidData androidData = buildBaseAndroidData(context, "coin_trade");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADTrade(jhadTrade);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 角色升级上报
     */
    public static void onRoleUpdate(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onRoleUpdate");
        // Level-up report under event role_update, with the updated role object supplied by the
        // caller.
        AndroidData androidData = buildBaseAndroidData(context, "role_update");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 任务事件上报
     */
    public static void onMission(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADMission jhadMission) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        Log.d(TAG + ": onMission");
        // Attaches the mission object under the "mission" key, with event mission.
        AndroidData androidData = buildBaseAndroidData(context, "mission");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADMission(jhadMission);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

    /**
     * 副本事件上报
     */
    public static void onCopy(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADCopy jhadCopy) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        Log.d(TAG + ": onCopy");
        // Attaches the copy object under the "copy" key, with event copy; see JHADCopy for its
        // fields.
        AndroidData androidData = buildBaseAndroidData(context, "copy");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADCopy(jhadCopy);
        JSONObject requestJson = JsonHandler.buildRequestJson(androidData);
        RequestContent requestContent = new RequestContent(ANALYSIS_URL, requestJson);
        Requester.getInstance().sendRequest(context, requestContent);
    }

}
