package com.obtalor.armorhero2.p50011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.armorhero2.login.Play;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountCheckTest {

    @Test
    public void withLoadCheckTheLoginWaitsForAQQBindThenChecksTheBoundOpenid() throws Exception {
        GameHost host = new GameHost(System.out);
        host.server.reply("paramConfig/gt", "{\"param\":{\"LoadCheck\":\"1\"}}");
        Play.start(host);
        host.call("com.obtalor.gamecenter.sdk.p50011.GameAPI", "doGameLogin", "\"Login\"");
        assertTrue(host.screen(), Play.shows(host, "#gsdk_loginbind_img_qq_1"));
        host.tap("#gsdk_loginbind_img_wx_1"); // no WeChat SDK in this build
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        assertNull(Play.unity(host, "Login", "OnResult"));

        host.tap("#gsdk_loginbind_img_qq_1");
        JSONObject check = Play.posted(host, "game/ck");
        assertTrue(check.toString(), check.getString("value").startsWith("qq") && !check.optString("channel_value").isEmpty());
        assertNotNull(Play.unity(host, "Login", "OnResult", 1));
        assertFalse(host.screen().contains("#gsdk_loginbind_img_qq_1"));
    }
}
