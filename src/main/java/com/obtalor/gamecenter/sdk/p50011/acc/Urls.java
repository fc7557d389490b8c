package com.obtalor.gamecenter.sdk.p50011.acc;

/**
 * 用户的请求地址
 */
public class Urls {
	/**
	 * 主链接地址
	 */
	private static final String ROOT = "https://api.sdkservice.example/";

	/**
	 * Https链接地址
	 */
	private static final String ROOT_HTTPS = "https://api.sdkservice.example/";
	
	/**
	 * User相关控制
	 */
	private static final String USER_CONTROL = "user_v2/"; 
	
	/**
	 * User相关控制new
	 */
	private static final String USER_CONTROL_NEW = "ac/";
	
	/**
	 * Guest相关控制new
	 */
	private static final String GUEST_CONTROL_NEW = "vr/";	
	
	/**
	 * Pvp相关控制
	 */
	private static final String PVP_CONTROL = "pvp_v2/"; 
	/**
	 * 结算相关控制
	 */
	private static final String PVP_SETTLE = "settle/";

	/**
	 * 登录接口
	 */
	public final static String LOGIN = ROOT_HTTPS + USER_CONTROL + "lg";  
	/**
	 * 登录接口1
	 */
	public final static String LOGIN1 = ROOT_HTTPS + USER_CONTROL_NEW + "lg1";  
	/**
	 * 登录接口2
	 */
	public final static String LOGIN2 = ROOT_HTTPS + USER_CONTROL_NEW + "lg2";  
	/**
	 * 获取邮件接口
	 */
	public final static String URL_GET_MAIL_LIST = ROOT_HTTPS + USER_CONTROL + "mails";
	/**
	 * 删除邮件
	 */
	public final static String DEL_MAIL = ROOT_HTTPS + USER_CONTROL + "mlRm";
	/**
	 * 更新昵称
	 */
	public final static String UPDATE_NICKNAME =ROOT_HTTPS +  USER_CONTROL + "upNck";
	
	/**
	 * 服务器活动配置接口
	 */
	public final static String SERVER_ACTIVITY_CONFIG = ROOT_HTTPS + "aty/gt";
	
	/**
	 * ----------------乐推参数验证--------------------
	 */
	public final static String PVP_VALIDATE =ROOT_HTTPS +  PVP_CONTROL + "ck";
	/**
	 * pvp附近的人列表
	 */
	public final static String PVP1_NEAR_FIGHT_USERS =ROOT_HTTPS +PVP_CONTROL +  "p1GetNl";
	/**
	 * 获取PVP 1排行
	 */
	public final static String PVP1_RANK = ROOT_HTTPS + PVP_CONTROL +"p1Rnk";
	/**
	 * PVP1拿对手具体信息
	 */
	public final static String PVP1_GET_RIVAL = ROOT_HTTPS +PVP_CONTROL +  "p1GetRv";
	/**
	 * PVP1 添加最后一次比赛结果
	 */
	public final static String PVP1_ADD_SCORE = ROOT_HTTPS + PVP_CONTROL +"p1AddSc";
	
	/**
	 * PVP3 拿对手
	 */
	public final static String PVP3_RIVAL = ROOT_HTTPS + PVP_CONTROL +"p3GetRv";
	/**
	 * PVP3 胜利一次
	 */
	public final static String PVP3_WIN = ROOT_HTTPS +  PVP_CONTROL +"p3AddWn";
	/**
	 * PVP3 10前列表
	 */
	public final static String PVP3_TOP10 = ROOT_HTTPS +  PVP_CONTROL +"p3Tp10Last";
	/**
	 * PVP3 排行榜
	 */
	public final static String PVP3_WIN_RANKS = ROOT_HTTPS +  PVP_CONTROL +"p3Rnk";
	/**
	 * PVP设置排行榜好数
	 */
	public final static String PVP_SET_RANKS = ROOT_HTTPS +  PVP_CONTROL +"stRs";
	/**
	 * PVP获取排行榜好数
	 */
	public final static String PVP_GET_RANKS = ROOT_HTTPS +  PVP_CONTROL +"gtRs";

	/**
	 * pvp争霸领取积分奖励
	 */
	public final static String PVP_WARREWARD =ROOT_HTTPS+PVP_SETTLE+"rw";

	/**
	 * 存档备份接口
	 */
	public final static String SET_ARCHIEVE =ROOT_HTTPS+PVP_CONTROL+"setAr";
	/**
	 * 获取存档接口
	 */
	public final static String GET_ARCHIEVE = ROOT_HTTPS+PVP_CONTROL+"getAr";
	/**
	 * 删除存档接口
	 */
	public final static String DELETE_ARCHIEVE = ROOT_HTTPS+PVP_CONTROL+"rmAr";
	/**
	 * 心跳请求接口
	 */
	public final static String HEART = ROOT_HTTPS+USER_CONTROL_NEW+"ht";
	/**
	 * 游客绑定
	 */
	public final static String GUESTBIND = ROOT_HTTPS+GUEST_CONTROL_NEW+"bd";
	/**
	 * 游客登陆1
	 */
	public final static String GUESTLOGIN = ROOT_HTTPS+GUEST_CONTROL_NEW+"lg1";
	/**
	 * 游客登陆2
	 */
	public final static String GUESTLOGIN2 = ROOT_HTTPS+GUEST_CONTROL_NEW+"lg2";
	/**
	 * 服务器排行榜配置
	 */
	public final static String GET_SERVER_RANK_CONFIG = ROOT_HTTPS + "aty/rnkGt";
	/**
	 * 游戏排行榜上传分数接口
	 */
	public final static String SET_SERVER_RANK_CONFIG = ROOT_HTTPS + "aty/rnkSt";

}
