package com.obtalor.armorhero2.ads;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.core.GGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashFailTest {

    /** No splash ad (no fill): the player still reaches the game; the server's adlogSendControl 0 keeps ad logs off. */
    @Test
    public void failedSplashStillEntersTheGame_serverTurnsAdLogsOff() throws Exception {
        GameHost host = SplashAdTest.start(false, "{\"param\":{\"adlogSendControl\":\"0\"},\"notice\":\"\"}");
        assertEquals(GGameActivity.class, host.activity().getClass());
        assertEquals("onLoadFail", host.unity().get(0)[1]);
        assertEquals("[]", SplashAdTest.adLogs(host));
    }
}
