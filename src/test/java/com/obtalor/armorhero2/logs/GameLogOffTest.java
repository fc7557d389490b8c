package com.obtalor.armorhero2.logs;

import static com.obtalor.armorhero2.logs.GameLogTest.LOG;
import static com.obtalor.armorhero2.logs.GameLogTest.PATH;
import static com.obtalor.armorhero2.logs.Logs.sent;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getAllParam's getLogInit switches log types off: consume logs (type 2) are then never sent, others still are. */
@RunWith(RobolectricTestRunner.class)
public class GameLogOffTest {
    @Test
    public void consumeLogSwitchedOffIsNotSent() throws Exception {
        GameHost host = Logs.start("game/getAllParam", "{\"status\":1,\"data\":{\"getLogInit\":\"[1,0,1,1,1,1,1,1]\"}}");
        host.call(LOG, "initLogT", "2");
        host.call(LOG, "setConsumeItemId", "1101");
        host.call(LOG, "sendLog", "2");
        host.call(LOG, "initLogT", "3");
        host.call(LOG, "setChargeMoney", "6");
        host.call(LOG, "sendLog", "3");
        Logs.home(host);
        assertEquals(1, sent(host, PATH, 2).size());
        assertEquals("3 ", GameLogTest.log(sent(host, PATH, 1).get(0)).substring(0, 2));
    }
}
