package com.obtalor.armorhero2.logs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An update that is not forced: the game starts, the game activity shows the update dialog, which opens the market's page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMarketTest {
    @Test
    public void updateDialogAtGameStartOpensTheMarketPage() throws Exception {
        GameHost host = Logs.start("paramConfig/gt",
                "{\"param\":{},\"versionCheck\":{\"is_update\":0,\"redirect_url\":\"com.huawei.appmarket;com.obtalor.armorhero2\"}}");
        assertTrue(Logs.printed().contains("ACTIVITY com.obtalor.sdk.core.GGameActivity"));
        assertTrue(host.screen().contains("buttons=[#tips_colse, 免费获取]"));
        PackageInfo market = new PackageInfo();
        market.packageName = "com.huawei.appmarket";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        host.tap("免费获取");
        assertTrue(Logs.printed().contains("act=android.intent.action.VIEW dat=market://details/... flg=0x10000000 pkg=com.huawei.appmarket"));
    }
}
