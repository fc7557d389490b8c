package com.obtalor.armorhero2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.user.UserAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRetryTest {

    @Test
    public void aRefusedLoginShowsItsStatusAndAsksToRetryUntilItSucceeds() throws Exception {
        GameHost host = new GameHost(System.out);
        host.server.reply("user/loginCombine", "{\"status\":0}");
        Play.start(host);
        assertTrue(host.screen(), Play.shows(host, "登录失败[0]"));
        assertNull(Play.unity(host, "SDKLinkUI", "cb"));

        host.server.reply("user/loginCombine", null);
        Thread.sleep(4000); // the retry button counts down
        assertTrue(Play.shows(host, "[重试]"));
        host.tap("重试");
        assertEquals("1", Play.unity(host, "SDKLinkUI", "cb", 1));
        assertTrue(UserAPI.getUid().matches("\\d+"));
    }
}
