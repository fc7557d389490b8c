package com.obtalor.armorhero2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part under Robolectric: starts the app from its launcher against the server stand-in, plays the
 * Unity game's static calls and a player's acts, and reports what comes back.
 */
public class GameHost {
    public final GameServer server;
    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<ActivityController<? extends Activity>>();
    private final Map<View, String> windows = new HashMap<View, String>();
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<ActivityController<? extends Activity>>();
    private int toasts;

    public GameHost(PrintStream out) throws Exception {
        this.out = out;
        server = GameServer.start();
        toasts = ShadowToast.shownToastCount();
        ShadowChoreographer.setPaused(true); // an endless animation (a loading image turns for ever): frames run as game time passes
    }

    /** Starts the launcher activity as a player's tap on the icon does. */
    public GameHost launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        report();
        return this;
    }

    /** The player starts the game: launcher, privacy accepted, logos, game activity and login. */
    public GameHost enter() throws InterruptedException {
        launch().tap("同意");
        waitMs(3000);
        return this;
    }

    public Activity activity() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /** A static call as Unity's AndroidJavaClass.CallStatic makes it; args is a JSON array's content. */
    public Object call(String cls, String method, String args) throws Exception {
        return call(Class.forName(cls), null, method, args);
    }

    /** A call of the top web page's "jsi" bridge, as the page's script makes it. */
    public Object page(String method, String args) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            WebView web = (WebView) find(roots.get(i), null, WebView.class);
            if (web != null) {
                Object jsi = shadowOf(web).getJavascriptInterface("jsi");
                return call(jsi.getClass(), jsi, method, args);
            }
        }
        throw new AssertionError("no web page on screen");
    }

    private Object call(Class<?> cls, Object target, String method, String args) throws Exception {
        JSONArray values = new JSONArray("[" + args + "]");
        // as CallStatic does, a JSON number goes to a String parameter only when no overload takes it as a number
        for (boolean strict : new boolean[]{true, false}) {
            for (Method m : cls.getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == values.length()
                        && (!strict || !numberForString(m, values))) {
                    return invoke(m, target, values);
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + method + " with " + values.length() + " arguments");
    }

    private Object invoke(Method m, Object target, JSONArray values) throws Exception {
        Object[] params = new Object[values.length()];
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            Object v = values.get(i);
            if (Context.class.isAssignableFrom(types[i])) {
                params[i] = activity();
            } else if (v == JSONObject.NULL) {
                params[i] = null;
            } else if (types[i] == String.class) {
                params[i] = String.valueOf(v);
            } else if (types[i] == String[].class) {
                JSONArray array = values.getJSONArray(i);
                String[] strings = new String[array.length()];
                for (int j = 0; j < strings.length; j++) {
                    strings[j] = array.getString(j);
                }
                params[i] = strings;
            } else if (types[i] == int.class || types[i] == Integer.class) {
                params[i] = values.getInt(i);
            } else if (types[i] == long.class) {
                params[i] = values.getLong(i);
            } else if (types[i] == float.class) {
                params[i] = (float) values.getDouble(i);
            } else if (types[i] == double.class) {
                params[i] = values.getDouble(i);
            } else if (types[i] == boolean.class) {
                params[i] = values.getBoolean(i);
            } else {
                params[i] = v;
            }
        }
        Object ret = m.invoke(target, params);
        if (m.getReturnType() != void.class) {
            out.println("RETURN " + ret);
        }
        idle();
        return ret;
    }

    private static boolean numberForString(Method m, JSONArray values) throws Exception {
        for (int i = 0; i < values.length(); i++) {
            if (m.getParameterTypes()[i] == String.class && values.get(i) instanceof Number) {
                return true;
            }
        }
        return false;
    }

    /** Taps the view that shows text (or, for "#name", the view with that resource id name; for "@n", the top window's n-th button). */
    public void tap(String text) throws InterruptedException {
        View v = text.matches("@\\d+") ? button(Integer.parseInt(text.substring(1))) : find(text, View.class);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int p = list.getPositionForView(v);
                out.println("TAP " + text);
                list.performItemClick(v, p, list.getItemIdAtPosition(p));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        out.println("TAP " + text);
        v.performClick();
        idle();
    }

    /** Types into the field "#name", or into the first empty field of the top window. */
    public void type(String field, String text) throws InterruptedException {
        EditText edit = field == null ? null : find(field, EditText.class);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && edit == null; i--) {
            edit = firstEmptyEdit(roots.get(i));
        }
        if (edit == null) {
            throw new AssertionError("no field to type into");
        }
        out.println("TYPE " + text);
        edit.setText(text);
        idle();
    }

    public void back() throws InterruptedException {
        out.println("BACK");
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                idle();
                return;
            }
        }
        activity().onBackPressed();
        idle();
    }

    /** Another app's screen comes over the top activity (a tapped ad opens its page): that activity pauses, as on a device. */
    public void cover() throws InterruptedException {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity() && paused.add(c)) {
                c.pause();
            }
        }
        idle();
    }

    /** Lets ms of game time pass while the main looper and the background work run. */
    public void waitMs(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            report();
        }
        idle();
    }

    public List<String[]> unity() {
        return UnityPlayer.messages();
    }

    /** Texts of all windows now on screen, top last. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) {
            sb.append(describe(root)).append('\n');
        }
        return sb.toString();
    }

    private void idle() throws InterruptedException {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()); // and one frame: layout
        report();
    }

    /** Gives the background threads that run the app's code up to 300 ms to finish what they do. */
    private static void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < deadline && busy()) {
            Thread.sleep(5);
        }
    }

    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("com.obtalor.") || c.startsWith("com.games.") || c.startsWith("com.support.") || c.startsWith("gameserver.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            out.println("ACTIVITY not found for " + intent + " " + (asked != null ? Arrays.toString(asked) : intent.getDataString()));
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            out.println("ACTIVITY " + cls.getName());
            if (!controllers.isEmpty() && paused.add(controllers.get(controllers.size() - 1))) {
                controllers.get(controllers.size() - 1).pause(); // as on a device, the activity below pauses first
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            controllers.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints what came back since the last report: activities started or ended, windows, toasts. */
    private void report() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(controllers)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                out.println("FINISH " + c.get().getClass().getName());
                (paused.add(c) ? c.pause() : c).stop().destroy();
            }
        }
        for (View root : roots()) {
            String text = describe(root);
            if (!text.equals(windows.get(root)) && root.isShown()) {
                windows.put(root, text);
                out.println("WINDOW " + text);
            }
        }
        while (toasts < ShadowToast.shownToastCount()) {
            toasts++;
            out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static List<View> roots() {
        List<View> roots = new ArrayList<View>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown()) {
                roots.add(v);
            }
        }
        return roots;
    }

    private static String describe(View root) {
        List<String> texts = new ArrayList<String>();
        List<View> buttons = new ArrayList<View>();
        int images = collect(root, texts, buttons);
        List<String> labels = new ArrayList<String>();
        for (View b : buttons) {
            String text = b instanceof TextView ? ((TextView) b).getText().toString() : "";
            labels.add(!text.isEmpty() ? text : idName(b) != null ? "#" + idName(b) : "@" + (labels.size() + 1));
        }
        return "texts=" + texts + " buttons=" + labels + (images > 0 ? " images=" + images : "");
    }

    /** The window's texts and its buttons: clickable views and Buttons, "@n" the n-th of them when it has neither text nor id name. */
    private static int collect(View v, List<String> texts, List<View> buttons) {
        if (!v.isShown()) {
            return 0;
        }
        int images = v instanceof ImageView && ((ImageView) v).getDrawable() != null ? 1 : 0;
        if (v instanceof Button || v.isClickable()) {
            buttons.add(v);
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                images += collect(((ViewGroup) v).getChildAt(i), texts, buttons);
            }
        }
        return images;
    }

    private static String idName(View v) {
        try {
            return v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static View button(int n) {
        List<View> roots = roots();
        List<View> buttons = new ArrayList<View>();
        collect(roots.get(roots.size() - 1), new ArrayList<String>(), buttons);
        return n <= buttons.size() ? buttons.get(n - 1) : null;
    }

    private static <T extends View> T find(String text, Class<T> type) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text, type);
            if (v != null) {
                return type.cast(v);
            }
        }
        return null;
    }

    private static View find(View v, String text, Class<? extends View> type) {
        if (!v.isShown()) {
            return null;
        }
        boolean byId = text != null && text.startsWith("#") && text.substring(1).equals(idName(v));
        boolean byText = text == null || v instanceof TextView && text.equals(((TextView) v).getText().toString());
        if ((byId || byText) && type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstEmptyEdit(View v) {
        if (v instanceof EditText && v.isShown() && ((EditText) v).getText().length() == 0) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEmptyEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
