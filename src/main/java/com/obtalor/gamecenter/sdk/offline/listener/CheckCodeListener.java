package com.obtalor.gamecenter.sdk.offline.listener;

/**
 * 确认类弹框的结果回调
 */
public interface CheckCodeListener {
	/**
	 * @param result 点击确认时为 true
	 */
	void onResult(boolean result);
}
