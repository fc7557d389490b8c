/*
 * Shows a dimmed panel dialog with an LTWebView that loads a URL passed straight to the
 * constructor. An optional close button dismisses the dialog and reports true to a GAction
 * callback. Construction follows the same order as the full-screen browser dialog: loadResource,
 * setupWidgets, storing the static instance, then init, which loads the URL and wires the close
 * button. Back presses use the same history-stepping rules, and dismiss stops loading and clears
 * instance without touching Constants.isNeedFrame.
 */
package com.obtalor.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtalor.gamecenter.sdk.offline.ui.dialog.BaseDialog;
import com.obtalor.gamecenter.sdk.offline.ui.widgets.LTWebView;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SDKDrawableUtil;
import com.obtalor.sdk.inf.GAction;

/**
 * 活动界面容器
 */
public class NewBrowserDialogV2 extends BaseDialog {
    private LTWebView mWebView = null;
    private SDKDrawableUtil util = null;

    /* 请求参数 */
    public static final String HOME_PAGE_URL = "home_page_url";

    //首页URL
    private String strPageUrl = null;

    //cookie
    private CookieManager manager = null;

    private ImageView ivClose = null;

    private Context mContext;
    /**
     * Called only by the close button, always with true. A close from LTWebView or a back press
     * does not call it.
     */
    public GAction mcallback;
    
    /**
     * FLAG_DIM_BEHIND with a dim amount of 0.8 darkens what is behind the panel. The order
     * loadResource, setupWidgets, init is needed because init uses mWebView and ivClose.
     */
    public NewBrowserDialogV2(Context context, String url, boolean isNeedExitButton, GAction<Boolean> callback) {
        super(context,android.R.style.Theme_Panel);
        requestWindowFeature(Window. FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager. LayoutParams.FLAG_DIM_BEHIND,
                WindowManager. LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.8f);
        mcallback = callback;
        mContext = context;
        this.isNeedExitButton = isNeedExitButton;
        this.strPageUrl = url;
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadResource();
        setupWidgets();
        instance = this;
        init();
    }

    protected void init() {
        util =  SDKDrawableUtil.getInstance(mContext);
        CookieSyncManager.createInstance(mContext);
        manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        
        // The URL is loaded exactly as given, with no parameters added.
        mWebView.getWebView().loadUrl(strPageUrl);
        
        setFunction();
    }

    public void setupWidgets() {
        RelativeLayout rlRoot = new RelativeLayout(mContext);
        rlRoot.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams rlRootParams = new RelativeLayout.
            LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                         RelativeLayout.LayoutParams.
                         FILL_PARENT);
        rlRoot.setLayoutParams(rlRootParams);
        RelativeLayout rlCenter = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rlContentParams = new RelativeLayout.
            LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                         RelativeLayout.LayoutParams.
                         FILL_PARENT);
        
        // The margin is always 60, whatever Constants.isNeedFrame holds, and no frame image is
        // used.
        rlContentParams.setMargins(getWidth(60), getWidth(60), getWidth(60), getWidth(60));
        
        rlCenter.setLayoutParams(rlContentParams);
        ivClose = new ImageView(mContext);
        RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With ALIGN_PARENT_RIGHT, the close button sits at the top right of rlCenter, 10 in from
        // the right edge.
        ivCloseParams.setMargins(getWidth(20), getWidth(10), getWidth(10), 0);
        ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivClose.setLayoutParams(ivCloseParams);

        ivClose.setImageDrawable(util.getDrawable("assets/adImg/chacha.png", scale));

        RelativeLayout rlBg = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rlBgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlBg.setLayoutParams(rlBgParams);
        
        // mWebView is null on the first call; a later call stops the old view before it is
        // replaced.
        if (mWebView != null) {
            mWebView.getWebView().stopLoading();
            mWebView = null;
        }
        mWebView = new LTWebView(mContext, new LTWebView.onPageClose() {

            @Override
            public void onClose() {
                dismiss();
            }
        });
        RelativeLayout.LayoutParams mWebViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(mWebViewParams);
        rlCenter.addView(mWebView);
        if(isNeedExitButton){
        	rlCenter.addView(ivClose);
        }
        rlRoot.addView(rlCenter);
        // rlBg has no background and is added after rlCenter, so it lies over the content without
        // drawing anything.
        rlRoot.addView(rlBg);
        setContentView(rlRoot);
        Window window = getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = dm.widthPixels;
        param.height = dm.heightPixels;
    }

    public void loadResource() {
        util = SDKDrawableUtil.getInstance(mContext);
    }

    private void setFunction() {
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// The dialog is dismissed first, then the callback is told true.
            	dismiss();
            	mcallback.onResult(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A current local file entry with two or fewer history entries gets default handling;
        // otherwise findStepShouldBack picks the step. Otherwise the step is -2 if the previous
        // entry is local, else -1. If the WebView cannot move by the step, the key falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	WebBackForwardList list = mWebView.getWebView().copyBackForwardList();
        	int cur_index = list.getCurrentIndex();
        	if (list != null && list.getSize() != 0) {
        		if (list.getCurrentItem() != null && list.getCurrentItem().getUrl() != null) {
        			try {
        				int step = 0;
						if (list.getCurrentItem().getUrl().contains("file:///")) {
							if (list.getSize() <= 2) {
								return super.onKeyDown(keyCode, event);
							}
							step = findStepShouldBack();
						}else if(cur_index >= 1){
							if (list.getItemAtIndex(cur_index-1).getUrl().contains("file:///")) {
								step = -2;
							}else{
								step = -1;
							}
						}else{
							step = -1;
						}
						
						if (step < 0) {
							if (mWebView.getWebView().canGoBack()) {
								if (mWebView.getWebView().canGoBackOrForward(step)) {
									mWebView.getWebView().goBackOrForward(step);
	                            	return true;
								}
	                        }
						}else{
							if (mWebView.getWebView().canGoBack()) {
	                        	mWebView.getWebView().goBack();
	                        	return true;
	                        }
						}
					} catch (Exception e) {
						Log.printStackTrace(e);
						return super.onKeyDown(keyCode, event);
					}
        			
        			
        		}
        	}
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Walks back from the current index two entries at a time while each visited entry is a file
     * URL, adding -2 for each one. Example: [web, web, file] at index 2 gives -2.
     */
    private int findStepShouldBack(){
    	int step = 0;
    	WebBackForwardList list = mWebView.getWebView().copyBackForwardList();
    	int cur_index = list.getCurrentIndex();
		for (int i = cur_index; i >= 0;) {
			if (list.getItemAtIndex(i).getUrl().contains("file:///")) {
				step -= 2;
				i = i-2;
			}else{
				break;
			}
		}
    	return step;
    }

    public static final String PARAM_IS_SHOW_DEFAULT_PAGE = "is_show_default";
    public static final String PARAM_DEFAULT_PAGE_URL = "default_page_url";
    public static final String PARAM_KEYS = "param_key";
    public static final String PARAM_VALUES = "param_values";
    private boolean isLoadDefaultPage = false;
    private String defaultPage = null;
    private boolean isNeedExitButton = false;

    /**
     * This static is separate from the flag of the same name in NewBrowserDialog.
     */
    public static boolean isShowErrorPage = true;

    /**
     * Set by the constructor and cleared in dismiss.
     */
    public static Dialog instance = null;
   
    /**
     * Unlike the full-screen browser dialog, this leaves Constants.isNeedFrame unchanged.
     */
    @Override
    public void dismiss() {
        if (mWebView.getWebView() != null) {
            mWebView.getWebView().stopLoading();
        }
        instance = null;
        super.dismiss();
    }
}
