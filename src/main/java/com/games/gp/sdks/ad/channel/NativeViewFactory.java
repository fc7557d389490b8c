package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.hms.ads.nativead.NativeAd;

/**
 * 华为原生广告视图：按创意类型展示广告图片
 */
class NativeViewFactory {

    /** 小图广告 */
    static View createImageOnlyAdView(Activity activity, NativeAd ad, ViewGroup parent) {
        return createImageView(activity, ad, ImageView.ScaleType.CENTER_INSIDE);
    }

    /** 横版大图或视频广告 */
    static View createMediumAdView(Activity activity, NativeAd ad, ViewGroup parent) {
        return createImageView(activity, ad, ImageView.ScaleType.FIT_XY);
    }

    /** 下载类广告 */
    static View createAppDownloadButtonAdView(Activity activity, NativeAd ad, ViewGroup parent) {
        return createImageView(activity, ad, ImageView.ScaleType.FIT_CENTER);
    }

    private static View createImageView(Activity activity, NativeAd ad, ImageView.ScaleType scaleType) {
        ImageView image = new ImageView(activity);
        image.setScaleType(scaleType);
        image.setImageDrawable(ad.getImages().get(0));
        return image;
    }
}
