/*
 * Robolectric tests of XiaomiChannelAPI against the MiCommplatform class on the test classpath,
 * which answers each call at once on the caller's thread. Results come back through cb into
 * lastCode and lastData, so each assertion reads whatever the last synchronous callback left
 * there. Calls whose only trace is printed output (buy, role data, lifecycle) are checked by
 * capturing System.out with printed. answerNext sets the code of the next answer, which the next
 * call uses up, to reach the error branches.
 */
package prj.chameleon.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

@RunWith(RobolectricTestRunner.class)
public class XiaomiChannelAPITest {

    private final XiaomiChannelAPI api = new XiaomiChannelAPI();
    private Activity activity;
    /**
     * Integer rather than int, so null means no callback came; tests reset it to null before
     * checking a case that must not answer.
     */
    private Integer lastCode;
    private JSONObject lastData;
    private final IDispatcherCb cb = new IDispatcherCb() {
        @Override
        public void onFinished(int retCode, JSONObject data) {
            lastCode = retCode;
            lastData = data;
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initAnswersZero() {
        api.init(activity, false, cb);
        assertEquals(Integer.valueOf(0), lastCode);
    }

    @Test
    public void loginReportsTheAccountWithItsSessionEncoded() throws Exception {
        api.setGameChannelId("gameChannel9");
        api.login(activity, cb, null);
        assertEquals(Integer.valueOf(0), lastCode);
        assertEquals("gameChannel9", lastData.getString("game_channel_id"));
        assertFalse(lastData.getString("uid").isEmpty());
        String sessionId = lastData.getString("session_id");
        // The session id must be URL-safe Base64 without line wrapping, so no newline, '+' or '/'.
        assertFalse(sessionId.contains("\n") || sessionId.contains("+") || sessionId.contains("/"));
        // The decoded session must end with "#2.0".
        assertTrue(new String(Base64.decode(sessionId, Base64.URL_SAFE)).endsWith("#2.0"));
    }

    @Test
    public void loginFailuresMapToDispatcherCodes() throws Exception {
        // Each pair is {Xiaomi login code, expected dispatcher code}: -12 gives 1, -102 gives 4
        // and -5 gives -1.
        int[][] codes = {{-12, 1}, {-102, 4}, {-5, -1}};
        for (int[] code : codes) {
            answerNext("nextLoginCode", code[0]);
            api.login(activity, cb, null);
            assertEquals(Integer.valueOf(code[1]), lastCode);
        }
        lastCode = null;
        // -18006 must produce no callback at all, which lastCode staying null proves.
        answerNext("nextLoginCode", -18006);
        api.login(activity, cb, null);
        assertNull(lastCode);
    }

    @Test
    public void getPlayerInfoAnswers43WithEmptyJson() {
        api.getPlayerInfo(activity, cb);
        assertEquals(Integer.valueOf(43), lastCode);
        assertEquals(0, lastData.length());
    }

    @Test
    public void logoutAnswers22() {
        api.logout(activity, cb);
        assertEquals(Integer.valueOf(22), lastCode);
    }

    @Test
    public void buySendsWholeYuanWithTheLastUploadAndIsUnpaid() {
        // Uploaded first because buy takes its extras from the last upload.
        api.uploadUserData(activity, new UserUploadParam(1, "s1", "North", "r1", "Knight", 30, "Guild", 3, 100));
        String printed = printed(() -> api.buy(activity, new PayParam("o1", 650, "Knight", "r1", "North"), cb));
        // An amount of 650 arrives as amount=6, so 6.5 is cut to whole yuan. cpUserInfo repeats
        // the order id. The extras come sorted by key because MiBuyInfo's toString prints them
        // through a TreeSet.
        assertTrue(printed, printed.contains("cpOrderId=o1 cpUserInfo=o1 amount=6 extras: balance=100 lv=30 partyName=Guild roleId=r1 roleName=Knight serverName=North vip=3"));
        // With no code set, the pay call answers -18003, which maps to 11.
        assertEquals(Integer.valueOf(11), lastCode);
    }

    @Test
    public void payCodesMapToDispatcherCodes() throws Exception {
        // Each pair is {pay code, dispatcher code}; -5 maps to 11, the same code as unpaid -18003.
        int[][] codes = {{0, 0}, {-18004, 12}, {-18003, 11}, {-18006, 13}, {-5, 11}};
        for (int[] code : codes) {
            answerNext("nextPayCode", code[0]);
            api.buy(activity, new PayParam("o1", 650, "Knight", "r1", "North"), cb);
            assertEquals(Integer.valueOf(code[1]), lastCode);
        }
    }

    @Test
    public void uploadSubmitsRoleDataOnlyForActionsOneToThreeButAlwaysKeepsTheExtras() {
        // Actions 1, 2 and 3 must each submit role data, with the party name sent as zoneName.
        for (int action = 1; action <= 3; action++) {
            UserUploadParam param = new UserUploadParam(action, "s1", "North", "r1", "Knight", 30, "Guild", 3, 100);
            assertTrue(printed(() -> api.uploadUserData(activity, param)).contains(
                    "submitRoleData: level=30 roleId=r1 roleName=Knight serverId=s1 serverName=North zoneName=Guild"));
        }
        UserUploadParam other = new UserUploadParam(4, "s1", "North", "r1", "Knight", 31, "Guild2", 5, 90);
        // Action 4 submits nothing, yet the buy below must show its level, party and balance, so
        // the extras are replaced on every upload.
        assertFalse(printed(() -> api.uploadUserData(activity, other)).contains("submitRoleData"));
        assertTrue(printed(() -> api.buy(activity, new PayParam("o1", 650, "Knight", "r1", "North"), cb))
                .contains("balance=90 lv=31 partyName=Guild2"));
    }

    @Test
    public void exitAnswers25OnlyWhenThePlayerConfirms() throws Exception {
        api.exit(activity, cb);
        assertEquals(Integer.valueOf(25), lastCode);
        // The exit answer carries content 32, an empty extra and a non-empty msg.
        assertEquals(32, lastData.getInt("content"));
        assertEquals("", lastData.getString("extra"));
        assertFalse(lastData.getString("msg").isEmpty());
        lastCode = null;
        // Any code other than the default 10001, here 10002, must leave the callback uncalled.
        answerNext("nextExitCode", 10002);
        api.exit(activity, cb);
        assertNull(lastCode);
    }

    @Test
    public void lifecycleReachesTheXiaomiSdk() {
        assertTrue(printed(() -> api.onCreate(activity)).contains("onMainActivityCreate"));
        assertTrue(printed(() -> api.onDestroy(activity)).contains("onMainActivityDestory"));
    }

    /**
     * Sets the code that the Xiaomi stand-in answers next; only tests do this.
     */
    private static void answerNext(String field, int code) throws Exception {
        // The fields are static, so the target is null. Field.set boxes the int into the Integer
        // field, and the next matching call reads it and clears it.
        Field next = MiCommplatform.class.getDeclaredField(field);
        next.setAccessible(true);
        next.set(null, code);
    }

    private static String printed(Runnable action) {
        // Swaps System.out so output printed during the action lands in the buffer.
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer right away.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action cannot leave System.out redirected for
            // later tests.
            System.setOut(original);
        }
        return out.toString();
    }
}
