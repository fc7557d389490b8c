/*
 * Wraps server endpoints as request methods. Most methods build a JSONObject of parameters, a few
 * pass null instead, and each hands the body to a post helper in HttpClientUtil or
 * HttpClientSupport, returning whatever text that helper gives back, so parsing is left to
 * callers. Every method catches its own exceptions and logs them, so callers usually get an empty
 * string on failure, null from getMailList and nothing from the void click-log methods. Because
 * JSONObject.put with a null value removes the key, a null String argument drops its field from
 * the request instead of sending it empty. The cloud-archive methods all read the same stored
 * bindCloudArchive_aid value and send it as aid, and downloadGameArchiveFile also writes the
 * fetched archive into the app's shared_prefs directory and reports its local path.
 */
package com.obtalor.gamecenter.sdk.offline.net;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SynFileDownloader;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.utils.FileUtil;
import com.support.utils.HttpClientSupport;

import java.io.File;

import org.json.JSONObject;

public class PlanNet {

    public String uploadComplaintinfo(String msg) {
        // Starts as the empty string, so a failure in put or in the post still returns "" rather
        // than null.
        String complaintres = "";
        JSONObject params = new JSONObject();
        try {
            params.put("msg", msg);
            complaintres = HttpClientUtil.postJSON("http://api.gamesdk.example/sdk/complaintMsg", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return complaintres;
    }

    public String getMonthList() {
        String monthlist = "";
        try {
            // No parameter object is built; null is handed straight to postJSON, and how it
            // encodes that is up to the helper.
            monthlist = HttpClientUtil.postJSON("http://api.gamesdk.example/apporder/isvipmonthly", null);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return monthlist;
    }

    public String getTotelPrice(String starttime, String endtime) {
        JSONObject params = new JSONObject();
        String toteljson = "";
        try {
            // Both dates are passed through as given, with no parsing or range check, and plat is
            // always the literal android.
            params.put("date_start", starttime);
            params.put("date_end", endtime);
            params.put("plat", "android");
            toteljson = HttpClientUtil.postJSON("https://api.gamesdk.example/apporder/getOtherPayData", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return toteljson;
    }

    public String getCDKey(String cdkey) {
        JSONObject params = new JSONObject();
        String cdkeyjson = "";
        try {
            params.put("cdkey", cdkey);
            // Goes through postValid instead of postJSON, as do getMailList and delMailList.
            cdkeyjson = HttpClientUtil.postValid("https://api.gamesdk.example/bigbear/getCDKey", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return cdkeyjson;
    }

    public String getRate(String score) {
        JSONObject params = new JSONObject();
        String ratejson = "";
        try {
            params.put("score", score);
            ratejson = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/getRate", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return ratejson;
    }

    public String addRankData(String score) {
        JSONObject params = new JSONObject();
        String addrankjson = "";
        try {
            // Score is encrypted before sending, unlike addRankDataNew, which sends it plain.
            // Because score is a String, String.valueOf turns a null score into the text null
            // before encryption instead of throwing.
            params.put("score", EncryptUtil.encrypt(String.valueOf(score)));
            // isScore is always sent as the text 2, not as a number.
            params.put("isScore", "2");
            addrankjson = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/addRankData", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return addrankjson;
    }

    public String getAddRank(String type) {
        JSONObject params = new JSONObject();
        String getaddrankjson = "";
        try {
            params.put("type", type);
            getaddrankjson = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/getAddRank", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return getaddrankjson;
    }

    public String addRechargeLog(String score) {
        JSONObject params = new JSONObject();
        String rechargejson = "";

        try {
            params.put("score", score);
            // sFlag goes out as the integer 1, while most other flags here are sent as strings.
            params.put("sFlag", 1);
            String api = "http://log.gamesdk.example/log/addrechargelog";
            // The endpoint is chosen before posting; when Utils.isSendTestLog() is true, the same
            // payload goes to the real-time log endpoint instead.
            if (Utils.isSendTestLog()) {
                api = "http://log.gamesdk.example/log/logRealTime";
            }
            rechargejson = HttpClientUtil.postJSON(api, params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return rechargejson;
    }

    public String pkBaomin(String type) {
        String pkbaomin = "";
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            pkbaomin = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/pkBaomin", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return pkbaomin;
    }

    public String addPkScore(String score) {
        String addpkscore = "";
        try {
            JSONObject params = new JSONObject();
            params.put("data", score);
            addpkscore = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/addPkScore", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return addpkscore;

    }


    public void addGameClickLog(String id, int type) {
        // Logged before the try block, so the id and type show up even if the post then fails.
        Log.i("HttpClientUtil", "(id = " + id + ") (type = " + type + ")");
        try {
            JSONObject param = new JSONObject();
            param.put("id", id);
            // Type is converted to text, so both overloads send identical string fields.
            param.put("type", String.valueOf(type));
            HttpClientUtil.postJSON("http://api.gamesdk.example/game/addGameClickLog", param);
        } catch (Exception e) {
            // Failures are only printed; with a void return, callers cannot tell whether the log
            // was sent.
            e.printStackTrace();
        }

    }

    public void addGameClickLog(int id, int type) {
        Log.i("HttpClientUtil", "(id = " + id + ") (type = " + type + ")");
        try {
            JSONObject param = new JSONObject();
            // Converting the int id to text makes this request match the String-id overload
            // exactly.
            param.put("id", String.valueOf(id));
            param.put("type", String.valueOf(type));
            HttpClientUtil.postJSON("http://api.gamesdk.example/game/addGameClickLog", param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public JSONObject getMailList() {
        JSONObject result = null;
        try {
            JSONObject params = new JSONObject();
            String data = HttpClientUtil.postValid("https://api.gamesdk.example/game/getMailList", params);
            // If the response is not valid JSON, this throws, and the method returns null, so
            // callers must null-check before use.
            result = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getZhengBaiSai(String type) {
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            // Returns the response directly from inside the try block; only an exception reaches
            // the empty-string return below.
            String result = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/getZhengBaiSai/", params);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public String addScore(String data, String type) {
        try {
            JSONObject param = new JSONObject();
            param.put("data", data);
            param.put("type", type);
            // Data and type are sent as the caller gives them, with no encoding.
            String result = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/addScore/", param);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 上传存档文件
     *
     * @param grade vip 等级
     */
    public String uploadGameArchiveFile(String file, int grade) {

        try {

            JSONObject params = new JSONObject();
            // The level goes out as an int here, while uploadGameArchiveFileContent sends vip as a
            // String.
            params.put("vip", grade);
            // Falls back to "" when no aid has been stored, so the request still goes out without
            // a bound aid.
            params.put("aid", SharePreSaver.get(SDKConfig.getActivity(), "bindCloudArchive_aid", ""));

            // Unlike the content variant, the file argument is handed to post3 separately, not
            // placed inside the JSON params.
            return HttpClientSupport.post3("https://netapi.gamesdk.example/oss/uploading", file, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building params or posting throws.
        return "";

    }


    /**
     * 上传存档文件内容
     *
     * @param vip 等级
     */

    public String uploadGameArchiveFileContent(String file,
                                               String vip) {
        try {

            JSONObject params = new JSONObject();
            params.put("vip", vip);
            // The file argument itself is sent as the content field, with is_json set to 1, to the
            // same upload endpoint but through post4 with no separate file argument.
            params.put("content", file);
            params.put("is_json", "1");
            params.put("aid", SharePreSaver.get(SDKConfig.getActivity(), "bindCloudArchive_aid", ""));
            return HttpClientSupport.post4("https://netapi.gamesdk.example/oss/uploading", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";


    }

    /***
     * 下载存档文件内容
     * @param unique_key  服务器上生成的唯一标识key
     */

    public String downloadGameArchiveFileContent(String unique_key) {

        String res = "";
        try {
            JSONObject param = new JSONObject();
            param.put("unique_key", unique_key);
            param.put("aid", SharePreSaver.get(SDKConfig.getActivity(), "bindCloudArchive_aid", ""));
            // Returns the raw response without writing anything locally, unlike
            // downloadGameArchiveFile, which calls the same endpoint.
            res = HttpClientUtil.postJSON("https://netapi.gamesdk.example/oss/downloading", param);


        } catch (Exception e) {
            e.printStackTrace();

        }

        return res;
    }

    /**
     *  下载存档文件
     * @param unique_key 服务器上生成的唯一标识key
     * @return 服务器返回内容，存档写入本地后附带本地路径 path
     */
    public String downloadGameArchiveFile(String unique_key) {

        String res = "";
        try {
            JSONObject param = new JSONObject();
            param.put("unique_key", unique_key);
            param
                    .put("aid", SharePreSaver.get(SDKConfig.getActivity(),
                            "bindCloudArchive_aid", ""));
            // The response is kept in res before parsing, so if it turns out not to be JSON, the
            // exception path still returns the raw text.
            res = HttpClientUtil.postJSON("https://netapi.gamesdk.example/oss/downloading",
                    param);
            JSONObject json = new JSONObject(res);
            int status = json.optInt("status", 0);
            // A missing status counts as 0, so any reply without status 1 is returned untouched
            // and no file is written.
            if (status != 1) {
                return res;
            }

            // A missing is_old defaults to 0, which selects the branch that reads the content
            // inline from data.
            int is_old = json.optInt("is_old", 0);

            String downloadUrl = json.optString("download_url", "");

            // Builds the target directory from the app's package name, so the archive lands beside
            // the app's SharedPreferences XML files.
            String gkeyFile_dir = "/data/data/"
                    + SdkAPI.getContext().getPackageName()
                    + "/shared_prefs/";
            // When the configured channel id equals this literal, the directory moves under a
            // different base path that still ends in this package's shared_prefs.
            if ("0003046".equals(GameBaseConfig.getInstance().getChannelId())) {
                gkeyFile_dir = "/data/data/com.playgame.havefun/gameplugins/"
                        + SdkAPI.getContext().getPackageName()
                        + "/shared_prefs/";
            }
            String tmpFileName = "archive_tmp.xml";
            File tmpFile = new File(gkeyFile_dir, tmpFileName);

            // Clears any earlier temp file so the existence check at the end reflects only this
            // call; a stale file would otherwise make a failed download report a path.
            if (tmpFile.exists()) {
                tmpFile.delete();
            }

            if (is_old == 1) {
                GLog.i("CloudArchive is old");
                //旧的在线存档返回下载链接
                // 下载
                SynFileDownloader downloader = new SynFileDownloader(
                        tmpFileName, downloadUrl, gkeyFile_dir);
                // Fetches download_url into the temp file in this thread; if the URL is missing it
                // is "", and nothing is written.
                downloader.download();
            } else {
                GLog.i("CloudArchive is new");
                //新的在线存档直接返回内容
                JSONObject dataJson = json.getJSONObject("data");
                String fileinfo = dataJson.optString("file_content", "");
                // dataJson is the same object held inside json, so removing file_content here also
                // keeps the archive body out of the log line and the returned JSON.
                dataJson.remove("file_content");
                FileUtil.writeFile(tmpFile, fileinfo);
                GLog.i(json.toString());
                json.put("data", dataJson);

            }


            // The path is added only when the temp file now exists. For example, status 1, is_old
            // 0 and data holding file_content becomes the same JSON with data emptied of
            // file_content plus path set to the directory followed by archive_tmp.xml; if no file
            // was written, the raw server reply is returned instead.
            if (tmpFile.exists()) {
                json.put("path", gkeyFile_dir + tmpFileName);
                res = json.toString();
            }

        } catch (Exception e) {
            // res keeps whatever had been assigned before the exception, which can be the unparsed
            // server reply.
            e.printStackTrace();
            GLog.i("22222222");
        }

        return res;
    }


    /**
     * 通知服务器本次在线存档下载成功
     */
    public String notifyGameArchiveFile(String unique_key) {
        try {
            JSONObject param = new JSONObject();
            // Sends the same unique_key and aid as the download call; nothing here checks that a
            // download actually happened, so the caller decides when to report success.
            param.put("unique_key", unique_key);
            param
                    .put("aid", SharePreSaver.get(SDKConfig.getActivity(),
                            "bindCloudArchive_aid", ""));
            String res = HttpClientUtil.postJSON("https://netapi.gamesdk.example/oss/downloadSuccessNotify",
                    param);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 查询是否有存档
     */
    public String getArchiveStatus(int type) {

        try {
            JSONObject param = new JSONObject();
            // Type is sent as an int, alongside the stored aid.
            param.put("type", type);
            param.put("aid", SharePreSaver.get(SDKConfig.getActivity(), "bindCloudArchive_aid", ""));
            return HttpClientUtil.postJSON("https://netapi.gamesdk.example/oss/check", param);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Pk赛正式赛房间接口返回
     */
    public String getArenaList() {

        try {
            // Posts null instead of a parameter object, like getArenaRival, getGameModConf and
            // getShareInfo.
            return HttpClientUtil.postJSON("http://api.gamesdk.example/arena/list", null);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 获取排行榜
     */
    public String getScoreList(String type) {

        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            return HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/getScoreList", params);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 获取配置表
     */
    public String getGameModConf() {

        try {
            return HttpClientUtil.postJSON("http://api.gamesdk.example/gamedataconfig/getGameModConf", null);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 获取Pk竞技场对手
     */
    public String getArenaRival() {

        try {
            return HttpClientUtil.postJSON("http://api.gamesdk.example/arena/rival", null);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";

    }

    /**
     * 提交Pk竞技场结果
     */
    public String submitArenaResult(String rival_uid, String is_win, String my_srore, String rival_score) {

        try {
            JSONObject param = new JSONObject();
            param.put("rival_uid", rival_uid);
            param.put("is_win", is_win);
            // The parameter my_srore is sent under the key my_score, and is_win is passed through
            // as text.
            param.put("my_score", my_srore);
            param.put("rival_score", rival_score);
            return HttpClientUtil.postJSON("http://api.gamesdk.example/arena/subPK", param);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 获取摔脚超人分享信息
     */
    public String getShareInfo() {

        try {
            return HttpClientUtil.postJSON("https://netapi.gamesdk.example/Wrestlesuperman/getShareInfo", null);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";

    }

    /**
     * 提交分享信息
     */

    public String submitShareInfo(String invite_code) {

        try {
            JSONObject param = new JSONObject();
            param.put("invite_code", invite_code);
            return HttpClientUtil.postJSON("https://netapi.gamesdk.example/Wrestlesuperman/submitShareInfo", param);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";

    }

    /**
     * 请求游戏资源版本
     */
    public String getGameResourceVersion(String name, String version) {


        try {
            JSONObject param = new JSONObject();
            // Name is left out entirely when null or empty, so the server sees no key rather than
            // an empty value.
            if (!TextUtils.isEmpty(name)) {
                param.put("name", name);
            }

            // Sent unconditionally, but a null version still drops the key, because put removes
            // the mapping for null.
            param.put("resource_version", version);
            return HttpClientUtil.postJSON("http://api.gamesdk.example/Gameapi/getGameResourceVersion", param);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";

    }

    /**
     * 提交排行数据
     */
    public String addRankDataNew(String score) {
        String result = "";
        JSONObject params = new JSONObject();
        try {
            // Plain score with no encryption and no isScore flag, unlike addRankData.
            params.put("score", score);
            result = HttpClientUtil.postJSON("http://api.gamesdk.example/bigbear/addRankDataNew", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return result;
    }

    /**
     * 拉取动态配置
     */
    public String fetchGameDyamicData(String gid, String sid) {

        try {
            JSONObject params = new JSONObject();
            // The gid and sid arguments go out under the keys group_id and scheme_id.
            params.put("group_id", gid);
            params.put("scheme_id", sid);
            return HttpClientUtil.postJSON("http://api.gamesdk.example/gamedataconfig/get", params);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }


    public String getNotice(String type) {
        String result = "";
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            result = HttpClientUtil.postJSON("http://api.gamesdk.example/game/getNotice", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public String delMailList(String mail_ids) {
        String result = "";
        JSONObject params = new JSONObject();
        try {


            // All ids travel as one string under mailIds; any list format is set by the caller,
            // and the request goes through postValid.
            params.put("mailIds", mail_ids);
            result = HttpClientUtil.postValid(
                    "https://api.gamesdk.example/game/rmMail", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String sendPush(String time, String title, String content) {
        String result = "";
        JSONObject params = new JSONObject();
        try {
            // Send time is passed through as text, with no format check.
            params.put("send_time", time);
            params.put("title", title);
            params.put("content", content);


            result = HttpClientUtil.postJSON(
                    "http://api.gamesdk.example/taskqueue/addPushData", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String delPush(String pushid) {
        String result = "";
        JSONObject params = new JSONObject();
        try {
            // The push id is sent under the key id.
            params.put("id", pushid);
            result = HttpClientUtil.postJSON(
                    "http://api.gamesdk.example/taskqueue/delPushData", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 推送指定延时推送
     *
     * @param delayTime 延迟时间多久
     */
    public String sendPushDelay(int delayTime, String sendtitle, String sendcontent) {
        String result = "";
        JSONObject params = new JSONObject();
        try {

            // Delay is sent as an int; the unit is whatever the endpoint expects, and nothing here
            // converts it.
            params.put("delay_time", delayTime);
            params.put("title", sendtitle);
            params.put("content", sendcontent);

            result = HttpClientUtil.postJSON(
                    "http://api.gamesdk.example/taskqueue/addPushDataByDelayTime", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取游戏热更配置
     *
     * @param version 版本号
     */
    public String getHotResConfig(String version) {
        String result = "";
        JSONObject params = new JSONObject();
        try {
            // Sent under resVersion to a different endpoint from getGameResourceVersion, which
            // uses resource_version.
            params.put("resVersion", version);
            result = HttpClientUtil.postJSON("https://api.gamesdk.example/Gameapi/getGameResourceHotUpdate", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询支付宝月卡支付情况
     */
    public String checkAliMonth(int product_id) {
        String alipay = "";
        try {
            JSONObject params = new JSONObject();
            // The product id is sent as an int to the payment query endpoint.
            params.put("product_id", product_id);
            alipay = HttpClientUtil.postJSON("https://pay.gamesdk.example/single_ltalibabapay/search", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return alipay;

    }

}
