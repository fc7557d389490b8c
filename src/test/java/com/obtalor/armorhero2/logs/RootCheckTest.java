package com.obtalor.armorhero2.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.core.GGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's rtclient=1 turns the root check on at login: on this machine (no su) the player stays in the game. */
@RunWith(RobolectricTestRunner.class)
public class RootCheckTest {
    @Test
    public void rootCheckOnAnUnrootedDeviceLetsThePlayerIn() throws Exception {
        GameHost host = Logs.start("paramConfig/gt", "{\"param\":{\"rtclient\":\"1\"}}");
        assertEquals(0, Logs.sent(host, "Gameapi/addRootCheck", 1).size());
        assertEquals(GGameActivity.class, host.activity().getClass());
        assertFalse(Logs.printed().contains("错误:886"));
        for (String[] request : host.server.requests()) {
            assertFalse(request[1].contains("envcheck"));
        }
    }
}
