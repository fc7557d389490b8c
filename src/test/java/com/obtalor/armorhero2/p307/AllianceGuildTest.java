package com.obtalor.armorhero2.p307;

import static com.obtalor.armorhero2.alliance.Calls.call;
import static com.obtalor.armorhero2.alliance.Calls.host;
import static com.obtalor.armorhero2.alliance.Calls.jobs;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App id 307: AllianceAPI's guild calls (ultalliance), reply to (obj, "OnResult"); no blessing or planet war. */
@RunWith(RobolectricTestRunner.class)
public class AllianceGuildTest {
    private static final String U = "ultalliance/", A = "'allianceId':'7'";

    @Test
    public void guildLife() throws Exception {
        jobs("AllianceAPI", false,
                new String[]{"createAlliance", "'n','i',9", U + "createAlliance", "'name':'n','icon':'i','fighting':'9'"},
                new String[]{"getAllAlliance", "", U + "getAllianceInfo", "'type':'all'"},
                new String[]{"queryAllianceByName", "'n'", U + "getAllianceInfo", "'type':'name','name':'n'"},
                new String[]{"queryAllianceById", "7", U + "getAllianceInfo", "'type':'id'," + A},
                new String[]{"getAllianceUsers", "7", U + "getAllianceMembers", A},
                new String[]{"intentJoinAlliance", "7,3,90", U + "applyJoinAlliance", A + ",'level':'3','fighting':'90'"},
                new String[]{"getIntentJoinAllianceDatas", "7", U + "getApplyInfo", A},
                new String[]{"accessJoinAlliance", "7,'u2',90", U + "joinAlliance", A + ",'join_uid':'u2','fighting':'90'"},
                new String[]{"refuseJoinAlliance", "7,'u2'", U + "refuseJoinAlliance", A + ",'join_uid':'u2'"},
                new String[]{"leaveAlliance", "7,'u1'", U + "leaveAlliance", A + ",'target_id':'u1'"},
                new String[]{"upgradeAlliance", "7,2", U + "upgradeAlliance", A + ",'level':'2'"},
                new String[]{"updateAllianceInfo", "7,'exp',5", U + "updateAllianceInfo", A + ",'type':'exp','num':'5'"},
                new String[]{"updateAllianceInfoMulti", "7,'a,b','1,2'", U + "updateAllianceInfo", A + ",'type':'a,b','num':'1,2'"},
                new String[]{"modifyAllianceInfo", "7,'notice','hi'", U + "modifyAllianceInfo", A + ",'type':'notice','data':'hi'"},
                new String[]{"uploadEnterGameStatus", "7", U + "enterGame", A},
                new String[]{"uploadExitGameStaus", "7", U + "exitGame", A},
                new String[]{"getAllianceDynamicInfo", "7", U + "dynamicInfo", A},
                new String[]{"changeAlliancePosition", "7,2,'u2'", U + "changePosition", A + ",'type':'2','target_id':'u2'"},
                new String[]{"intentAlliancePresident", "7", U + "applyPresident", A},
                new String[]{"getIntentAlliancePresidentInfo", "7", U + "getApplyPresident", A},
                new String[]{"queryUserAllianceId", "", U + "getAllianceId", ""},
                new String[]{"queryAllianceRedPackInfo", "7", U + "getAllianceRedPack", A},
                new String[]{"uploadOpenAllianceRedPack", "7,'u2','t5'", U + "openAllianceRedPack", A + ",'target_id':'u2','time':'t5'"},
                new String[]{"queryRoleInfo", "'u2'", U + "getRoleInfo", "'target_id':'u2'"},
                new String[]{"getAllianceOnlineInfo", "7", U + "getAllianceOnlineInfo", A},
                new String[]{"uploadLikeSomeoneEvent", "'u2'", U + "likeNum", "'target_id':'u2'"},
                new String[]{"addAllianceSystemMessage", "7,'3','m'", U + "addSystemInfo", A + ",'message':'m'"},
                new String[]{"getAllianceSystemMessages", "7", U + "getSystemInfo", A},
                new String[]{"queryChatServerId", "", U + "getChatServer", ""});
    }

    @Test
    public void blessingAndPlanetWarAnswerEmptyWithoutARequest() throws Exception {
        for (String m : new String[]{"blessList", "blessBeenWs", "getPlanetList"}) {
            assertEquals(m, "", call("AllianceAPI", m, "", false)[2]);
            for (String[] r : host().server.requests()) {
                assertEquals(m + " " + r[0], false, r[0].matches(".*(bless|wr_v2).*"));
            }
        }
    }
}
