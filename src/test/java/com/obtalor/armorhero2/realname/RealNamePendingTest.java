package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNamePendingTest {

    /** Forced real-name and a check the server has not finished: the player plays on and is told payment waits. */
    @Test
    public void pendingCheckEndsTheForcedDialogWithoutAskingAgain() throws Exception {
        Rn.clock(12, 0);
        GameHost host = Rn.start(null);
        host.server.reply("/anti/auth", "{\"status\":2}");
        host.type("#ltcertifiaction_edit_account", "张三");
        host.type("#ltcertifiaction_cid", Rn.id(Rn.birth(20, 0)));
        host.tap("提交");
        host.waitMs(500);
        assertTrue(host.screen(), host.screen().contains("正在验证"));
        assertTrue(host.screen(), !host.screen().contains("#ltcertifiaction_cid"));
        assertEquals(1, Rn.sent(host, "Antiaddiction/checkLogin").size());
    }
}
