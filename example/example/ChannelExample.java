/*
 * The channel dispatcher's part, run under Robolectric with a real Activity: it loads the Xiaomi
 * adapter, which runs on the Xiaomi SDK stand-in from stubs/, and prints each answer it gets.
 * Run: mvn -q -B test -Dtest=ChannelExample
 */
package example;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.xiaomi.XiaomiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaomiChannelAPI api = new XiaomiChannelAPI();
        api.setGameChannelId("2001");
        api.onCreate(activity);
        api.init(activity, false, print("init"));
        api.login(activity, print("login"), null);
        api.uploadUserData(activity, new UserUploadParam(1, "s1", "North", "r1", "Knight", 30, "Guild", 3, 100));
        api.buy(activity, new PayParam("order-1", 650, "Knight", "r1", "North"), print("buy"));
        api.getPlayerInfo(activity, print("getPlayerInfo"));
        api.logout(activity, print("logout"));
        api.exit(activity, print("exit"));
        api.onDestroy(activity);
    }

    private static IDispatcherCb print(final String call) {
        return new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                System.out.println(call + ": " + retCode + " " + data);
            }
        };
    }
}
