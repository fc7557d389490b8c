package com.obtalor.gamecenter.sdk.offline.log;

import org.json.JSONObject;

public class DeathLog extends BaseLog {

  /*
	heroId String 当前玩家的英雄id
	score int 分数
	distance int 距离
	deadRoadName int 死亡地名
	coinCollection int 金币收集数
	gameTime int 游戏时间
	revieveCount int 复活次数
	itemCosts String 消耗物品
	diamondNum int 钻石量
	result int 结束结果
	items String 道具
	gameStar int 游戏星级
	path int 游戏路径
	param String 参数1，预留，空的时候置空字符串
	param2 String 参数2，预留，空的时候置空字符串
	*/
	public void sendLog(String format) {
		try {
			JSONObject logJson = new JSONObject();
			logJson.put(PARAM_LOGID, 1);
			logJson.put(PARAM_SCORE, score);
			logJson.put(PARAM_DISTANCE, distance);
			logJson.put(PARAM_DEADROADNAME, deadRoadName);
			logJson.put(PARAM_REVIEVECOUNT, revieveCount);
			logJson.put(PARAM_ITEMCOSTS, itemCosts);
			logJson.put(PARAM_DIAMONDNUM, diamondNum);
			logJson.put(PARAM_RESULT, result);
			logJson.put(PARAM_ITEMS, items);
			logJson.put(PARAM_GAMESTAR, gameStar);
			logJson.put(PARAM_COINCOLLECTION, coinCollection);
			logJson.put(PARAM_GAMETIME, gameTime);
			logJson.put(PARAM_PATH, path);
			logJson.put(PARAM_HEROID, heroId);
			if(!"".equals(param))
			{
				logJson.put(PARAM_PARAM, param);
			}
			if(!"".equals(param2))
			{
				logJson.put(PARAM_PARAM2, param2);
			}

			LogManager.addCache(LogParam.DEATH_TYPE,logJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
