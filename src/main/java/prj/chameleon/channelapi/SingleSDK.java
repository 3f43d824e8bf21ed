/*
 * Base of a channel adapter. The dispatcher loads one subclass per channel, sets the game channel
 * id and calls it; the calls that not every channel needs do nothing unless overridden.
 */
package prj.chameleon.channelapi;

import android.app.Activity;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

public abstract class SingleSDK {

    /**
     * The account of the last successful login.
     */
    protected UserInfo userInfo;
    /**
     * Reported by login in its response.
     */
    protected String mGameChannelId;

    public void setGameChannelId(String gameChannelId) {
        mGameChannelId = gameChannelId;
    }

    public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

    public abstract void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener);

    public abstract void getPlayerInfo(Activity activity, IDispatcherCb cb);

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public abstract void exit(Activity activity, IDispatcherCb cb);

    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam userUploadParam) {
    }

    public void onCreate(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
