/*
 * Exposes static entry points, logged under the "UnityGame" tag, that each build a JSON body from
 * their string arguments and hand an Executor to the inherited execute together with the caller's
 * myobj. Each Executor's doLogic posts that body to a path from FriendUrlConfig through
 * NetHelper.postJSON and returns that call's string, or an empty string when anything in the try
 * block throws. The methods share no state of their own; they are linked only by the URL getters
 * and by whatever execute does with myobj and the returned string.
 */
package com.obtalor.sdk.net.friend.market;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class FriendApi extends BaseApi {
    /**
     * Sends an empty JSON body to the friend list path; myobj never enters the body and is only
     * forwarded to execute.
     */
    public static void friendList(final String myobj) {
        Log.i("UnityGame", "friendList__," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    // Any exception, whether from building the JSON or from postJSON, lands in the
                    // catch and yields the empty string, so a failure and an empty reply look the
                    // same to whatever consumes the result.
                    return NetHelper.postJSON(FriendUrlConfig.getFriendList(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    public static void friendRecommend(final String myobj) {
        Log.i("UnityGame", "friendRecommend__," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    return NetHelper.postJSON(FriendUrlConfig.getFriendRecommend(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    /**
     * Both values go into the body under their own names; with Android's org.json a null value
     * removes the key instead of storing null, so a null fJoyId or content is simply absent from
     * the request.
     */
    public static void addFriend(final String fJoyId, final String content, final String myobj) {
        Log.i("UnityGame", "addFriend__" + fJoyId + "," + content + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("fJoyId", fJoyId);
                    json.put("content", content);
                    return NetHelper.postJSON(FriendUrlConfig.getAddFriend(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    public static void friendInvite(final String myobj) {
        Log.i("UnityGame", "friendInvite__," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    return NetHelper.postJSON(FriendUrlConfig.getFriendInvite(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    /**
     * type is sent verbatim as a string, with no check on its value here.
     */
    public static void friendInviteResult(final String fJoyId, final String type, final String myobj) {
        Log.i("UnityGame", "friendInviteResult__" + fJoyId + "," + type + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("fJoyId", fJoyId);
                    json.put("type", type);
                    return NetHelper.postJSON(FriendUrlConfig.getFriendInviteResult(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    /**
     * friendSearch and delFriend build the same one-field body holding fJoyId and differ only in
     * the path they post to.
     */
    public static void friendSearch(final String fJoyId, final String myobj) {
        Log.i("UnityGame", "friendSearch__" + fJoyId + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("fJoyId", fJoyId);
                    return NetHelper.postJSON(FriendUrlConfig.getFriendSearch(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    /**
     * isNpc is a string, not a boolean, so it is sent as a JSON string exactly as passed: for
     * example "1" stays "1".
     */
    public static void friendVisit(final String fJoyId, final String isNpc, final String myobj) {
        Log.i("UnityGame", "friendVisit__" + fJoyId + "," + isNpc + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("fJoyId", fJoyId);
                    json.put("isNpc", isNpc);
                    return NetHelper.postJSON(FriendUrlConfig.getFriendVisit(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }

    public static void delFriend(final String fJoyId, final String myobj) {
        Log.i("UnityGame", "delFriend__" + fJoyId + "," + myobj);
        execute(new Executor() {
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("fJoyId", fJoyId);
                    return NetHelper.postJSON(FriendUrlConfig.getDelFriend(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }, myobj);
    }
}
