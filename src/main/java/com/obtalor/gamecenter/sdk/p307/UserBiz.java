/*
 * Performs the account login request and turns the server reply into the current UserData. login
 * posts a body to the login endpoint and stores the raw reply. It reacts to special status codes,
 * then parses data.user into a UserData and fills a missing regAndroidId from the cached user.
 * After caching the guest UID, it hands the data object to parseServerData, which publishes
 * data.param in Global.packListJson. Only a reply with status 1 that gets through every step makes
 * the user current through UserMgr; the two static flags record outcomes for other code to read.
 */
package com.obtalor.gamecenter.sdk.p307;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.Account307Login;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.UserData;
import com.obtalor.sdk.accountlogoff.LogoffAPI;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.ui.TipsDialog;
import com.obtalor.sdk.inf.GAction;

import org.json.JSONObject;

public class UserBiz {
    /**
     * Set when the server answers with status 1000000; the game is then closed from the tips
     * dialog.
     */
    public static boolean is307VersionError = false;

    /**
     * Set when the login status is 2006 or 2007; nothing here resets it.
     */
    public static boolean is307logoffSuc = false;
    /**
     * Returns null for a status other than 1 or a missing data or user object. If an exception is
     * thrown after the user was parsed, that user is still returned but not made current, because
     * ret stays -1.
     */
    public static UserData login() {
        int ret = -1;
        UserData user = null;
        try
        {
            JSONObject body = new JSONObject();
            String channel = GameBaseConfig.getInstance().getChannelId();
            // For these two channels, unless the archive status is set, the body carries an empty
            // guid and the saved token; otherwise an empty JSON object is posted.
            if(("0002955".equals(channel) || "0002495".equals(channel)) && !Account307Login.getArchiveStatus()) {
                body.put("guid", "");
                body.put("token", SharePreSaver.get(SDKConfig.getActivity(), "token", ""));
            }
            String jsonResponse = HttpClientUtil.postJSON("https://login.service.example/user/login", body);
            LogoffAPI.handleLogoffInfo(jsonResponse, SdkAPI.getUid()); //注销相关
            // The raw reply is saved before it is parsed, so an error reply is stored under this
            // key as well.
            SharePreSaver.set(SDKConfig.getActivity(), "307_login_info", jsonResponse);
            JSONObject json = new JSONObject(jsonResponse);
            int status = json.optInt("status", 0);
            GLog.i("status =" + status);
            if (status == 2006 || status == 2007) {
                is307logoffSuc = true;
            }
            if(status == 1000000){
                // show the server message and quit the game
                UserBiz.is307VersionError = true;
                // A final copy lets the anonymous Runnable capture the reply, since json is
                // reassigned further down.
                final JSONObject finalJson = json;
                GHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        GLog.i("status 22222=");
                        TipsDialog mHDialog = null;
                        mHDialog = new TipsDialog(SDKConfig.getActivity(), "提 示", finalJson.optString("msg", ""), "退出游戏", false, new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean param) {
                                SDKConfig.getActivity().finish();
                                System.exit(0);
                            }
                        });
                        mHDialog.show();
                    }
                });
                GLog.i("status 11111=");
                // Returns null at once while the dialog appears later on the main thread; its one
                // button finishes the activity and exits the process.
                return user;
            }

            if(status != 1)
                return user;

            JSONObject dataObj = json.optJSONObject("data");
            if(dataObj == null) return user;

            json = dataObj.optJSONObject("user");
            if(json == null) return user;

            // regTime falls back to -1 when the user object lacks it.
            Global.setRegTime(json.optLong("regTime", -1));
            user = UserData.Parse(json, true);

            if(user == null)
                return user;

            // When the reply has no registration Android id, the one from the current or cached
            // user is kept; a failure reading the cache is ignored and the field stays empty.
            if(TextUtils.isEmpty(user.regAndroidId)) {
                try{
                    UserData oldUser = UserMgr.getUserWithCache();
                    if(oldUser != null) {
                        user.regAndroidId = oldUser.regAndroidId;
                    }
                }
                catch (Exception e) {

                }
            }
            UserMgr.cacheGuestUID(user.getUid());

            parseServerData(dataObj, user);
            // ret becomes 1 only here, after every earlier step has passed.
            ret = status;
        }
        catch (Exception e) {
            Log.printStackTrace(e);
        }

        if(ret == 1)
            UserMgr.setCurrentLoginUser(user);
        return user;
    }

    /**
     * Clears all stored login records, then wraps data.param as {"status":1,"param":...} in
     * Global.packListJson. When param is absent, org.json drops the null entry, leaving only
     * status. Exceptions are swallowed.
     */
    private static void parseServerData(JSONObject data, UserData user)
    {
        if(data == null)
            return;
        try
        {
            Log.e("Unity","clearAllOldLoginRecord");
            AccountBiz.getInstance().clearAllLoginRecord();
            JSONObject pack = data.optJSONObject("param");
            JSONObject param = new JSONObject();
            param.put("status", 1);
            param.put("param", pack);
            Global.packListJson = param;

        }
        catch (Exception e) {
        }
    }
}
