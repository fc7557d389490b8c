/*
 * Holds one account session record and converts it to and from JSON. The Parse overloads chain
 * down to the three-argument version, which reads each field with defaults. That version also
 * stores the uid in either the guest or the account login-data singleton, chosen by the
 * guest-login flag. getUid checks the same flag, so a guest session reports the guest singleton's
 * guid rather than the parsed uid. toJson writes the fields back out and returns an empty object
 * if writing fails.
 */
package com.obtalor.gamecenter.sdk.p50011;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.p50011.guest.AccGuestLoginData;
import com.obtalor.sdk.base.GLog;

import org.json.JSONObject;

public class AccUser {

    /**
     * USER_CACHE is the type the string overload of Parse always assigns; the other three match
     * the userType codes below.
     */
    public static int USER_CACHE = -1;
    public static int USER_GUEST = 1;
    public static int USER_ACCOUNT = 2;
    public static int USER_THIRD = 3;
    public String uuid;
    private String uid;
    public String username;
    public String pwd;
    public String nickname;
    public String token;
    public long regTime;
    //登录方式：1.游客  2.账号登录  3.第三方登录
    public int userType;
    public int isLoginUIDChanged;
    //存档项
    public JSONObject archive;
    public int isBlack = 0;
    public String ip = "";
    public long time;
    public boolean isNewReg = false;

    public void setUid(String _uid) {
        uid = _uid;
    }

    public String getUid() {

        String uid;
        // The guest-login flag takes priority: while it is set, the uid stored by setUid is
        // ignored and the guest singleton's guid is returned.
        if(AccGuestLoginData.Instance().getGuestLogin()){
            uid = AccGuestLoginData.Instance().getGuid();
        }else{
            uid = this.uid;
        }

        return uid;
    }

    public static AccUser Parse(String data,boolean serverRet) {
        try {
            JSONObject json = new JSONObject(data);
            // Malformed JSON is logged and yields null.
            return Parse(json,USER_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("nickname", nickname);
            json.put("uuid", uuid);
            json.put("username", username);
            json.put("password", pwd);
            json.put("token", token);
            json.put("regTime", regTime);
            json.put("userType", userType);
            json.put("changed",isLoginUIDChanged);
            json.put("archive",archive);
            json.put("is_black",isBlack);
            json.put("ip",ip);
            // Stored as 1 or 0 rather than a boolean.
            json.put("new_reg", isNewReg ? 1 : 0);
            json.put("time",time);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty object rather than null on failure, so callers always get a JSON
            // object.
            return new JSONObject();
        }
    }

    public static AccUser Parse(JSONObject json, int userType) {
        return Parse(json,userType,"");
    }

    public static AccUser Parse(JSONObject json, int userType, String thridJsonKey) {
        try {
            GLog.i("Parse AccUser uid="+json.optString("uid", ""));
            AccUser user = new AccUser();
            user.nickname = json.optString("nickname", "");
            user.uuid = json.optString("uuid", "");
            user.username = json.optString("username", "");
            // With a key given, username is read as JSON text, e.g. {"name":"a"} with key name
            // gives a. Text that is not JSON keeps the raw username, and a missing key gives an
            // empty string.
            if(!TextUtils.isEmpty(thridJsonKey)){
                try {
                    JSONObject nameJson = new JSONObject(user.username );
                    user.username = nameJson.optString(thridJsonKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            user.pwd = json.optString("password", "");
            user.token = json.optString("token", "");
            // Without a default, optLong yields 0 when the key is absent or not numeric.
            user.regTime = json.optLong("regTime");
            user.setUid(json.optString("uid", ""));

            // The parsed uid goes into whichever login-data singleton matches the current guest
            // flag.
            if(AccGuestLoginData.Instance().getGuestLogin()){
                AccGuestLoginData.Instance().setGuid(json.optString("uid", ""));
            }else{
                AccUserLoginData.Instance().setGuid(json.optString("uid", ""));
            }

            user.userType = userType;
            // archive stays null when the key is missing or is not an object.
            user.archive = json.optJSONObject("archive");
            user.isBlack =  json.optInt("is_black",0);
            user.time = json.optLong("time",0);
            user.ip = json.optString("ip","");
            // Only an exact 1 under _real_reg_ marks a new registration.
            user.isNewReg = json.optInt("_real_reg_",0) == 1;
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
