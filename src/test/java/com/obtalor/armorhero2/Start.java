package com.obtalor.armorhero2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app from its launcher, then plays the script named by -Dscript, one act
 * a line: "call <class> <method> <JSON args>", "page <method> <JSON args>", "reply <path end> <JSON body>",
 * "tap <text, #id or @n>", "type [#id] <text>", "back", "wait <ms>". Lines starting with '#' are comments.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        GameHost host = new GameHost(System.out).launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("script")), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 4);
            String tail = w.length > 2 ? line.split("\\s+", 3)[2] : ""; // what follows the act's second word
            switch (w[0]) {
                case "call":
                    if (w[1].equals("com.huawei.hms.iap.Iap") && w[2].equals("setPayResultForTest")) {
                        System.out.println("REFUSED: the billing stand-in's switch is a test's own; purchases stay unpaid");
                    } else {
                        host.call(w[1], w[2], w.length > 3 ? w[3] : "");
                    }
                    break;
                case "page":
                    host.page(w[1], tail);
                    break;
                case "reply":
                    host.server.reply(w[1], tail.isEmpty() ? null : tail); // no body: the stand-in answers again
                    break;
                case "tap":
                    host.tap(line.substring(4).trim());
                    break;
                case "type":
                    String rest = line.substring(5).trim();
                    boolean byId = rest.startsWith("#");
                    host.type(byId ? rest.split("\\s+", 2)[0] : null, byId ? rest.split("\\s+", 2)[1] : rest);
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    waitAsOnADevice(host, Long.parseLong(w[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown act: " + line);
            }
        }
        in.close();
    }

    /** Game time passes at the pace of real time, as on a device: the game's own java.util.Timers count in real time. */
    private static void waitAsOnADevice(GameHost host, long ms) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long t = 0; t < ms; t += 100) {
            host.waitMs(Math.min(100, ms - t));
            Thread.sleep(Math.max(0, start + Math.min(t + 100, ms) - System.currentTimeMillis()));
        }
        host.waitMs(0);
    }
}
