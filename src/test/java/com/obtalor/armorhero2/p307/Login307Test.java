package com.obtalor.armorhero2.p307;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.armorhero2.login.Play;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Login307Test {

    @Test
    public void app307LogsInOnItsOwnServerAndAnswersAccount307Login() throws Exception {
        GameHost host = Play.start(new GameHost(System.out));
        assertEquals("1", Play.unity(host, "SDKLinkUI", "cb", 1));
        String uid = SdkAPI.getUid();
        assertEquals(1, host.server.requests().stream().filter(r -> r[0].endsWith("login.service.example/user/login")).count());

        host.call("com.obtalor.gamecenter.sdk.offline.api.Account307Login", "login", "false, \"Login\", \"OnLogin\"");
        JSONObject info = new JSONObject(Play.unity(host, "Login", "OnLogin", 1));
        assertEquals(uid, info.getJSONObject("data").getJSONObject("user").getString("uid"));
    }
}
