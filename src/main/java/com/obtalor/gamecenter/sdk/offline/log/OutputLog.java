/*
 * Builds an output record with logid 5 from type, items and gamemode, plus param and param2 when
 * they are not the empty string. It caches the record under OUTPUT_TYPE and, on any exception,
 * prints the stack trace without caching.
 */
package com.obtalor.gamecenter.sdk.offline.log;

import org.json.JSONObject;

public class OutputLog extends BaseLog {
	/*
	type 出口的类型
	items 出口的内容
	param 参数1，预留，空的时候置空字符串
	param2 参数2，预留，空的时候置空字符串
	*/
	public void sendLog(String format) {
		try {
			JSONObject logJson = new JSONObject();
			logJson.put(PARAM_LOGID, 5);
			logJson.put(PARAM_TYPE, type);
			logJson.put(PARAM_ITEMS, items);
			logJson.put(PARAM_GAMEMODE, gamemode);
			if(!"".equals(param))
			{
				logJson.put(PARAM_PARAM, param);
			}
			if(!"".equals(param2))
			{
				logJson.put(PARAM_PARAM2, param2);
			}

			LogManager.addCache(LogParam.OUTPUT_TYPE,logJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
