package com.obtalor.armorhero2.p50011;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App id 50011: PVP, 3v3, archive and all-ranks on pvp_v2/*, war reward, heartbeat ac/ht, mail user_v2/*. */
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
        host.call(SDK, "getPvpUserDataT", "\"u9\", \"onPvpUser\"");
        host.call(SDK, "addPvpScoreT", "\"1\", \"100\", \"5\", \"120\", \"onPvpScore\"");
        host.call(SDK, "save3V3ScoreT", "\"1\", \"5\", \"on3Save\"");
        host.call(SDK, "getPVPWarRewardListT", "\"2\", \"onWar\"");
        host.call(SDK, "setAllRanksT", "\"t1\", \"99\", \"onSetRanks\"");
        host.call(SDK, "getAllRanksT", "\"t1\", \"onRanks\"");
        host.call(SDK, "checkHeartT", "\"onHeart\"");
        host.call(SDK, "getAllMailListT", "\"onMails\"");
        host.call(SDK, "delMailT", "\"m1\", \"onDelMail\"");
        host.waitMs(500);

        job(host, "/pvp_v2/setAr", "data", "{\"lv\":3}", "onArchive");
        assertEquals("{\"lv\":3}", data(host, "onGetArchive").getString("data"));
        assertEquals("1", fields(host, "/pvp_v2/getAr", "archive_type"));
        job(host, "/pvp_v2/rmAr", "", "", "onReset");
        job(host, "/pvp_v2/ck", "user_data", "{}", "Game", "onParam");
        job(host, "/pvp_v2/p1GetRv", "rival_id", "u9", "onPvpUser");
        job(host, "/pvp_v2/p1AddSc", "is_win rival_score max_count my_score", "1 100 5 120", "onPvpScore");
        job(host, "/pvp_v2/p3AddWn", "is_win max_count", "1 5", "on3Save");
        job(host, "/settle/rw", "type", "2", "onWar");
        job(host, "/pvp_v2/stRs", "type value", "t1 99", "onSetRanks");
        job(host, "/pvp_v2/gtRs", "type", "t1", "onRanks");
        job(host, "/ac/ht", "token", "", "onHeart");
        job(host, "/user_v2/mails", "", "", "onMails");
        job(host, "/user_v2/mlRm", "mail_ids", "m1", "onDelMail");
    }
}
