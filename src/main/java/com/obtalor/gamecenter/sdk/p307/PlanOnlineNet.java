/*
 * Wraps each game-server endpoint in a method that builds a JSONObject of request fields, posts it
 * with HttpClientUtil and returns the response body. Archive, PVP, 3v3 and ranking calls use
 * postJSON, while the two mail calls use postValid. Exceptions thrown inside each method are
 * caught and logged there; most methods then return an empty string, but delMailList and
 * getUserMailList return null. Only getUserMailList parses its response into a JSONObject, and no
 * state is kept between calls.
 */
package com.obtalor.gamecenter.sdk.p307;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONObject;

public class PlanOnlineNet {

    public String getGameParam(String gamejson) {
        JSONObject params = new JSONObject();
        // params.put declares JSONException, so building the body sits inside the try along with
        // the request.
        try {
            params.put("user_data", gamejson);
            String url = "https://netapi.example/ultandroid/getGameParam";
            String data = HttpClientUtil.postJSON(url, params);
            return data;

        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    public String gameArchive(String gameData) {
        // Starts as an empty string so a failed request still returns "" rather than null.
        String data = "";
        try {
            JSONObject params = new JSONObject();
            params.put("data", gameData);

            String url = "https://netapi.example/ultandroid/setArchive";
            data = HttpClientUtil.postJSON(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    public String getgameArchive(String archive_type) {
        String data = "";
        try {
            JSONObject params = new JSONObject();
            params.put("archive_type", archive_type);
            String url = "https://netapi.example/ultandroid/getArchive";
            data = HttpClientUtil.postJSON(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String resetgameArchive() {
        String data = "";
        try {
            String url = "https://netapi.example/ultandroid/resetUserArchives";
            // No request fields are needed, so null is passed as the body parameters; the
            // parameterless PVP and 3v3 calls below do the same.
            data = HttpClientUtil.postJSON(url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String checkHeart() {
        String data = "";
        try {
            JSONObject params = new JSONObject();

            try {
                // Probes whether a payment platform class is on the classpath; a failed lookup is
                // caught here so the heartbeat is still sent.
                Class.forName("com.obtalor.PaymentSdkV2.model.PlatformVIVO1");
                params.put("missOrder", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set again outside the probe, so the heartbeat carries missOrder "1" whether or not
            // the class was found.
            params.put("missOrder", "1");

            String url = "https://netapi.example/user/heartbeatV2";
            data = HttpClientUtil.postJSON(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 处理邮件
     */
    public String delMailList(String mail_ids) {
        try {
            JSONObject params = new JSONObject();
            params.put("mail_ids", mail_ids);

            String url = "https://netapi.example/user/delMail";
            // Unlike the archive and PVP calls this uses postValid, and on failure the method
            // returns null instead of an empty string.
            String data = HttpClientUtil.postValid(url, params);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getUserMailList() {
        try {
            // 获取用户邮件列表
            JSONObject params = new JSONObject();

            String url = "https://netapi.example/user/mails";
            // The body is an empty JSONObject rather than null, unlike the parameterless postJSON
            // calls.
            String data = HttpClientUtil.postValid(url, params);

            // If the response text is not a JSON object this constructor throws; the exception is
            // caught below and null is returned.
            return new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取pvp对手列表
     */
    public String getPvpUserList() {
        String url = "https://netapi.example/ultandroid/pvp1GetNearScoreList";
        try {
            return HttpClientUtil.postJSON(url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取某个用户的详细信息
     */
    public String getPvpUserData(String rival_id) {
        String url = "https://netapi.example/ultandroid/pvp1GetRival";
        JSONObject params = new JSONObject();
        try {
            params.put("rival_id", rival_id);

            return HttpClientUtil.postJSON(url, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 上传分数
     *
     * @param rival_score //对方的原分数
     * @param max_count   //最大值
     */
    public String addPvpScore(String is_win, String rival_score, String max_count, String my_score) {
        String url = "https://netapi.example/ultandroid/pvp1AddScore";
        JSONObject params = new JSONObject();
        // All four values go in as strings exactly as received; no arithmetic is done on the
        // scores or max_count here.
        try {
            params.put("is_win", is_win);
            params.put("rival_score", rival_score);
            params.put("max_count", max_count);
            params.put("my_score", my_score);
            return HttpClientUtil.postJSON(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取pvp全服排名
     */
    public String getPvpRank(String limit) {
        String url = "https://netapi.example/ultandroid/pvp1GetScoreRankList";
        JSONObject params = new JSONObject();
        try {
            params.put("limit", limit);
            return HttpClientUtil.postJSON(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 3V3获取本服随机用户列表
     */
    public String get3V3RandomByRange() {
        String data1 = "";
        try {
            String url = "https://netapi.example/ultandroid/pvp3GetRandomRival";
            data1 = HttpClientUtil.postJSON(url, null);
            return data1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String save3V3Score(String is_win, String max_count) {
        String data1 = "";
        try {
            String url = "https://netapi.example/ultandroid/pvp3AddWins";
            JSONObject params = new JSONObject();
            params.put("is_win", is_win);
            params.put("max_count", max_count);
            data1 = HttpClientUtil.postJSON(url, params);
            return data1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String get3V3Top10() {
        String data1 = "";
        try {
            String url = "https://netapi.example/ultandroid/pvp3LastGetTop10";
            data1 = HttpClientUtil.postJSON(url, null);
            return data1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String get3V3Rank(int limit) {
        String data = "";
        try {
            JSONObject params = new JSONObject();
            // The int limit is sent as text, for example 10 becomes "10", matching the String
            // limit that getPvpRank sends.
            params.put("limit", "" + limit);
            String url = "https://netapi.example/ultandroid/pvp3GetWinsRank";

            data = HttpClientUtil.postJSON(url, params);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String setAllRanks(String type, String value) {
        String data = "";
        try {
            JSONObject params = new JSONObject();
            // Both type and value are sent as strings; getAllRanks posts the same type field
            // without a value.
            params.put("type", type);
            params.put("value", value);

            String url = "https://netapi.example/ultandroid/setAllRanks";
            data = HttpClientUtil.postJSON(url, params);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAllRanks(String type) {
        String data = "";
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);

            String url = "https://netapi.example/ultandroid/getAllRanks";
            // Same empty-string fallback as setAllRanks when building the body or the request
            // throws.
            data = HttpClientUtil.postJSON(url, params);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
