package com.obtalor.gamecenter.sdk.offline.models;

/**
 * 单机账号信息（设备快速登录/账号登录的结果，也是本地登录记录）
 */
public class Account implements Comparable<Account> {
	private String uid = "";
	public String nickname = "";
	public String ip = "";
	public String aid = "";
	/** 登录时间 */
	public long loginTime;
	/** 注册时间 */
	public long regTime;
	/** 是否新注册的用户 */
	public boolean isNewReg = false;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * 按登录时间、注册时间升序，最近的账号排在最后（AccountBiz 取最后一条作为最近登录）
	 */
	@Override
	public int compareTo(Account another) {
		int ret = Long.compare(loginTime, another.loginTime);
		return ret != 0 ? ret : Long.compare(regTime, another.regTime);
	}
}
