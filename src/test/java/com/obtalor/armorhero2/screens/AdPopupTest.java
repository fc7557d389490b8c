package com.obtalor.armorhero2.screens;

import static org.junit.Assert.*;

import android.view.View;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.models.AdData;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.GameAdNewDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPopupTest {
    static String ad(int id, int type, String value, String more) {
        return "{\"id\":" + id + ",\"type\":" + type + ",\"image\":\"https://img.example/ad" + id + ".png\",\"value\":\"" + value + "\"" + more + "}";
    }

    /** The ids of the ads the pop-up was given. */
    static String ads() throws Exception {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object ad : (List<?>) Screens.field("dataList")) {
            ids.add(((AdData) ad).getId());
        }
        return ids.toString();
    }

    @Test
    public void startAdsShowOneAfterAnother_forThePlayersPayAndNoticeTimes_andLogTheirClicks() throws Exception {
        GameHost host = Screens.start("[" + ad(1, 4, "pk", "") + "," + ad(2, 3, "https://games.example/x", ",\"pay\":-1")
                + "," + ad(3, 3, "", ",\"pay\":50") + "," + ad(4, 4, "", ",\"payTime\":30") + "," + ad(5, 11, "", "")
                + "," + ad(6, 8, "", ",\"notice_times\":1") + "]", "[]", "[]");
        host.call(Screens.API, "getAdPage", "");
        host.waitMs(500);
        // not shown: 3 wants a payer of 50, 4 a player of 30 days, 5 WeChat
        assertEquals("[1, 2, 6]", ads());
        assertNotNull(((View) Screens.field("rlContent")).getBackground()); // the image loaded
        Screens.tap(host, "rlContent");
        Screens.tap(host, "rlContent");
        assertTrue(Screens.LOG.toString().contains("act=android.intent.action.VIEW dat=https://games.example/"));
        Screens.tap(host, "ivClose");
        Screens.tap(host, "rlContent");
        assertEquals("[JumpIntoGameType pk, GoLuckyPanel ]", Screens.unity(host).toString());
        assertFalse(Screens.top() instanceof GameAdNewDialog);
        host.waitMs(300);
        String logs = Screens.requests(host, "game/addGameClickLog");
        assertTrue(logs, logs.contains("\"id\":\"1\",\"type\":\"4\"") && logs.contains("\"id\":\"6\",\"type\":\"8\""));

        // three clicks used up ad 6's notice times; a payer of 60 gets ad 3 and no longer the non-payers' ad 2
        host.call(Screens.API, "setPlayerTotalPrice", "60");
        host.call(Screens.API, "getAdPage", "");
        assertEquals("[1, 3]", ads());
    }
}
