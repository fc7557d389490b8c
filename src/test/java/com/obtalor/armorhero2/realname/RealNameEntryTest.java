package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameEntryTest {

    @Test
    public void forcedDialogChecksTheIdNumberPostsItAndPassesTheAgeOnToAntiAddiction() throws Exception {
        Rn.clock(12, 0);
        GameHost host = Rn.start(null);
        host.tap("提交");
        assertEquals("身份证号信息错误", ShadowToast.getTextOfLatestToast());

        String id = Rn.id(Rn.birth(16, 1));
        host.type("#ltcertifiaction_edit_account", "张三");
        host.type("#ltcertifiaction_cid", id.substring(0, 17) + (id.endsWith("0") ? "1" : "0"));
        host.tap("提交");
        assertEquals(0, Rn.sent(host, "anti/auth").size());

        host.server.reply("/anti/auth", "{\"status\":1,\"data\":{\"pi\":\"pi1\"}}");
        host.type("#ltcertifiaction_cid", id);
        host.tap("提交");
        host.waitMs(500);
        assertEquals(id, new JSONObject(Rn.sent(host, "anti/auth").get(0)).getString("id_num"));
        assertEquals("实名验证成功", ShadowToast.getTextOfLatestToast());
        JSONObject check = new JSONObject(Rn.sent(host, "Antiaddiction/checkLogin").get(0));
        assertEquals("16", check.getString("age"));
        assertEquals("0", check.getString("isAdult"));
        assertTrue(host.screen(), host.screen().contains("单次充值金额不超过100元"));
    }
}
