package com.obtalor.armorhero2.p50011;

import static com.obtalor.armorhero2.alliance.Calls.call;
import static com.obtalor.armorhero2.alliance.Calls.host;
import static com.obtalor.armorhero2.alliance.Calls.jobs;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App id 50011: AllianceAPI's guild calls (al_v2), blessings (bless_v2) and planet war (wr_v2), reply to (obj, "OnResult"). */
@RunWith(RobolectricTestRunner.class)
public class AllianceGuildBlessWarTest {
    private static final String A = "'alliance_id':'7'";

    @Test
    public void guildLife() throws Exception {
        jobs("AllianceAPI", false,
                new String[]{"createAlliance", "'n','i',9", "al_v2/ct", "'name':'n','icon':'i','fighting':'9'"},
                new String[]{"getAllAlliance", "", "al_v2/infRd", ""},
                new String[]{"queryAllianceByName", "'n'", "al_v2/infN", "'name':'n'"},
                new String[]{"queryAllianceById", "7", "al_v2/infD", A},
                new String[]{"getAllianceUsers", "7", "al_v2/mbs", A},
                new String[]{"intentJoinAlliance", "7,3,90", "al_v2/askJ", A + ",'level':'3','fighting':'90'"},
                new String[]{"getIntentJoinAllianceDatas", "7", "al_v2/lstJ", A},
                new String[]{"accessJoinAlliance", "7,'u2',90", "al_v2/J", A + ",'join_uid':'u2','fighting':'90'"},
                new String[]{"refuseJoinAlliance", "7,'u2'", "al_v2/noJ", A + ",'join_uid':'u2'"},
                new String[]{"leaveAlliance", "7,'u1'", "al_v2/qtA", A + ",'quit_uid':'u1'"},
                new String[]{"upgradeAlliance", "7,2", "al_v2/upA", A + ",'level':'2'"},
                new String[]{"updateAllianceInfo", "7,'exp',5", "al_v2/upAIf", A + ",'type':'exp','num':'5'"},
                new String[]{"updateAllianceInfoMulti", "7,'a,b','1,2'", "al_v2/upAIf", A + ",'type':'a,b','num':'1,2'"},
                new String[]{"modifyAllianceInfo", "7,'notice','hi'", "al_v2/chAif", A + ",'type':'notice','data':'hi'"},
                new String[]{"uploadEnterGameStatus", "7", "al_v2/en", A},
                new String[]{"uploadExitGameStaus", "7", "al_v2/ex", A},
                new String[]{"getAllianceDynamicInfo", "7", "al_v2/gtAMs", A},
                new String[]{"changeAlliancePosition", "7,2,'u2'", "al_v2/chP", A + ",'type':'2','target_id':'u2'"},
                new String[]{"intentAlliancePresident", "7", "al_v2/askM", A},
                new String[]{"getIntentAlliancePresidentInfo", "7", "al_v2/lstM", A},
                new String[]{"queryUserAllianceId", "", "al_v2/id", ""},
                new String[]{"queryAllianceRedPackInfo", "7", "al_v2/gtRed", A},
                new String[]{"uploadOpenAllianceRedPack", "7,'u2','r5'", "al_v2/opRed", A + ",'red_id':'r5'"},
                new String[]{"queryRoleInfo", "'u2'", "al_v2/gtUif", "'target_id':'u2'"},
                new String[]{"getAllianceOnlineInfo", "7", "al_v2/gtOl", A},
                new String[]{"uploadLikeSomeoneEvent", "'u2'", "al_v2/clkP", "'target_id':'u2'"},
                new String[]{"addAllianceSystemMessage", "7,'3','m'", "al_v2/SdSMs", A + ",'msg_type':'3','msg_params':'m'"},
                new String[]{"getAllianceSystemMessages", "7", "al_v2/gtSms", A},
                new String[]{"queryChatServerId", "", "al_v2/saySv", ""});
    }

    @Test
    public void blessings() throws Exception {
        jobs("AllianceAPI", false,
                new String[]{"blessPublish", "'wish'", "bless_v2/publish", "'bless_content':'wish'"},
                new String[]{"blessPray", "'b1'", "bless_v2/pray", "'bless_id':'b1'"},
                new String[]{"blessList", "", "bless_v2/list", ""},
                new String[]{"blessBeenWs", "", "bless_v2/myPrayers", ""});
    }

    @Test
    public void planetWar() throws Exception {
        String pa = "'planet_id':'p1','alliance_id':'7'";
        jobs("AllianceAPI", false,
                new String[]{"getPlanetList", "", "wr_v2//lt", ""},
                new String[]{"getPlanetWarRank", "'7','p1'", "wr_v2//rnk", pa},
                new String[]{"getPlanetWarRivalInfo", "'7','p1'", "wr_v2//rv", pa},
                new String[]{"setPlanetWarResult", "'p1','12','1'", "wr_v2//uf", "'planet_id':'p1','max_count':'12','is_win':'1'"},
                new String[]{"fetchRankByType", "'2','p1','7'", "wr_v2/rnkT", "'type':'2'," + pa});
    }

    @Test
    public void aFailedRequestGivesUnityAnEmptyReply() throws Exception {
        host().server.reply("al_v2/mbs", "HTTP 500");
        try {
            assertEquals("", call("AllianceAPI", "getAllianceUsers", "7", false)[2]);
        } finally {
            host().server.reply("al_v2/mbs", null);
        }
    }
}
