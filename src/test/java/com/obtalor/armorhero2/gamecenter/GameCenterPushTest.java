package com.obtalor.armorhero2.gamecenter;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.base.SharePreSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push add, delay and delete (taskqueue/*): only once the device holds a push registration id. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterPushTest {

    @Test
    public void pushCallsWaitForThePushRegistrationThenPostToTaskqueue() throws Exception {
        GameHost host = start();
        host.call(SDK, "sendPush", "\"1700000000\", \"t\", \"c\", \"Push\", \"onPushEarly\"");
        host.waitMs(300);
        assertNull(got(host, "Push", "onPushEarly"));
        for (String[] r : host.server.requests()) {
            assertTrue(r[0], !r[0].contains("taskqueue"));
        }

        // the push service's registration (its SDK is not part of this build) leaves the id in the prefs
        SharePreSaver.set(host.activity(), "registerId", "reg1");
        host.call(SDK, "sendPush", "\"1700000000\", \"title\", \"text\", \"Push\", \"onPush\"");
        host.call(SDK, "sendPushDelay", "60, \"title\", \"text\", \"Push\", \"onDelay\"");
        host.call(SDK, "delPush", "\"p1\", \"Push\", \"onDel\"");
        host.waitMs(500);

        assertEquals("1700000000 title text", fields(host, "/taskqueue/addPushData", "send_time", "title", "content"));
        assertEquals(OK, got(host, "Push", "onPush"));
        assertEquals("60 title text", fields(host, "/taskqueue/addPushDataByDelayTime", "delay_time", "title", "content"));
        assertEquals(OK, got(host, "Push", "onDelay"));
        job(host, "/taskqueue/delPushData", "id", "p1", "Push", "onDel");
    }
}
