package com.obtalor.armorhero2.p50011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.armorhero2.login.Play;
import com.obtalor.sdk.user.UserAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {
    private static final String API = "com.obtalor.gamecenter.sdk.p50011.GameAPI";

    @Test
    public void aGuestPlaysUntilTheTimeLimitAndBindingLiftsIt() throws Exception {
        GameHost host = new GameHost(System.out);
        host.server.reply("paramConfig/gt", "{\"param\":{\"TouristTimecontrol\":\"0\"}}");
        Play.start(host);
        host.call(API, "doGuestLogin", "\"Login\"");
        assertEquals(1, status(host, 1));
        host.call(API, "doGuestServerLogin", "\"1\", \"\", \"Login\"");
        assertEquals(1, status(host, 2));
        assertEquals("1", Play.unity(host, "SDKLinkUI", "cb", 1)); // the game's login waited for the guest
        String uid = UserAPI.getCurrentLoginUser().getUserId();
        assertTrue(uid, uid.matches("\\d+"));
        assertEquals(uid, Play.posted(host, "game/getAllParam").getString("uid"));
        assertEquals("1", Play.unity(host, "SDKLinkUI", "OnGuestPlayTimeLimit", 1));

        Thread.sleep(1100); // GameAPI refuses calls less than 1 s apart
        host.call(API, "doGuestLogin", "\"Login\"");
        assertEquals(-2, status(host, 3));

        host.call(API, "doGuestBindServer", "\"1\", \"\", \"Login\"");
        assertEquals(1, new JSONObject(Play.unity(host, "Login", "OnResult", 4)).getInt("guest_bind"));
        assertTrue(Play.posted(host, "vr/bd").has("token"));
        Thread.sleep(1100);
        host.call(API, "doGuestLogin", "\"Login\"");
        assertEquals(1, status(host, 5));
    }

    private static int status(GameHost host, int n) throws Exception {
        return new JSONObject(Play.unity(host, "Login", "OnResult", n)).getInt("status");
    }
}
