package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtalor.sdk.base.GLog;
import com.games.gp.sdks.ad.util.Utils;
import com.games.gp.sdks.newad.BiddingItem;
import com.huawei.hms.ads.nativead.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

public class HWNativeActivity extends Activity{
    private final int DeviceType_PHONE = 4;
    private View mConfirmView;
    private Context mContext;
    private RelativeLayout mainLayout;
    private BiddingItem biddingItem;

    private ImageView mimage;
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        biddingItem = (BiddingItem) getIntent().getSerializableExtra("ad_item");
        String revert = getIntent().getStringExtra("revert");
        try {
            biddingItem.revert = new JSONObject(revert);
            GLog.i("revert is " + biddingItem.revert);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        NativeAd iNativeAd = (NativeAd) Redis.getKey(biddingItem.appUnit);
        if (iNativeAd != null) {
            GLog.i("iNativeAd is not null");
            showAD(iNativeAd);
        } else {
            GLog.i("iNativeAd is null");
            finish();
        }

    }

    private void showAD(NativeAd iNativeAd) {
        if (mainLayout == null) {
            mainLayout = new RelativeLayout(mContext);
        }

        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        mainLayout.setBackgroundColor(Color.parseColor("#50000000"));

        ViewGroup.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        addContentView(mainLayout, mainLayoutParams);
        mainLayout.setGravity(Gravity.CENTER);
        View view = getADConfirmDialog();



        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(viewParam);

        if (Utils.islandspace(this)) {
            int width = Utils.dip2px(this,480);
            int height = Utils.dip2px(this,340);
            mainLayout.addView(view, width,height);
        } else {
            int width = Utils.dip2px(this,300);
            int height = Utils.dip2px(this,260);
            mainLayout.addView(view, width, height);
        }


        addNativeAdView(iNativeAd);

        mimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HUAWEIADBid.sendCloseEvent(biddingItem);
                finish();
            }
        });
    }


    private View getADConfirmDialog(){
        if(mConfirmView == null){
            int res = Utils.getId(mContext,"huawei_adlt_native", "layout");
            mConfirmView = View.inflate(mContext, res, null);

            res = Utils.getId(mContext,"huawei_container","id");
            container = (ViewGroup) mConfirmView.findViewById(res);
            mConfirmView.findViewById(res);
            res = Utils.getId(mContext,"hw_close","id");
            mimage = (ImageView)mConfirmView.findViewById(res);


        }
        return mConfirmView;
    }





    private void addNativeAdView(NativeAd iNativeAd) {
        if (iNativeAd == null || iNativeAd.getImages().isEmpty()) {
            GLog.d("nativeAd is null || nativeAd.getImages() isEmpty");
            return;
        }

        View adRootView = createNativeView(this, iNativeAd);
        GLog.d("adRootView  =" + (adRootView == null ? "null " : "not null"));
        if (adRootView != null) {
            container.removeAllViews();
            if (Utils.islandspace(this)) {

                int width = Utils.dip2px(this,480);
                int height = Utils.dip2px(this,340);
                container.addView(adRootView,width,height);
            } else {

                int width = Utils.dip2px(this,300);
                int height = Utils.dip2px(this,260);
                container.addView(adRootView,width,height);
            }
            HUAWEIADBid.sendPlayResult(true, "", biddingItem);
        }

    }

    private View createNativeView(Activity activity, NativeAd iNativeAd) {
        View adRootView = null;
        GLog.i("onAdsLoaded =" + iNativeAd.getCreativeType());
        Log.i("UnityAD", "onAdsLoaded =" + iNativeAd.getCreativeType());
        // 按创意类型创建对应的自定义视图，不支持的类型返回 null。

        if (iNativeAd.getCreativeType() == 2 || iNativeAd.getCreativeType() == 102) {
            // 小图标广告。
            adRootView = NativeViewFactory.createImageOnlyAdView(activity, iNativeAd, container);
        }
        else if (iNativeAd.getCreativeType() == 3 || iNativeAd.getCreativeType() == 6)
        { // 横版大图或者横版视频。
            adRootView = NativeViewFactory.createMediumAdView(activity, iNativeAd, container);
        }
        else if (iNativeAd.getCreativeType() == 103 || iNativeAd.getCreativeType() == 106)
        { // 下载类广告。
            adRootView = NativeViewFactory.createAppDownloadButtonAdView(activity, iNativeAd, container);
        }
        return adRootView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        GLog.i("HWNativeActivity onPause");
        if(mContext!=null && !isFinishing()){
            HUAWEIADBid.sendCloseEvent(biddingItem);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        HUAWEIADBid.sendCloseEvent(biddingItem);
        super.onBackPressed();
    }

}
