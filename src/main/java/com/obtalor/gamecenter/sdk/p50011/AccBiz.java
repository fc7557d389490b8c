/*
 * Logs a player in against the game-center server, as a guest unless both credentials are given,
 * and turns the JSON reply into an AccUser. doLogin posts the request and copies status and msg
 * into an AccReturnInfo. Only when status is 1 does it parse data.user and fill a blank username
 * or password from the caller's input. parseServerData then stores data.param on the user and in
 * Global before AccMgr is told of the login.
 */
package com.obtalor.gamecenter.sdk.p50011;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.p50011.acc.AccMgr;

import org.json.JSONObject;

public class AccBiz {

    public static AccReturnInfo doGuestLogin() {
        return doLogin(null, null);
    }

    public static AccReturnInfo doLogin(String username, String passwd) {
        AccReturnInfo retInfo = new AccReturnInfo();
        AccUser newLoginUser = null;
        try {
            JSONObject param = new JSONObject();
            // Credentials are sent only when both are non-empty, but the user type at the Parse
            // call depends on username alone.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(passwd)) {
                param.put("username", username);
                param.put("password", passwd);
            }
            String resStr = HttpClientUtil.postJSON("https://api.gamecenter.example/user_v2/lg", param);
            JSONObject resJson = new JSONObject(resStr);
            // A missing status reads as 0, so only an explicit 1 counts as success.
            int status = resJson.optInt("status", 0);
            retInfo.status = status;
            retInfo.message = resJson.optString("msg", "");
            if (status == 1) {
                JSONObject dataJson = resJson.optJSONObject("data");
                if (dataJson != null) {
                    JSONObject userJson = dataJson.optJSONObject("user");
                    if (userJson != null) {
                        newLoginUser = AccUser.Parse(userJson, TextUtils.isEmpty(username) ? AccUser.USER_GUEST : AccUser.USER_ACCOUNT);
                        if (newLoginUser != null) {
                            if(!TextUtils.isEmpty(username)) {
                                if (TextUtils.isEmpty(newLoginUser.username)) {
                                    newLoginUser.username = username;
                                }
                                if (TextUtils.isEmpty(newLoginUser.pwd)) {
                                    newLoginUser.pwd = passwd;
                                }
                            }
                            // This runs before onLoginSuccess, so the manager receives a user
                            // whose isBlack is already set.
                            parseServerData(dataJson,newLoginUser);
                            AccMgr.getInstance().onLoginSuccess(newLoginUser);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // On failure retInfo keeps whatever status and message were already set, and muser is
            // null unless the user had been built.
            Log.printStackTrace(ex);
        }
        retInfo.muser = newLoginUser;
        return retInfo;
    }

    /**
     * Stores is_black (default 0) and wraps param as {"status":1,"param":...} into
     * Global.packListJson; a missing param throws inside the try, leaving both unchanged.
     */
    private static void parseServerData(JSONObject dataJson, AccUser user){
        if(dataJson == null){
            return;
        }
        try{
            JSONObject paramJson = dataJson.optJSONObject("param");
            user.isBlack = paramJson.optInt("is_black",0);
            JSONObject packListJson = new JSONObject();
            packListJson.put("status",1);
            packListJson.put("param",paramJson);
            Global.packListJson = packListJson;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
