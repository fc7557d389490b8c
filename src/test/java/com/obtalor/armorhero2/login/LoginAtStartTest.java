package com.obtalor.armorhero2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.sdk.user.UserAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAtStartTest {

    @Test
    public void theGameLogsInByAppIdKeepsTheRecordAndTellsUnity() throws Exception {
        GameHost host = Play.start(new GameHost(System.out));
        assertEquals("1", Play.unity(host, "SDKLinkUI", "cb", 1));
        String uid = UserAPI.getUid();
        assertTrue(uid, uid.matches("\\d+"));
        assertTrue(Play.posted(host, "user/loginCombine").has("login_type"));
        assertEquals(uid, Play.posted(host, "game/getAllParam").getString("uid"));
        assertEquals(uid, AccountBiz.getInstance().getLastLoginRecord().getUid());
        assertEquals("玩家" + uid, UserAPI.getNickname());
        // the certification login hands the player's uid to real-name
        assertEquals(uid, Play.posted(host, "anti/checkAuth").getString("account"));
    }
}
