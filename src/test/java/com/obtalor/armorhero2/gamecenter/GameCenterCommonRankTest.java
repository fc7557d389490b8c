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

        job(host, "/commonpvp/setArchive", "jsonData", "{\"rankPoint\":3}", "SDKLinkUI", "onSetArchive");
        assertEquals("{\"rankPoint\":3}", new JSONObject(got(host, "SDKLinkUI", "onArchive")).getJSONObject("data").getString("jsonData"));
        assertEquals("10103", sent(host, "/commonpvp/getArchive").getString("rank_type"));
        JSONObject rank = sent(host, "/commonpvp/getRank");
        assertEquals("0 10 1", rank.getInt("start") + " " + rank.getInt("end") + " " + rank.getInt("getoldRank"));
        assertEquals("10104", sent(host, "/commonpvp/getRank").getString("rank_type"));
        assertEquals(5, new JSONObject(got(host, "SDKLinkUI", "onPvpRank")).getJSONObject("data").getInt("scoreChange"));
        job(host, "/commonpvp/setRank", "scoreChange", 5, "SDKLinkUI", "onSetPvpRank");
        job(host, "/commonpvp/getRival", "fuid", "f1", "SDKLinkUI", "onRival");
        job(host, "/commonpvp/getNearUsers", "score", 100, "SDKLinkUI", "onNear");
        assertEquals("2", sent(host, "/commonpvp/commonInterface").getString("param"));
        assertEquals("{\"status\":1,\"data\":{},\"actionCode\":\"revive\"}", got(host, "SDKLinkUI", "onCommon"));
        job(host, "/commonpvp/filter", "type", "revive", "FilterObj", "OnResult");
        JSONObject set = sent(host, "/ranks/setRanks");
        assertEquals("a1 10 2 {} r", set.getString("rank_type") + " " + set.getInt("score") + " " + set.getInt("score_ext")
                + " " + set.getString("userinfo") + " " + set.getString("black_ext_rules"));
        assertEquals(OK, got(host, "SDKLinkUI", "onSetRanks"));
        assertEquals(50, sent(host, "/ranks/getRanks").getInt("limit"));
        assertEquals(10, new JSONObject(got(host, "SDKLinkUI", "onRanks")).getJSONObject("data").getInt("score"));
        job(host, "/ranks/getNearRank", "count", 3, "RankObj", "onNearRank");
        job(host, "/ranks/getR", "rank_type", "a1", "RankObj", "onR100");
    }
}
