/*
 * How a channel adapter answers the dispatcher: a result code and, where the call has one, its
 * JSON data.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {

    void onFinished(int retCode, JSONObject data);
}
