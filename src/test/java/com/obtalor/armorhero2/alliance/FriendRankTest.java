package com.obtalor.armorhero2.alliance;

import static com.obtalor.armorhero2.alliance.Calls.call;
import static com.obtalor.armorhero2.alliance.Calls.host;
import static com.obtalor.armorhero2.alliance.Calls.jobs;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plain app id (1033): friends and free ranks (every app id), no alliance, blessing or planet war. */
@RunWith(RobolectricTestRunner.class)
public class FriendRankTest {

    @Test
    public void friends() throws Exception {
        jobs("FriendAPI", true,
                new String[]{"addFriend", "\"f1\"", "fd/apy", "\"fuid\":\"f1\""},
                new String[]{"agreenAddFriend", "\"f2\"", "fd/ag", "\"fuid\":\"f2\""},
                new String[]{"refuseAddFriend", "\"f3\"", "fd/rfu", "\"fuid\":\"f3\""},
                new String[]{"delFriend", "\"f4\"", "fd/rmf", "\"fuid\":\"f4\""},
                new String[]{"getFriendInfo", "", "fd/aps", ""});
    }

    @Test
    public void freeRanks() throws Exception {
        String score = ",\"ext\":\"e\",\"time\":\"77\",\"nonce\":\"k\"";
        jobs("FreeRankAPI", true,
                new String[]{"getConfig", "", "rnk/lr", ""},
                new String[]{"getRanksT", "\"t\",2,10", "rnk/gr", "\"type\":\"t\",\"start\":\"2\",\"limit\":\"10\""},
                new String[]{"getNearRank", "\"t\",3", "rnk/rr", "\"type\":\"t\",\"near_num\":\"3\""},
                new String[]{"submitScore", "\"t\",50,\"e\",77,\"k\"", "rnk/as", "\"type\":\"t\",\"score\":\"50\"" + score},
                new String[]{"increaseScore", "\"t\",5,\"e\",77,\"k\"", "rnk/is", "\"type\":\"t\",\"score\":\"5\"" + score});
    }

    @Test
    public void allianceBlessingAndPlanetWarAnswerEmptyWithoutARequest() throws Exception {
        String[][] calls = {{"createAlliance", "\"n\",\"i\",9"}, {"getAllAlliance", ""}, {"blessList", ""},
                {"blessPublish", "\"hi\""}, {"getPlanetList", ""}, {"setPlanetWarResult", "\"1\",\"2\",\"1\""}};
        for (String[] c : calls) {
            assertEquals(c[0], "", call("AllianceAPI", c[0], c[1], false)[2]);
            for (String[] r : host().server.requests()) {
                assertEquals(c[0] + " " + r[0], false, r[0].matches(".*(alliance|al_v2|bless|wr_v2).*"));
            }
        }
    }

    @Test
    public void aFailedRequestGivesUnityAnEmptyReply() throws Exception {
        host().server.reply("fd/aps", "HTTP 500");
        host().server.reply("rnk/lr", "HTTP 500");
        try {
            assertEquals("", call("FriendAPI", "getFriendInfo", "", true)[2]);
            assertEquals("", call("FreeRankAPI", "getConfig", "", true)[2]);
        } finally {
            host().server.reply("fd/aps", null);
            host().server.reply("rnk/lr", null);
        }
    }
}
