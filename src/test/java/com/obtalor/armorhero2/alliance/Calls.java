package com.obtalor.armorhero2.alliance;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import org.json.JSONObject;

/** The game started (once per test class) and Unity's static calls to AllianceAPI, FriendAPI and FreeRankAPI. */
public class Calls {
    public static final String API = "com.obtalor.gamecenter.sdk.offline.api.";
    private static GameHost sHost;

    public static GameHost host() throws Exception {
        if (sHost == null) {
            sHost = new GameHost(System.out).enter();
        }
        return sHost;
    }

    /** Unity calls API + cls.method(args, obj[, "cb"]); returns Unity's first message to the object obj. */
    public static String[] call(String cls, String method, String args, boolean withMethod) throws Exception {
        host().server.clearRequests();
        UnityPlayer.clearMessages();
        host().call(API + cls, method, args + (args.isEmpty() ? "" : ",") + JSONObject.quote(method)
                + (withMethod ? ",\"cb\"" : ""));
        for (int i = 0; i < 50; i++) {
            for (String[] m : host().unity()) {
                if (m[0].equals(method)) {
                    assertEquals(method, withMethod ? "cb" : "OnResult", m[1]);
                    return m;
                }
            }
            host().waitMs(100);
        }
        throw new AssertionError(method + ": Unity got nothing");
    }

    /**
     * Each job {method, args, path, fields}: Unity calls cls.method(args, "method"[, "cb"]), the request goes to
     * the path ending so and holds the fields, and the server's reply comes to Unity's object "method" as it is.
     */
    public static void jobs(String cls, boolean withMethod, String[]... jobs) throws Exception {
        for (String[] job : jobs) {
            String reply = "{\"status\":1,\"job\":\"" + job[0] + "\"}";
            host().server.reply(job[2], reply);
            String[] m = call(cls, job[0], job[1], withMethod);
            host().server.reply(job[2], null);
            assertEquals(job[0], reply, m[2]);
            JSONObject body = null;
            for (String[] r : host().server.requests()) {
                if (r[0].endsWith(job[2])) {
                    body = new JSONObject(r[1]);
                }
            }
            assertEquals(job[0] + " requests " + job[2], true, body != null);
            JSONObject fields = new JSONObject("{" + job[3] + "}");
            for (Iterator<String> k = fields.keys(); k.hasNext(); ) {
                String key = k.next();
                assertEquals(job[0] + " " + key, fields.getString(key), body.optString(key, null));
            }
        }
    }
}
