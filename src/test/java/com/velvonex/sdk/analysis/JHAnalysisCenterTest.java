/*
 * Robolectric tests that drive JHAnalysisCenter's static event calls and check the JSON bodies
 * that reach a loopback AnalysisLogServer. The server is started once for the class, and its URL
 * is published through the analysis.url system property before the first init in @Before runs.
 * Every test then triggers events and reads bodies from the server's shared queue through
 * awaitEvent. awaitEvent skips bodies of other events, such as heartbeats. The device's network
 * type is set through Robolectric's shadow ConnectivityManager.
 */
package com.velvonex.sdk.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velvonex.sdk.analysis.model.JHADCopy;
import com.velvonex.sdk.analysis.model.JHADMission;
import com.velvonex.sdk.analysis.model.JHADOrder;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADTrade;
import com.velvonex.sdk.analysis.model.JHADUser;
import com.velvonex.sdk.analysis.network.HeartBeatHandler;
import com.velvonex.sdk.analysis.network.RequestContent;
import com.velvonex.sdk.analysis.network.Requester;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

import logserver.AnalysisLogServer;

@RunWith(RobolectricTestRunner.class)
public class JHAnalysisCenterTest {

    /**
     * These objects are compared to the received objects by toString, so the SDK must send them
     * back with the same text.
     */
    private static final JSONObject USER = json("user_id", "u1", "user_name", "Ann");
    private static final JSONObject ROLE = json("role_id", "r1", "role_name", "Knight", "role_level", "7", "server_id", "s1", "server_name", "North");

    /**
     * Static, so one server and its queue of bodies serve every test in the class; bodies left
     * over by one test can still be read by the next.
     */
    private static AnalysisLogServer server;
    private Context context;

    @BeforeClass
    public static void startLogServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, so parallel runs don't clash.
        server = new AnalysisLogServer(0);
        // The SDK is pointed at the server through this property, and it is set here so that it
        // exists before the first init in @Before.
        System.setProperty("analysis.url", server.url());
    }

    @AfterClass
    public static void stopLogServer() {
        server.stop();
    }

    @Before
    public void init() {
        context = RuntimeEnvironment.getApplication();
        // Runs before every test, so a test that calls init() again gets a second init; the exit
        // and failed-post tests depend on that second call to send what was kept.
        JHAnalysisCenter.init(context, "product1", "channel1", "gameChannel1", "gameKey1");
    }

    @Test
    public void loginEventHoldsBaseFieldsDeviceGameAgentUserAndCustom() throws Exception {
        // Connected Wi-Fi with subtype 0 and available set to true, which the event must report as
        // net_type "wifi".
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JHAnalysisCenter.onLoginSuccess(context, new JHADUser(USER), json("vip", "3"));
        JSONObject event = awaitEvent("login", 5000);
        assertEquals("regular", event.getString("is_test"));
        assertEquals("1.1.6", event.getString("data_ver"));
        assertEquals(java.util.TimeZone.getDefault().getID(), event.getString("client_time_zone"));
        // client_ts is in seconds, so the current millis are divided by 1000 and may differ by up
        // to 60 seconds.
        assertEquals(System.currentTimeMillis() / 1000, event.getLong("client_ts"), 60);
        JSONObject device = event.getJSONObject("device");
        // The device object must carry exactly 17 keys, so adding or dropping a device field
        // breaks this assertion.
        assertEquals(17, device.length());
        assertEquals("wifi", device.getString("net_type"));
        assertEquals("android", device.getString("os_type"));
        assertEquals(context.getPackageName(), device.getString("package_name"));
        assertEquals("gameKey1", event.getJSONObject("game").getString("game_key"));
        assertEquals("product1", event.getJSONObject("game").getString("product_id"));
        assertEquals("gameChannel1", event.getJSONObject("agent").getString("game_channel_id"));
        assertEquals(USER.toString(), event.getJSONObject("user").toString());
        assertEquals("3", event.getJSONObject("custom").getString("vip"));
    }

    @Test
    public void activeEventHoldsNoUserAndTheNetworkTypeOfThatMoment() throws Exception {
        // With no active network the event must report "none".
        setActiveNetwork(null);
        JHAnalysisCenter.onActive(context);
        JSONObject event = awaitEvent("active", 5000);
        assertEquals("none", event.getJSONObject("device").getString("net_type"));
        assertFalse(event.has("user"));
    }

    @Test
    public void registerCreateRoleAndRoleUpdateSendTheirUserAndRole() throws Exception {
        JHAnalysisCenter.onRegisterSuccess(context, new JHADUser(USER));
        assertEquals(USER.toString(), awaitEvent("register", 5000).getJSONObject("user").toString());
        JHAnalysisCenter.onCreateRole(context, new JHADUser(USER), new JHADRole(ROLE));
        assertEquals(ROLE.toString(), awaitEvent("create_role", 5000).getJSONObject("role").toString());
        JHAnalysisCenter.onRoleUpdate(context, new JHADUser(USER), new JHADRole(ROLE));
        assertEquals(ROLE.toString(), awaitEvent("role_update", 5000).getJSONObject("role").toString());
    }

    @Test
    public void startPayAndPaySuccessAreToldApartByOrderStep() throws Exception {
        JSONObject start = json("order_id", "o1", "order_step", "start", "money", "6.5", "currency", "CNY");
        JSONObject success = json("order_id", "o1", "order_step", "success", "money", "6.5", "currency", "CNY");
        JHAnalysisCenter.onStartPay(context, new JHADUser(USER), new JHADRole(ROLE), new JHADOrder(start));
        JHAnalysisCenter.onPaySuccess(context, new JHADUser(USER), new JHADRole(ROLE), new JHADOrder(success));
        // Both events share the name "order" and differ only by order_step, so these two reads
        // rely on start arriving before success.
        assertEquals(start.toString(), awaitEvent("order", 5000).getJSONObject("order").toString());
        assertEquals(success.toString(), awaitEvent("order", 5000).getJSONObject("order").toString());
    }

    @Test
    public void coinTradeMissionAndCopySendTheirOwnObjects() throws Exception {
        JSONObject trade = json("trade_type", "buy", "coin_type", "gold", "coin_amount", "50", "coin_remain", "150");
        JSONObject mission = json("mission_id", "m1", "mission_name", "Dawn", "mission_type", "main", "mission_process", "done");
        JSONObject copy = json("copy_diffculty", "hard", "copy_id", "c1", "copy_level", "3", "copy_name", "Cave", "copy_process", "start");
        JHAnalysisCenter.onCoinTrade(context, new JHADUser(USER), new JHADRole(ROLE), new JHADTrade(trade));
        assertEquals(trade.toString(), awaitEvent("coin_trade", 5000).getJSONObject("trade").toString());
        JHAnalysisCenter.onMission(context, new JHADUser(USER), new JHADRole(ROLE), new JHADMission(mission));
        assertEquals(mission.toString(), awaitEvent("mission", 5000).getJSONObject("mission").toString());
        JHAnalysisCenter.onCopy(context, new JHADUser(USER), new JHADRole(ROLE), new JHADCopy(copy));
        assertEquals(copy.toString(), awaitEvent("copy", 5000).getJSONObject("copy").toString());
    }

    @Test
    public void heartbeatBeatsFromEnterGameUntilLogout() throws Exception {
        JHAnalysisCenter.onEnterGame(context, new JHADUser(USER), new JHADRole(ROLE));
        assertEquals(ROLE.toString(), awaitEvent("enter_game", 5000).getJSONObject("role").toString());
        // The first beat is expected right after enter_game, without advancing the main looper's
        // clock.
        assertEquals(ROLE.toString(), awaitEvent("heart", 5000).getJSONObject("role").toString());
        // Advancing Robolectric's main-looper clock by one interval runs the next scheduled beat
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HeartBeatHandler.HEART_BEAT_INTERVAL_MILLIS));
        assertNotNull(awaitEvent("heart", 5000));

        JHAnalysisCenter.onLogoutSuccess(context, new JHADUser(USER), new JHADRole(ROLE));
        assertEquals(USER.toString(), awaitEvent("logout", 5000).getJSONObject("user").toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HeartBeatHandler.HEART_BEAT_INTERVAL_MILLIS));
        // After logout, one more interval must produce no beat; the 1-second wait keeps the test
        // short.
        assertNull(awaitEvent("heart", 1000));
    }

    @Test
    public void exitIsPostedOnlyByTheNextInit() throws Exception {
        Thread.sleep(500); // lets the ResendHandler of @Before's init find nothing kept yet
        JHAnalysisCenter.onExit(context, new JHADUser(USER), new JHADRole(ROLE));
        // The exit must not be posted by onExit itself.
        assertNull(awaitEvent("exit", 1000));
        init();
        assertEquals(ROLE.toString(), awaitEvent("exit", 5000).getJSONObject("role").toString());
    }

    @Test
    public void failedPostIsKeptAndSentByTheNextInit() throws Exception {
        String closedPortUrl;
        // The socket takes a free port and is closed at the end of the block, so nothing listens
        // there and the post below fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPortUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/agent/log";
        }
        // Goes straight through Requester with body {"event":"kept"}, so the failure is not tied
        // to any JHAnalysisCenter event.
        Requester.getInstance().sendRequest(context, new RequestContent(closedPortUrl, json("event", "kept")));
        // Requester posts in order, so once this event arrives the failed post has been kept.
        JHAnalysisCenter.onActive(context);
        awaitEvent("active", 5000);
        // The second init resends the kept body, this time to the log server's URL.
        init();
        assertNotNull(awaitEvent("kept", 5000));
    }

    @Test
    public void callsBeforeInitSendNothing() throws Exception {
        // isInit is a static field, so it is read and set with a null target; setting it to false
        // makes the calls below run as if init never happened.
        Field isInit = JHAnalysisCenter.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        JHAnalysisCenter.onActive(context);
        JHAnalysisCenter.onExit(context, new JHADUser(USER), new JHADRole(ROLE));
        // init() sets the SDK up again. nextBody, unlike awaitEvent, accepts any body, so nothing
        // at all may arrive for 1 second. That includes an exit kept from before init.
        init();
        assertNull(server.nextBody(1000));
    }

    private void setActiveNetwork(NetworkInfo networkInfo) {
        // Sets what the SDK sees as the active network; null means no network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(networkInfo);
    }

    /**
     * The next body received with the given event, skipping others; null when none comes in time.
     */
    private static JSONObject awaitEvent(String event, long timeoutMillis) throws Exception {
        // The deadline is fixed once, so skipped bodies use up the same time budget.
        long end = System.currentTimeMillis() + timeoutMillis;
        // Math.max keeps the poll timeout at least 1 ms once the deadline passes, since a zero or
        // negative poll would not wait. For example, with 0 ms left the poll waits 1 ms. A body
        // that is already queued still returns, so a steady stream of other events can keep the
        // loop running past the deadline.
        for (String body; (body = server.nextBody(Math.max(1, end - System.currentTimeMillis()))) != null; ) {
            JSONObject json = new JSONObject(body);
            // optString returns an empty string for a body without "event", which never matches a
            // requested name.
            if (event.equals(json.optString("event"))) {
                return json;
            }
        }
        return null;
    }

    private static JSONObject json(String... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            // Arguments are read as key/value pairs. An odd count makes keysAndValues[i + 1]
            // throw, and the catch below turns that into a failure.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (Exception e) {
            // Wraps checked JSON errors as AssertionError so the static USER and ROLE initializers
            // can call this.
            throw new AssertionError(e);
        }
        return json;
    }
}
