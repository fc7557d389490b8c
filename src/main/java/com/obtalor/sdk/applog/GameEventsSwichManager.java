package com.obtalor.sdk.applog;

import com.obtalor.sdk.base.ParamManager;

import org.json.JSONArray;

/**
 * 游戏事件开关：服务器参数 events 中列出的事件组才上报
 */
class GameEventsSwichManager {

    static boolean checkCanUpload(String group) {
        JSONArray events = ParamManager.getEventsParam();
        if (events == null) {
            return false;
        }
        for (int i = 0; i < events.length(); i++) {
            if (group.equals(events.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
