package com.obtalor.armorhero2.online;

import static com.obtalor.armorhero2.online.Online.jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity's calls to the auction house, boss war, red packets, PvP seasons and online props. */
@RunWith(RobolectricTestRunner.class)
public class GameApiTest {
    private static final String S = "com.obtalor.sdk.";

    @Test
    public void auctionHouseRepliesToUnitysObjectAndMethod() throws Exception {
        String bid = "\"hash_code\":\"h1\",\"price\":\"50\"";
        jobs(S + "auction.AuctionAPI", true,
                new String[]{"openBox", "auc/upk.rol", "\"box_type\":\"1\""},
                new String[]{"getOpendBoxRewardList", "auc/upk.lst", ""},
                new String[]{"getOpendBoxRewardToLoal", "auc/bid.lgk", "\"hash_code\":\"h1\""},
                new String[]{"auctionOpendBoxReward", "auc/bid.sfOn", bid + ",\"break_price\":\"90\""},
                new String[]{"cancelAction", "auc/bid.sfOff", "\"hash_code\":\"h1\""},
                new String[]{"bidding", "auc/bid.offer", bid + ",\"is_break_price\":\"0\""},
                new String[]{"getAuctionList", "auc/bid.lst", "\"sort_type\":\"1\",\"page\":\"2\",\"filter_type\":\"3\",\"filter_value\":\"4\""},
                new String[]{"breakDownReward", "auc/upk.dcp", "\"hash_code\":\"h1\""},
                new String[]{"getMyAuctionBids", "auc/bid.myb", ""});
    }

    @Test
    public void bossWarV1AndV2() throws Exception {
        jobs(S + "bosswar.BossWarAPI", false,
                new String[]{"uploadBossDamages", "boss_v2/dmgRcv", "\"damages\":\"1200\""},
                new String[]{"uploadBossDamagesV2", "boss_v2/dmgRcvII", "\"damages\":\"1300\""},
                new String[]{"getBossStatus", "boss_v2/status", ""},
                new String[]{"getBossStatusV2", "boss_v2/statusII", ""},
                new String[]{"getBossDamagesRnk", "boss_v2/dmgRnk", ""},
                new String[]{"getBossDamagesRnkV2", "boss_v2/dmgRnkII", ""},
                new String[]{"getBossProp", "auction_v2/props", ""},
                new String[]{"getBossPropV2", "auction_v2/propsII", ""},
                new String[]{"auctionBossProp", "auction_v2/offer", "\"fid\":\"f1\",\"price\":\"10\""},
                new String[]{"auctionBossPropV2", "auction_v2/offerII", "\"fid\":\"f1\",\"price\":\"20\""});
    }

    @Test
    public void redPackets() throws Exception {
        jobs(S + "redpacket.RedPacketAPI", false,
                new String[]{"sendRedPacket", "redpacket/create", "\"type\":\"1\",\"total\":\"100\",\"num\":\"5\","
                        + "\"valid_time\":\"3600\",\"get_packet_uid\":\"\",\"alliance_id\":\"a1\""},
                new String[]{"receiveRedPacket", "redpacket/get", "\"alliance_id\":\"a1\",\"red_packet_id\":\"r1\""},
                new String[]{"getRedPacketList", "redpacket/getList", "\"alliance_id\":\"a1\""});
    }

    @Test
    public void pvpSeasons() throws Exception {
        String score = "\"my_score\":\"30\",\"rival_score\":\"20\",\"is_win\":\"1\"";
        jobs(S + "session.SessionAPI", true,
                new String[]{"addSessionScore", "v2/sn.scd", score + ",\"_v\":\"2\"", "\"30\",\"20\",\"1\""},
                new String[]{"getSessionNearUser", "v2/sn.nrv", ""},
                new String[]{"getSessionRankList", "v2/sn.lsr", "\"season_id\":\"s3\""},
                new String[]{"getAvailableSessionId", "v2/sn.lss", ""},
                new String[]{"addBattlesNum", "v2/sn.pka", ""},
                new String[]{"addSessionScoreWithRnd", "v2/sn.scd2", "\"rand\":\"77\",\"token\":\"k\"," + score},
                new String[]{"addBattlesNumWithRnd", "v2/sn.pka2", "\"rand\":\"78\""});
    }

    @Test
    public void onlineProps() throws Exception {
        jobs(S + "prop.OnLinePropAPI", false,
                new String[]{"getPropNum", "prop_v2/getNum", "\"point_type\":\"2\""},
                new String[]{"buyProp", "prop_v2/buy", "\"prop_id\":\"p1\",\"type\":\"4\"", "\"p1\""},
                new String[]{"getPropList", "prop_v2/propList", ""});
    }
}
