/*
 * Provides the shared base for bidding ad channels: it gates each load on the channel SDK's
 * initialization, forwards ad lifecycle results to Unity as JSON messages, and manages banner
 * visibility and placement through the static state in BannerManager. load() waits on an
 * initialization latch that sendInitResult() releases, then runs the subclass's loadAd() on the UI
 * thread. The click-tracking helpers act only when the AMCHelper class is present and its
 * initialization reported success. A process-wide static map serves as a key/value cache for
 * subclasses.
 */
package com.games.gp.sdks.newad;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.amc.interfaces.AMCCallback;
import com.amc.interfaces.AMCHelper;
import com.games.gp.sdks.AdAPIV2;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.base.UnityHelper;
import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.models.PushType;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Subclasses implement SDK init, load, show and type checks; each subclass must call
 * sendInitResult after doInitSDK finishes, or pending loads wait forever.
 */
public abstract class BaseBid {
    // 缓存
    private static HashMap<String, Object> cache = new HashMap<>();

    // 初始化锁
    private CountDownLatch mInitLatch = new CountDownLatch(1);

    // 初始化结果
    private boolean mInitializeResult = false;

    /**
     * The containsKey check is redundant with get, so a missing key and a key mapped to null both
     * return null.
     */
    protected static Object getCache(String key){
        if (!cache.containsKey(key)) return null;
        return cache.get(key);
    }

    /**
     * Falls back to def both when the key is absent and when it is stored with a null value.
     */
    static Object getCache(String key, Object def){
        Object o = getCache(key);
        if (o == null) return def;
        return o;
    }

    protected static void setCache(String key, Object o){
        cache.put(key, o);
    }

    /**
     * The flag is written before countDown so threads released from await read this call's result,
     * not the previous one.
     */
    protected void sendInitResult(boolean result) {
        GLog.e("[" + getClass().getSimpleName() + "] Initialized:" + result);
        mInitializeResult = result;
        try {
            mInitLatch.countDown();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 获取Activity
     *
     * @return
     */
    protected static Activity getActivity() {
        return AdAPIV2.getActivity();
    }

    /**
     * 加载广告
     *
     * @param item
     */
    public void load(final BiddingItem item) {
        // On failed initialization, loadAd is skipped and Unity receives onLoadFail with code -1
        // and "init fail".
        waitForInitialize(item.appId, item.appKey, new Runnable() {
            @Override
            public void run() {
                if (mInitializeResult) {
                    AdAPIV2.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAd(item);
                        }
                    });
                } else {
                    sendLoadResult(false, -1, "init fail", item);
                }
            }
        });
    }

    /**
     * 展示广告
     *
     * @param item
     */
    public abstract void showAd(BiddingItem item);

    /**
     * 加载广告
     * @param item
     */
    public abstract void loadAd(BiddingItem item);

    /**
     * 销毁广告
     * @param item
     */
    public void destroyAd(BiddingItem item) {
        return;
    }

    /**
     * 执行SDK初始化
     * @param appId
     * @param strategy
     */
    public abstract void doInitSDK(String appId, String strategy, String unit);

    /**
     * 等待SDK初始化
     */
    private void waitForInitialize(final String appId, final String appKey, final Runnable runnable) {
        // The fast path is taken only after a successful init; a released latch with a false
        // result falls through to a retry.
        if (mInitLatch.getCount() == 0 && mInitializeResult) {
            runnable.run();
        } else {
            // A latch already at zero here means the last init failed, so a fresh latch is
            // installed for waiters to block on until the retry reports.
            if (mInitLatch.getCount() == 0) {
                mInitLatch = new CountDownLatch(1);
            }
            // Captured locally so this waiter awaits the latch for this attempt, even if a later
            // call replaces the field.
            final CountDownLatch latch = mInitLatch;
            // The wait runs on a pool thread so the caller is never blocked; the runnable still
            // runs if await is interrupted, and then reads whatever result is current.
            ThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        latch.await();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    runnable.run();
                }
            });

            // Init is requested again on every call that misses the fast path, even while an
            // earlier attempt is pending; the appKey is passed as the strategy argument and the
            // unit is empty.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /* try init again */
                    doInitSDK(appId, appKey, "");
                }
            });
        }
    }

    /**
     * Banner/NativeExpress类型
     *
     * @param pushType
     * @return
     */
    public abstract boolean hasType(PushType pushType);

    /**
     * 发送加载结果
     *
     * @param result
     * @param code
     * @param message
     * @param bidType
     */
    public static void sendLoadResult(boolean result, int code, String message, BiddingItem bidType) {
        // If a put fails, the partly filled JSON is still sent; revert echoes the item's value
        // back so Unity can match the reply to its request.
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", message);
            json.put("revert", bidType.revert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success and failure share one payload and differ only in the Unity method called.
        if (result) {
            UnityHelper.sendMessageToUnity(AdAPIV2.UNITY_OBJECT_NAME, "onLoadSuccess", json.toString());
        } else {
            UnityHelper.sendMessageToUnity(AdAPIV2.UNITY_OBJECT_NAME, "onLoadFail", json.toString());
        }
    }

    /**
     * 发送展示开始事件
     *
     * @param bidType
     */
    protected static void sendDisplayEvent(BiddingItem bidType) {
        // Code 1 and msg "1" are fixed values for every start-of-show event.
        JSONObject json = new JSONObject();
        try {
            json.put("code", 1);
            json.put("msg", "1");
            json.put("revert", bidType.revert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UnityHelper.sendMessageToUnity(AdAPIV2.UNITY_OBJECT_NAME, "onStartShow", json.toString());
    }


    /**
     * 发送关闭广告事件
     *
     * @param bidType
     */
    public static void sendCloseEvent(BiddingItem bidType) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", 1);
            json.put("msg", "1");
            json.put("revert", bidType.revert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UnityHelper.sendMessageToUnity(AdAPIV2.UNITY_OBJECT_NAME, "onClose", json.toString());
    }

    /**
     * 发送广告播放结果事件
     *
     * @param result
     * @param msg
     * @param bidType
     */
    public static void sendPlayResult(boolean result, String msg, BiddingItem bidType) {
        JSONObject json = new JSONObject();
        try {
            // Code is always 1 here; success or failure is told apart only by onPlaySuccess versus
            // onPlayFail.
            json.put("code", 1);
            json.put("msg", msg);
            json.put("revert", bidType.revert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result) {
            UnityHelper.sendMessageToUnity(AdAPIV2.UNITY_OBJECT_NAME, "onPlaySuccess", json.toString());
        } else {
            UnityHelper.sendMessageToUnity(AdAPIV2.UNITY_OBJECT_NAME, "onPlayFail", json.toString());
        }
    }

    public static BaseBid getBid(ChannelType type) {
        // The channel type itself creates the matching BaseBid instance.
        BaseBid baseBid = type.ChannelBid();
        return baseBid;
    }

    //广告点击判定初始化
    private static boolean isinitAdClickPlugSuc = false;

    /**
     * Does nothing when the plugin class is not on the classpath; the success flag is set
     * asynchronously by the callback.
     */
    public static void initAdClickPlug(String gameNo) {
        if (!ishasAdClickPlug()) {
            return;
        }
        AMCHelper.initialize(gameNo, new AMCCallback() {

            public void initOperator(String code) {
                // Only the code "1" counts as success; any other code clears the flag, so later
                // click calls become no-ops.
                if (code.equals("1")) {
                    GLog.i("initAdClickPlug 初始化成功");
                    isinitAdClickPlugSuc = true;
                } else {
                    isinitAdClickPlugSuc = false;
                    GLog.i("initAdClickPlug 初始化失败");
                }
            }
        });

    }

    //用户点击广告，sdk收集广告点击触发信息
    public static void showAdClickPlug(final String ChannelType, final String AdType) {

        showAdClickPlug(getActivity(), ChannelType, AdType);
    }

    //用户点击广告，sdk收集广告点击触发信息
    public static void showAdClickPlug(final Activity activity, final String ChannelType, final String AdType) {
        GLog.i("ishasAdClickPlug =" + ishasAdClickPlug() + "isinitAdClickPlugSuc=" + isinitAdClickPlugSuc);
        // Clicks are forwarded only when the plugin is present and its init succeeded; otherwise
        // they are dropped silently.
        if (ishasAdClickPlug() && isinitAdClickPlugSuc) {
            GLog.i("showAdClickPlug=" + ChannelType + "_" + AdType);
            AMCHelper.onUserClick(activity, ChannelType, AdType);
        } else {
            return;
        }
    }

    //广告点击判定结果
    public static void doAdClickPlug() {
        // Same double guard as showAdClickPlug, so results are requested only after a successful
        // plugin init.
        if (ishasAdClickPlug() && isinitAdClickPlugSuc) {
            GLog.i("doAdClickPlug");
            AMCHelper.onClickResult();
        } else {
            return;
        }

    }

    /**
     * Reflection lets the plugin stay optional: a missing class makes Class.forName throw, and the
     * method returns false.
     */
    protected static boolean ishasAdClickPlug() {
        try {
            Class.forName("com.amc.interfaces.AMCHelper");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // banner条件更换
    protected static void resetBanner(ChannelType type){
        // A banner from the same channel is left in place; only a channel change hides the
        // previous one.
        GLog.i("resetBanner: "+ BannerManager.mCurrentUnit);
        // 更换banner类型
        if (getCurrentBannerChannel() != type) {
            // 隐藏上一个banner
            hideCurrentBanner();
        }
    }

    private static ChannelType getCurrentBannerChannel() {
        return BannerManager.mCurrentBannerChannel;
    }

    private static void hideCurrentBanner(){
        // State is cleared only when a unit name is recorded; with an empty unit the stored
        // channel stays set.
        if(getCurrentBannerChannel() != null){
            String mCurrentUnit = BannerManager.mCurrentUnit;
            if (!TextUtils.isEmpty(mCurrentUnit)) {
                View preBanner = BannerManager.getBannerView(mCurrentUnit);
                if (preBanner != null) {
                    preBanner.setVisibility(View.GONE);
                    GLog.i("隐藏Banner： " + mCurrentUnit + ", " + preBanner);
                }
                BannerManager.mCurrentUnit = "";
                BannerManager.mCurrentBannerChannel = null;
            }
        }
    }

    // 根据渠道设置Banner
    protected static void configBanner(BiddingItem item){
        // The container is shown before the banner so that a visible banner is not placed inside a
        // hidden parent.
        View bannerContainer = BannerManager.getBannerContainer();
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        View banner = BannerManager.getBannerView(item.appUnit);
        banner.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // With bottom true, ALIGN_PARENT_TOP is removed and ALIGN_PARENT_BOTTOM added; removeRule
        // exists only from API 17, so older devices skip removing the opposite rule.
        if (item.bottom) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                param.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                param.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        banner.setLayoutParams(param);
        banner.forceLayout();
        // Records the active channel and unit so resetBanner and hideCurrentBanner can later
        // compare against them and hide this banner.
        BannerManager.mCurrentBannerChannel = item.plat;
        BannerManager.mCurrentUnit = item.appUnit;

        // 设置背景色
        if (item.bgColor != -1) {
            GLog.e("setBackgroundColor:" + bannerContainer + " ==> " + item.bgColor);
            if (bannerContainer != null) {
                bannerContainer.setBackgroundColor(item.bgColor);
            }
        }

        // banner已就绪则通知播放成功
        View v = BannerManager.getBannerView(item.appUnit);
        // Play success is reported only when the view exists and its unit is marked ready;
        // otherwise the banner is positioned but no event is sent.
        boolean readyStatus = BannerManager.getBannerStatus(item.appUnit);
        if (v != null && readyStatus) {
            BannerManager.isBannerShown = true;
            sendPlayResult(true, "", item);
        }
    }
}
