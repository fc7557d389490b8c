/*
 * Holds one user's login record and converts it to and from JSON. Parse builds an instance from a
 * server JSON string or object, keeps the raw text in serverData and logs a copy. toJson writes
 * the fields back under the same keys, except that the new-registration flag goes out as new_reg.
 */
package com.obtalor.gamecenter.sdk.pbase;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {
    public String ip;// 登录的ip
    private String uid; //用户ID
    public String nickname;
    public String uuid;
    public String username;
    public String pwd;// 记录的密码
    public String token;
    public String regAndroidId;// 记录的设备android_id
    public long time;// 登录时间
    public long regTime; // 注册时间
    public boolean isNewReg;// 是否新注册的用户
    public String serverData;

    public UserData() {
        ip = "";
        isNewReg = false;
    }

    public void setUid(String _uid) {
        uid = _uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns null when the text is not valid JSON; otherwise the JSONObject overload does the
     * work.
     */
    public static UserData Parse(String data, boolean serverRet) {
        try {
            JSONObject obj = new JSONObject(data);
            return Parse(obj, serverRet);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null string fields drop out, because putting null removes the key, and serverData is never
     * written. If anything throws, an empty object is returned instead of a partial one.
     */
    public JSONObject toJson() {

        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("nickname", nickname);
            obj.put("uuid", uuid);
            obj.put("username", username);
            obj.put("password", pwd);
            obj.put("token", token);
            obj.put("android_id", regAndroidId);
            obj.put("ip", ip);
            obj.put("new_reg", isNewReg ? 1 : 0);
            obj.put("time", time);
            obj.put("regTime", regTime);
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Absent keys become "" or 0, so no field is left null.
     */
    public static UserData Parse(JSONObject obj, boolean serverRet) {
        try {
            UserData ret = new UserData();
            // Keeps the whole received JSON, including keys that map to no field.
            ret.serverData = obj.toString();


            ret.nickname = obj.optString("nickname", "");
            ret.uuid = obj.optString("uuid", "");

            ret.username = obj.optString("username", "");
            ret.pwd = obj.optString("password", "");
            ret.token = obj.optString("token", "");
            ret.setUid(obj.optString("uid", ""));
            ret.regAndroidId = obj.optString("android_id", "");
            ret.time = obj.optLong("time", 0);
            ret.ip = obj.optString("ip", "");
            // True only when _real_reg_ equals 1, so 2 gives false, and the new_reg key that
            // toJson writes is not read back.
            ret.isNewReg = 1 == obj.optInt("_real_reg_", 0);
            ret.regTime = obj.optLong("regTime", 0);

            // password and token are kept out of the log
            JSONObject logged = ret.toJson();
            logged.remove("password");
            logged.remove("token");
            // Logged at error level under the Unity tag, and uid, username, android_id and ip
            // still appear.
            Log.e("Unity","user >> "+logged.toString());

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when building the instance or the log line throws.
        return null;
    }
}
