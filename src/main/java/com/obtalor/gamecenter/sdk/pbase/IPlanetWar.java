package com.obtalor.gamecenter.sdk.pbase;

public abstract interface IPlanetWar {
	public abstract String getPlanetList();

	public abstract String getPlanetWarRivalInfo(String paramString1, String paramString2);

	public abstract String setPlanetWarResult(String paramString1, String paramString2, String paramString3);

	public abstract String getPlanetWarRank(String paramString1, String paramString2);

	public abstract String fetchRankByType(String paramString1, String paramString2, String paramString3);
}
