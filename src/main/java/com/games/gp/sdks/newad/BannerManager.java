/*
 * Keeps a banner container layered over the activity and adds, hides, shows and measures the
 * banner views placed in it. Views live in the static Redis map: the full-screen root and the
 * banner container are created lazily and cached under fixed keys, and per-ad views and status
 * flags are stored under derived keys. addBannerView puts a view in the container and records its
 * height on first draw. hideBanner and ResumeBanner post messages to a main-looper Handler that
 * toggles container visibility, and resume reads the height again. The isBannerShown field follows
 * these calls, while the isBannerShown() method inspects the actual views.
 */
package com.games.gp.sdks.newad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.games.gp.sdks.AdAPIV2;
import com.obtalor.sdk.base.GLog;
import com.games.gp.sdks.ad.channel.ChannelType;

import java.util.HashMap;

public class BannerManager {
    private static final String CUSTOM_VIEW_CONTAINER = "custom_view_container";

    private static final String BANNER_CONTAINER_LARGE = "banner_container_large";

    /**
     * Shared store for the cached containers, per-ad views and per-ad Boolean flags; keys from
     * getBannerViewKey start with "_banner_", so they stay apart from the two container keys.
     */
    private static HashMap<String, Object> Redis = new HashMap<>();

    public static String mCurrentUnit;
    public static boolean isBannerShown = false;
    /**
     * Banner height in pixels, written on the first pre-draw after addBannerView and again on
     * resume; stays 0 until a view has been laid out.
     */
    public static int bannerHeight = 0;
    private static final int MSG_HIDE_BANNER = 1;
    private static final int MSG_RESUME_BANNER = 2;

    public static ChannelType mCurrentBannerChannel;

    public static ViewGroup getBannerContainer() {
        return getBannerContainer(true);
    }

    /**
     * With createViewIfNeeded false this returns null until some other call has built the
     * container, so callers that only query state add nothing to the activity.
     */
    public static ViewGroup getBannerContainer(boolean createViewIfNeeded) {
        String key = BANNER_CONTAINER_LARGE;
        ViewGroup view = (ViewGroup) Redis.get(key);
        if (createViewIfNeeded && view == null) {
            view = createView();
            view.setBackgroundColor(Color.TRANSPARENT);
            Redis.put(key, view);
        }
        return view;
    }

    /**
     * 添加banner view
     * @param view
     */
    public static void addBannerView(final View view, final BiddingItem pushItem) {
        // Wrap-content size plus CENTER_HORIZONTAL centres each banner across the full-width
        // container.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        isBannerShown = true;
        // Height is not known until layout, so it is read in the first pre-draw; the listener
        // removes itself, so later frames leave bannerHeight alone.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                bannerHeight = view.getHeight();
                Log.i("Unity", "addBannerView view.getHeight(): "+ view.getHeight());
                Log.i("Unity", "addBannerView view.getMeasuredHeight(): "+ view.getMeasuredHeight());
                // Returning false cancels only this draw pass; the next frame draws normally
                // because the listener is gone.
                return false;
            }
        });
        // On first use this also builds the root and container from the activity returned by
        // AdAPIV2.
        getBannerContainer().addView(view, param);
    }

    private static void doReplaceBanner(){
    }

    /**
     * 移除banner view
     * @param view
     */
    public static void rmBannerView(View view) {
        GLog.i("rmBannerView");
        getBannerContainer().removeView(view);
    }

    private static String getBannerViewKey(String tag) {
        return "_banner_" + tag;
    }

    public static View getBannerView(String adId) {
        // Example: adId "u1" gives the view key "_banner_view_u1" and the status key
        // "_banner_status_u1", so the view and the flag for one ad never overwrite each other.
        String key = getBannerViewKey("view_" + adId);
        return (View) Redis.get(key);
    }

    public static void setBannerView(String adId, View view) {
        String key = getBannerViewKey("view_" + adId);
        Redis.put(key, view);
    }

    public static void setBannerStatus(String adId, boolean value) {
        String key = getBannerViewKey("status_" + adId);
        Redis.put(key, value);
    }

    public static boolean getBannerStatus(String adId) {
        String key = getBannerViewKey("status_" + adId);
        Object o = Redis.get(key);
        // An ad with no stored flag reads as false.
        if (o == null) {
            return false;
        }
        return (Boolean) o;
    }

    public static boolean isBannerShown() {
        // Checks the views rather than the field: true only if the container exists, is VISIBLE
        // and has at least one VISIBLE child; passing false means this query never creates the
        // container.
        ViewGroup container = getBannerContainer(false);
        if (container == null) {
            return false;
        }
        if (container.getVisibility() != View.VISIBLE) {
            return false;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static ViewGroup createView() {
        Activity act = AdAPIV2.getActivity();
        ViewGroup root = getRootView();

        RelativeLayout layout = new RelativeLayout(act);
        // Full width and wrap-content height, so the container takes the banner's height rather
        // than the whole screen.
        ViewGroup.LayoutParams containerParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(containerParam);

        root.addView(layout);
        return layout;
    }

    private static ViewGroup getRootView() {
        String key = CUSTOM_VIEW_CONTAINER;
        ViewGroup view = (ViewGroup) Redis.get(key);
        if (view == null) {
            view = createRootView();
            Redis.put(key, view);
        }
        return view;
    }

    private static ViewGroup createRootView() {
        Activity act = AdAPIV2.getActivity();
        RelativeLayout root = new RelativeLayout(act);
        ViewGroup.LayoutParams rootParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addContentView layers the full-screen root over the activity's existing content instead
        // of replacing it.
        act.addContentView(root, rootParam);
        return root;
    }

    public static void hideBanner(){
        GLog.e("HideBanner>>>>>");
        // The visibility change is posted to the main looper and happens later, while the flag
        // flips at once.
        getHandler().sendEmptyMessage(MSG_HIDE_BANNER);
        isBannerShown = false;
    }

    public static void ResumeBanner() {
        GLog.e("ResumeBanner: "+ bannerHeight);
        getHandler().sendEmptyMessage(MSG_RESUME_BANNER);
        isBannerShown = true;
    }

    private static Handler mHandler = null;
    private static Handler getHandler() {
        // Built once on first use and reused; it handles messages on the main looper.
        if(null != mHandler) return mHandler;
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case MSG_HIDE_BANNER:
                        ViewGroup container = getBannerContainer();
                        if (container == null) {
                            return;
                        }
                        // An empty container is left as it is, so hiding before any banner was
                        // added does nothing.
                        if (container.getChildCount() == 0) {
                            return;
                        }
                        // INVISIBLE keeps the container's layout space, unlike GONE.
                        container.setVisibility(View.INVISIBLE);
                        break;
                    case MSG_RESUME_BANNER:
                        ViewGroup container2 = getBannerContainer();
                        if (container2 == null) {
                            return;
                        }
                        container2.setVisibility(View.VISIBLE);
                        try {
                            // Each visible child overwrites bannerHeight, so with several visible
                            // banners the last one's height wins; a child not yet laid out reports
                            // 0.
                            for (int i = 0; i < container2.getChildCount(); i++) {
                                View v = container2.getChildAt(i);
                                if (v != null && v.getVisibility() == View.VISIBLE) {
                                    int height = v.getHeight();
                                    bannerHeight = height;
                                    GLog.e("currentBannerHeight:"+ bannerHeight);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                super.dispatchMessage(msg);
            }
        };
        return mHandler;
    }
}
