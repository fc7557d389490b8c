/*
 * Holds the server addresses used for nickname changes and text sensitivity checks, each formed by
 * appending a path to one shared root.
 */
package com.obtalor.sdk.sensitivity;

class UrlConfig {

	/**
	 * All four URL fields are built from this root, so changing it moves every endpoint together.
	 */
	private static final String SERVER_ROOT = "https://main.gamehost.example/";

	/** 修改昵称 */
	public static String URL_MODIFY_NICKNAME = SERVER_ROOT + "user/updateUserNew";

	/** 上传文本鉴定 */
	public static String URL_UPLOAD_SENSITIVITY = SERVER_ROOT
			+ "checksensitivity/send";

	/** 获取鉴定结果 */
	public static String URL_GET_SENSITIVITY_RESULT = SERVER_ROOT
			+ "checksensitivity/getCheckResult";

	/** 删除通过鉴定结果 */
	public static String URL_DEL_SENSITIVITY = SERVER_ROOT
			+ "checksensitivity/delCheckResult";

}
