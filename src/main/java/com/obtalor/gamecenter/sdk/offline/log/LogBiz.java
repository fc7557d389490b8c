/*
 * Routes game events into one reusable log object per record type. initLog(type) creates a fresh
 * object with every field at 0 or null, the typed setters fill that object, and sendLog(type) asks
 * it to build and cache its JSON record. A setter or sendLog for a type whose initLog has not run
 * yet dereferences a null field and throws NullPointerException, so initLog must come first.
 * Because the object survives a send, its values carry over to the next send of that type until
 * they are set again or initLog replaces the object.
 */
package com.obtalor.gamecenter.sdk.offline.log;

public class LogBiz {
	
	private BaseLog deathLog = null;
	private BaseLog chargeLog = null;
	private BaseLog consumeLog = null;
	private BaseLog outPutLog = null;
	private BaseLog pageLog = null;
	/**
	 * Created lazily on the first getInstance call and returned on every later call.
	 */
	private static LogBiz instance = null;
	
	/**
	 * Private, so code outside this class obtains the object through getInstance.
	 */
	private LogBiz() {}
	
	public static LogBiz getInstance() {
		if (instance==null) {
			instance = new LogBiz();
		}
		return instance;
	}
	
	/**
	 * Calling this again for the same type discards the previous object and every value set on it;
	 * an unknown type code falls to default and changes nothing.
	 */
	public void initLog(int type) {
		switch (type) {
		case LogParam.DEATH_TYPE:
			deathLog = new DeathLog();
			break;

		case LogParam.CHARGE_TYPE:
			chargeLog = new ChargeLog();
			break;

		case LogParam.CONSUME_TYPE:
			consumeLog = new ConsumeLog();
			break;
		
		case LogParam.OUTPUT_TYPE:
			outPutLog = new OutputLog();
			break;
			
		case LogParam.PAGE_TYPE:
			pageLog = new PageLog();
			break;
		default:
			break;
		}
	}
	
	public void sendLog(int type) {
		sendLog(type, "");
	}
	
	/**
	 * Each case reaches the subclass override chosen in initLog. For example, sendLog(1) runs
	 * DeathLog.sendLog, which caches a record with logid 1; an unknown code does nothing.
	 */
	public void sendLog(int type, String format) {
		switch (type) {
		case LogParam.DEATH_TYPE:
			deathLog.sendLog(format);
			break;

		case LogParam.CHARGE_TYPE:
			chargeLog.sendLog(format);
			break;

		case LogParam.CONSUME_TYPE:
			consumeLog.sendLog(format);
			break;
			
		case LogParam.OUTPUT_TYPE:
			outPutLog.sendLog(format);
			break;
			
		case LogParam.PAGE_TYPE:
			pageLog.sendLog(format);
			break;
		default:
			break;
		}		
	}
	//DEATH_LOG
	public void setDeathScore(int score) {
		// Death setters only write into deathLog. For example, setDeathScore(120) followed by
		// sendLog(DEATH_TYPE) puts score 120 in the record.
		deathLog.setScore(score);
	}

	public void setDeathDistance(int distance) {
		deathLog.setDistance(distance);
	}
	public void setDeadRoadName(int deadRoadName){
		deathLog.setDeadRoadName(deadRoadName);
	}

	public void setDeathRevieveCount(int revieveCount) {
		deathLog.setRevieveCount(revieveCount);
	}

	public void setDeathItemCosts(String itemCosts) {
		deathLog.setItemCosts(itemCosts);

	}
	public void setDeathDiamondNum(int diamondNum) {
		deathLog.setDiamondNum(diamondNum);
	}
	public void setDeathResult(int result){
		deathLog.setResult(result);
	}
	public void setDeathItems(String items){
		deathLog.setItems(items);
	}
	public void setDeathGameStar(int gameStar){
		deathLog.setGameStar(gameStar);
	}
	public void setDeathCoinCollection(int coinCollection){
		deathLog.setCoinCollection(coinCollection);
	}
	public void setDeathGameTime(int gameTime) {
		deathLog.setGameTime(gameTime);
	}
	public void setDeathPath(int path){
		deathLog.setPath(path);
	}
	public void setDeathHeroId(String heroId) {
		deathLog.setHeroId(heroId);
	}

	public void setDeathParam(String param){
		deathLog.setParam(param);
	}
	public void setDeathParam2(String param2){
		deathLog.setParam2(param2);
	}
	//CONSUME_TYPE
	public void setConsumeItemId(int itemId) {
		// Consume setters write into consumeLog, whose record reads itemId, distance, maxLevel,
		// cardNum, diamondNum, path, heroId and the params.
		consumeLog.setItemId( itemId);

	}
	public void setConsumeDistance(int distance) {
		consumeLog.setDistance(distance);
	}
	public void setConsumeMaxLevel(int maxLevel) {
		consumeLog.setMaxLevel(maxLevel);
	}
	public void setConsumeCardNum(int cardNum) {
		consumeLog.setCardNum( cardNum);
	}
	public void setConsumeDiamondNum(int diamondNum) {
		consumeLog.setDiamondNum( diamondNum);
	}
	public void setConsumePath(int path){
		consumeLog.setPath(path);
	}
	public void setConsumeHeroId(String heroId) {
		consumeLog.setHeroId(heroId);
	}

	public void setConsumeParam(String param){
		consumeLog.setParam(param);
	}
	public void setConsumeParam2(String param2){
		consumeLog.setParam2(param2);
	}
	//CHARGE_TYPE
	public void setChargeMoney(float money) {
		chargeLog.setMoney(money);
	}
	public void setChargeId(int chargeId) {
		chargeLog.setChargeId(chargeId);
	}
	public void setChargeLevel(int level) {
		chargeLog.setLevel(level);
	}

	/**
	 * Takes a value named level but stores it as maxLevel, which is sent under the maxLevel key.
	 */
	public void setChargeMaxLevel(int level) {
		chargeLog.setMaxLevel(level);
	}
	public void setChargePath(int path){
		chargeLog.setPath(path);
	}
	public void setChargeHeroId(String heroId) {
		chargeLog.setHeroId(heroId);
	}
	public void setChargeParam(String param){
		chargeLog.setParam(param);
	}
	public void setChargeParam2(String param2){
		chargeLog.setParam2(param2);
	}
	//CLICK_TYPE
	public void setClickPage(int page) {
	}
	public void setClickId(int id) {
	}
	public void setClickHeroId(String heroId) {
	}
	public void setClickParam(String param){
	}
	public void setClickParam2(String param2){
	}
	//OUTPUT_TYPE
	public void setOutPutType(int type) {
		// Output setters fill the type, items, gamemode and params that OutputLog writes.
		outPutLog.setType(type);
	}
	public void setOutPutItems(String items) {
		outPutLog.setItems( items);
	}
	public void setOutPutGamemode(int gamemode) {
		outPutLog.setGamemode(gamemode);
	}

	public void setOutPutParam(String param){
		outPutLog.setParam(param);
	}
	public void setOutPutParam2(String param2){
		outPutLog.setParam2(param2);
	}
	//SNAP_TYPE
	public void setSnapHeroId(String HeroId) {
	}
	public void setSnapItems(String items) {
	}
	public void setSnapType(int type) {
	}
	public void setSnapLevel(int level) {
	}
	public void setSnapPetId(String petId) {
	}

	public void setSnapParam(String param){
		outPutLog.setParam(param);
	}
	public void setSnapParam2(String param2){
		outPutLog.setParam2(param2);
	}
	//PAGE_TYPE
	public void setPageType(int type) {
		// Page setters fill the type, from, to, remark and params that PageLog writes.
		pageLog.setType(type);
	}
	public void setPageFrom(String from) {
		pageLog.setFrom( from);
	}
	public void setPageTo(String To) {
		pageLog.setTo( To);
	}

	public void setPageRemark(String remark) {
		pageLog.setRemark(remark);
	}
	public void setPageParam(String param){
		pageLog.setParam(param);
	}
	public void setPageParam2(String param2){
		pageLog.setParam2(param2);
	}
}
