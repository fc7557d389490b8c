/*
 * Declares ranking operations: reading a config, submitting or increasing a score under a rank
 * key, and reading a page of ranks or the ranks near a given entry.
 */
package com.obtalor.gamecenter.sdk.pbase;

public interface ICFree {

    public String getConfig();

    public String submitScore(String rankKey, int value, String asc, long time, String valueStr);

    public String increaseScore(String rankKey, int score, String asc, long time, String valueStr);

    public String getRanksT(String who, int start, int num);

    public String getNearRank(String who, int num);

}
