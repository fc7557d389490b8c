/*
 * Wraps three mail-related requests. Each one builds a JSON body and posts it to a MailUrlConfig
 * path via NetHelper.postJSON inside an Executor that goes to the inherited execute with myobj. If
 * anything throws, it returns the empty string str.
 */
package com.obtalor.sdk.net.mail;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class MailApi extends BaseApi {

    public static void getMails(final String myobj) {
        Log.i("UnityGame", "getMails__," + myobj);
        // str is the fallback result, and it is final so the anonymous Executor can capture it.
        final String str = "";
        execute(new Executor() {
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    return NetHelper.postJSON(MailUrlConfig.getGetMails(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
        }, myobj);
    }

    public static void rmMail(final String mailId, final String myobj) {
        Log.i("UnityGame", "rmMail__" + mailId + "," + myobj);
        final String str = "";
        execute(new Executor() {
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    // A single mailId string is stored under the plural key mailIds exactly as
                    // passed, with no splitting and no wrapping into an array here.
                    json.put("mailIds", mailId);
                    return NetHelper.postJSON(MailUrlConfig.getRmMail(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
        }, myobj);
    }

    /**
     * heart posts an empty body to a farm path, not a dreammarket one, even though it sits beside
     * the mail calls.
     */
    public static void heart(final String myobj) {
        Log.i("UnityGame", "heart__," + myobj);
        final String str = "";
        execute(new Executor() {
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    return NetHelper.postJSON(MailUrlConfig.getHeart(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
        }, myobj);
    }
}
