package com.obtalor.armorhero2.login;

import com.obtalor.armorhero2.GameHost;

import java.util.List;

import org.json.JSONObject;

/** The player's and Unity's part at start, and what came back, for the login tests. */
public final class Play {

    /** Launches, accepts the privacy terms; Unity's initAPIT names the callback "cb" while the game starts. */
    public static GameHost start(GameHost host) throws Exception {
        host.launch();
        host.tap("同意");
        host.call("com.obtalor.gamecenter.sdk.offline.api.SdkAPI", "initAPIT", "null, 0, \"cb\"");
        host.waitMs(3000);
        return host;
    }

    /** The last message Unity got on obj.method, or null. */
    public static String unity(GameHost host, String obj, String method) {
        return unity(host, obj, method, 0);
    }

    /** The last message on obj.method once Unity has had n of them, or null after 10 s of game time. */
    public static String unity(GameHost host, String obj, String method, int n) {
        for (int i = 0; i < 100; i++) {
            int count = 0;
            String msg = null;
            for (String[] m : host.unity()) {
                if (m[0].equals(obj) && m[1].equals(method)) {
                    count++;
                    msg = m[2];
                }
            }
            if (count >= n) {
                return msg;
            }
            step(host);
        }
        return null;
    }

    /** The body of the last request the server got on a path ending so, or null after 10 s of game time. */
    public static JSONObject posted(GameHost host, String pathEnd) throws Exception {
        for (int t = 0; t < 100; t++) {
            List<String[]> requests = host.server.requests();
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i)[0].endsWith(pathEnd)) {
                    return new JSONObject(requests.get(i)[1]);
                }
            }
            step(host);
        }
        return null;
    }

    /** Whether a window shows text, waiting 10 s of game time at most. */
    public static boolean shows(GameHost host, String text) {
        for (int i = 0; i < 100 && !host.screen().contains(text); i++) {
            step(host);
        }
        return host.screen().contains(text);
    }

    private static void step(GameHost host) {
        try {
            host.waitMs(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
