package com.obtalor.gamecenter.sdk.offline.net;

import com.obtalor.gamecenter.sdk.offline.config.URLConfig;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

public class AllParamNet {

    /**
     * 获取所有参数配置（广告、邮件、活动、日志开关、漏单、问卷）
     */
    public String getAllParam() {
        return HttpClientUtil.postJSON(URLConfig.URL_GET_ALL_PARAM, new JSONObject());
    }

    /**
     * 获取服务端分配时间 {"status":1,"data":{"assignTime":...}}
     */
    public String getAssignTiem() {
        return HttpClientUtil.postJSON(URLConfig.URL_GET_ASSIGN_TIME, new JSONObject());
    }
}
