package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;

import com.obtalor.armorhero2.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    /** The server's heartRate 1: every minute of game time in front, one heartbeat with the real-name flag. */
    @Test
    public void gameActivitySendsAHeartbeatEachMinuteOfPlay() throws Exception {
        GameHost host = Rn.start("{\"heartRate\":\"1\"}");
        // GameHost resumes GGameActivity before it pauses SplashActivity (a device pauses the splash first)
        new Instrumentation().callActivityOnResume(host.activity());
        host.waitMs(45000);
        assertEquals(0, Rn.sent(host, "HeartBeat/hb").size());
        host.waitMs(15000);
        assertEquals(1, Rn.sent(host, "HeartBeat/hb").size());
        JSONObject hb = new JSONObject(Rn.sent(host, "HeartBeat/hb").get(0));
        assertEquals("1", hb.getString("lt_realname"));
        assertEquals("2", hb.getString("type"));
    }
}
