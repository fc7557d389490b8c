package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckNoStatusTest {

    /** The server's login check answers without a status: a 12-year-old at his daily limit is still stopped. */
    @Test
    public void loginCheckWithoutStatusStillLimitsTheMinor() throws Exception {
        Rn.clock(12, 0);
        Rn.certified(Rn.birth(12, 0), 90);
        GameServer.start().reply("Antiaddiction/checkLogin", "{}");
        GameHost host = Rn.start(null);
        assertTrue(host.screen(), host.screen().contains("您目前游戏时间已达上限"));
    }
}
