/*
 * Collects the endpoint addresses the SDK calls, each built by joining one of several host roots
 * to a path. Roots differ by host and scheme: api over HTTP and HTTPS, netapi for online and
 * account services, log over HTTP, and games over HTTPS. A few addresses are written out whole.
 * Every address is a compile-time constant, so Java inlines it into the code that reads it, and
 * changing a value means rebuilding those callers as well as this class.
 */
package com.obtalor.gamecenter.sdk.offline.config;

/**
 * 接口地址列表
 */

public class URLConfig {
    /**
     * SERVER_ROOTS and HTTPS_SERVER_ROOT hold the same text, as do the three netapi roots, so
     * moving a host means editing each copy.
     */
    private static final String SERVER_ROOT = "http://api.gamesvc.example/";
    private static final String SERVER_ROOTS = "https://api.gamesvc.example/";    //https
    private static final String SERVER_ONLINE_ROOT = "https://netapi.gamesvc.example/";
    private static final String NET_ROOT = "https://netapi.gamesvc.example/";
    private static final String SERVER_ONLINE_ROOT_HTTPS = "https://netapi.gamesvc.example/";    //https
    private static final String LOG_ROOT = "http://log.gamesvc.example/";
    private static final String HTTPS_SERVER_ROOT = "https://api.gamesvc.example/";    //https
    private static final String GAMES_ROOT = "https://games.gamesvc.example/";

    /**
     * Recharge logs go to the separate log host over plain HTTP.
     */
    public static final String URL_ADD_RECHARGE_LOG = LOG_ROOT + "log/addrechargelog";      // 充值日志记录

    public static final String URL_ADD_RECHARGE_LOG_DB = LOG_ROOT + "log/logRealTime";
    /**
     * **************************************Url************************************************
     */

    public static final String URL_ONLINE_HEARTBEAT = SERVER_ONLINE_ROOT + "user/heartbeatV2";       //心跳包
    /**
     * These mail calls use the netapi host; a second mail pair, game/getMailList and game/rmMail,
     * lives on the HTTPS api host.
     */
    public static final String URL_ONLINE_GET_MAIL_LIST = SERVER_ONLINE_ROOT + "user/mails";
    public static final String URL_ONLINE_DEL_MAIL_LIST = SERVER_ONLINE_ROOT + "user/delMail";
    /**
     * Uses the plain-HTTP api root, unlike the netapi addresses around it.
     */
    public static final String URL_GET_ASSIGN_TIME = SERVER_ROOT + "game/uidAssignTime";
    public static final String URL_ONLINE_getAllRanks = SERVER_ONLINE_ROOT + "ultandroid/getAllRanks";
    public static final String URL_ONLINE_setAllRanks = SERVER_ONLINE_ROOT + "ultandroid/setAllRanks";
    public static final String URL_COMMON_PVP_RANK_getRank = SERVER_ROOT + "commonpvp/getRank";
    public static final String URL_COMMON_PVP_RANK_setRank = SERVER_ROOT + "commonpvp/setRank";
    public static final String URL_COMMON_PVP_RANK_getNearUsers = SERVER_ROOT + "commonpvp/getNearUsers";
    public static final String URL_COMMON_PVP_RANK_getArchive = SERVER_ROOT + "commonpvp/getArchive";
    public static final String URL_COMMON_PVP_RANK_setArchive = SERVER_ROOT + "commonpvp/setArchive";
    public static final String URL_COMMON_PVP_RANK_getPvpRival = SERVER_ROOT + "commonpvp/getRival";
    public static final String URL_COMMON_PVP_RANK_commonInterface = SERVER_ROOT + "commonpvp/commonInterface";
    public static final String URL_COMMON_PVP_FILTER = SERVER_ROOT + "commonpvp/filter";
    public static final String URL_GET_ONLINE_PVP_RANK = SERVER_ONLINE_ROOT + "ultandroid/pvp1GetScoreRankList";
    public static final String URL_ADD_ONLINE_PVP_SCORE = SERVER_ONLINE_ROOT + "ultandroid/pvp1AddScore";
    public static final String URL_GET_ONLINE_PVP_USERLIST = SERVER_ONLINE_ROOT + "ultandroid/pvp1GetNearScoreList";
    public static final String URL_GET_ONLINE_PVP_USERDATA = SERVER_ONLINE_ROOT + "ultandroid/pvp1GetRival";
    public static final String URL_3V3_ONLINE_TOP10 = SERVER_ONLINE_ROOT + "ultandroid/pvp3LastGetTop10";
    public static final String URL_3V3_ONLINE_RANK = SERVER_ONLINE_ROOT + "ultandroid/pvp3GetWinsRank";
    public static final String URL_3V3_ONLINE_SAVE_SCORE = SERVER_ONLINE_ROOT + "ultandroid/pvp3AddWins";
    public static final String URL_3V3_ONLINE_RandomByRange = SERVER_ONLINE_ROOT + "ultandroid/pvp3GetRandomRival";

    public static final String URL_ONLINE_getShareInfo = SERVER_ONLINE_ROOT + "Wrestlesuperman/getShareInfo";
    public static final String URL_ONLINE_submitShareInfo = SERVER_ONLINE_ROOT + "Wrestlesuperman/submitShareInfo";

    public static final String URL_UPDATE_USER = SERVER_ROOT + "user/updateUser";     //请求帐号初始化
    public static final String GET_GAME_ONLINE_PARMS = SERVER_ONLINE_ROOT + "ultandroid/getGameParam";
    public static final String URL_NOTIFY_ARCHIVE_FILE = SERVER_ONLINE_ROOT + "oss/downloadSuccessNotify";

    public static final String URL_RESET_ONLINE_ARCHIVE = SERVER_ONLINE_ROOT + "ultandroid/resetUserArchives";
    public static final String URL_DOWNLOAD_ONLINE_ARCHIVE = SERVER_ONLINE_ROOT + "ultandroid/getArchive";         //获取在线对战存档
    public static final String URL__UPLOAD_ONLINE_ARCHIVE = SERVER_ONLINE_ROOT + "ultandroid/setArchive";
    public static final String URL_BIND_CLOUD_ARCHIVE = SERVER_ONLINE_ROOT + "user/adcBind";
    public final static String URL_GET_ARCHIVE_STATUS = SERVER_ONLINE_ROOT + "oss/check";
    public final static String URL_UPLOAD_ARCHIVE_FILE = SERVER_ONLINE_ROOT + "oss/uploading";
    public final static String URL_DOWNLOAD_ARCHIVE_FILE = SERVER_ONLINE_ROOT + "oss/downloading";
    public static final String GET_OTHER_PAYDATA = SERVER_ROOT + "apporder/getOtherPayData";

    /**
     * This group mixes roots: the CD-key and hot-update calls use HTTPS, the others plain HTTP.
     */
    public static final String URL_GET_CDKEY_GOODS = SERVER_ROOTS + "bigbear/getCDKey";
    public static final String URL_GET_HOTRESCONFIG = SERVER_ROOTS + "Gameapi/getGameResourceHotUpdate";
    public static final String URL_GAMEAPI_GETGAME_RESVersion = SERVER_ROOT + "Gameapi/getGameResourceVersion";
    public static final String URL_GET_RATE = SERVER_ROOT + "bigbear/getRate";
    public static final String URL_GET_ALL_PARAM = SERVER_ROOT + "game/getAllParam";       //获取所以参数配置
    public static final String URL_ADD_GAME_CLICK_LOG = SERVER_ROOT + "game/addGameClickLog";
    public static final String URL_GET_GAMEMODE_CONFIG = SERVER_ROOT + "gamedataconfig/getGameModConf";

    public static final String URL_GET_ARENA_RIVAL = SERVER_ROOT + "arena/rival";           //擂台赛
    public static final String URL_SUB_ARENA_RESULT = SERVER_ROOT + "arena/subPK";
    public static final String URL_GET_ARENA_LIST = SERVER_ROOT + "arena/list";
    public static final String URL_COMMON_RANK_getRanks = SERVER_ROOT + "ranks/getRanks";
    public static final String URL_COMMON_RANK_setRanks = SERVER_ROOT + "ranks/setRanks";
    public static final String URL_COMMON_RANK_getRank100 = SERVER_ROOT + "ranks/getR";
    public static final String URL_COMMON_RANK_getNearRank = SERVER_ROOT + "ranks/getNearRank";

    public static final String URL_XCM_SCORELIST = SERVER_ROOT + "bigbear/getScoreList";
    public static final String URL_ADD_SCORE = SERVER_ROOT + "bigbear/addScore/";
    public static final String URL_GET_RANK_BEAR = SERVER_ROOT + "bigbear/getAddRank";
    public static final String URL_ADD_SCORE_BEAR = SERVER_ROOT + "bigbear/addRankData";
    public static final String URL_ADD_SCORE_BEAR_NEW = SERVER_ROOT + "bigbear/addRankDataNew";
    /**
     * Written out in full although its prefix equals GAMES_ROOT, so changing that root does not
     * move it. It and the support address below already carry a query string, so extra parameters
     * must be joined with & rather than ?.
     */
    public static final String URL_BEAR_OLD_RANK = "https://games.gamesvc.example/bear/index.php?m=Top";
    public static final String URL_BEAR_KEFU = GAMES_ROOT + "bear/index.php?m=Top&a=kefu";
    public static final String URL_PK_BAOMIN = SERVER_ROOT + "bigbear/pkBaomin";
    public static final String URL_ADD_PK_SCORE = SERVER_ROOT + "bigbear/addPkScore";
    public static final String URL_GET_ZHENGBAISAI = SERVER_ROOT + "bigbear/getZhengBaiSai/";
    private static final String Wrestle_superman = "Wrestlesuperman/";
    public static final String URL_NEW_ACCOUNT_LOGIN = SERVER_ONLINE_ROOT_HTTPS + URLConfig.ULT_USER + "login";  //登陆请求
    public static final String URL_USER_LOGIN_NEW = HTTPS_SERVER_ROOT + URLConfig.ULT_USER + "loginCombine";  //登陆请求
    public static final String URL_USER_LOGIN_NEW_COMMON = HTTPS_SERVER_ROOT + URLConfig.ULT_USER + "accountLogin";  //登陆请求

    /**
     * Points at a separate payment host that none of the roots cover.
     */
    public static final String URL_CHECK_ALIMONTH = "https://pay.gamesvc.example/single_ltalibabapay/search";
    public static final String URL_GET_MAIL_LIST = HTTPS_SERVER_ROOT + "game/getMailList";
    public static final String URL_COMMON_DELMAILS = HTTPS_SERVER_ROOT + "game/rmMail";
    /**
     * These six addresses spell out the same text as SERVER_ROOT instead of using it, so a change
     * to that root does not reach them.
     */
    public static final String URL_GET_CMMoth_LIST = "http://api.gamesvc.example/apporder/isvipmonthly";
    public static final String URL_GAME_DYAMIC_DATA = "http://api.gamesvc.example/gamedataconfig/get";
    public static final String URL_GAME_NOTICE_DATA = "http://api.gamesvc.example/game/getNotice";
    public static final String URL_GAME_SENDPUSH = "http://api.gamesvc.example/taskqueue/addPushData";
    public static final String URL_GAME_DELPUSH = "http://api.gamesvc.example/taskqueue/delPushData";
    public static final String URL_GAME_DELAYSENDPUSH = "http://api.gamesvc.example/taskqueue/addPushDataByDelayTime";
    /**
     * Trailing slash means callers append a page or path segment beneath activity/.
     */
    public static final String URL_NEW_ACTIVITY = GAMES_ROOT + "activity/";
    public static final String URL_UPLOAD_GUIDE = SERVER_ROOT + "sdk/complaintMsg";
    private static final String BIG_BEAR_CONTROL = "bigbear/";  //大熊子模块
    private static final String COMMON_RANK_SCRIPT = "ranks/";  //公共刷分子模块
    private static final String COMMON_PVP_RANK_SCRIPT = "commonpvp/";   //公共pvp刷分子模块
    private static final String ULT_ANDROID = "ultandroid/";

    /**
     * The login addresses above read this before its declaration. That works only while it stays a
     * final field with a literal value.
     */
    public final static String ULT_USER = "user/";       //用户模块
    private static final String ACCOUNT_CONTROL = "user/";  //帐号相关

    /**
     * Unlike the constants, a method call is resolved at run time, so changing this return value
     * reaches callers without rebuilding them.
     */
    public static final String getFlag() {
        return "account.";
    }

}
