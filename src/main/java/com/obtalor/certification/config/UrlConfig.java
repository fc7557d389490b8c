/*
 * Builds the certification service endpoint URLs from one base address.
 */
package com.obtalor.certification.config;

public class UrlConfig {

	/**
	 * Not final, but the URLs below are joined once at class initialization, so later changes here
	 * do not reach them.
	 */
	public static String API_CERTIFICATION = "https://auth.example/";

	public static final String URL_GET_SFCARD = API_CERTIFICATION + "anti/auth"; // 读取身份证信息
	public static final String URL_GET_USER_START = API_CERTIFICATION + "anti/checkAuth"; // 登入验证防沉迷

	public static final String URL_GET_SMS_CODE = API_CERTIFICATION + "user/sms"; // 请求获取手机验证码
	public static final String URL_VERIFY_SMS_CODE = API_CERTIFICATION + "user/smsVy"; // 验证请求手机验证码

}
