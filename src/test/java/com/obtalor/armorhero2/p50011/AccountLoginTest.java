package com.obtalor.armorhero2.p50011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.armorhero2.login.Play;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private static final String API = "com.obtalor.gamecenter.sdk.p50011.GameAPI";

    @Test
    public void theAccountCentreSignsInOnHuaweiChecksTheOpenidAndLogsIn() throws Exception {
        GameHost host = Play.start(new GameHost(System.out));
        host.call(API, "doGameLogin", "\"Login\"");
        assertEquals(1, new JSONObject(Play.unity(host, "Login", "OnResult", 1)).getInt("status"));
        assertEquals("huawei", Play.posted(host, "ac/getOpenid").getString("plat"));
        assertEquals("open_id", Play.posted(host, "game/ck").getString("type"));
        assertTrue(Play.posted(host, "ac/lg1").getString("token").length() > 0);

        host.call(API, "doGameServerLogin", "\"1\", \"\", \"Login\"");
        assertEquals(1, new JSONObject(Play.unity(host, "Login", "OnResult", 2)).getInt("status"));
        assertEquals("1", Play.unity(host, "SDKLinkUI", "cb", 1));
        assertEquals(SdkAPI.getUid(), Play.posted(host, "game/getAllParam").getString("uid"));

        // an openid on the blacklist gets only a way out of the game
        host.server.reply("game/ck", "{\"status\":1,\"data\":{\"is_black\":1}}");
        Thread.sleep(1100);
        host.call(API, "doGameLogin", "\"Login\"");
        assertTrue(host.screen(), Play.shows(host, "error:40001(") && host.screen().contains("退出游戏"));
    }
}
