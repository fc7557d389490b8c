package com.obtalor.armorhero2.ads;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.ads.HwAds;
import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdVideoBranchesTest {

    @Test
    public void noFillAnswersLoadFailAndPlayFail_videoClosedBeforeTheRewardAnswersPlayFailAndClose() throws Exception {
        GameHost host = AdApiTest.game(false, false);
        AdApiTest.loadShow(host, "video2", 1);
        HwAds.setFillForTest(true);
        HwAds.setCloseEarlyForTest(true);
        AdApiTest.loadShow(host, "video3", 1);
        assertEquals("[onLoadFail video2, onPlayFail video2, onLoadSuccess video3, onPlayFail video3, onClose video3]",
                AdApiTest.results(host).toString());
    }
}
