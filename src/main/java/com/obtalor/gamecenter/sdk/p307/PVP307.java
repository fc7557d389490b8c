/*
 * Implements IPVP by forwarding archive, 1v1 PVP, 3v3 and ranking calls to one PlaneOnLineBiz,
 * created on the first call and reused afterward. Most methods pass their arguments and the
 * returned strings through untouched, so callers get exactly what that helper produces.
 */
package com.obtalor.gamecenter.sdk.p307;

import com.obtalor.gamecenter.sdk.pbase.IPVP;

public class PVP307 implements IPVP {

    private PlaneOnLineBiz mPlaneOnlineBiz = null;

    /**
     * Creates the helper only when first needed; the field is never reset, so all later calls
     * share the same instance.
     */
    private PlaneOnLineBiz getPlaneOnLineBiz() {
        if (mPlaneOnlineBiz == null) {
            mPlaneOnlineBiz = new PlaneOnLineBiz();
        }

        return mPlaneOnlineBiz;
    }

    /**
     * gamejson is forwarded as given; no parsing or validation happens at this layer.
     */
    @Override
    public String getGameParamData(String gamejson) {
        return getPlaneOnLineBiz().getGameParam(gamejson);
    }


    /**
     * 上传存档
     */
    @Override
    public String gameArchive(String gameData) {
        return getPlaneOnLineBiz().gameArchive(gameData);
    }

    /**
     * 下载存档
     */
    @Override
    public String getgameArchive(String archive_type) {
        return getPlaneOnLineBiz().getgameArchive(archive_type);
    }

    @Override
    public String resetgameArchive() {
        return getPlaneOnLineBiz().resetgameArchive();
    }

    /**
     * 获取pvp对手列表
     */
    @Override
    public String getPvpUserList() {
        return getPlaneOnLineBiz().getPvpUserList();
    }

    /**
     * 获取某个用户的详细信息
     */
    @Override
    public String getPvpUserData(String rival_id) {
        return getPlaneOnLineBiz().getPvpUserData(rival_id);
    }

    /**
     * 上传分数
     *
     */
    @Override
    public String addPvpScore(String is_win, String rival_score, String max_count, String my_score) {
        return getPlaneOnLineBiz().addPvpScore(is_win, rival_score, max_count, my_score);
    }

    /**
     * 获取pvp全服排名
     */
    @Override
    public String getPvpRank(String limit) {
        return getPlaneOnLineBiz().getPvpRank(limit);
    }

    /**
     * 3V3获取本服随机用户列表
     */
    @Override
    public String get3V3RandomByRange() {
        return getPlaneOnLineBiz().get3V3RandomByRange();
    }

    @Override
    public String save3V3Score(String is_win, String max_count) {
        return getPlaneOnLineBiz().save3V3Score(is_win, max_count);
    }

    @Override
    public String get3V3Top10() {
        return getPlaneOnLineBiz().get3V3Top10();
    }

    @Override
    public String getPVPWarRewardList(String type) {
        return "";
    }

    /**
     * Unlike getPvpRank, which takes its limit as a String, this 3v3 variant takes an int.
     */
    @Override
    public String get3V3Rank(int limit) {
        return getPlaneOnLineBiz().get3V3Rank(limit);
    }

    @Override
    public String setAllRanks(String type, String value) {
        return getPlaneOnLineBiz().setAllRanks(type, value);
    }

    @Override
    public String getAllRanks(String type) {
        return getPlaneOnLineBiz().getAllRanks(type);
    }
}
