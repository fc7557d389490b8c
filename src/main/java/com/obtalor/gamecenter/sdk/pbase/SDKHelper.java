/*
 * Collects Android-side helpers for the game: locating saved preference files, dumping
 * SharedPreferences to JSON, reading and writing the clipboard, opening an installed app,
 * restarting the process, showing info and web dialogs, and a local sensitive-word check. The
 * check loads an encoded key list from assets, decodes it and tests the input's pinyin against
 * each line. updateUserT reuses that check before sending a nickname change to UserAPI, then syncs
 * the local nickname on success.
 */
package com.obtalor.gamecenter.sdk.pbase;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.ShowInfoDialog;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;
import com.obtalor.gamecenter.sdk.offline.utils.Tools;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.utils.GameUtil;
import com.obtalor.sdk.user.UserAPI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKHelper {

    /**
     * Builds the path of the game's playerprefs XML under the app's data directory, or under a
     * fixed plugin host directory when the channel id matches the constant. It returns the path
     * only if the file exists, otherwise "".
     */
    public static String getGameArchivePath() {
        String file_path = "/data/data/" + GameUtil.getPackageName() + "/shared_prefs/" + GameUtil.getPackageName() + ".v2.playerprefs.xml";
        if ("0003046".equals(GameBaseConfig.getInstance().getChannelId())) {
            file_path = "/data/data/com.playgame.havefun/gameplugins/" + GameUtil.getPackageName() + "/shared_prefs/" + GameUtil.getPackageName() + ".v2.playerprefs.xml";
        }

        File f = new File(file_path);
        if (f.exists()) {
            return file_path;
        }
        return "";
    }

    /**
     * Same lookup as getGameArchivePath, for the <package>.xml preferences file, with the same
     * channel switch and "" when the file is absent.
     */
    public static String getGameUIDPath() {
        String configPath = "/data/data/" + GameUtil.getPackageName() + "/shared_prefs/" + GameUtil.getPackageName() + ".xml";

        if ("0003046".equals(GameBaseConfig.getInstance().getChannelId())) {
            configPath = "/data/data/com.playgame.havefun/gameplugins/" + GameUtil.getPackageName() + "/shared_prefs/" + GameUtil.getPackageName() + ".xml";
        }

        File f = new File(configPath);
        if (f.exists()) {
            return configPath;
        }
        return "";
    }

    /**
     * Copies each entry of the preferences file named after the package into JSON as a string, so
     * an int 5 becomes "5", and skips null values. An empty map returns "" rather than "{}". A
     * failure on one key drops only that key, and a failure before the loop returns "{}".
     */
    public static String GetUserData(Context context) {
        // 获取SharedPreferences对象
        JSONObject json = new JSONObject();
        try {
            SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            Map<String, ?> maps = sp.getAll();
            if (null == maps || maps.size() == 0) {
                return "";
            }
            Object o;
            for (String s : maps.keySet()) {
                try {
                    o = maps.get(s);
                    if (null == o) {
                        continue;
                    }
                    String value = o.toString();
                    json.put(s, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();

    }

    /**
     * 获取剪贴板文本
     * @return
     */
    public static String getClipboardStr() {
        // Returns "" at each step that lacks text: no clipboard service, no primary clip, no
        // description, a MIME type other than plain text, or null item text. Otherwise it returns
        // the first item's text.
        ClipboardManager clipboard = (ClipboardManager) SdkAPI.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return "";

        if (!clipboard.hasPrimaryClip()) return "";

        ClipDescription cd = clipboard.getPrimaryClipDescription();
        if(cd == null) return "";
        if (!cd.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) return "";

        ClipData cdText = clipboard.getPrimaryClip();
        if(cdText == null) return "";
        ClipData.Item item = cdText.getItemAt(0);

        if (item.getText() == null)
            return "";
        return item.getText().toString();

    }

    /**
     * 设置剪贴板文本
     * @return
     */
    public static String setClipboardStr(String content) {
        // Replaces the primary clip with a plain-text clip labelled "text". It returns "" in every
        // case, so the result carries no success signal, and exceptions are only logged.
        try {
            ClipboardManager myClipboard = (ClipboardManager) SdkAPI.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (myClipboard == null)
                return "";

            ClipData myClip = ClipData.newPlainText("text", content);
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 跳到指定商店
     * @return
     */
    public static void goToMarket(final String marketPackagename) {
        // Opens the named package only when SysCaller reports it installed. An empty name returns
        // at once, and a missing app is only logged, with no fallback shown.
        try{
            if (TextUtils.isEmpty(marketPackagename)) return;

            if (SysCaller.isInstall(SdkAPI.getContext(), marketPackagename)) {
                SysCaller.openApp(marketPackagename, SdkAPI.getContext());
            } else {
                GLog.i("goToMarket  parm is null");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP, then kills the current
     * process; timeDelay is only logged and delays nothing.
     */
    public static void doRestart(final int timeDelay)
    {
        GLog.i("doRestart  timeDelay="+timeDelay);
        GLog.i("doRestart start=");
        // 启动一个新的应用
        Intent intent = SDKConfig.getActivity().getPackageManager().getLaunchIntentForPackage(GameUtil.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP。
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The new activity must be requested before killProcess, since nothing in this process
        // runs after the kill.
        SDKConfig.getActivity().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());

        GLog.i("doRestart end=");
    }

    public static void showDialog(String text) {
        ShowInfoDialog dialog = new ShowInfoDialog(SdkAPI.getContext(), text);
        dialog.show();
    }

    /**
     * Refreshes Global.activityList from Global.activityData first, so this call also overwrites
     * that shared field. The encrypted list and the id go to the page as its data and id
     * parameters.
     */
    public static void showWebPage(String id) {
        String url = UrlUtils.getInstance().getUrlConfig("https://games.gameapi.example/activity/");
        Global.activityList = Global.activityData.toJson(Global.activityData);
        HashMap<String, String> param = new HashMap<String, String>();
        String list = EncryptUtil.encrypt(String.valueOf(Global.activityList));
        param.put("data", list);
        param.put("id", id);
        SingleAPI.showWebViewByDialog(url, param);
    }
    
    public static void activityPage(String list, String id) {
		String url = UrlUtils.getInstance().getUrlConfig("https://games.gameapi.example/activity/");
		HashMap<String, String> param = new HashMap<String, String>();
		String e_data = EncryptUtil.encrypt(String.valueOf(list));
		param.put("data", e_data);
		param.put("id", id);
		// For these two app ids the URL is handed to Unity under the fixed name "JumpActivity"
		// without the data and id parameters built above; other apps get the web dialog with those
		// parameters.
		if (307 == SdkAPI.getAppId() || 50011 == SdkAPI.getAppId()) {

			SingleAPI.sendMessageToUnity("JumpActivity", url);

		} else {
			SingleAPI.showWebViewByDialog(url, param);
		}
	}

    /**
     * Runs on the caller's thread and returns JSON: status 0 with a local-result type when the
     * input's pinyin contains any non-empty key, otherwise status 1.
     */
    public static String checkInvalidContentT(final String context) {
        String jdKeys = "";
        try {
            // A read or decode exception is only logged; if the read itself fails, jdKeys stays
            // "", which splits to one empty line and so never hits.
            jdKeys = FJFile.read(SdkAPI.getContext().getAssets().open("invalid_keys.txt"));

            // 截取到需要解码的数据
            jdKeys = Encrypt.Encryption(jdKeys.substring(5), -65537);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(jdKeys)) {
            Log.i("Payment", "invalidKeys 为空");
        }
        String pinyin = Tools.getHanziPinYin(context);
        boolean hit = false;
        // The |= keeps scanning every line, and the length > 0 test is needed because every string
        // contains "". For example, keys "ab\n\ncd" with pinyin "xcdx" give false, skip, true, so
        // hit is true.
        for (String key : jdKeys.split("\n")) {
            hit |= key.length() > 0 && pinyin.contains(key);
        }
        if (hit) {
            Log.i("Payment", "进入敏感词");
            JSONObject json = new JSONObject();
            try {
                json.put("status", 0);
                json.put("type", "本地检测结果");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return json.toString();
        } else {
            Log.i("Payment", "未进入敏感词");
            JSONObject json = new JSONObject();
            try {
                json.put("status", 1);
                json.put("type", "非敏感词");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json.toString();
        }

    }

    /**
     * The local nickname sync runs on the result before Unity gets the callback, so the sync has
     * been attempted by the time the game is notified.
     */
    public static void updateUserT(final String nickName, final String phoneNumber, final String callback) {
        new Thread() {
            public void run() {
                String res = updateUser(nickName, phoneNumber);
                synLocalNickname(res, nickName);
                SingleAPI.sendMessageToUnity(callback, res);
            }
        }.start();
    }

    /**
     * Runs the same key check as checkInvalidContentT, on the nickname only. A hit returns the
     * local status-0 JSON without any server call; otherwise UserAPI.updateUserInfo's reply is
     * returned.
     */
    private static String updateUser(String nick_name, String phoneNumber) {
        String jdKeys = "";
        try {
            jdKeys = FJFile.read(SdkAPI.getContext().getAssets().open("invalid_keys.txt"));

            // 截取到需要解码的数据
            jdKeys = Encrypt.Encryption(jdKeys.substring(5), -65537);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String pinyin = Tools.getHanziPinYin(nick_name);
        boolean hit = false;
        for (String key : jdKeys.split("\n")) {
            hit |= key.length() > 0 && pinyin.contains(key);
        }
        if (hit) {
            Log.i("Payment", "进入敏感词");
            JSONObject json = new JSONObject();
            try {
                json.put("status", 0);
                json.put("type", "本地检测结果");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json.toString();
        } else {
            Log.i("Payment", "未进入敏感词");
            return UserAPI.updateUserInfo(nick_name, phoneNumber);
        }

    }

    /**
     * Syncs only when the result parses as JSON with a positive status. A missing, zero or
     * negative status, or text that does not parse, leaves local data unchanged, so a local
     * sensitive-word rejection (status 0) never syncs.
     */
    private static void synLocalNickname(String server_result, String nick_name) {
        try {
            JSONObject json = new JSONObject(server_result);

            if (!json.has("status")) {
                return;
            }

            int status = json.getInt("status");

            if (status <= 0) {
                return;

            } else {
                UserAPI.syncLocalNickName(nick_name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
