package com.obtalor.armorhero2.gamecenter;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arena, share and invite, CD key, month card, pay totals, Alipay month check, game config, notices, resources. */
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
        host.waitMs(500);

        assertEquals(OK, got(host, "ArenaList", "OnResult"));
        sent(host, "/arena/list");
        assertEquals(OK, got(host, "ArenaRival", "OnResult"));
        sent(host, "/arena/rival");
        assertEquals("r1 1 10 20", fields(host, "/arena/subPK", "rival_uid", "is_win", "my_score", "rival_score"));
        assertEquals(OK, got(host, "ArenaPk", "OnResult"));
        sent(host, "/Wrestlesuperman/getShareInfo");
        assertEquals(OK, got(host, "Share", "OnResult"));
        job(host, "/Wrestlesuperman/submitShareInfo", "invite_code", "INV1", "Invite", "OnResult");
        job(host, "/bigbear/getCDKey", "cdkey", "KEY1", "SDKLinkUI", "onCdKey");
        sent(host, "/apporder/isvipmonthly");
        assertEquals(OK, got(host, "SDKLinkUI", "onMonth"));
        assertEquals("2024-01-01 2024-01-31 android", fields(host, "/apporder/getOtherPayData", "date_start", "date_end", "plat"));
        assertEquals(OK, got(host, "SDKLinkUI", "onTotal"));
        job(host, "/single_ltalibabapay/search", "product_id", 5, "Pay", "onAli");
        sent(host, "/gamedataconfig/getGameModConf");
        assertEquals(OK, got(host, "SDKLinkUI", "onModConf"));
        assertEquals("g1 s1", fields(host, "/gamedataconfig/get", "group_id", "scheme_id"));
        assertEquals(OK, got(host, "Game", "onDynamic"));
        job(host, "/game/getNotice", "type", "2", "Game", "onNotice");
        assertEquals("res v3", fields(host, "/Gameapi/getGameResourceVersion", "name", "resource_version"));
        assertEquals(OK, got(host, "ResVersion", "OnResult"));
        job(host, "/Gameapi/getGameResourceHotUpdate", "resVersion", "1.2", "Game", "onHotRes");
    }
}
