/*
 * Declares PVP and 3V3 score and rank calls, parameter and reward lookups, and game-archive reads,
 * writes and reset. Every method returns a String, and every parameter is a String except the int
 * rank of get3V3Rank.
 */
package com.obtalor.gamecenter.sdk.pbase;

public interface IPVP {
	
	/** 
	 * 	key,score,sign,timestamp(int)
	 */
	public String addPvpScore(String key, String score, String sign, String timestamp);

    public String getPvpRank(final String rank);

	public String save3V3Score(String score,String sign);
	public String getAllRanks(String scoreType);
	public String setAllRanks(String scoreType, String param);
	
	public String getPvpUserData(final String scoreType);
	public String get3V3Top10();
    public String getPvpUserList();
	public String get3V3RandomByRange();
	public String get3V3Rank(final int rank);
	public String getgameArchive(String i);
	public String gameArchive(String map);
	
	
	public String getGameParamData(String paramName);
	public String getPVPWarRewardList(String version);
	public String resetgameArchive();
}
