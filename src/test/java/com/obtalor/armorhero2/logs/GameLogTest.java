package com.obtalor.armorhero2.logs;

import static com.obtalor.armorhero2.logs.Logs.home;
import static com.obtalor.armorhero2.logs.Logs.sent;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity's game logs: a death log goes to the server at once, an output log on the Home key; page logs answer Unity. */
@RunWith(RobolectricTestRunner.class)
public class GameLogTest {
    static final String LOG = "com.obtalor.gamecenter.sdk.offline.api.LogAPI";
    static final String PATH = "log/addrechargelog";

    static JSONObject log(JSONObject body) throws Exception {
        return new JSONObject(body.getString("score"));
    }

    @Test
    public void deathLogAtOnceOutputLogOnTheHomeKeyPageLogAnswered() throws Exception {
        GameHost host = Logs.start();
        host.server.clearRequests();
        host.call(LOG, "initLogT", "1");
        host.call(LOG, "setDeathScore", "120");
        host.call(LOG, "sendLogT", "1, \"cb\"");
        JSONObject death = log(sent(host, PATH, 1).get(0));
        assertEquals(1, death.getInt("logid"));
        assertEquals(120, death.getJSONArray("data").getJSONObject(0).getInt("score"));

        host.server.clearRequests();
        host.call(LOG, "initLogT", "5");
        host.call(LOG, "setOutPutParam", "\"coins\"");
        host.call(LOG, "setSnapParam", "\"snap\"");
        host.call(LOG, "sendLog", "5");
        assertEquals(0, sent(host, PATH, 1).size());
        home(host);
        List<JSONObject> bodies = sent(host, PATH, 1);
        assertEquals(1, bodies.size());
        JSONObject output = log(bodies.get(0));
        assertEquals(5, output.getInt("logid"));
        assertEquals("coins", output.getJSONArray("data").getJSONObject(0).getString("param"));

        host.server.reply(PATH, "{\"status\":1,\"page\":1}");
        host.call(LOG, "sendPageLogT", "8, \"{\\\"scene_id\\\":\\\"j01\\\"}\", \"pageCb\"");
        assertEquals("{\"scene_id\":\"j01\"}", sent(host, PATH, 2).get(1).getString("score"));
        String[] m = host.unity().get(host.unity().size() - 1);
        assertEquals("pageCb", m[1]);
        assertEquals("{\"status\":1,\"page\":1}", m[2]);
    }
}
