package com.obtalor.armorhero2.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.games.gp.sdks.newad.BannerManager;
import com.huawei.hms.ads.HwAds;
import com.obtalor.armorhero2.GameHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's ad calls (AdAPIV2 as Unity calls it) and what comes back to the AdAPIV2 object. One launch per class: the SDK's state is static. */
@RunWith(RobolectricTestRunner.class)
public class AdApiTest {
    static final String API = "com.games.gp.sdks.AdAPIV2";

    static GameHost game(boolean fill, boolean closeEarly) throws Exception {
        HwAds.setFillForTest(fill);
        HwAds.setCloseEarlyForTest(closeEarly);
        GameHost host = new GameHost(System.out).launch();
        host.tap("同意");
        host.waitMs(3000);
        return host;
    }

    static String ad(String unit, int type) {
        return "\"{\\\"channel\\\":\\\"huaweiad\\\",\\\"type\\\":" + type + ",\\\"unit\\\":\\\"" + unit
                + "\\\",\\\"revert\\\":{\\\"id\\\":\\\"" + unit + "\\\"}}\"";
    }

    /** "method revert.id" of each message sent to the AdAPIV2 object. */
    static List<String> results(GameHost host) throws Exception {
        List<String> out = new ArrayList<String>();
        for (String[] m : host.unity()) {
            if (m[0].equals("AdAPIV2")) {
                out.add(m[1] + " " + new org.json.JSONObject(m[2]).optJSONObject("revert").optString("id"));
            }
        }
        return out;
    }

    static void loadShow(GameHost host, String unit, int type) throws Exception {
        host.call(API, "loadAd", ad(unit, type));
        host.waitMs(500);
        host.call(API, "showAd", ad(unit, type));
        host.waitMs(500);
    }

    @Test
    public void gameLoadsAndShowsVideoInterstitialAndBanner() throws Exception {
        GameHost host = game(true, false);
        loadShow(host, "video1", 1);
        loadShow(host, "inter1", 0);
        loadShow(host, "banner1", 2);
        assertEquals("[onLoadSuccess video1, onPlaySuccess video1, onClose video1, "
                + "onLoadSuccess inter1, onPlaySuccess inter1, onClose inter1, "
                + "onLoadSuccess banner1, onLoadSuccess banner1, onPlaySuccess banner1]", results(host).toString());
        assertEquals(View.VISIBLE, BannerManager.getBannerView("banner1").getVisibility());

        host.call(API, "hideBanner", "");
        assertEquals(View.INVISIBLE, BannerManager.getBannerContainer().getVisibility());
        host.call(API, "resumeBanner", "");
        assertEquals(View.VISIBLE, BannerManager.getBannerContainer().getVisibility());
    }
}
