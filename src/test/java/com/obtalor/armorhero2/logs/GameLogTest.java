package com.obtalor.armorhero2.logs;

import static com.obtalor.armorhero2.logs.Logs.sent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity's game logs: a death log goes to the server at once, an output log on the Home key; page logs answer Unity. */
@RunWith(RobolectricTestRunner.class)
public class GameLogTest {
    static final String LOG = "com.obtalor.gamecenter.sdk.offline.api.LogAPI";
    static final String PATH = "log/addrechargelog";

    /** The type and the first log of a batch the server got. */
    static String log(JSONObject body) throws Exception {
        JSONObject batch = new JSONObject(body.getString("score"));
        return batch.getInt("logid") + " " + batch.getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void deathLogAtOnceOutputLogOnTheHomeKeyPageLogAnswered() throws Exception {
        GameHost host = Logs.start();
        host.server.clearRequests();
        host.call(LOG, "initLogT", "1");
        host.call(LOG, "setDeathScore", "120");
        host.call(LOG, "sendLogT", "1, \"cb\"");
        assertEquals(120, new JSONObject(log(sent(host, PATH, 1).get(0)).substring(2)).getInt("score"));

        host.call(LOG, "initLogT", "5");
        host.call(LOG, "setOutPutParam", "\"coins\"");
        host.call(LOG, "sendLog", "5");
        assertEquals(1, sent(host, PATH, 2).size());
        Logs.home(host);
        assertEquals("5 {\"logid\":5,\"type\":0,\"gamemode\":0,\"param\":\"coins\"}", log(sent(host, PATH, 2).get(1)));

        host.server.reply(PATH, "{\"status\":1}");
        host.call(LOG, "sendPageLogT", "8, \"{\\\"scene_id\\\":\\\"j01\\\"}\", \"page\"");
        assertEquals("{\"scene_id\":\"j01\"}", sent(host, PATH, 3).get(2).getString("score"));
        assertArrayEquals(new String[]{"SDKLinkUI", "page", "{\"status\":1}"}, host.unity().get(host.unity().size() - 1));
    }
}
