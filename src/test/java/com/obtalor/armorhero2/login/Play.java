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
        String msg = null;
        for (String[] m : host.unity()) {
            if (m[0].equals(obj) && m[1].equals(method)) {
                msg = m[2];
            }
        }
        return msg;
    }

    /** The body of the last request the server got on a path ending so, or null. */
    public static JSONObject posted(GameHost host, String pathEnd) throws Exception {
        List<String[]> requests = host.server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i)[0].endsWith(pathEnd)) {
                return new JSONObject(requests.get(i)[1]);
            }
        }
        return null;
    }
}
