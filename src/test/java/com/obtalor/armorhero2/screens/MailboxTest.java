package com.obtalor.armorhero2.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.ui.brower.NewBrowserDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.MailDetailDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.MailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MailboxTest {
    static String mail(String title, int type, String value) {
        return ",{\"id\":\"" + title + "\",\"title\":\"" + title + "\",\"type\":" + type + ",\"value\":\"" + value + "\"}";
    }

    static String press(GameHost host, String title) throws Exception {
        host.call(Screens.API, "getMailPage", "");
        Screens.tapRow(host, title);
        Screens.tap(host, "button");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mailboxShowsTheMails_rewardOnce_readState_eachTypesButton_clear() throws Exception {
        GameHost host = Screens.start("[]", "[{\"id\":\"m1\",\"title\":\"Gift\",\"content\":\"Take <b>100</b> gold\",\"type\":2,"
                + "\"value\":\"gold:100\"}" + mail("Note", 1, "") + mail("Site", 3, "https://games.example/site")
                + mail("Page", 4, "https://games.example/page") + mail("Store", 5, "com.huawei.appmarket;com.x.game")
                + mail("Sale", 6, "cid7") + mail("Free", 6, "") + mail("Raid", 7, "boss") + mail("App", 9, "com.x.app")
                + mail("Spin", 11, "") + "]", "[]");
        assertEquals(10, host.call(Screens.API, "getNeverReadMailNum", ""));
        host.call(Screens.API, "getMailPage", "");
        assertTrue(host.screen().contains("texts=[Gift, Take 100 gold, Note, Site, "));
        Screens.tapRow(host, "Gift");
        assertTrue(host.screen().contains("texts=[Mail, Gift, Take 100 gold]"));
        Screens.tap(host, "button");
        assertEquals("[giveUserReward gold:100, GetNeverReadMailNum ]", Screens.unity(host).toString());
        assertTrue(Screens.requests(host, "game/addGameClickLog").contains("\"id\":\"m1\",\"type\":\"101\""));
        assertEquals(9, host.call(Screens.API, "getNeverReadMailNum", ""));
        assertEquals("Reward already claimed", press(host, "Gift"));
        // the Home key closes it
        host.activity().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        host.waitMs(100);
        assertFalse(Screens.top() instanceof MailDetailDialog);

        press(host, "Note");
        assertTrue(Screens.top() instanceof MailDialog);
        press(host, "Site");
        assertTrue(Screens.LOG.toString().contains("act=android.intent.action.VIEW dat=https://games.example/"));
        press(host, "Page");
        assertTrue(Screens.top() instanceof NewBrowserDialog);
        assertTrue(Screens.url(), Screens.url().startsWith("https://games.example/page?") && Screens.url().contains("isScore=2"));
        assertEquals("Download failed, please try again later", press(host, "Store"));
        PackageInfo market = new PackageInfo();
        market.packageName = "com.huawei.appmarket";
        shadowOf(host.activity().getPackageManager()).installPackage(market);
        press(host, "Store");
        assertTrue(Screens.LOG.toString().contains("dat=market://details/... flg=0x10000000 pkg=com.huawei.appmarket"));
        assertEquals("No charge point", press(host, "Free"));
        assertEquals("The app is not installed", press(host, "App"));
        press(host, "Sale");
        press(host, "Raid");
        press(host, "Spin");
        assertEquals("[giveUserReward gold:100, discount cid7, JumpIntoGameType boss, GoLuckyPanel ]", Screens.unity(host)
                .toString().replace("GetNeverReadMailNum , ", "").replace(", GetNeverReadMailNum ]", "]"));
        // read mails go below the unread ones
        assertEquals(2, host.call(Screens.API, "getNeverReadMailNum", ""));
        host.call(Screens.API, "getMailPage", "");
        assertTrue(host.screen().contains("texts=[Free, App, Spin, 已读, "));

        Screens.tap(host, "clearBtn");
        assertTrue(host.screen().contains("texts=[No mail, Mailbox]"));
        assertEquals(0, host.call(Screens.API, "getNeverReadMailNum", ""));
        Screens.tap(host, "closeBtn");
        host.call(Screens.API, "getMailPage", "");
        assertTrue(host.screen().contains("texts=[No mail, Mailbox]"));
    }
}
