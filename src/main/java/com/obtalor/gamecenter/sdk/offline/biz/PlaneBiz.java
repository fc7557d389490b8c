/*
 * Serves as one shared entry point that forwards game-service requests to a PlanNet instance and
 * returns its result unchanged. These requests cover ranks, mail, push, archives, arena, shares
 * and resources. It also works out a login type by comparing the app id, version code and channel
 * id saved in the "login_type_file" preferences with the current ones. It rewrites the saved
 * values whenever they differ. The instance is created eagerly, and getNet recreates the public
 * net field whenever it is null.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.net.PlanNet;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import org.json.JSONObject;

/**
 * 简化Plan接口
 */
public class PlaneBiz {

    /**
     * These are the codes returned by getLoginType, checked in the order app id, channel id,
     * version code; 0 means nothing changed since the last recorded login.
     */
    private static final int SAME_CHANNELID_UPDATE_TYPE = 1;    //相同渠道号升级用户
    private static final int DIFFERENT_CHANNELID_UPDATE_TYPE = 2;   //不同渠道号升级用户
    private static final int FIRST_LOGIN_TYPE = 3;  //新用户第一次登录时
    private static final int NORMAL_LOGIN_TYPE = 0; //正常登录时
    private static PlaneBiz _instance = new PlaneBiz();


    /**
     * The field is public and can be replaced or set to null; every forwarding method reads it
     * through getNet, which substitutes a fresh PlanNet for null.
     */
    public PlanNet net = new PlanNet();

    public static PlaneBiz getInstance() {
        if (_instance == null) {
            _instance = new PlaneBiz();
        }
        return _instance;
    }

    private PlaneBiz() {

    }


    private PlanNet getNet() {
        if (net == null) {
            net = new PlanNet();
        }
        return net;
    }


    /**
     * Like each forwarding method below, this adds no caching, validation or error handling, and
     * the PlanNet result is returned as is.
     */
    public String uploadComplaintinfo(String content) {

        return getNet().uploadComplaintinfo(content);
    }

    public String getMonthList() {

        return getNet().getMonthList();

    }

    public String getCDKey(String key) {

        return getNet().getCDKey(key);

    }

    public String getTotelPrice(String RLID1, String RLID2) {

        return getNet().getTotelPrice(RLID1, RLID2);

    }

    public String getRate(String credits) {

        return getNet().getRate(credits);

    }

    public String addRankData(String score) {

        return getNet().addRankData(score);

    }

    public String getAddRank(String credits) {

        return getNet().getAddRank(credits);

    }

    public String addRechargeLog(String cishu_id) {
        return getNet().addRechargeLog(cishu_id);
    }

    public String pkBaomin(String channelid) {
        return getNet().pkBaomin(channelid);
    }

    public String addPkScore(String score) {
        return getNet().addPkScore(score);
    }

    /**
     * 3.首次安装第一次登录
     * 2.渠道号不一样升级
     * 1.渠道号一样版本号不一样升级
     * 0.正常登录
     *
     * @return 登录类型
     */
    public int getLoginType() {
        // The type starts as 0 and stays 0 if any lookup below throws, for example when
        // getPackageInfo cannot find the package.
        int type = NORMAL_LOGIN_TYPE;


        try {
            SharedPreferences sp = SdkAPI.getContext().getSharedPreferences("login_type_file", Context.MODE_PRIVATE);
            // The defaults of 0 and an empty string mark fields never saved, so a stored 0 cannot
            // be told apart from a missing value.
            int oldAppId = sp.getInt("login_appid_key", NORMAL_LOGIN_TYPE);//之前的appid
            int oldVersionCode = sp.getInt("login_versioncode_key", NORMAL_LOGIN_TYPE);  //之前的version参数
            String oldChannelId = sp.getString("login_channelid_key","");   //之前sharedpreference中的渠道号

            PackageManager packageManager = SdkAPI.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(SdkAPI.getContext().getPackageName(), 0);
            int currentVersionCode = packageInfo.versionCode;  //当前version参数

            String currentChannelId = Utils.getChannelId(SdkAPI.getContext());    //当前渠道号

            int currentAppId = SdkAPI.getAppId();


            // Any missing field counts as a first install, and the write below then fills all
            // three fields.
            if (oldAppId == 0 || "".equals(oldChannelId) || oldVersionCode == 0) {   //保存的登录信息不全
                // 说明是新用户第一次登录
                type = FIRST_LOGIN_TYPE;
            } else {
                // The first mismatch decides the type. Example: saved values 100/"a"/5 against
                // current 100/"a"/6 give 1. Against 100/"b"/6 they give 2, and against 200/"a"/5
                // they give 3.
                if (oldAppId == currentAppId) {
                    // A null current channel id would throw here and end in 0 through the catch.
                    if (currentChannelId.equals(oldChannelId)) {
                        if (currentVersionCode == oldVersionCode) {
                            //appid versionCode ChannelId都相同，登录过，返回正常登录
                            type = NORMAL_LOGIN_TYPE;
                        } else {
                            type = SAME_CHANNELID_UPDATE_TYPE;
                        }
                    } else {
                        type = DIFFERENT_CHANNELID_UPDATE_TYPE;
                    }
                } else {
                    type = FIRST_LOGIN_TYPE;
                }
            }
            // Saved values are refreshed only when something changed, so a non-zero type is
            // reported once per change and later calls with the same app return 0.
            if (type != NORMAL_LOGIN_TYPE) {
                writeSharedPreferences(sp, currentAppId, currentVersionCode, currentChannelId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * immediate second getLoginType already sees the new values.
     */
    private void writeSharedPreferences(SharedPreferences sp, int appid, int versionCode, String channelId) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("login_appid_key", appid);
        edit.putInt("login_versioncode_key", versionCode);
        edit.putString("login_channelid_key", channelId);
        edit.apply();
    }

    public JSONObject getMailList() {
        return getNet().getMailList();
    }

    public String uploadGameArchiveFile(String keyRole, int lockMergeTime) {
        return getNet().uploadGameArchiveFile(keyRole, lockMergeTime);
    }

    public String uploadGameArchiveFileContent(String content, String flag) {
        return getNet().uploadGameArchiveFileContent(content, flag);
    }

    public String downloadGameArchiveFile(String keyRole) {
        return getNet().downloadGameArchiveFile(keyRole);
    }

    public String downloadGameArchiveFileContent(String keyRole) {
        return getNet().downloadGameArchiveFileContent(keyRole);
    }

    public String notifyGameArchiveFile(String keyRole) {
        return getNet().notifyGameArchiveFile(keyRole);
    }

    public String getArchiveStatus(int statusFileId) {
        return getNet().getArchiveStatus(statusFileId);
    }

    public String getZhengBaiSai(String keyRole) {
        return getNet().getZhengBaiSai(keyRole);
    }

    public void addGameClickLog(int id, int type) {
        getNet().addGameClickLog(id, type);
    }

    /**
     * Passes a String id to PlanNet's addGameClickLog overload, whereas addGameClickLog above
     * passes an int.
     */
    public void addGameClickLog1(String id, int type) {
        getNet().addGameClickLog(id, type);
    }

    public String addScore(String score, String type) {
        return getNet().addScore(score, type);
    }

    public String getShareInfo() {

        return getNet().getShareInfo();

    }

    public String getArenaList() {

        return getNet().getArenaList();

    }

    public String getScoreList(String is_mine) {

        return getNet().getScoreList(is_mine);

    }

    public String getGameModConf() {

        return getNet().getGameModConf();

    }

    public String getArenaRival() {

        return getNet().getArenaRival();

    }

    public String submitArenaResult(String rival_uid, String is_win, String pk_k, String pk_v) {

        return getNet().submitArenaResult(rival_uid, is_win, pk_k, pk_v);

    }

    public String submitShareInfo(String invite_code) {

        return getNet().submitShareInfo(invite_code);

    }

    public String getGameResourceVersion(String hotSetting, String hotName) {

        return getNet().getGameResourceVersion(hotSetting, hotName);

    }

    public String addRankDataNew(String extra) {

        return getNet().addRankDataNew(extra);

    }

    public String fetchGameDyamicData(String pkey, String skey) {

        return getNet().fetchGameDyamicData(pkey, skey);

    }

    public String getNotice(String date) {

        return getNet().getNotice(date);

    }

    public String sendPush(String s, String sendtitle, String sendcontent) {

        return getNet().sendPush(s, sendtitle, sendcontent);

    }

    public String delMailList(String mailids) {

        return getNet().delMailList(mailids);

    }

    public String delPush(String pushMsgIds) {

        return getNet().delPush(pushMsgIds);

    }

    /**
     * The time value goes to PlanNet unchanged; its unit and range are decided there.
     */
    public String sendPushDelay(int time, String sendtitle, String sendcontent) {
        return getNet().sendPushDelay(time, sendtitle, sendcontent);
    }

    public String getHotResConfig(String zipVersion) {
        return  getNet().getHotResConfig(zipVersion);
    }

    public String checkAliMonth(int score){
        return getNet().checkAliMonth(score);
    }
}
