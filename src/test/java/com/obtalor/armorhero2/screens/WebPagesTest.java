package com.obtalor.armorhero2.screens;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webPagesOpenWithTheirUrls_andThePagesBridgeAnswersUnity() throws Exception {
        GameHost host = Screens.host();
        host.server.reply("paramConfig/gt", "{\"param\":{},\"notice\":\"https://games.example/notice\"}");
        host.launch().tap("《隐私政策》");
        assertEquals("https://games.sample-api.example/agreement/privacy.html", Screens.url());
        host.tap("继续游戏");
        host.tap("《用户协议》");
        assertEquals("https://games.sample-api.example/agreement/user.html", Screens.url());
        host.tap("继续游戏");
        // the server's notice opens over the logos; its X closes it
        host.tap("同意");
        for (int i = 0; i < 50 && Screens.top() == null; i++) {
            host.waitMs(200);
        }
        assertEquals("https://games.example/notice", Screens.url());
        Dialog notice = Screens.top();
        Screens.tap(host, "ivClose");
        assertFalse(notice.isShowing());
        Screens.loggedIn(host);

        host.call(Screens.API, "openQuestionPage", "\"https://games.example/q\", \"Quest\", \"OnQuest\"");
        assertTrue(Screens.url(), Screens.url().startsWith("https://games.example/q?appid=1033&"));
        Screens.web().caller.vote();
        host.waitMs(100);
        host.call(Screens.API, "AccountLogout", "\"Acc\", \"OnAcc\"");
        assertTrue(Screens.url().contains("a=accountCancellation&account_type=0&appid=1033"));
        host.tap("继续游戏");
        assertEquals("[OnQuest 1, OnAcc {\"status\":\"0\"}]", Screens.unity(host).toString());

        host.call(Screens.API, "showKefu", "");
        assertTrue(Screens.url().startsWith("https://games.gameapi.example/bear/index.php?m=Top&a=kefu&appid=1033"));
        Dialog kefu = Screens.top();
        JavaScriptInterface page = Screens.web().caller;
        page.addMoney("100");
        page.giveUserReward("r");
        page.callback("OnPage", "m");
        page.toastinfo("hi");
        page.docharge("{\"chargeIndex\":1}");
        host.waitMs(300);
        assertEquals("[AddCoinAndCostTicket 100, giveUserReward r, OnPage m]", Screens.unity(host).subList(2, 5).toString());
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.requests(host, "Antiaddiction/checkPay").contains("\"product_id\":\"1\""));
        // a page that fails shows the error page shipped in error.zip
        page.showErrorPage();
        host.waitMs(100);
        new File(Screens.url().substring(8)).delete();
        page.showErrorPage();
        host.waitMs(100);
        assertTrue(new String(Files.readAllBytes(Paths.get(Screens.url().substring(8))), "UTF-8").startsWith("页面加载失败"));
        page.close();
        host.waitMs(100);
        assertFalse(kefu.isShowing());
        page.submitInfoSuc();
        host.waitMs(100);
        assertTrue(host.screen().contains("信息提交完成"));
    }
}
