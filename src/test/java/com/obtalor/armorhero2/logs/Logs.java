package com.obtalor.armorhero2.logs;

import android.content.Intent;

import com.obtalor.armorhero2.GameHost;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The game started with the player logged in, after the server's own replies for paths (pairs path, reply). */
class Logs {
    private static final StringBuilder printed = new StringBuilder();

    static GameHost start(String... replies) throws Exception {
        GameHost host = new GameHost(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                printed.append(line).append('\n');
                super.println(line);
            }
        });
        for (int i = 0; i < replies.length; i += 2) {
            host.server.reply(replies[i], replies[i + 1]);
        }
        return host.enter();
    }

    /** The bodies of the requests to paths that end so, once there are n of them (waits up to 3 s). */
    static List<JSONObject> sent(GameHost host, String path, int n) throws Exception {
        List<JSONObject> bodies = new ArrayList<JSONObject>();
        for (int i = 0; i < 30 && bodies.size() < n; i++) {
            host.waitMs(100);
            bodies.clear();
            for (String[] r : host.server.requests()) {
                if (r[0].endsWith(path)) {
                    bodies.add(new JSONObject(r[1]));
                }
            }
        }
        return bodies;
    }

    /** What the host printed: activities started, windows, toasts. */
    static String printed() {
        return printed.toString();
    }

    /** The player presses the Home key. */
    static void home(GameHost host) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        host.waitMs(300);
    }
}
