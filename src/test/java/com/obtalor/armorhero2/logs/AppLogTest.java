package com.obtalor.armorhero2.logs;

import static com.obtalor.armorhero2.logs.Logs.sent;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.applog.LogModule;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App logs: SDK events at login, game events only for the groups the /gt reply lists, a crash log that failed sent again at the next start. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    private static final String APPLOG = "com.obtalor.sdk.applog.AppLog";

    @Test
    public void eventsOfListedGroupsGoAndAFailedCrashLogIsSentAtTheNextStart() throws Exception {
        GameHost host = Logs.start("paramConfig/gt", "{\"param\":{},\"events\":[\"level\"]}");
        List<JSONObject> login = sent(host, "log/eventsLog", 2);
        // the two events go on their own background tasks: either may arrive first
        assertEquals("[reg, success]", new java.util.TreeSet<String>(java.util.Arrays.asList(
                login.get(0).getString("action"), login.get(1).getString("action"))).toString());

        host.server.clearRequests();
        host.call(APPLOG, "reportGameLog", "\"shop\",\"1\"");
        host.call(APPLOG, "reportGameLog", "\"level\",\"5\"");
        List<JSONObject> events = sent(host, "log/eventsLog", 2);
        assertEquals(1, events.size());
        assertEquals("level 5", events.get(0).getString("event") + " " + events.get(0).getString("action"));

        host.server.reply("log/uploadErrorLog", "HTTP 500");
        host.call(APPLOG, "reportCrashLog", "\"NullPointerException\",\"at Game.update\"");
        assertEquals(1, sent(host, "log/uploadErrorLog", 1).size());
        host.server.reply("log/uploadErrorLog", null);
        new LogModule().onLoad(RuntimeEnvironment.getApplication(), "applog", null);
        List<JSONObject> crash = sent(host, "log/uploadErrorLog", 2);
        assertEquals(2, crash.size());
        assertEquals("NullPointerException at Game.update", crash.get(1).getString("cause") + " " + crash.get(1).getString("data"));
    }
}
