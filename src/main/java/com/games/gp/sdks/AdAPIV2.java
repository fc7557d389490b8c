package com.games.gp.sdks;

import android.app.Activity;

import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.ad.net.ADNet;
import com.games.gp.sdks.newad.BannerManager;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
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

    /** 加载广告：json 为 {channel, type, appId, appKey, unit, revert, bottom, bgColor} */
    public static void loadAd(String json) {
        BiddingItem item = BiddingItem.parse(json);
        BaseBid.getBid(item.plat).load(item);
    }

    /** 展示广告（在 UI 线程） */
    public static void showAd(String json) {
        final BiddingItem item = BiddingItem.parse(json);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseBid.getBid(item.plat).showAd(item);
            }
        });
    }

    public static void hideBanner() {
        BannerManager.hideBanner();
    }

    public static void resumeBanner() {
        BannerManager.ResumeBanner();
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
