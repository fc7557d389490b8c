package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNameRewardTest {
    private static final String API = "com.obtalor.gamecenter.sdk.offline.api.CertificationAPI";

    /** Real-name is not forced: the player skips it at login, then real-names from the game for a reward. */
    @Test
    public void unityShowsTheRealNamePageAndClaimsTheRewardOnce() throws Exception {
        Rn.clock(12, 0);
        GameHost host = Rn.start("{\"NewSMRZcontrol\":\"1\"}");
        host.tap("#ltcertifiaction_close");
        host.server.reply("/auth/getReceiveRecord", "{\"status\":0,\"msg\":\"未领取\"}");
        host.call(API, "checkIsGetRealNameReward", "\"RW\"");
        host.waitMs(200);
        assertEquals("[RW, OnResult, {\"status\":0,\"msg\":\"未领取\"}]", Rn.lastUnity(host, "RW"));

        host.call(API, "showRealNamePage", "\"RW\"");
        host.waitMs(1500);
        host.server.reply("/anti/auth", "{\"status\":1,\"data\":{\"pi\":\"pi1\"}}");
        host.type("#ltcertifiaction_edit_account", "张三");
        host.type("#ltcertifiaction_cid", Rn.id(Rn.birth(20, 0)));
        host.tap("提交");
        host.waitMs(300);
        assertEquals("[RW, OnResult, {\"status\":1,\"msg\":\"20\"}]", Rn.lastUnity(host, "RW"));

        host.call(API, "getRealNameReward", "\"RW\"");
        host.waitMs(200);
        assertEquals(1, Rn.sent(host, "auth/addReceiveRecord").size());
        assertEquals("[RW, OnResult, {\"status\":1,\"data\":{}}]", Rn.lastUnity(host, "RW"));
        host.call(API, "checkIsGetRealNameReward", "\"RW\"");
        assertEquals(1, Rn.sent(host, "auth/getReceiveRecord").size());
        assertEquals("[RW, OnResult, {\"status\":1,\"msg\":\"已经实名\"}]", Rn.lastUnity(host, "RW"));
    }
}
