package com.obtalor.gamecenter.sdk.offline.net;

import com.obtalor.gamecenter.sdk.offline.config.CertificationUrls;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

/**
 * 实名奖励，用户由公共参数 uid 标识
 */
public class CertificationNet {

    /**
     * 查询是否已领取实名奖励
     */
    public String checkRealNameIsGetReward() {
        return HttpClientUtil.postJSON(CertificationUrls.GET_CERTIFICATION_STATS, new JSONObject());
    }

    /**
     * 领取实名奖励
     */
    public String getRealNameReward() {
        return HttpClientUtil.postValid(CertificationUrls.ADD_CERTIFICATION_SUC, new JSONObject());
    }
}
