package com.obtalor.gamecenter.sdk.offline.net;

import com.obtalor.gamecenter.sdk.offline.config.URLConfig;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONObject;

/**
 * 公共 pvp 积分排行与公共排行榜接口
 */
public class CommonRankNet {

    /**
     * 按 key, value, key, value... 组参数后提交
     */
    private String post(String url, Object... keyValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
            return HttpClientUtil.postJSON(url, params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    /************************************** 公共pvp **********************************************/

    public String setPvpArchive(String jsonData) {
        return post(URLConfig.URL_COMMON_PVP_RANK_setArchive, "jsonData", jsonData);
    }

    public String getPvpArchive(String rank_type) {
        return post(URLConfig.URL_COMMON_PVP_RANK_getArchive, "rank_type", rank_type);
    }

    public String getPvpRank(String rank_type, int start, int end, boolean getoldRank) {
        return post(URLConfig.URL_COMMON_PVP_RANK_getRank, "rank_type", rank_type,
                "start", start, "end", end, "getoldRank", getoldRank ? 1 : 0);
    }

    public String setPvpRank(String rank_type, float scoreChange) {
        return post(URLConfig.URL_COMMON_PVP_RANK_setRank, "rank_type", rank_type, "scoreChange", scoreChange);
    }

    public String getPvpRival(String rank_type, String fuid) {
        return post(URLConfig.URL_COMMON_PVP_RANK_getPvpRival, "rank_type", rank_type, "fuid", fuid);
    }

    public String getNearUsers(String rank_type, float score) {
        return post(URLConfig.URL_COMMON_PVP_RANK_getNearUsers, "rank_type", rank_type, "score", score);
    }

    public String getCommonData(String action, String param) {
        return post(URLConfig.URL_COMMON_PVP_RANK_commonInterface, "action", action, "param", param);
    }

    public String checkCommonFilter(String type, String param) {
        return post(URLConfig.URL_COMMON_PVP_FILTER, "type", type, "param", param);
    }

    /************************************** 公共排行榜 **********************************************/

    public String setRanks(String rank_type, float score, float score_ext, String userinfo, String black_ext_rules) {
        return post(URLConfig.URL_COMMON_RANK_setRanks, "rank_type", rank_type, "score", score,
                "score_ext", score_ext, "userinfo", userinfo, "black_ext_rules", black_ext_rules);
    }

    public String getRanks(String rank_type, int limit, String black_ext_rules) {
        return post(URLConfig.URL_COMMON_RANK_getRanks, "rank_type", rank_type, "limit", limit,
                "black_ext_rules", black_ext_rules);
    }

    public String getNearRank(String rank_type, int count) {
        return post(URLConfig.URL_COMMON_RANK_getNearRank, "rank_type", rank_type, "count", count);
    }

    public String getR100(String rank_type) {
        return post(URLConfig.URL_COMMON_RANK_getRank100, "rank_type", rank_type);
    }
}
