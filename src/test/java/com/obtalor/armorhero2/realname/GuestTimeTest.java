package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestTimeTest {

    /** The server allows skipping real-name and one guest minute: after a minute of play real-name is forced. */
    @Test
    public void guestWhoseTimeRunsOutMustRealName() throws Exception {
        Rn.clock(12, 0);
        GameHost host = Rn.start("{\"NewSMRZcontrol\":\"1\",\"TouristTimecontrol\":\"1\"}");
        host.tap("#ltcertifiaction_close");
        host.waitMs(300);
        assertTrue(host.screen(), host.screen().contains("游客模式"));
        assertFalse(host.screen().contains("请先实名认证"));
        Thread.sleep(61000); // the timer's minute
        host.waitMs(200);
        assertTrue(host.screen(), host.screen().contains("请先实名认证"));
        host.tap("我知道了");
        host.waitMs(300);
        assertTrue(host.screen(), host.screen().contains("#ltcertifiaction_cid"));
        assertFalse(host.screen(), host.screen().contains("#ltcertifiaction_close"));
    }
}
