/*
 * Sends chat messages and fetches them. Each method packs its arguments into a JSON object and
 * posts it to a MsgUrlConfig path through NetHelper.postJSON inside an Executor handed to execute
 * with myobj. If any exception is thrown, it falls back to an empty string.
 */
package com.obtalor.sdk.net.message;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class MsgApi extends BaseApi {

    /**
     * All fields, including level and face, are strings copied verbatim into the body. The log
     * line records msg, level, name and face but not chat_id.
     */
    public static void sendMsg(final String chat_id,final String msg,final String level,final String name, final String face,final String myobj) {
        Log.i("UnityGame", "sendMsg__" + msg + "," + level + "," + name + "," + face + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("chat_id", chat_id);
                    json.put("msg", msg);
                    json.put("level", level);
                    json.put("name", name);
                    json.put("face", face);
                    return NetHelper.postJSON(MsgUrlConfig.getSendMsg(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    /**
     * data is put as a string, so structured content must already be serialized; it ends up as a
     * quoted JSON string, not a nested object.
     */
    public static void sendMsgMarket(final String chat_id,final String data,final String myobj) {
        Log.i("UnityGame", "sendMsgMarket__" + data + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("chat_id", chat_id);
                    json.put("data", data);
                    return NetHelper.postJSON(MsgUrlConfig.getSendMsgMarket(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    /**
     * Posts chat_id and level. The log line leaves level out, so the logs alone don't show which
     * level was requested.
     */
    public static void receiveMsg(final String chat_id,final String level, final String myobj) {
        Log.i("UnityGame", "receiveMsg__" + chat_id + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("chat_id", chat_id);
                    json.put("level", level);
                    return NetHelper.postJSON(MsgUrlConfig.getReceiveMsg(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }
}
