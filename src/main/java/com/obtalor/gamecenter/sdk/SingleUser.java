/*
 * Acts as the user and login module for single-player games. doLogin chooses an IGameUser backend,
 * runs that backend's login and then, in order: real-name handling, parameter loading, the pop
 * menu, the Unity callback, building the UserModel, saving the registration time and IP, an
 * environment check, the login-finish event and the optional platform report. The uid, uuid,
 * nickname and update calls all go to the same cached backend. getParams gathers common request
 * fields from Global, UserAPI, the saved IP and the backend.
 */
package com.obtalor.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SDKInterface;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AllParamBiz;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.RealNameHelper;
import com.obtalor.gamecenter.sdk.offline.utils.GameUpdateUtil;
import com.obtalor.gamecenter.sdk.offline.utils.PathConfig;
import com.obtalor.gamecenter.sdk.offline.utils.SharedPreferencesDataManager;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.gamecenter.sdk.pbase.GameCommonAccountUser;
import com.obtalor.gamecenter.sdk.pbase.IGameUser;
import com.obtalor.gamecenter.sdk.pbase.UserData;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.event.GEventsDispatcher;
import com.obtalor.sdk.base.impl.DefaultAppActivity;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.launch.LaunchAPI;
import com.obtalor.sdk.popmenu.PopMenuController;
import com.obtalor.sdk.user.IParamUser;
import com.obtalor.sdk.user.IUser;
import com.obtalor.sdk.user.LoginParam;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.sdk.user.model.UserModel;
import com.support.utils.EnvChecker;

import org.json.JSONObject;

/**
 * 单机用户登录系统重写类
 */
public class SingleUser extends DefaultAppActivity implements IUser,
    IParamUser, IFillParams {
    /**
     * The backend chosen on the first getUser call; once it is set, a later LoginParam never
     * replaces it.
     */
    private IGameUser impl = null;
    private UserModel mCurrentModel = null;
    private LoginParam mLoginParam = null;

    //user ip
    private String ip;

    /**
     * Reads the IP from the app's private preferences under "_client_ip_" and gives "" if none was
     * saved. While the cached value is empty, each call reads the preferences again.
     */
    private String getIp() {
        if (TextUtils.isEmpty(ip)) {
            ip = SDKConfig.getApp().getSharedPreferences(SDKConfig.getApp()
                .getPackageName(), Context.MODE_PRIVATE).getString("_client_ip_", "");
        }
        return ip;
    }

    /**
     * An empty IP is kept in memory but not written to the preferences, so the previously saved
     * value stays there for the next process.
     */
    private void setIp(String ip) {
        this.ip = ip;
        if (!TextUtils.isEmpty(this.ip)) {
            SDKConfig.getApp().getSharedPreferences(SDKConfig.getApp().getPackageName(), Context
                .MODE_PRIVATE).edit().putString("_client_ip_", this.ip).apply();
        }
    }

    /**
     * The choice depends on mLoginParam at the first call. If getUid or getParams run before
     * doLogin, mLoginParam is null and the ImplGet user is fixed for good.
     */
    private IGameUser getUser() {
        if (impl == null) {
            if (mLoginParam != null && mLoginParam.isAccountLogin) {
                GameCommonAccountUser ga = new GameCommonAccountUser();
                ga.setLoginParam(mLoginParam);
                impl = ga;
            } else {
                impl = ImplGet.getUser();
            }
        }

        return impl;
    }

    @Override
    public UserModel getCurrentLoginedUser() {
        return mCurrentModel;
    }

    @Override
    public UserModel doLogin(Context context, LoginParam loginParam) {
        GLog.i("单机用户登录");
        // Must be set before getUser so the account-login choice can see it.
        mLoginParam = loginParam;
        IGameUser impl = getUser();
        if (impl == null) {
            return null;
        }

        Utils.checkV();
        // 登录类型未设置时从配置中获取
        if (Global.loginType == -1) {
            Global.loginType = PlaneBiz.getInstance().getLoginType();
        }

        // These two steps run before the backend login, so the path setup and the start-up count
        // happen even when the login then returns null.
        PathConfig.init(SdkAPI.getContext());
        SharedPreferencesDataManager.addStartUpTimes();// 记录启动次数

        UserData user = impl.doLogin();
        if (user == null) {
            GLog.i("单机用户系统登录 结果 user is null");
            return null;
        }

        if (user.isNewReg) {
            LaunchAPI.reportRegEvent(user.getUid());
        }

        //inner realname
        if (GameBaseConfig.getInstance().isOnlineGame()) {
            String user_id;
            if (TextUtils.isEmpty(user.username)) {
                user_id = user.getUid();
            } else {
                user_id = user.username;
            }
            RealNameHelper.onLoginResult(user_id, false);
        } else {
            RealNameHelper.onLoginResult(user.getUid(), true);
        }

        AllParamBiz.getInstance().getAllParam();
        showPopMenu();

        UnityHelper.sendMessageToUnity(SDKInterface.unityInitCallbackName, "1");

        UserModel model = new UserModel();
        model.setServerData(user.serverData);
        model.setUserId(user.getUid());
        model.setNickname(user.nickname);
        model.setUUID(user.uuid);
        model.setIp(user.ip);
        model.setTime(user.time);
        model.setNewReg(user.isNewReg);
        model.setRegTime(user.regTime);
        // The model is stored only after a successful login; a later failed login leaves the
        // earlier model in place.
        mCurrentModel = model;

        GLog.i("单机用户系统登录结束 ");
        Global.setRegTime(model.getRegTime());
        // Saves the IP so that getParams can send it on later runs as well.
        setIp(model.getIP());

        EnvChecker.checkEnv(new GAction<String>() {

            @Override
            public void onResult(String data) {
                AppLog.reportSDKLog("envcheck", data);
            }
        });
        // 派发登录完成事件
        startpush();
        // 存在乐社区平台类时上报用户信息
        uploadlsquserData();
        return model;
    }

    @Override
    public UserModel doLogin(Context context) {
        return doLogin(context, null);
    }

    private void startpush() {
        try {
            GLog.i("startpush");
            JSONObject obj = new JSONObject();
            obj.put("name", "loginfinish");
            // Any exception while dispatching is printed and ignored, so login still returns the
            // model.
            GEventsDispatcher.dispatherEvent(
                "GGameActivity_EVENT", obj
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadlsquserData() {
        try {
            // Throws ClassNotFoundException when the platform class is absent; the catch below
            // then skips the report. App id 50011 is also skipped, and the server id and name are
            // fixed values.
            Class.forName("com.obtalor.PaymentSdkV2.model.PlatformLESQ1");
            if (GameBaseConfig.getInstance().getAppId() != 50011) {
                String user_id = SdkAPI.getUid();
                String server_id = "1";
                String server_name = "乐社区1服";
                String user_name = SdkAPI.getNickNameT();

                // 进行用户信息上报，用户id, 服务器id, 服务器名, 用户名
                SdkAPI.uploadGameUserDataT(user_id, server_id, server_name,
                    user_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUid() {
        IGameUser impl = getUser();
        if (impl == null) {
            return null;
        }
        return impl.getUid();
    }

    @Override
    public synchronized String getUuid() {
        IGameUser impl = getUser();
        if (impl == null) {
            return null;
        }
        return impl.getUUID();
    }

    @Override
    public String getNickname() {
        IGameUser impl = getUser();
        if (impl == null) {
            return null;
        }
        return impl.getNickname();
    }

    @Override
    public void syncLocalNickName(String nickname) {
        IGameUser impl = getUser();
        if (impl == null) {
            return;
        }
        impl.syncLocalNickName(nickname);
    }

    @Override
    public String updateUserInfo(String newNickName, String description) {
        IGameUser impl = getUser();
        if (impl == null) {
            // Gives "" when there is no backend, where the getters above give null.
            return "";
        }
        return impl.updateUserInfo(newNickName, description);
    }

    @Override
    public void onLoad(Application application, String moduleName, String dexPath) {
        GLog.i("单机用户系统加载成功");
    }

    @Override
    public void onCreateActivity(Activity activity, Bundle savedInstanceState) {
        super.onCreateActivity(activity, savedInstanceState);
        // Runs the superclass handling first and then starts the game update check on each
        // activity creation.
        GameUpdateUtil.getInstance().doCheckUpdateGame();
    }

    @Override
    public JSONObject getParams() {
        JSONObject json = new JSONObject();

        // Each field is filled in its own try block, so one failure leaves out only that key and
        // the others are still filled.
        try {
            json.put("regTime", "" + Global.getRegTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // uuid is included only once the saved flag equals 1; with the default of 0 it is left
            // out.
            if (SharePreSaver.get(SDKConfig.getApp(),
                "isRequestPermissionFinish", 0) == 1) {
                json.put("uuid", UserAPI.getUuid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //guid
        try {
            // guid and uid both get the same UserAPI uid.
            json.put("guid", UserAPI.getUid());
            json.put("uid", UserAPI.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //ip
        try {
            json.put("ip", getIp());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The backend fills its fields last, so any key it puts replaces the value set above.
            IGameUser impl = getUser();
            if (impl != null) {
                impl.fillBaseParams(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 显示pop菜单
     */
    private static void showPopMenu() {
        try {
            // This checks that the pop menu class exists. Catching Throwable also covers linkage
            // errors, so a missing menu never stops the login.
            Class.forName("com.obtalor.sdk.popmenu.PopMenuController");
            PopMenuController.getInstance(SDKConfig.getActivity()).show();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
