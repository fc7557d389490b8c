package com.obtalor.armorhero2.gamecenter;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Common ranks and the PVP archive: RankAPI -> CommonRankBiz -> CommonRankNet on commonpvp/* and ranks/*. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterCommonRankTest {
    private static final String RANK = "com.obtalor.gamecenter.sdk.offline.api.RankAPI";

    @Test
    public void rankApiPostsEachCallToItsEndpointAndAnswersUnity() throws Exception {
        GameHost host = start();
        host.call(RANK, "setPvpArchiveT", "\"{\\\"rankPoint\\\":3}\", \"onSetArchive\"");
        host.call(RANK, "setPvpRankT", "\"10104\", 5, \"onSetPvpRank\"");
        host.call(RANK, "setRanksT", "\"a1\", 10, 2, \"{}\", \"r\", \"onSetRanks\"");
        host.waitMs(300);
        host.call(RANK, "getPvpArchiveT", "\"10103\", \"onArchive\"");
        host.call(RANK, "getPvpRankT", "\"10104\", 0, 10, true, \"onPvpRank\"");
        host.call(RANK, "getPvpRivalT", "\"10104\", \"f1\", \"onRival\"");
        host.call(RANK, "getPvpNearUsersT", "\"10104\", 100, \"onNear\"");
        host.call(RANK, "getCommonDataT", "\"revive\", \"2\", \"onCommon\"");
        host.call(RANK, "checkCommonFilterT", "\"revive\", \"d\", \"FilterObj\"");
        host.call(RANK, "getRanksT", "\"a1\", 50, \"r\", \"onRanks\"");
        host.call(RANK, "getNearRank", "\"a1\", 3, \"RankObj\", \"onNearRank\"");
        host.call(RANK, "getR100", "\"a1\", \"RankObj\", \"onR100\"");
        host.waitMs(500);

        // set* posts are kept by the stand-in and come back on the matching get*
        job(host, "/commonpvp/setArchive", "jsonData", "{\"rankPoint\":3}", "onSetArchive");
        assertEquals("{\"rankPoint\":3}", data(host, "onArchive").getString("jsonData"));
        assertEquals("10103", fields(host, "/commonpvp/getArchive", "rank_type"));
        job(host, "/commonpvp/setRank", "rank_type scoreChange", "10104 5", "onSetPvpRank");
        assertEquals(5, data(host, "onPvpRank").getInt("scoreChange"));
        assertEquals("10104 0 10 1", fields(host, "/commonpvp/getRank", "rank_type start end getoldRank"));
        job(host, "/ranks/setRanks", "rank_type score score_ext userinfo black_ext_rules", "a1 10 2 {} r", "onSetRanks");
        assertEquals(10, data(host, "onRanks").getInt("score"));
        assertEquals("a1 50 r", fields(host, "/ranks/getRanks", "rank_type limit black_ext_rules"));

        job(host, "/commonpvp/getRival", "rank_type fuid", "10104 f1", "onRival");
        job(host, "/commonpvp/getNearUsers", "score", 100, "onNear");
        job(host, "/commonpvp/filter", "type param", "revive d", "FilterObj", "OnResult");
        assertEquals("revive 2", fields(host, "/commonpvp/commonInterface", "action param"));
        assertEquals("{\"status\":1,\"data\":{},\"actionCode\":\"revive\"}", got(host, "SDKLinkUI", "onCommon"));
        job(host, "/ranks/getNearRank", "rank_type count", "a1 3", "RankObj", "onNearRank");
        job(host, "/ranks/getR", "rank_type", "a1", "RankObj", "onR100");
    }
}
