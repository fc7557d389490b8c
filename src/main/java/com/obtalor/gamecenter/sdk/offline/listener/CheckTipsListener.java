package com.obtalor.gamecenter.sdk.offline.listener;

/**
 * 评价提示框的结果回调
 */
public interface CheckTipsListener {
	/**
	 * @param result 0 好评（去市场），1 吐槽（反馈），2 关闭
	 */
	void onResult(int result);
}
