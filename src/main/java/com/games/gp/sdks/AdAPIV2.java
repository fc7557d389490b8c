package com.games.gp.sdks;

import android.app.Activity;

import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.ad.net.ADNet;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.ThreadPool;

/**
 * 广告接口：游戏调用的入口，广告结果发往 Unity 对象 UNITY_OBJECT_NAME
 */
public class AdAPIV2 {
    public static String UNITY_OBJECT_NAME = "AdAPIV2";

    public static Activity getActivity() {
        return SDKConfig.getActivity();
    }

    /** 广告结果日志上报 */
    public static void sendLTLog(final String channel, final int type, final int position, final String msg, final String unit) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ADNet.getInstance().SendAdResult(channel, PushType.Parse(type), position, msg, unit);
            }
        });
    }
}
