/*
 * Builds a consume record with logid 2 from itemId, distance, cardNum, diamondNum, heroId, path
 * and maxLevel, adds param and param2 unless they are the empty string, and caches it under
 * CONSUME_TYPE. On any exception the stack trace is printed and nothing is cached.
 */
package com.obtalor.gamecenter.sdk.offline.log;

import org.json.JSONObject;

//消费信息
public class ConsumeLog extends BaseLog {
	/*
	int itemId 道具id
	 */
	public void sendLog(String format) {
		try {
			JSONObject logJson = new JSONObject();
			logJson.put(PARAM_LOGID, 2);
			logJson.put(PARAM_ITEMID, itemId);
			logJson.put(PARAM_DISTANCE, distance);
			logJson.put(PARAM_CARDNUM, cardNum);
			logJson.put(PARAM_DIAMONDNUM, diamondNum);
			logJson.put(PARAM_HEROID, heroId);
			logJson.put(PARAM_PATH, path);
			logJson.put(PARAM_MAXLEVEL, maxLevel);
			if(!"".equals(param))
			{
				logJson.put(PARAM_PARAM, param);
			}
			if(!"".equals(param2))
			{
				logJson.put(PARAM_PARAM2, param2);
			}

			LogManager.addCache(LogParam.CONSUME_TYPE,logJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

}
