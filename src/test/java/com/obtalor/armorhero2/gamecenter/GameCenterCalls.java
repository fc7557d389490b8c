package com.obtalor.armorhero2.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obtalor.armorhero2.GameHost;

import org.json.JSONObject;

/** The game-centre tests' part: start the app, then read what the server stand-in and Unity got. */
public class GameCenterCalls {
    public static final String SDK = "com.obtalor.gamecenter.sdk.offline.api.SdkAPI";
    /** The stand-in's answer to a call it keeps nothing for. */
    public static final String OK = "{\"status\":1,\"data\":{}}";

    /** Launches the app, the player accepts the privacy terms, the logos and the login run. */
    public static GameHost start() throws Exception {
        return new GameHost(System.out).enter();
    }

    /** The body of the last request to a host/path ending with path. */
    public static String body(GameHost host, String path) {
        String body = null;
        for (String[] r : host.server.requests()) {
            if (r[0].endsWith(path)) {
                body = r[1];
            }
        }
        assertNotNull("no request to " + path, body);
        return body;
    }

    public static JSONObject sent(GameHost host, String path) throws Exception {
        return new JSONObject(body(host, path));
    }

    /** The last message Unity got on obj.method, or null. */
    public static String got(GameHost host, String obj, String method) {
        String msg = null;
        for (String[] m : host.unity()) {
            if (m[0].equals(obj) && m[1].equals(method)) {
                msg = m[2];
            }
        }
        return msg;
    }

    public static void job(GameHost host, String path, String keys, Object values, String method) throws Exception {
        job(host, path, keys, values, "SDKLinkUI", method);
    }

    /** The values of the keys (space-separated) in the last request to path, joined with spaces. */
    public static String fields(GameHost host, String path, String keys) throws Exception {
        JSONObject body = sent(host, path);
        StringBuilder sb = new StringBuilder();
        for (String k : keys.isEmpty() ? new String[0] : keys.split(" ")) {
            sb.append(sb.length() > 0 ? " " : "").append(body.get(k));
        }
        return sb.toString();
    }

    /** The "data" of the last answer Unity got on SDKLinkUI.method. */
    public static JSONObject data(GameHost host, String method) throws Exception {
        return new JSONObject(got(host, "SDKLinkUI", method)).getJSONObject("data");
    }

    /** A job: the last request to path carried the keys (space-separated) with the values, and Unity got the
     *  stand-in's answer on obj.method. */
    public static void job(GameHost host, String path, String keys, Object values, String obj, String method) throws Exception {
        assertEquals(path, String.valueOf(values), fields(host, path, keys));
        assertEquals(obj + "." + method, OK, got(host, obj, method));
    }
}
