package com.obtalor.armorhero2.ads;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.core.GGameActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash ad at start (bidding config pool 6 -> HWSplashActivity -> the game) and its logs to the ad server. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    static GameHost start(boolean fill, String gtReply) throws Exception {
        GameServer server = GameServer.start();
        server.reply("getBiddingConfig", "{\"status\":1,\"data\":[{\"pool_type\":\"6\",\"ad_detail\":\"[huaweiad|app1|x|splash1]\"}]}");
        server.reply("paramConfig/gt", gtReply);
        server.clearRequests();
        return AdApiTest.game(fill, false);
    }

    /** The results logged to the ad server, sorted (two pool threads send them). */
    static String adLogs(GameHost host) throws Exception {
        java.util.TreeSet<String> logs = new java.util.TreeSet<String>();
        for (String[] r : host.server.requests()) {
            if (r[0].endsWith("apporder/addAndroidLog")) {
                logs.add(new org.json.JSONObject(r[1]).optString("result"));
            }
        }
        return logs.toString();
    }

    @Test
    public void splashAdIsShownAndLoggedThenTheGameStarts() throws Exception {
        GameHost host = start(true, null);
        assertEquals(GGameActivity.class, host.activity().getClass());
        assertEquals("[loaded, onPlaySuccess]", adLogs(host));
        assertEquals("onLoadSuccess", host.unity().get(0)[1]);
    }
}
