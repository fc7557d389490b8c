/*
 * Holds the server endpoint addresses for ads, game data, logs, rankings, packs and user accounts,
 * each built by joining the server root with a controller path and an action name. As static final
 * strings made only of literals, they are compile-time constants, so classes using them compile
 * the values in and must be rebuilt when one changes.
 */
package com.games.gp.sdks.ad.util;

public class URLConfig {
	/**
	 * Controller segment for the account endpoints below; it ends with a slash so an action name
	 * can follow directly.
	 */
	private static final String ACCOUNT_CONTROL = "user/";
	// 服务器地址
	public static final String SERVER_ROOT = "https://api.sample-games.example/";
	/**
	 * SERVER_ROOT ends with a slash, so every path here is appended without a leading one, giving
	 * for example the root followed by "apporder/gmgADIssue2".
	 */
	public static final String URL_SHELL_DATA = SERVER_ROOT + "apporder/gmgADIssue2";
	public static final String URL_GMA_AD = SERVER_ROOT + "apporder/gmgadissue";
	public static final String URL_GMG_GAME_INFO = SERVER_ROOT + "apporder/getGmginfo";
	public static final String URL_LOGGER = SERVER_ROOT + "apporder/addAndroidLog";
	public static final String URL_PUSH_DATA = SERVER_ROOT + "apporder/androidConfigDataNew";
	public static final String URL_EXIT_DATA = SERVER_ROOT + "apporder/gmgADIssue3";
	public static final String URL_LT_BIDDING_AD = SERVER_ROOT + "biddingad/getBiddingConfig";
	
	public static final String URL_LT_AD_NEW = SERVER_ROOT + "ltad/ltAdConfNew";
	public static final String URL_LT_AD = SERVER_ROOT + "ltad/adUrl";
	public static final String URL_GET_ALL_PARAM = SERVER_ROOT + "game/getAllParam";
	
	public static final String URL_GET_MAIL_LIST = SERVER_ROOT + "game/getMailList";
	public static final String URL_ADD_RECHARGE_LOG = SERVER_ROOT + "bigbear/addRechargeLog";
	
	/*----------------------------------------排行榜接口------------------------------------*/
	public static final String URL_GET_RANK_DATA = SERVER_ROOT + "ranks/getRanks";
	public static final String URL_UPLOAD_RANK_SCORE = SERVER_ROOT + "ranks/setRanks";
	public static final String URL_UPLOAD_USER_RANK_INFO = SERVER_ROOT + "ranks/uploadUserInfo";
	
	private static final String BIG_BEAR_CONTROL = "bigbear/";
	public static final String URL_GET_LOG_INIT = SERVER_ROOT + "bigbear/getLogInit";
	public static final String URL_GET_PACKS_LIST = SERVER_ROOT + "bigbear/getPacksList";
	public static final String URL_GET_CDKEY_GOODS = SERVER_ROOT + "bigbear/getCDKey";
	
	/*-----------------------------------------用户相关接口--------------------------------*/
	public static final String URL_QUICK_REG = SERVER_ROOT + ACCOUNT_CONTROL + "quickReg";
	/**
	 * Three parts joined: SERVER_ROOT + "user/" + "login".
	 */
	public static final String URL_USER_LOGIN = SERVER_ROOT + ACCOUNT_CONTROL + "login";
	public static final String URL_UPDATE_USER = SERVER_ROOT + ACCOUNT_CONTROL + "updateUser";
}
