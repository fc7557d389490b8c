package com.obtalor.armorhero2.p307;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App id 307: online PVP and 3v3, the server-side archive, all-ranks, heartbeat and mail on ultandroid/* and user/*. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterOnline307Test {

    @Test
    public void pvpArchiveRanksHeartbeatAndMailGoToThe307Server() throws Exception {
        GameHost host = start();
        host.call(SDK, "gameArchiveT", "\"{\\\"lv\\\":3}\", \"onArchive\"");
        host.call(SDK, "setAllRanksT", "\"t1\", \"99\", \"onSetRanks\"");
        host.waitMs(300);
        host.call(SDK, "getgameArchiveT", "\"1\", \"onGetArchive\"");
        host.call(SDK, "getAllRanksT", "\"t1\", \"onRanks\"");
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
        host.call(SDK, "checkHeartT", "\"onHeart\"");
        host.call(SDK, "getAllMailListT", "\"onMails\"");
        host.call(SDK, "delMailT", "\"m1\", \"onDelMail\"");
        host.waitMs(500);

        job(host, "/ultandroid/setArchive", "data", "{\"lv\":3}", "onArchive");
        assertEquals("{\"lv\":3}", data(host, "onGetArchive").getString("data"));
        assertEquals("1", fields(host, "/ultandroid/getArchive", "archive_type"));
        job(host, "/ultandroid/setAllRanks", "type value", "t1 99", "onSetRanks");
        assertEquals("99", data(host, "onRanks").getString("value"));
        job(host, "/ultandroid/resetUserArchives", "", "", "onReset");
        job(host, "/ultandroid/getGameParam", "user_data", "{}", "Game", "onParam");
        job(host, "/ultandroid/pvp1GetNearScoreList", "", "", "onPvpList");
        job(host, "/ultandroid/pvp1GetRival", "rival_id", "u9", "onPvpUser");
        job(host, "/ultandroid/pvp1AddScore", "is_win rival_score max_count my_score", "1 100 5 120", "onPvpScore");
        job(host, "/ultandroid/pvp1GetScoreRankList", "limit", "10", "onPvpRank");
        job(host, "/ultandroid/pvp3GetRandomRival", "", "", "on3Rival");
        job(host, "/ultandroid/pvp3AddWins", "is_win max_count", "1 5", "on3Save");
        job(host, "/ultandroid/pvp3LastGetTop10", "", "", "on3Top");
        job(host, "/ultandroid/pvp3GetWinsRank", "limit", "20", "on3Rank");
        job(host, "/user/heartbeatV2", "missOrder", "1", "onHeart");
        job(host, "netapi.example/user/mails", "", "", "onMails");
        job(host, "/user/delMail", "mail_ids", "m1", "onDelMail");
    }
}
