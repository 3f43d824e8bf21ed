/*
 * The game's part of the analytics SDK, run under Robolectric (Android's host here) against the
 * log server stand-in from stubs/, which prints every event's JSON as it arrives.
 * Run: mvn -q -B test -Dtest=AnalyticsExample
 */
package example;

import android.content.Context;

import com.velvonex.sdk.analysis.JHAnalysisCenter;
import com.velvonex.sdk.analysis.model.JHADCopy;
import com.velvonex.sdk.analysis.model.JHADMission;
import com.velvonex.sdk.analysis.model.JHADOrder;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADTrade;
import com.velvonex.sdk.analysis.model.JHADUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import logserver.AnalysisLogServer;

/**
 * Robolectric supplies the Android classes, so the Context, JSONObject and android.util.Log calls
 * below run on a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

    @Test
    public void run() throws Exception {
        // The server's URL, read back from server.url(), goes into the analysis.url system
        // property before the first JHAnalysisCenter call.
        AnalysisLogServer server = new AnalysisLogServer(0);
        System.setProperty("analysis.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        JHADUser user = new JHADUser(new JSONObject().put("user_id", "10086").put("user_name", "Ann"));
        JHADRole role = new JHADRole(new JSONObject().put("role_id", "r1").put("role_name", "Knight")
                .put("role_level", "12").put("server_id", "s1").put("server_name", "North"));
        // One JSONObject serves both orders because put changes it in place. It holds order_step
        // "start" when the first JHADOrder is built and "success" for the second. Each JHADOrder
        // copies the values in its constructor, so the first keeps "start".
        JSONObject order = new JSONObject().put("order_id", "order-1").put("money", "6.00").put("currency", "CNY");

        // init runs before any event: it builds the game identifiers that each event carries and
        // starts the resend of kept payloads.
        JHAnalysisCenter.init(context, "demo-product", "xiaomi", "2001", "demo-game-key");
        JHAnalysisCenter.onLoginSuccess(context, user, new JSONObject().put("login_from", "example"));
        // onEnterGame also starts the heartbeat, whose first post goes out at once; the next is a
        // minute away, so only one falls inside the wait below.
        JHAnalysisCenter.onEnterGame(context, user, role);
        JHAnalysisCenter.onStartPay(context, user, role, new JHADOrder(order.put("order_step", "start")));
        JHAnalysisCenter.onPaySuccess(context, user, role, new JHADOrder(order.put("order_step", "success")));
        JHAnalysisCenter.onCoinTrade(context, user, role, new JHADTrade(new JSONObject().put("trade_type", "buy")
                .put("coin_type", "gold").put("coin_amount", "50").put("coin_remain", "150")));
        JHAnalysisCenter.onRoleUpdate(context, user, role);
        JHAnalysisCenter.onMission(context, user, role, new JHADMission(new JSONObject().put("mission_id", "m1")
                .put("mission_name", "Dawn").put("mission_type", "main").put("mission_process", "done")));
        JHAnalysisCenter.onCopy(context, user, role, new JHADCopy(new JSONObject().put("copy_id", "c1")
                .put("copy_name", "Cave").put("copy_level", "3").put("copy_diffculty", "hard").put("copy_process", "start")));
        JHAnalysisCenter.onCreateRole(context, user, role);
        JHAnalysisCenter.onRegisterSuccess(context, user);
        JHAnalysisCenter.onActive(context);
        JHAnalysisCenter.onLogoutSuccess(context, user, role);
        // Only the number of bodies is checked, not their order, since the heartbeat queues its
        // post from its own thread and its place among the events varies.
        awaitBodies(server, 13); // the twelve calls above and the first heartbeat

        // onExit keeps its event in the pending file rather than posting it, so nothing arrives
        // until the next init's resend posts it; that single body is what the wait below expects.
        JHAnalysisCenter.onExit(context, user, role);
        System.out.println("# onExit kept its event; init again");
        JHAnalysisCenter.init(context, "demo-product", "xiaomi", "2001", "demo-game-key");
        awaitBodies(server, 1);
        server.stop();
    }

    /**
     * Takes count bodies one by one, passing 10000 to nextBody as the wait for each. A null means
     * nothing came in time, so the test fails at the first missing body rather than after the
     * whole count.
     */
    private static void awaitBodies(AnalysisLogServer server, int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            if (server.nextBody(10000) == null) {
                throw new AssertionError("the log server stand-in received no more events");
            }
        }
    }
}
