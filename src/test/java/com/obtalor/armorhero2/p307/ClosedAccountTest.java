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
public class ClosedAccountTest {

    @Test
    public void aDeletedAccountIsToldSoWithoutARetry() throws Exception {
        GameHost host = new GameHost(System.out);
        host.server.reply("user/login", "{\"status\":2006}");
        Play.start(host);
        assertTrue(host.screen(), Play.shows(host, "已删除") && host.screen().contains("立即退出"));
        host.waitMs(500);
        assertFalse(host.screen().contains("网络异常"));
        assertNull(Play.unity(host, "SDKLinkUI", "cb"));
    }
}
