/*
 * Builds the JSON that channel adapters report to the dispatcher.
 */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {

    /**
     * The response of a successful login, one key for each argument.
     */
    public static JSONObject makeLoginResponse(String uid, String userName, String sessionId, String gameChannelId,
                                               boolean isGuest, String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("user_name", userName);
            jsonObject.put("session_id", sessionId);
            jsonObject.put("game_channel_id", gameChannelId);
            jsonObject.put("is_guest", isGuest);
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
