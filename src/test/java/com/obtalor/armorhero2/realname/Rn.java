package com.obtalor.armorhero2.realname;

import com.obtalor.armorhero2.GameHost;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.robolectric.RuntimeEnvironment;

/** What the real-name tests share: the wall clock, ID numbers, a player who real-named on an earlier run. */
final class Rn {
    static final String UID = "1001"; // the server stand-in's first account
    static final String SDK = "com.obtalor.gamecenter.sdk.offline.api.SdkAPI";

    /** Sets the default time zone so that the wall clock reads hh:mm:00 now. */
    static void clock(int hh, int mm) {
        long day = 24 * 3600000L;
        long off = ((hh * 60 + mm) * 60000L - new Date().getTime() % day + 2 * day) % day;
        TimeZone.setDefault(new SimpleTimeZone((int) (off > day / 2 ? off - day : off), "T"));
    }

    static String birth(int yearsAgo, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsAgo);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** A valid 18-character ID number (GB 11643) of one born on birth. */
    static String id(String birth) {
        String b = "110105" + birth + "123";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) {
            s += (b.charAt(i) - '0') * w[i];
        }
        return b + "10X98765432".charAt(s % 11);
    }

    /** The player real-named with this birthday on an earlier run and has played minutes today. */
    static void certified(String birth, int minutes) {
        RuntimeEnvironment.getApplication().getSharedPreferences("IDCardUtil_file", 0).edit()
                .putInt("certifiaction_status" + UID, 1).putString(UID + "user_birthday", birth)
                .putInt("isLocalCertifiaction" + UID, 1).putInt("overlay_install_" + UID, 1).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("PreventAddiction_file", 0).edit()
                .putString(UID + "_GameDate", com.obtalor.certification.utils.Utils.getdate())
                .putInt(UID + "_GametimeLenth", minutes).commit();
    }

    /** Launches, accepts privacy with the server's params, Unity initialises the SDK; login and real-name follow. */
    static GameHost start(String params) throws Exception {
        GameHost host = new GameHost(System.out).launch();
        if (params != null) {
            host.server.reply("/paramConfig/gt", "{\"param\":" + params + "}");
        }
        host.tap("同意");
        host.waitMs(3000);
        host.call(SDK, "initAPIT", "null, 1033, \"cb\"");
        host.waitMs(3000);
        return host;
    }

    /** Bodies of the requests whose path ends so. */
    static List<String> sent(GameHost host, String pathEnd) {
        List<String> bodies = new ArrayList<String>();
        for (String[] r : host.server.requests()) {
            if (r[0].endsWith(pathEnd)) {
                bodies.add(r[1]);
            }
        }
        return bodies;
    }

    /** The last UnitySendMessage to object, as "[object, method, message]". */
    static String lastUnity(GameHost host, String object) {
        String last = null;
        for (String[] m : host.unity()) {
            last = m[0].equals(object) ? Arrays.toString(m) : last;
        }
        return last;
    }
}
