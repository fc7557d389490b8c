package com.obtalor.armorhero2.logs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;

import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The device helpers the game calls on SdkAPI, and the player's data reported to the Huawei game centre. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private static final String SDK = "com.obtalor.gamecenter.sdk.offline.api.SdkAPI";

    @Test
    public void deviceHelpersAndHuaweiPlayerInfo() throws Exception {
        GameHost host = Logs.start();
        Application app = RuntimeEnvironment.getApplication();
        host.call(SDK, "setClipboardStr", "\"邀请码A1\"");
        assertEquals("邀请码A1", host.call(SDK, "getClipboardStr", ""));
        host.call(SDK, "getClipboardStr", "\"clip\"");
        assertArrayEquals(new String[]{"SDKLinkUI", "clip", "邀请码A1"}, host.unity().get(host.unity().size() - 1));

        String pkg = "com.huawei.appmarket", market = "\"" + pkg + "\"";
        assertEquals(false, host.call(SDK, "isInstall", market));
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);
        assertEquals(true, host.call(SDK, "isInstall", market));
        host.call(SDK, "goToMarket", market);
        assertTrue(Logs.printed().contains("cmp=com.huawei.appmarket/.MainActivity"));

        host.call(SDK, "refreshImage", "null, \"/sdcard/DCIM/shot.png\"");
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + " file:///sdcard/DCIM/shot.png", scan.getAction() + " " + scan.getDataString());

        assertEquals("{\"width\":320,\"height\":470,\"densityDpi\":160,\"density\":1}", host.call(SDK, "getPhoneScreenInfo", ""));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("{\"appId\":1033,\"channel_id\":\"0000699\",\"version\":1,\"device\":\"9774d56d682e549c\"}",
                host.call(SDK, "getGameInfo", ""));
        assertEquals("9774d56d682e549c", host.call(SDK, "getAndroidID", ""));
        host.call(SDK, "showToastT", "\"已复制\"");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        host.call(SDK, "uploadGameUserDataT", "\"1001\", \"7\", \"七区\", \"铁甲\"");
        host.call(SDK, "uploadGameDataT", "\"{\\\"rank\\\":\\\"56\\\",\\\"role\\\":\\\"hunter\\\",\\\"area\\\":\\\"20\\\",\\\"sociaty\\\":\\\"Red\\\"}\"");
        String player = "hw_" + Integer.toHexString(app.getPackageName().hashCode());
        AppPlayerInfo user = PlayersClientImpl.savedForTest().get(0);
        assertEquals("铁甲|7|" + player, user.role + "|" + user.area + "|" + user.playerId);
        AppPlayerInfo data = PlayersClientImpl.savedForTest().get(1);
        assertEquals("56|hunter|20|Red|" + player, data.rank + "|" + data.role + "|" + data.area + "|" + data.sociaty + "|" + data.playerId);

        host.call(SDK, "doRestart", "0");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(2, Logs.printed().split("ACTIVITY com.obtalor.sdk.SplashActivity").length - 1);
    }
}
