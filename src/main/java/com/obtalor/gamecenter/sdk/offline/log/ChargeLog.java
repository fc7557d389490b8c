/*
 * Builds a charge record with logid 3 from money, chargeId, level, heroId, path and maxLevel, plus
 * the optional params, and caches it under CHARGE_TYPE. An exception, such as put rejecting a NaN
 * or infinite money, is printed and the record is dropped.
 */
package com.obtalor.gamecenter.sdk.offline.log;

import org.json.JSONObject;

//充值标志
public class ChargeLog extends BaseLog {
	/*
	money 充值金额
	level 等级
	path 充值路径
	heroId 当前玩家的英雄id
	*/
	public void sendLog(String format) {
		try {
			JSONObject logJson = new JSONObject();
			logJson.put(PARAM_LOGID, 3);
			logJson.put(PARAM_MONEY, money);
			logJson.put(PARAM_CHARGEID, chargeId);
			logJson.put(PARAM_LEVEL, level);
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

			LogManager.addCache(LogParam.CHARGE_TYPE,logJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
}
