/*
 * Shared constants: the type codes that LogBiz switches on and that each log class passes to
 * LogManager.addCache, and the JSON keys the log classes write. Each type code equals the logid
 * its class writes; for example, a PageLog record carries logid 8 and is cached under PAGE_TYPE 8.
 */
package com.obtalor.gamecenter.sdk.offline.log;

public interface LogParam {
	/**
	 * LogBiz uses these as case labels, so they must stay distinct compile-time constants.
	 */
	int DEATH_TYPE = 1;
	int CONSUME_TYPE = 2;
	int CHARGE_TYPE = 3;
	int CLICK_TYPE = 7;
	int OUTPUT_TYPE = 5;
	int PAGE_TYPE = 8;

	String PARAM_LOGID = "logid";
	String PARAM_PAGE = "page";
	String PARAM_ID = "id";
	String PARAM_MONEY = "money";
	String PARAM_TYPE = "type";
	String PARAM_SCORE = "score";
	String PARAM_DISTANCE = "distance";
	String PARAM_DEADROADNAME="deadRoadName";
	String PARAM_REVIEVECOUNT = "revieveCount";
	String PARAM_ITEMCOSTS = "itemCosts";
	String PARAM_DIAMONDNUM = "diamondNum";
	String PARAM_RESULT="result";
	String PARAM_ITEMS="items";
	String PARAM_GAMESTAR="gameStar";
	String PARAM_COINCOLLECTION="coinCollection";
	String PARAM_FROM="from";
	String PARAM_TO="to";
	String PARAM_GAMETIME = "gameTime";
	String PARAM_PATH="path";
	String PARAM_ITEMID="itemId";
	String PARAM_CARDNUM="cardNum";
	String PARAM_CHARGEID="chargeId";
	String PARAM_LEVEL="level";
	String PARAM_MAXLEVEL="maxLevel";
	String PARAM_GAMEMODE="gamemode";
	/**
	 * Unlike the other keys, this one is written with capitals, as HeroID.
	 */
	String PARAM_HEROID="HeroID";
	String PARAM_PARAM="param";
	String PARAM_PARAM2="param2";
	String PARAM_REMARK="remark";
	String PARAM_PETID="petId";
}
