package com.obtalor.armorhero2.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.ui.widgets.LTWebView;
import com.unity3d.player.UnityPlayer;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** The game as the player starts it; taps on image buttons (no text, no id) and list rows. */
class Screens {
    static final String API = "com.obtalor.gamecenter.sdk.offline.api.SdkAPI";
    /** What the host printed: activities started, windows, toasts. */
    static final StringBuffer LOG = new StringBuffer();

    static GameHost host() throws Exception {
        return new GameHost(new PrintStream(System.out, true) {
            @Override
            public void println(String x) {
                LOG.append(x).append('\n');
                super.println(x);
            }
        });
    }

    /** The player accepts the privacy terms and logs in; the server has these ads, mails, activities. */
    static GameHost start(String ads, String mails, String acts) throws Exception {
        GameHost host = host();
        host.server.reply("getAllParam", "{\"status\":1,\"data\":{\"getAdList\":" + ads + ",\"getMailList\":" + mails
                + ",\"getActData\":" + acts + ",\"getLogInit\":\"\"}}");
        host.launch().tap("同意");
        return loggedIn(host);
    }

    /** Waits for the login's forced real-name dialog: the game's screens come over it. */
    static GameHost loggedIn(GameHost host) throws Exception {
        for (int i = 0; i < 60 && !host.screen().contains("ltcertifiaction"); i++) {
            host.waitMs(200);
        }
        UnityPlayer.clearMessages();
        return host;
    }

    static String requests(GameHost host, String path) {
        StringBuilder sb = new StringBuilder();
        for (String[] r : host.server.requests()) {
            sb.append(r[0].endsWith(path) ? r[1] + "\n" : "");
        }
        return sb.toString();
    }

    static List<String> unity(GameHost host) {
        List<String> out = new ArrayList<String>();
        for (String[] m : host.unity()) {
            out.add(m[1] + " " + m[2]);
        }
        return out;
    }

    static Dialog top() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing()) {
                return all.get(i);
            }
        }
        return null;
    }

    static Object field(String name) throws Exception {
        for (Class<?> c = top().getClass(); ; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(top());
                }
            }
        }
    }

    static void tap(GameHost host, String field) throws Exception {
        View v = (View) field(field);
        assertTrue(field, v.isShown());
        v.performClick();
        host.waitMs(100);
    }

    /** Taps the list row that shows text, scrolled to if need be. */
    static void tapRow(GameHost host, String text) throws Exception {
        ListView list = find(top().getWindow().getDecorView(), null, ListView.class);
        int pos = 0;
        while (find(list.getAdapter().getView(pos, null, list), text, View.class) == null) {
            pos++;
        }
        list.performItemClick(null, pos, pos);
        host.waitMs(100);
    }

    static LTWebView web() {
        return find(top().getWindow().getDecorView(), null, LTWebView.class);
    }

    static String url() {
        return shadowOf(web().getWebView()).getLastLoadedUrl();
    }

    static <T> T find(View v, String text, Class<T> type) {
        if (type.isInstance(v) && (text == null || v instanceof TextView && text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), text, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
