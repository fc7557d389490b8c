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
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.obtalor.armorhero2.GameHost;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The device helpers the game calls on SdkAPI, and the player's data reported to the Huawei game centre. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private static final String SDK = "com.obtalor.gamecenter.sdk.offline.api.SdkAPI";

    @Test
    public void deviceHelpersAndHuaweiPlayerInfo() throws Exception {
        GameHost host = Logs.start();
        Application app = RuntimeEnvironment.getApplication();
        UnityPlayer.clearMessages();
        host.call(SDK, "setClipboardStr", "\"邀请码A1\"");
        assertEquals("邀请码A1", host.call(SDK, "getClipboardStr", ""));
        host.call(SDK, "getClipboardStr", "\"clip\"");
        assertArrayEquals(new String[]{"SDKLinkUI", "clip", "邀请码A1"}, host.unity().get(0));

        assertEquals(false, host.call(SDK, "isInstall", "\"com.huawei.appmarket\""));
        PackageInfo market = new PackageInfo();
        market.packageName = "com.huawei.appmarket";
        shadowOf(app.getPackageManager()).installPackage(market);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = market.packageName;
        main.activityInfo.name = "com.huawei.appmarket.MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(market.packageName), main);
        assertEquals(true, host.call(SDK, "isInstall", "\"com.huawei.appmarket\""));
        host.call(SDK, "goToMarket", "\"com.huawei.appmarket\"");
        assertTrue(Logs.printed().contains("cmp=com.huawei.appmarket/.MainActivity"));

        host.call(SDK, "refreshImage", "null, \"/sdcard/DCIM/shot.png\"");
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file:///sdcard/DCIM/shot.png", scan.getDataString());

        JSONObject screen = new JSONObject((String) host.call(SDK, "getPhoneScreenInfo", ""));
        assertEquals(((Float) host.call(SDK, "getPhoneDensity", "")).doubleValue(), screen.getDouble("density"), 0.001);
        assertTrue(screen.getInt("width") > 0 && screen.getInt("height") > 0);
        assertEquals(false, host.call(SDK, "isFoldPhone", ""));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "2");
        assertEquals(true, host.call(SDK, "isFoldPhone", ""));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        JSONObject info = new JSONObject((String) host.call(SDK, "getGameInfo", ""));
        assertEquals(1033, info.getInt("appId"));
        assertEquals("0000699", info.getString("channel_id"));
        assertEquals("9774d56d682e549c", info.getString("device"));
        assertEquals("9774d56d682e549c", host.call(SDK, "getAndroidID", ""));

        host.call(SDK, "showToastT", "\"已复制\"");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        host.call(SDK, "uploadGameUserDataT", "\"1001\", \"7\", \"七区\", \"铁甲\"");
        host.call(SDK, "uploadGameDataT", "\"{\\\"rank\\\":\\\"56\\\",\\\"role\\\":\\\"hunter\\\",\\\"area\\\":\\\"20\\\",\\\"sociaty\\\":\\\"Red\\\"}\"");
        List<AppPlayerInfo> saved = PlayersClientImpl.savedForTest();
        String player = "hw_" + Integer.toHexString(app.getPackageName().hashCode());
        assertEquals("铁甲|7|" + player, saved.get(0).role + "|" + saved.get(0).area + "|" + saved.get(0).playerId);
        assertEquals("56|hunter|20|Red|" + player, saved.get(1).rank + "|" + saved.get(1).role + "|" + saved.get(1).area
                + "|" + saved.get(1).sociaty + "|" + saved.get(1).playerId);

        host.call(SDK, "doRestart", "0");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(2, Logs.printed().split("ACTIVITY com.obtalor.sdk.SplashActivity").length - 1);
    }
}
