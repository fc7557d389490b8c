package com.obtalor.armorhero2.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoffTest {

    @Test
    public void theDeletionPageSubmitsAndTheGameSaysToQuit() throws Exception {
        GameHost host = Play.start(new GameHost(System.out));
        host.call("com.obtalor.gamecenter.sdk.offline.api.SdkAPI", "AccountLogout", "\"Logoff\", \"OnLogoff\"");
        WebView page = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            page = page != null ? page : webView(root);
        }
        // the account-deletion page tells the bridge its form went in
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("jsi")).submitInfoSuc();
        assertTrue(host.screen(), Play.shows(host, "信息提交完成") && host.screen().contains("立即退出"));
    }

    private static WebView webView(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }
}
