package com.obtalor.armorhero2.online;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** The game started with the player logged in (once per test class), and Unity's calls to the online APIs. */
class Online {
    private static GameHost sHost;

    static GameHost host() throws Exception {
        if (sHost == null) {
            sHost = new GameHost(System.out).enter();
        }
        return sHost;
    }

    /** Unity calls cls.method(args); returns Unity's first message {obj, method, msg} to the object
     * or method named to (waits up to 5 s). */
    static String[] call(String cls, String method, String args, String to) throws Exception {
        host().server.clearRequests();
        UnityPlayer.clearMessages();
        host().call(cls, method, args);
        for (int i = 0; i < 50; i++) {
            for (String[] m : host().unity()) {
                if (m[0].equals(to) || m[1].equals(to)) {
                    return m;
                }
            }
            host().waitMs(100);
        }
        throw new AssertionError(method + ": Unity got nothing for " + to);
    }

    /** The body of the request to the path that ends so, or null. */
    static JSONObject request(String path) throws Exception {
        List<String[]> all = host().server.requests();
        for (String[] r : all) {
            if (r[0].endsWith(path)) {
                return new JSONObject(r[1]);
            }
        }
        return null;
    }

    /**
     * Each job {method, path, fields[, args]}: Unity calls cls.method(args..., "method"[, "cb"]) (args: the
     * fields' values in order unless given), the request goes to path holding the fields, and the server's reply
     * comes to Unity's object "method" (Unity method "cb", else "OnResult") as it is.
     */
    static void jobs(String cls, boolean withMethod, String[]... jobs) throws Exception {
        for (String[] job : jobs) {
            JSONObject fields = new JSONObject("{" + job[2] + "}");
            String args = job.length > 3 ? job[3] + "," : "";
            for (Iterator<String> k = fields.keys(); job.length < 4 && k.hasNext(); ) {
                args += JSONObject.quote(fields.getString(k.next())) + ",";
            }
            args += JSONObject.quote(job[0]) + (withMethod ? ",\"cb\"" : "");
            String reply = "{\"status\":1,\"job\":\"" + job[0] + "\"}";
            host().server.reply(job[1], reply);
            String[] m = call(cls, job[0], args, job[0]);
            host().server.reply(job[1], null);
            assertEquals(job[0], withMethod ? "cb" : "OnResult", m[1]);
            assertEquals(job[0], reply, m[2]);
            JSONObject body = request(job[1]);
            for (Iterator<String> k = fields.keys(); k.hasNext(); ) {
                String key = k.next();
                assertEquals(job[0] + " " + key, fields.get(key), body.opt(key));
            }
        }
    }
}
