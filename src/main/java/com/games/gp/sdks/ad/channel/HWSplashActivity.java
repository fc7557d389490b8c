/*
 * Shows a Huawei splash ad as a full-screen page. onCreate reads the bidding item and its JSON
 * string from the intent, then initSplash inflates the splash layout, loads the ad into the
 * SplashView and arms a 10-second timeout. The load callbacks log through AdAPIV2 and report
 * results through HUAWEIADBid. A load failure, dismissal, timeout or return to the page all end in
 * finishAndEnter, which notifies the shared listener.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.games.gp.sdks.AdAPIV2;
import com.obtalor.sdk.base.GLog;
import com.games.gp.sdks.ad.util.Utils;
import com.games.gp.sdks.newad.BiddingItem;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

import org.json.JSONException;
import org.json.JSONObject;

//华为开屏广告页面
public class HWSplashActivity extends Activity {
    /**
     * Delay in milliseconds before the timeout message fires: 10000 ms is 10 seconds after the
     * load starts.
     */
    private static final int AD_TIMEOUT  = 10000;
    private static final int MSG_AD_TIMEOUT = 1001;
    private SplashView msplashAdView;
    private Activity mContext;
    private View mSplashView;
    private RelativeLayout mainLayout;
    //超时后若页面仍在前台则关闭页面
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(hasWindowFocus()) {
                finishAndEnter();
            }
            return false;
        }
    });
    private int DeviceType_PHONE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        // From API 28 the window may draw into the short-edge display cutout and lay out behind
        // the system bars, so the ad can fill the whole screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        Intent intent = this.getIntent();
        BiddingItem item = (BiddingItem) intent.getSerializableExtra("ad_item");
        String revert = intent.getStringExtra("revert");
        // If the revert string is not valid JSON, the exception is only printed, item.revert keeps
        // whatever it held, and the ad still loads.
        try {
            item.revert = new JSONObject(revert);
            GLog.i("revert is "+item.revert);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initSplash(item);
    }

    /**
     * Inflates the layout by resource name once and caches it, setting msplashAdView as a side
     * effect; initSplash calls this before using msplashAdView.
     */
    private View getSplashView() {
        if (mSplashView == null)
        {
            GLog.i("mSplashView is null");
            int res = Utils.getId(mContext, "ad_item_splash", "layout");
            GLog.i("res is "+res);
            mSplashView = View.inflate(mContext, res, null);
            res = Utils.getId(mContext, "splash_ad_view", "id");
            msplashAdView = mSplashView.findViewById(res);

            if(msplashAdView == null) {
                GLog.i("msplashAdView is null");
            }
        }
        return mSplashView;
    }

    public void initSplash(BiddingItem item)
    {
        if (mainLayout == null)
        {
            mainLayout = new RelativeLayout(mContext);
        }

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE) ;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm) ;
        int widthPixels=dm.widthPixels;

        AdParam adParam = new AdParam.Builder().build();
        //可以占满父布局
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The container is attached empty; the splash view is added to it only in onAdLoaded, so
        // nothing shows until the ad arrives.
        addContentView(mainLayout, mainLayoutParams);
        //设置 RelativeLayout 居中显示。
        mainLayout.setGravity(Gravity.CENTER);

        getSplashView();

        SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
            //加载成功时的返回。
            @Override
            public void onAdLoaded() {
                mainLayout.addView(mSplashView);
                mainLayout.setBackgroundColor(Color.WHITE);
                // A loaded splash is shown at once, so both the load result and the play result
                // are reported as success together.
                AdAPIV2.sendLTLog("huaweiad", 6, 0, "loaded", item.appUnit);
                AdAPIV2.sendLTLog("huaweiad", 6, 0, "onPlaySuccess", item.appUnit);
                HUAWEIADBid.sendLoadResult(true, 1, "", item);
                HUAWEIADBid.sendPlayResult(true, "", item);
            }

            //加载失败的返回。
            @Override
            public void onAdFailedToLoad(int errorCode) {
                GLog.i("onAdFailedToLoad is "+errorCode);
                // The SDK error code goes into the log tag, for example "3_onAdFailedToLoad", and
                // is passed as the load result code.
                AdAPIV2.sendLTLog("huaweiad", 6, 0, errorCode+"_onAdFailedToLoad", item.appUnit);
                HUAWEIADBid.sendLoadResult(false, errorCode, "onAdFailedToLoad", item);
                finishAndEnter();
            }

            @Override
            public void onAdDismissed() {
                GLog.i("onAdDismissed is ");
                finishAndEnter();
            }
        };
        msplashAdView.setAudioFocusType(1);
        /**
         * 参数1：广告ID
         * 参数2：横竖屏，如横屏的话传递的参数为 ：0，竖屏的话为1
         * 参数3：传递的参数
         * 参数4：监听器
         */
        msplashAdView.load(item.appUnit, Utils.islandspace(mContext) ? 0 : 1, adParam, splashAdLoadListener);
        // Clearing any pending timeout before arming a new one means a repeated initSplash leaves
        // only one timeout pending.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //返回页面时直接销毁页面。
        finishAndEnter();
    }

    // 开屏结束（展示完、失败、超时或离开），进入游戏一次
    private void finishAndEnter() {
        // The static listener is read and cleared before it is called, so only the first of
        // several endings (dismissal, then timeout, then restart) notifies it. It always receives
        // true, whether the ad showed or failed.
        finish();
        OpenADListener listen = HUAWEIADBid.mlisten;
        HUAWEIADBid.mlisten = null;
        if (listen != null) {
            listen.onResult(true);
        }
    }

}
