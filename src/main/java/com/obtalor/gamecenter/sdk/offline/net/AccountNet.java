package com.obtalor.gamecenter.sdk.offline.net;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.config.URLConfig;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.user.LoginParam;

import org.json.JSONObject;

/**
 * 单机账号相关请求。uid/guid/uuid/ip/regTime 等公共参数由底层统一合并。
 */
public class AccountNet {

    /**
     * 设备快速登录
     *
     * @return 登录成功的账号，失败返回 null
     */
    public Account login() {
        try {
            JSONObject params = new JSONObject();
            params.put("login_type", Global.loginType);
            return parseAccount(HttpClientUtil.postJSON(URLConfig.URL_USER_LOGIN_NEW, params));
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return null;
    }

    /**
     * 账号登录
     *
     * @return 登录成功的账号，失败返回 null
     */
    public Account accountLogin(LoginParam param) {
        try {
            JSONObject params = new JSONObject();
            params.put("login_type", Global.loginType);
            if (param != null) {
                params.put("token", param.token);
                params.put("ext", param.ext);
            }
            return parseAccount(HttpClientUtil.postJSON(URLConfig.URL_USER_LOGIN_NEW_COMMON, params));
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return null;
    }

    /**
     * 修改昵称/手机号
     *
     * @param phone 手机号，为空时不发送
     */
    public String updateUser(String nick, String phone) {
        try {
            JSONObject params = new JSONObject();
            params.put("nickname", nick);
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
            return HttpClientUtil.postJSON(URLConfig.URL_UPDATE_USER, params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    /**
     * 解析登录返回 {"status":1,"data":{uid,nickname,ip,time,regTime,_real_reg_,aid}}，用户信息也可能在 data.user 里；
     * 返回保存为 common_login_info，登录失败时显示其 status
     */
    private Account parseAccount(String ret) throws Exception {
        Log.i("AccountNet", "login ret=" + ret);
        SharePreSaver.set(SDKConfig.getActivity(), "common_login_info", ret);
        if (TextUtils.isEmpty(ret))
            return null;
        JSONObject json = new JSONObject(ret);
        if (json.optInt("status", 0) != 1)
            return null;
        JSONObject data = json.optJSONObject("data");
        if (data == null)
            return null;
        if (data.optJSONObject("user") != null)
            data = data.optJSONObject("user");
        String uid = data.optString("uid", "");
        if (TextUtils.isEmpty(uid))
            return null;

        Account account = new Account();
        account.setUid(uid);
        account.nickname = data.optString("nickname", "");
        account.ip = data.optString("ip", "");
        account.aid = data.optString("aid", "");
        account.loginTime = data.optLong("time", 0);
        account.regTime = data.optLong("regTime", 0);
        account.isNewReg = data.optInt("_real_reg_", data.optInt("is_new_user", 0)) == 1;
        return account;
    }
}
