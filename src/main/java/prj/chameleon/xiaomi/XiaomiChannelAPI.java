/*
 * Adapts a channel-neutral SDK interface onto the Xiaomi game center SDK, forwarding each call to
 * MiCommplatform and turning its result codes into the numeric codes passed to
 * IDispatcherCb.onFinished. Login fills userInfo and token from the Xiaomi account. uploadUserData
 * caches role level, party name, VIP level and balance in fields, which buy later copies into the
 * payment's extra info, so a purchase carries whatever the latest upload supplied. onCreate and
 * onDestroy pass the main activity lifecycle to the Xiaomi SDK.
 */
package prj.chameleon.xiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;

import com.ijunhai.sdk.common.util.Log;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class XiaomiChannelAPI extends SingleSDK {


    /**
     * Raw session ID from the last successful login; stays empty until then.
     */
    private String token = "";
    /**
     * Set by uploadUserData and read by buy; before any upload the ints stay 0 and partyName stays
     * null.
     */
    private String partyName;
    private int vipLevel;
    private int balance;
    private int roleLevel;


    /**
     * Reports success at once with code 0, without calling the Xiaomi SDK.
     */
    @Override
    public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        //小米不需要init
        cb.onFinished(0, null);
        Log.i("小米初始化成功");
    }


    @Override
    public void login(final Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("xiaomi login");
        Log.d(Thread.currentThread().getName());
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(final int code, final MiAccountInfo accountInfo) {
                Log.d(Thread.currentThread().getName());
                // Result handling is posted to the activity's UI thread, so the userInfo update
                // and cb.onFinished run there whichever thread delivers the listener call.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.d(Thread.currentThread().getName());
                        // Maps Xiaomi login codes: 0 to 0, -102 to 4, -12 to 1 and any other code
                        // to -1, except -18006, which reports nothing.
                        switch (code) {
                            case 0://登录成功

                                userInfo = new UserInfo();
                                userInfo.uid = accountInfo.getUid();
                                token = accountInfo.getSessionId();
                                // The session handed upward is the session ID with "#2.0"
                                // appended, Base64-encoded in the URL-safe alphabet on a single
                                // line, while token keeps the unencoded ID.
                                userInfo.sessionID = Base64.encodeToString((accountInfo.getSessionId() + "#2.0").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

                                // The login response uses the fixed string "name" as the user name
                                // and the channel id held by the base class.
                                cb.onFinished(0, JsonMaker.makeLoginResponse(userInfo.uid, "name", userInfo.sessionID, mGameChannelId,false,""));
                                Log.d("小米登录成功" + ", userInfo = " + userInfo);
                                break;

                            // No callback is made here, so the caller keeps waiting for a later
                            // result.
                            case -18006: // Login in progress
                                //登陆进行中
                                break;
                            case -102:
                                cb.onFinished(4, null);
                                Log.d("小米登录失败");
                                break;
                            case -12:
                                cb.onFinished(1, null);
                                Log.d("小米取消登录");
                                break;
                            default:
                                cb.onFinished(-1, null);
                                Log.d("小米登录内部错误");
                                break;
                        }
                    }
                });
            }
        });


    }


    @Override
    public void getPlayerInfo(Activity activity, IDispatcherCb cb)      //获取更多用户信息
    {
        Log.d("xiaomi getPlayerInfo");
        // Answers with code 43 and an empty JSON object; no player data is fetched from Xiaomi.
        cb.onFinished(43, new JSONObject());
    }

    @Override
    public void logout(final Activity activity, final IDispatcherCb cb) {
        Log.d("xiaomi logout");
        // Only reports code 22; the Xiaomi SDK is not told about the logout.
        cb.onFinished(22, null);
    }

    @Override
    public void buy(final Activity activity, PayParam jhPayParam, final IDispatcherCb cb) {
        super.buy(activity, jhPayParam, cb);
        
        Log.d("小米开始支付");

        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(jhPayParam.getOrderId());
        // The order ID is sent both as the order ID and as the user info field.
        miBuyInfo.setCpUserInfo(jhPayParam.getOrderId());
        // The real pay money is divided by 100 before being passed as the amount.
        miBuyInfo.setAmount(jhPayParam.getRealPayMoney() / 100);
        Bundle mBundle = new Bundle();

        // These values come from the most recent uploadUserData call; without one, balance, vip
        // and lv are "0" and partyName is null.
        mBundle.putString("balance", String.valueOf(balance));
        mBundle.putString("vip", String.valueOf(vipLevel));
        mBundle.putString("lv", String.valueOf(roleLevel));
        mBundle.putString("partyName", partyName);
        mBundle.putString("roleName", jhPayParam.getRoleName());
        mBundle.putString("roleId", jhPayParam.getRoleId());
        mBundle.putString("serverName", jhPayParam.getServerName());
        miBuyInfo.setExtraInfo(mBundle); // 设置用户信息，参见 MiBuyInfo
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {

            @Override
            public void finishPayProcess(int code) {
                // Maps Xiaomi pay codes: 0 to 0, -18004 to 12, -18006 to 13, and -18003 plus any
                // unknown code to 11.
                switch (code) {
                    case 0: // 购买成功
                        Log.d("支付成功");
                        cb.onFinished(0,null);
                        break;
                    case -18004: // 购买取消
                        Log.d("小米支付取消");
                        cb.onFinished(12,null);
                        break;
                    case -18003: // 购买失败
                        Log.d("小米支付失败");
                        cb.onFinished(11,null);
                        break;
                    case -18006: // 正在处理中
                        Log.d("小米支付进行中");
                        cb.onFinished(13,null);
                        break;
                    default:
                        Log.d("小米支付失败...");
                        cb.onFinished(11,null);
                }
            }
        });

    }

    @Override
    public void uploadUserData(final Activity activity, UserUploadParam jhUserParam) {
        super.uploadUserData(activity, jhUserParam);
        Log.i("xiaomi uploadUserData");


        int action = jhUserParam.getActionType();
        String serverId = jhUserParam.getServerId();
        String serverName = jhUserParam.getServerName();
        String roleId = jhUserParam.getRoleId();
        String roleName = jhUserParam.getRoleName();
        // Stored in fields rather than locals so that a later buy can include them.
        roleLevel = jhUserParam.getRoleLevel();
        partyName = jhUserParam.getPartyName();
        vipLevel = jhUserParam.getVipLevel();
        balance = jhUserParam.getBalance();

        RoleData data = new RoleData();
        data.setLevel(String.valueOf(roleLevel));
        data.setRoleId(roleId);
        data.setRoleName(roleName);
        data.setServerId(serverId);
        data.setServerName(serverName);
        // The party name is sent as the zone name.
        data.setZoneName(partyName);

        // Action types 1, 2 and 3 all submit the same role data; any other type only updates the
        // cached fields.
        switch (action) {
            case 1:
                MiCommplatform.getInstance().submitRoleData(activity, data);
                break;

            case 2:
                MiCommplatform.getInstance().submitRoleData(activity, data);
                break;

            case 3:
                MiCommplatform.getInstance().submitRoleData(activity, data);
                break;

            default:
                break;
        }

    }

    @Override
    public void exit(final Activity activity, final IDispatcherCb cb) {
        Log.i("xiaomi exit");
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Only code 10001 produces a callback, code 25 with a JSON message; any other code
                // leaves cb uncalled.
                if (code == 10001) {
                    try {
                        JSONObject cbJSon = new JSONObject();
                        cbJSon.put("msg", "退出游戏");
                        cbJSon.put("content", 32);
                        cbJSon.put("extra", "");
                        cb.onFinished(25, cbJSon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Log.i("xiaomi onCreate");
        // Called after the base class so the Xiaomi SDK sees the main activity once the base setup
        // has run.
        MiCommplatform.getInstance().onMainActivityCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.i("xiaomi onDestroy");
        MiCommplatform.getInstance().onMainActivityDestory();
    }
}
