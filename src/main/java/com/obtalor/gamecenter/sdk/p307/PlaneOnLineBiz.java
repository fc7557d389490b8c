/*
 * Forwards each game-server request to one shared PlanOnlineNet instance and returns its result
 * unchanged. The requests cover game parameters, archives, heartbeat, PvP and 3v3 matches,
 * rankings and mail. Callers get whatever the network layer produces.
 */
package com.obtalor.gamecenter.sdk.p307;

import org.json.JSONObject;

public class PlaneOnLineBiz {

    /**
     * Public and mutable, so outside code may replace this or set it to null; getNet covers the
     * null case.
     */
    public PlanOnlineNet net = new PlanOnlineNet();

    /**
     * Recreates the network object if the field was cleared, so every forwarding method below has
     * an instance to call.
     */
    private PlanOnlineNet getNet() {
        if (net == null) {
            net = new PlanOnlineNet();
        }
        return net;
    }

    public String getGameParam(String gamejson) {
        return getNet().getGameParam(gamejson);
    }

    public String gameArchive(String gameData) {
        return getNet().gameArchive(gameData);
    }

    public String getgameArchive(String archive_type) {
        return getNet().getgameArchive(archive_type);
    }

    public String resetgameArchive() {
        return getNet().resetgameArchive();
    }

    public String checkHeart() {
        return getNet().checkHeart();
    }


    public String getPvpUserList() {
        return getNet().getPvpUserList();
    }

    public String getPvpUserData(String rival_id) {
        return getNet().getPvpUserData(rival_id);
    }

    public String addPvpScore(String is_win, String rival_score, String max_count, String my_score) {
        return getNet().addPvpScore(is_win, rival_score, max_count, my_score);
    }

    public String getPvpRank(String limit) {
        return getNet().getPvpRank(limit);
    }


    public String get3V3RandomByRange() {
        return getNet().get3V3RandomByRange();
    }

    public String save3V3Score(String is_win, String max_count) {
        return getNet().save3V3Score(is_win, max_count);
    }

    public String get3V3Top10() {
        return getNet().get3V3Top10();
    }

    /**
     * Unlike getPvpRank, this limit is passed on as an int rather than a string.
     */
    public String get3V3Rank(int limit) {
        return getNet().get3V3Rank(limit);
    }

    public String setAllRanks(String type, String value) {

        return getNet().setAllRanks(type, value);
    }

    public String getAllRanks(String flag) {
        return getNet().getAllRanks(flag);
    }



    public String delMailList(String mail_ids) {
        return getNet().delMailList(mail_ids);
    }

    /**
     * The only forwarder here that returns a parsed JSONObject instead of a string.
     */
    public JSONObject getUserMailList() {
        return getNet().getUserMailList();
    }


}
