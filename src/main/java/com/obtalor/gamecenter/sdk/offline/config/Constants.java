/*
 * Gathers storage keys and file names, a few mutable static settings, and builders for relative
 * storage paths under a per-package folder. The path getters build their root prefix on first call
 * from the SDK context's package name and cache it in a static field. So SdkAPI must already hold
 * a context before any path is requested. App-wide icons and web pages go under the app folder,
 * and per-user records under the users folder.
 */
package com.obtalor.gamecenter.sdk.offline.config;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

public class Constants {

    public static final String RECORD_SUFFIX = ".rd";
    public static final String ZIP_LOAD_ERROR = "error.zip";
    public static final String URL_LOAD_ERROR = "error/error.html";
    public final static String INIT_AD_FILE = "init_ad_file";
    public final static String INIT_AD_KEY = "init_ad";
    public final static String SP_VARIABLE = "spv";  // SharedPreferences Key
    public final static String SP_KEY_LAST_LOGIN_USERNAME = "spllu"; // 记录上次登录的账号名称


    public final static String SP_LOGIN_RECORD = "splr";     // 登录记录 SharedPreferences文件名称
    public static final String ZIP_AWARD_DEFAULT = "award.zip";   //初始化展示兑换奖品 赠送的资源包
    public static final String URL_AWARD_DEFAULT_PAGE = "award/shiwu.html";  //初始化展示兑换奖品 赠送的资源包 第一显示的网页
    public static final String LOGIN_VERSIONCODE_KEY = "login_versioncode_key";    // 登陆传递的versionCode Key
    public static final String LOGIN_APPID_KEY = "login_appid_key";    // 登陆传递的appid Key
    public static final String LOGIN_CHANNELID_KEY = "login_channelid_key";    // 登陆传递的channelid Key
    public static final String LOGIN_TYPE_FILE = "login_type_file";    // 登陆传递类型 SharedPreferences文件名称


    /**
     * 邮件
     */
    public static final String SP_MAIL_FILE = "mail_file";
    public static final String SP_MAIL_KEY = "mail";
    public static final String SP_DELETE_MAIL_ID_KEY = "delete_mail_id";

    /**
     * Cached prefix for app paths; an empty string means it has not been built yet, and the users
     * prefix below follows the same rule.
     */
    private static String mRootPath = "";
    private static String mBasePath = "";

    /**
     * Builds the prefix only while the cache is empty, then appends the given segment. For package
     * com.x, getIconPath returns .joym/com.x/app/icon/. The result has no leading slash, so it is
     * relative and must be joined to a base directory.
     */
    private static String getAppDir(String path) {
        if (TextUtils.isEmpty(mRootPath)) {
            mRootPath = ".joym/" + SdkAPI.getContext().getPackageName() + "/app/";
        }
        return mRootPath + path;
    }

    /**
     * Same lazy caching as getAppDir but under users/, so for package com.x, getRecordPath returns
     * .joym/com.x/users/records/.
     */
    private static String getUserDir(String path) {
        if (TextUtils.isEmpty(mBasePath)) {
            mBasePath = ".joym/" + SdkAPI.getContext().getPackageName() + "/users/";
        }
        return mBasePath + path;
    }

    public static String getIconPath() {
        return getAppDir("icon/");
    }

    public static String getWebPagePath() {
        return getAppDir("webPage/");
    }

    public static String getRecordPath() {
        return getUserDir("records/");
    }

    public static int api = 2;
    public static int curPosition = -1;

    // 初始化是否需要框架配置
    public static boolean isNeedFrame = true;


    //-------------------------初始化参数------------------------------
    public static String logInitJson = "";
    public static int[] arrLogInit = null;
}
