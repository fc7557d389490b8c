package com.obtalor.armorhero2;

import static org.junit.Assert.assertEquals;

import com.obtalor.sdk.core.GGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartErrorPageTest {

    /** The start-up parameters come back as an error page, not JSON: the player still reaches the game. */
    @Test
    public void paramsReplyNotJsonStillEntersTheGame() throws Exception {
        GameHost host = new GameHost(System.out);
        host.server.reply("paramConfig/gt", "<html>502 Bad Gateway</html>");
        host.enter();
        assertEquals(GGameActivity.class, host.activity().getClass());
    }
}
