package com.obtalor.armorhero2.screens;

import static org.junit.Assert.*;

import android.view.View;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.ComplaintDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.NewTksSupporDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    static final String MARKET = "dat=market://details/... pkg=com.huawei.gamebox";

    @Test
    public void ratingLeadsToTheMarketOrToFeedback_feedbackIsPosted_infoDialog() throws Exception {
        GameHost host = Screens.start("[]", "[]", "[]");
        host.call(Screens.API, "showGuideCommentDialog", "");
        assertTrue(host.screen().contains("texts=[感谢支持, 最新的精彩内容"));
        Screens.tap(host, "ivCancel");
        assertTrue(Screens.LOG.toString().contains(MARKET));

        host.call(Screens.API, "showGuideCommentDialog", "");
        Screens.tap(host, "ivConfirm");
        Screens.tap(host, "ivConfirm");
        assertEquals("", Screens.requests(host, "sdk/complaintMsg"));
        host.type(null, "Too hard");
        host.server.reply("sdk/complaintMsg", "{\"status\":0}");
        Screens.tap(host, "ivConfirm");
        host.waitMs(300);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        host.server.reply("sdk/complaintMsg", null);
        Screens.tap(host, "ivConfirm");
        host.waitMs(300);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.requests(host, "sdk/complaintMsg").startsWith("{\"msg\":\"Too hard\""));
        assertFalse(Screens.top() instanceof ComplaintDialog);
        // closing the feedback brings the rating prompt back
        host.call(Screens.API, "showGuideCommentDialog", "");
        Screens.tap(host, "ivConfirm");
        Screens.tap(host, "ivClose");
        assertTrue(Screens.top() instanceof NewTksSupporDialog);
        Screens.tap(host, "ivClose");

        host.call(Screens.API, "jumpPraise", "");
        assertEquals(3, Screens.LOG.toString().split(MARKET.replace(".", "\\.")).length);
        host.call(Screens.API, "showDialog", "\"Saved\"");
        assertTrue(host.screen().contains("texts=[提示信息, Saved] buttons=[@1, OK]"));
        host.tap("OK");
        // the packs list names the starts that ask for a rating: this is the first
        host.call("com.obtalor.gamecenter.sdk.offline.api.SDKUtils", "onGetPacksList", "\"{param:{commentCount:'1_3'}}\"");
        assertTrue(host.screen().contains("texts=[感谢支持, 我们拼了命的加班"));
        Screens.tap(host, "ivConfirm");
        assertTrue(Screens.top() instanceof ComplaintDialog);
        assertFalse(((View) Screens.field("ivClose")).isShown());
    }
}
