package com.obtalor.armorhero2.p50011;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.armorhero2.login.Play;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenidFailTest {

    /** The channel openid request fails: the game still gets its login result, a failed one. */
    @Test
    public void openidRequestFailsTheGameGetsAFailedLogin() throws Exception {
        GameHost host = Play.start(new GameHost(System.out));
        host.server.reply("ac/getOpenid", "HTTP 500");
        host.call("com.obtalor.gamecenter.sdk.p50011.GameAPI", "doGameLogin", "\"Login\"");
        assertEquals(0, new JSONObject(Play.unity(host, "Login", "OnResult", 1)).getInt("status"));
    }
}
