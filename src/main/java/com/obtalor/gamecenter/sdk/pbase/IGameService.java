/*
 * Declares the heartbeat, mail-deletion and mail-list calls that GameServiceManager runs off the
 * calling thread.
 */
package com.obtalor.gamecenter.sdk.pbase;

import org.json.JSONObject;

public interface IGameService {
	
	public String checkHeart();
	public String delMailList(String mail_ids);
	
	/**
	 * 获取自己的邮件列表
	 */
	public JSONObject getUserMailList();
	

}
