package com.obtalor.armorhero2.login;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void unityGetsTheUserFromLoginAndRenamesThePlayer() throws Exception {
        GameHost host = Play.start(new GameHost(System.out));
        Play.unity(host, "SDKLinkUI", "cb", 1);
        String uid = SdkAPI.getUid();

        // no account centre login at start (account_auto_login=0): the uid login answers
        host.call("com.obtalor.gamecenter.sdk.offline.api.AccountLogin", "login", "\"\", \"Login\", \"OnLogin\"");
        assertEquals(uid, new JSONObject(Play.unity(host, "Login", "OnLogin", 1)).getString("uid"));
        assertEquals("玩家" + uid, SdkAPI.getNickNameT());

        host.call("com.obtalor.gamecenter.sdk.offline.api.SdkAPI", "updateUserT", "\"铁甲\", \"\", \"OnRename\"");
        assertEquals("铁甲", Play.posted(host, "user/updateUser").getString("nickname"));
        assertEquals(1, new JSONObject(Play.unity(host, "SDKLinkUI", "OnRename", 1)).getInt("status"));
        assertEquals("铁甲", SdkAPI.getNickNameT());
    }
}
