/*
 * Holds the session endpoint addresses, each one appending a v2 path to SERVER_ROOT_HTTPS. The
 * plain and random-value variants of the score and battle-count requests use distinct paths.
 */
package com.obtalor.sdk.session;

class UrlConfig {

	private static final String SERVER_ROOT = "https://acct.gamehost.example/";

	/**
	 * All seven endpoints in this class are built from this root.
	 */
	private static final String SERVER_ROOT_HTTPS = "https://acct.gamehost.example/";

	/** 增加积分 */
	public static final String URL_ADD_SESSION_SCORE = SERVER_ROOT_HTTPS
			+ "v2/sn.scd";

	/** 获得附近用户 */
	public static final String URL_GET_SESSION_NEAR_USER = SERVER_ROOT_HTTPS
			+ "v2/sn.nrv";

	/** 获得排行榜 */
	public static final String URL_GET_SESSION_RANKLIST = SERVER_ROOT_HTTPS
			+ "v2/sn.lsr";

	/** 获得可以竞争的场次ID */
	public static final String URL_GET_AVAILABLE_SESSIONID = SERVER_ROOT_HTTPS
			+ "v2/sn.lss";

	/** 对战场次加1 */
	public static final String URL_ADD_BATTLES_NUM = SERVER_ROOT_HTTPS
			+ "v2/sn.pka";

	/** 增加积分 --增加了随机数*/
	public static final String URL_ADD_SCORE_RND = SERVER_ROOT_HTTPS
			+ "v2/sn.scd2";

	/** 对战场次加1 --增加了随机数*/
	public static final String URL_ADD_BATTLES_NUM_RND = SERVER_ROOT_HTTPS
			+ "v2/sn.pka2";
}
