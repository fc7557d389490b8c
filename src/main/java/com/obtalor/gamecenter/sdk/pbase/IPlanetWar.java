/*
 * Declares planet war operations, each taking string arguments and returning a string, with the
 * behavior left to implementations.
 */
package com.obtalor.gamecenter.sdk.pbase;

public abstract interface IPlanetWar {
	public abstract String getPlanetList();

	public abstract String getPlanetWarRivalInfo(String allianceId, String planetId);

	/**
	 * The win flag and the count both arrive as strings rather than boolean or numeric types.
	 */
	public abstract String setPlanetWarResult(String planetId, String maxCount, String isWin);

	public abstract String getPlanetWarRank(String allianceId, String planetId);

	public abstract String fetchRankByType(String type, String planetId, String allianceId);
}
