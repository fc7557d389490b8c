/*
 * Implements IPVP as a pass-through: each method hands its arguments unchanged to the matching
 * AccNet method and returns its string reply. It covers game parameters, archives, PVP opponents
 * and scores, 3V3 matches and ranks. getNet creates one AccNet on first use, and every call on
 * this instance shares it, so no request state is kept here.
 */
package com.obtalor.gamecenter.sdk.p50011;

import com.obtalor.gamecenter.sdk.p50011.acc.AccNet;
import com.obtalor.gamecenter.sdk.pbase.IPVP;

public class PVP50011 implements IPVP {
    private AccNet _net;
    /**
     * Creates the AccNet on the first call and returns the same one afterwards.
     */
    private AccNet getNet(){
        if(_net == null) {
            _net = new AccNet();
        }
        return _net;
    }

    /**
     * Maps to AccNet.getGameParam, whose name differs from this method's.
     */
    @Override
    public String getGameParamData(String gamejson) {
        return getNet().getGameParam(gamejson);
    }

    @Override
    public String gameArchive(String gameData) {
        return getNet().gameArchive(gameData);
    }

    @Override
    public String getgameArchive(String archive_type) {
        return getNet().getgameArchive(archive_type);
    }

    @Override
    public String resetgameArchive() {
        return getNet().resetgameArchive();
    }

    @Override
    public String getPvpUserList() {
        return getNet().getPvpUserList();
    }

    @Override
    public String getPvpUserData(String rival_id) {
        return getNet().getPvpUserData(rival_id);
    }

    /**
     * All four values are passed as strings, in the same order AccNet takes them.
     */
    @Override
    public String addPvpScore(String is_win, String rival_score, String max_count, String my_score) {
        return getNet().addPvpScore(is_win, rival_score, max_count, my_score);
    }

    @Override
    public String getPvpRank(String limit) {
        return getNet().getPvpRank(limit);
    }

    @Override
    public String get3V3RandomByRange() {
        return getNet().get3V3RandomByRange();
    }

    @Override
    public String save3V3Score(String is_win,String max_count) {
        return getNet().save3V3Score(is_win,max_count);
    }

    @Override
    public String get3V3Top10() {
        return getNet().get3V3Top10();
    }

    @Override
    public String getPVPWarRewardList(String type) {
        return getNet().getPVPWarRewardList(type);
    }

    /**
     * Takes limit as an int, while getPvpRank takes its limit as a string.
     */
    @Override
    public String get3V3Rank(int limit) {
        return getNet().get3V3Rank(limit);
    }

    @Override
    public String setAllRanks(String type, String value) {
        return getNet().setAllRanks(type,value);
    }

    @Override
    public String getAllRanks(String type) {
        return getNet().getAllRanks(type);
    }
}
