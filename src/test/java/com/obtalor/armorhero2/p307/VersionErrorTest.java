package com.obtalor.armorhero2.p307;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.armorhero2.login.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionErrorTest {

    @Test
    public void aVersionErrorShowsTheServerMessageWithoutALoginRetry() throws Exception {
        GameHost host = new GameHost(System.out);
        host.server.reply("user/login", "{\"status\":1000000,\"msg\":\"请更新到最新版本\"}");
        Play.start(host);
        assertTrue(host.screen(), Play.shows(host, "请更新到最新版本"));
        host.waitMs(500);
        assertFalse(host.screen().contains("网络异常"));
        assertNull(Play.unity(host, "SDKLinkUI", "cb"));
    }
}
