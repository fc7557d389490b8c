/*
 * Holds every field that any log record can carry, each filled by its own plain setter, and each
 * subclass's sendLog override picks which fields go into its JSON record. An instance keeps its
 * values after a send. A field that is not set again is reported with its previous value, or with
 * 0 or null on a fresh instance. The base sendLog does nothing, and log passes a message to Log.i
 * under the tag BaseLog.
 */
package com.obtalor.gamecenter.sdk.offline.log;

import com.obtalor.gamecenter.sdk.offline.utils.Log;

public abstract class BaseLog implements LogParam {
	protected int page;
	protected int id;
	/**
	 * Float: JSONObject.put widens it to double, so 0.1f is written as 0.10000000149011612.
	 */
	protected float money;
	protected int type;
	protected int score;
	protected int distance;
	protected int deadRoadName;
	protected int revieveCount;
	protected String itemCosts;
	protected int diamondNum;
	protected int result;
	protected String items;
	protected int gameStar;
	protected int coinCollection;
	protected String from;
	protected String to;
	protected int gameTime;
	protected int path;
	protected int itemId;
	protected int cardNum;
	protected int chargeId;
	protected int level;
	protected int maxLevel;
	protected int gamemode;
	protected String heroId;
	/**
	 * The subclasses leave param and param2 out of a record only when they equal the empty string;
	 * a null value passes that check and still goes to put.
	 */
	protected String param;
	protected String param2;
	protected String remark;
	protected String petId;

	public void setScore(int score) {

		this.score = score;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setDeadRoadName(int deadRoadName){
		this.deadRoadName=deadRoadName;
	}

	public void setRevieveCount(int revieveCount) {
		this.revieveCount = revieveCount;
	}

	public void setItemCosts(String itemCosts) {
		this.itemCosts = itemCosts;

	}
	public void setDiamondNum(int diamondNum) {
		this.diamondNum=diamondNum;
	}
	public void setResult(int result){
		this.result=result;
	}
	public void setItems(String items){
		this.items=items;
	}
	public void setGameStar(int gameStar){
		this.gameStar=gameStar;
	}
	public void setCoinCollection(int coinCollection){
		this.coinCollection=coinCollection;
	}
	public void setGameTime(int gameTime) {
		this.gameTime=gameTime;
	}
	public void setPath(int path){
		this.path=path;
	}
	public void setHeroId(String heroId) {
		this.heroId=heroId;
	}

	public void setItemId(int itemId) {
		this.itemId=itemId;

	}
	public void setCardNum(int cardNum) {
		this.cardNum=cardNum;
	}

	public void setMoney(float money) {
		this.money=money;
	}

	public void setChargeId(int chargeId) {
		this.chargeId=chargeId;
	}

	public void setLevel(int level) {
		this.level=level;
	}

	public void setPage(int page) {
		this.page=page;
	}



	public void setId(int id) {
		this.id=id;
	}

	public void setParam(String param) {
		this.param = param;
	}
	public void setParam2(String param2) {
		this.param2 = param2;
	}
	/**
	 * Empty default; ChargeLog, ConsumeLog, DeathLog, OutputLog and PageLog override it to build
	 * and cache their own records.
	 */
	public void sendLog(String callback) {



	}
	protected void log(String format) {
		Log.i("BaseLog", format);
	}
	public void setType(int type) {
		this.type=type;
	}
	public void setFrom(String from) {
		this.from=from;
	}
	public void setTo(String to) {
		this.to=to;
	}

	public void setRemark(String remark) {
		this.remark=remark;
	}
	public void setGamemode(int gamemode) {
		this.gamemode=gamemode;
	}
	public void setPetId(String petId) {
		this.petId=petId;
	}
	public void setMaxLevel(int maxLevel) {
		this.maxLevel=maxLevel;
	}
}
