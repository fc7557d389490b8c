package com.obtalor.armorhero2.p50011;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obtalor.armorhero2.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App id 50011: online PVP and 3v3, archive, all-ranks and war reward on pvp_v2/*, heartbeat ac/ht, mail user_v2/*. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterOnline50011Test {

    @Test
    public void pvpArchiveHeartbeatAndMailGoToThe50011Server() throws Exception {
        GameHost host = start();
        host.call(SDK, "gameArchiveT", "\"{\\\"lv\\\":3}\", \"onArchive\"");
        host.waitMs(300);
        host.call(SDK, "getgameArchiveT", "\"1\", \"onGetArchive\"");
        host.call(SDK, "resetgameArchiveT", "\"onReset\"");
        host.call(SDK, "getGameParamWithCallback", "\"{}\", \"Game\", \"onParam\"");
        host.call(SDK, "getPvpUserListT", "\"onPvpList\"");
        host.call(SDK, "getPvpUserDataT", "\"u9\", \"onPvpUser\"");
        host.call(SDK, "addPvpScoreT", "\"1\", \"100\", \"5\", \"120\", \"onPvpScore\"");
        host.call(SDK, "getPvpRankT", "\"10\", \"onPvpRank\"");
        host.call(SDK, "get3V3RandomByRangeT", "\"on3Rival\"");
        host.call(SDK, "save3V3ScoreT", "\"1\", \"5\", \"on3Save\"");
        host.call(SDK, "get3V3Top10T", "\"on3Top\"");
        host.call(SDK, "get3V3RankT", "20, \"on3Rank\"");
        host.call(SDK, "getPVPWarRewardListT", "\"2\", \"onWar\"");
        host.call(SDK, "setAllRanksT", "\"t1\", \"99\", \"onSetRanks\"");
        host.call(SDK, "getAllRanksT", "\"t1\", \"onRanks\"");
        host.call(SDK, "checkHeartT", "\"onHeart\"");
        host.call(SDK, "getAllMailListT", "\"onMails\"");
        host.call(SDK, "delMailT", "\"m1\", \"onDelMail\"");
        host.call(SDK, "getArchiveStatusT", "1, \"onArchiveStatus\"");
        host.waitMs(500);

        job(host, "/pvp_v2/setAr", "data", "{\"lv\":3}", "SDKLinkUI", "onArchive");
        assertEquals("1", sent(host, "/pvp_v2/getAr").getString("archive_type"));
        assertEquals("{\"lv\":3}", new JSONObject(got(host, "SDKLinkUI", "onGetArchive")).getJSONObject("data").getString("data"));
        sent(host, "/pvp_v2/rmAr");
        assertEquals(OK, got(host, "SDKLinkUI", "onReset"));
        job(host, "/pvp_v2/ck", "user_data", "{}", "Game", "onParam");
        sent(host, "/pvp_v2/p1GetNl");
        assertEquals(OK, got(host, "SDKLinkUI", "onPvpList"));
        job(host, "/pvp_v2/p1GetRv", "rival_id", "u9", "SDKLinkUI", "onPvpUser");
        assertEquals("1 100 5 120", fields(host, "/pvp_v2/p1AddSc", "is_win", "rival_score", "max_count", "my_score"));
        assertEquals(OK, got(host, "SDKLinkUI", "onPvpScore"));
        job(host, "/pvp_v2/p1Rnk", "limit", "10", "SDKLinkUI", "onPvpRank");
        sent(host, "/pvp_v2/p3GetRv");
        assertEquals(OK, got(host, "SDKLinkUI", "on3Rival"));
        assertEquals("1 5", fields(host, "/pvp_v2/p3AddWn", "is_win", "max_count"));
        assertEquals(OK, got(host, "SDKLinkUI", "on3Save"));
        sent(host, "/pvp_v2/p3Tp10Last");
        assertEquals(OK, got(host, "SDKLinkUI", "on3Top"));
        job(host, "/pvp_v2/p3Rnk", "limit", "20", "SDKLinkUI", "on3Rank");
        job(host, "/settle/rw", "type", "2", "SDKLinkUI", "onWar");
        assertEquals("t1 99", fields(host, "/pvp_v2/stRs", "type", "value"));
        assertEquals(OK, got(host, "SDKLinkUI", "onSetRanks"));
        job(host, "/pvp_v2/gtRs", "type", "t1", "SDKLinkUI", "onRanks");
        assertEquals(OK, got(host, "SDKLinkUI", "onHeart"));
        sent(host, "/ac/ht").getString("token");
        sent(host, "/user_v2/mails");
        assertEquals(OK, got(host, "SDKLinkUI", "onMails"));
        job(host, "/user_v2/mlRm", "mail_ids", "m1", "SDKLinkUI", "onDelMail");
        assertNull(got(host, "SDKLinkUI", "onArchiveStatus"));
    }
}
