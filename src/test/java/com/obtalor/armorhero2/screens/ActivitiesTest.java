package com.obtalor.armorhero2.screens;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.obtalor.armorhero2.GameHost;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    public void unityGetsTheActivities_thePageCarriesThePlayersData_landscapeAdsArePagesThatOpenThem() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        String act = "{\"id\":\"5\",\"type\":1,\"imageUrl\":\"https://img.example/act5.png\"}";
        GameHost host = Screens.start("[" + AdPopupTest.ad(7, 2, "77", "") + ",{\"id\":8,\"type\":1,\"image\":\"Big news\","
                + "\"value\":\"At 5\"}]", "[]", "[" + act + "]");
        host.call(Screens.API, "getActivityPageData", "\"OnAct\"");
        assertEquals("[OnAct {\"status\":1,\"data\":[" + act.replace("/", "\\/") + "]}]", Screens.unity(host).toString());
        assertEquals(true, host.call(Screens.API, "checkHasActivity", ""));
        host.call(Screens.API, "setPlayerScore", "12");
        host.call(Screens.API, "setPlayerData", "\"d\"");
        host.call(Screens.API, "setPlayerDayCharge", "3");
        host.call(Screens.API, "setPlayerTotalPrice", "30");
        host.call(Screens.API, "setPlayerLevel", "4");
        host.call(Screens.API, "setPlayerDropCount", "\"2\"");
        assertEquals(true, host.call(Screens.API, "getActivityPage", ""));
        Object data = host.call(Screens.API, "getEncryptionData", JSONObject.quote(
                "{\"score\":12,\"data\":\"d\",\"dayCharge\":3,\"totalPrice\":30,\"level\":4,\"dropCount\":\"2\"}"));
        assertTrue(Screens.url().startsWith("https://games.sample-api.example/activity/?m=Home&c=ChooseTab&a=index&data=" + data + "&"));
        host.tap("继续游戏");

        host.call(Screens.API, "getAdPage", "");
        host.waitMs(500);
        Dialog pop = Screens.top();
        assertTrue(host.screen().contains("texts=[Events, Big news, At 5]"));
        ImageView ad = (ImageView) ((List<?>) Screens.field("mListViews")).get(0);
        assertNotNull(ad.getDrawable());
        // the player swipes to the notice, back to the ad, and taps it
        ViewPager pager = (ViewPager) Screens.field("viewPager");
        pager.setCurrentItem(1);
        host.waitMs(100);
        assertTrue(host.screen().contains("texts=[Notice, "));
        pager.setCurrentItem(0);
        ad.performClick();
        host.waitMs(300);
        assertFalse(pop.isShowing());
        assertTrue(Screens.url(), Screens.url().matches("https://games.gameapi.example/activity/\\?.*id=77.*"));
        assertTrue(Screens.requests(host, "game/addGameClickLog").contains("\"id\":\"7\",\"type\":\"2\""));
    }
}
