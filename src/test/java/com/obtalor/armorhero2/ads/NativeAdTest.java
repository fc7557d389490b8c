package com.obtalor.armorhero2.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games.gp.sdks.ad.channel.HWNativeActivity;
import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.core.GGameActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    /** The game sends no revert: the dialog still opens, shows the ad's image and closes with the close button, or when another screen covers it. */
    @Test
    public void nativeAdDialogShowsTheAdAndClosesOnTheCloseButton() throws Exception {
        GameHost host = AdApiTest.game(true, false);
        String ad = "\"{\\\"channel\\\":\\\"huaweiad\\\",\\\"type\\\":4,\\\"unit\\\":\\\"native1\\\"}\"";
        host.call(AdApiTest.API, "loadAd", ad);
        host.waitMs(500);
        host.call(AdApiTest.API, "showAd", ad);
        host.waitMs(500);
        assertEquals(HWNativeActivity.class, host.activity().getClass());
        assertTrue(host.screen(), host.screen().contains("images=1"));

        host.tap("#hw_close");
        assertEquals(GGameActivity.class, host.activity().getClass());
        StringBuilder sent = new StringBuilder();
        for (String[] m : host.unity()) {
            if (m[0].equals("AdAPIV2")) sent.append(m[1]).append(' ').append(m[2]).append('\n');
        }
        assertEquals("onLoadSuccess {\"code\":1,\"msg\":\"\",\"revert\":{}}\n"
                + "onPlaySuccess {\"code\":1,\"msg\":\"\",\"revert\":{}}\n"
                + "onClose {\"code\":1,\"msg\":\"1\",\"revert\":{}}\n", sent.toString());

        // shown again, the player taps the ad and its page opens over the dialog: the dialog closes and says so
        int before = AdApiTest.results(host).size();
        host.call(AdApiTest.API, "showAd", ad);
        host.cover();
        assertEquals(GGameActivity.class, host.activity().getClass());
        List<String> results = AdApiTest.results(host);
        assertEquals(Arrays.asList("onPlaySuccess ", "onClose "), results.subList(before, results.size()));
    }
}
