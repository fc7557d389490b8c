/*
 * Builds a page record with logid 8 from type, from, to and remark, adds param and param2 unless
 * they are the empty string, and caches it under PAGE_TYPE. A thrown exception is printed and
 * nothing is cached.
 */
package com.obtalor.gamecenter.sdk.offline.log;

import org.json.JSONObject;

//翻页标志
public class PageLog extends BaseLog {
	/*
	type 方式
	from 从xx页面
	to 到xx页面
	remark 备注
	param 参数1，预留，空的时候置空字符串
	param2 参数2，预留，空的时候置空字符串
	*/
	public void sendLog(String format) {
		try {

			JSONObject logJson = new JSONObject();
			logJson.put(PARAM_LOGID, 8);
			logJson.put(PARAM_TYPE, type);
			// A from or to left null is passed to put, which leaves that key out of the record.
			logJson.put(PARAM_FROM, from);
			logJson.put(PARAM_TO, to);
			logJson.put(PARAM_REMARK, remark);
			if(!"".equals(param))
			{
				logJson.put(PARAM_PARAM, param);
			}
			if(!"".equals(param2))
			{
				logJson.put(PARAM_PARAM2, param2);
			}
			LogManager.addCache(LogParam.PAGE_TYPE,logJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
}
