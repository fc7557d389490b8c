package com.obtalor.armorhero2.gamecenter;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own id (neither 307 nor 50011): mail through game/*, no heartbeat, no online PVP or cloud save. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterCommonAppIdTest {

    @Test
    public void mailGoesToGameAndTheOnlineOnlyCallsStaySilent() throws Exception {
        GameHost host = start();
        String mails = "{\"status\":1,\"data\":[{\"id\":\"m1\",\"title\":\"hi\"}]}";
        host.server.reply("/game/getMailList", mails);
        host.call(SDK, "getAllMailListT", "\"onMails\"");
        host.call(SDK, "delMailT", "\"m1,m2\", \"onDelMail\"");
        host.call(SDK, "checkHeartT", "\"onHeart\"");
        host.call(SDK, "getPvpUserListT", "\"onPvpList\"");
        host.call(SDK, "gameArchiveT", "\"{}\", \"onArchive\"");
        host.call(SDK, "getArchiveStatusT", "1, \"onArchiveStatus\"");
        host.waitMs(500);

        assertEquals(mails, got(host, "SDKLinkUI", "onMails"));
        job(host, "/game/rmMail", "mailIds", "m1,m2", "onDelMail");
        assertEquals("", got(host, "SDKLinkUI", "onHeart"));
        assertNull(got(host, "SDKLinkUI", "onPvpList"));
        assertNull(got(host, "SDKLinkUI", "onArchive"));
        assertNull(got(host, "SDKLinkUI", "onArchiveStatus"));

        // a failed request: the server answers something that is not JSON
        host.server.reply("/game/getMailList", "<html>502 Bad Gateway</html>");
        host.call(SDK, "getAllMailListT", "\"onMailsFailed\"");
        host.waitMs(300);
        assertEquals("", got(host, "SDKLinkUI", "onMailsFailed"));
    }
}
