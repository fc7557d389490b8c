package com.obtalor.armorhero2.gamecenter;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertNull;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.base.SharePreSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arena, share and invite, CD key, month card, pay totals, Alipay month check, game config, notices, resources, push. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterServerCallsTest {

    @Test
    public void eachCallPostsItsRequestAndHandsTheReplyToUnity() throws Exception {
        GameHost host = start();
        host.call(SDK, "getArenaList", "\"ArenaList\"");
        host.call(SDK, "getArenaRival", "\"ArenaRival\"");
        host.call(SDK, "submitArenaResult", "\"r1\", \"1\", \"10\", \"20\", \"ArenaPk\"");
        host.call(SDK, "getShareInfo", "\"Share\"");
        host.call(SDK, "submitShareInfo", "\"INV1\", \"Invite\"");
        host.call(SDK, "getCDKeyT", "\"KEY1\", \"onCdKey\"");
        host.call(SDK, "getMonthpaycodeT", "\"onMonth\"");
        host.call(SDK, "getTotelPriceT", "\"2024-01-01\", \"2024-01-31\", \"onTotal\"");
        host.call(SDK, "checkAliMonth", "5, \"Pay\", \"onAli\"");
        host.call(SDK, "getGameModConfT", "\"onModConf\"");
        host.call(SDK, "fetchGameDyamicData", "\"g1\", \"s1\", \"Game\", \"onDynamic\"");
        host.call(SDK, "getNotice", "\"2\", \"Game\", \"onNotice\"");
        host.call(SDK, "getGameResourceVersion", "\"res\", \"v3\", \"ResVersion\"");
        host.call(SDK, "getHotResConfig", "\"1.2\", \"Game\", \"onHotRes\"");
        host.call(SDK, "sendPush", "\"1700000000\", \"t\", \"c\", \"Push\", \"onPushEarly\"");
        host.waitMs(500);

        job(host, "/arena/list", "", "", "ArenaList", "OnResult");
        job(host, "/arena/rival", "", "", "ArenaRival", "OnResult");
        job(host, "/arena/subPK", "rival_uid is_win my_score rival_score", "r1 1 10 20", "ArenaPk", "OnResult");
        job(host, "/Wrestlesuperman/getShareInfo", "", "", "Share", "OnResult");
        job(host, "/Wrestlesuperman/submitShareInfo", "invite_code", "INV1", "Invite", "OnResult");
        job(host, "/bigbear/getCDKey", "cdkey", "KEY1", "onCdKey");
        job(host, "/apporder/isvipmonthly", "", "", "onMonth");
        job(host, "/apporder/getOtherPayData", "date_start date_end plat", "2024-01-01 2024-01-31 android", "onTotal");
        job(host, "/single_ltalibabapay/search", "product_id", 5, "Pay", "onAli");
        job(host, "/gamedataconfig/getGameModConf", "", "", "onModConf");
        job(host, "/gamedataconfig/get", "group_id scheme_id", "g1 s1", "Game", "onDynamic");
        job(host, "/game/getNotice", "type", "2", "Game", "onNotice");
        job(host, "/Gameapi/getGameResourceVersion", "name resource_version", "res v3", "ResVersion", "OnResult");
        job(host, "/Gameapi/getGameResourceHotUpdate", "resVersion", "1.2", "Game", "onHotRes");

        // push waits for the push service's registration id (its SDK is not part of this build)
        assertNull(got(host, "Push", "onPushEarly"));
        SharePreSaver.set(host.activity(), "registerId", "reg1");
        host.call(SDK, "sendPush", "\"1700000000\", \"title\", \"text\", \"Push\", \"onPush\"");
        host.call(SDK, "sendPushDelay", "60, \"title\", \"text\", \"Push\", \"onDelay\"");
        host.call(SDK, "delPush", "\"p1\", \"Push\", \"onDel\"");
        host.waitMs(500);
        job(host, "/taskqueue/addPushData", "send_time title content", "1700000000 title text", "Push", "onPush");
        job(host, "/taskqueue/addPushDataByDelayTime", "delay_time title content", "60 title text", "Push", "onDelay");
        job(host, "/taskqueue/delPushData", "id", "p1", "Push", "onDel");
    }
}
