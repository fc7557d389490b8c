/*
 * Shows a full-screen dialog with an LTWebView that loads a page URL taken from the launching
 * Intent. Query parameters describing the app, device, locale, signing certificate and user are
 * appended to that URL. Each constructor reads the URL (loadResource), builds the view tree
 * (setupWidgets), stores itself in the static instance field and then runs init. init loads either
 * the URL itself or a local award page with the URL passed as its query, then wires the close
 * button. Back presses move through the WebView history, stepping past local file entries, and
 * dismiss stops loading, clears instance and sets Constants.isNeedFrame back to true.
 */
package com.obtalor.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.BaseDialog;
import com.obtalor.gamecenter.sdk.offline.ui.widgets.LTWebView;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SDKDrawableUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Tools;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.base.GLog;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 活动界面容器
 */
public class NewBrowserDialog extends BaseDialog {
    /**
     * Created in setupWidgets; init, onKeyDown, findStepShouldBack and dismiss all dereference it,
     * so setupWidgets must run before any of them.
     */
    private LTWebView mWebView = null;
    private SDKDrawableUtil util = null;

    /* 请求参数 */
    public static final String HOME_PAGE_SHOWBUTTON = "showbutton";
    public static final String HOME_PAGE_URL = "home_page_url";

    //首页URL
    private String strPageUrl = null;

    //cookie
    private CookieManager manager = null;

    private ImageView ivClose = null;

    private Context mContext;
    private Intent intent;

    /**
     * isNeedExitButton keeps its default of false here, so this constructor never adds the close
     * button and leaves the Unity object and method names empty. Order matters: loadResource sets
     * util and strPageUrl, setupWidgets uses util and creates mWebView, and init loads into
     * mWebView.
     */
    public NewBrowserDialog(Context context, Intent intent) {
        super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = context;
        this.intent = intent;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadResource();
        setupWidgets();
        instance = this;
        init();
    }
    
    /**
     * Uses Theme_Panel and stores the exit-button flag and the Unity object and method names that
     * the close button's click handler reads.
     */
    public NewBrowserDialog(Context context, Intent intent, boolean isNeedExitButton, String ObjName, String MethodName) {
        super(context,android.R.style.Theme_Panel);
        requestWindowFeature(Window. FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager. LayoutParams.FLAG_FULLSCREEN,
                WindowManager. LayoutParams.FLAG_FULLSCREEN);
        mContext = context;
        this.intent = intent;
        this.isNeedExitButton = isNeedExitButton;
        this.mObjName = ObjName;
        this.mMethodName = MethodName;
        
        requestWindowFeature(Window. FEATURE_NO_TITLE);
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
        Bundle bundle = intent.getExtras();
        // The default-page branch runs only when both keys are present. A null default URL turns
        // it off; otherwise the static isShowErrorPage, which every instance shares, is cleared.
        if (bundle != null && bundle.containsKey(PARAM_IS_SHOW_DEFAULT_PAGE) && bundle.containsKey(PARAM_DEFAULT_PAGE_URL)) {
            isLoadDefaultPage = bundle.getBoolean(PARAM_IS_SHOW_DEFAULT_PAGE);
            defaultPage = bundle.getString(PARAM_DEFAULT_PAGE_URL);
            if (defaultPage == null) {
                isLoadDefaultPage = false;
            } else {
                isShowErrorPage = false;
                isLoadDefaultPage = true;
            }
        }

        if (isLoadDefaultPage) {
            String loadUrl = Tools.getLocalUrl(mContext, "award.zip", "award/shiwu.html", true);
            if(!strPageUrl.contains("?")){
            	strPageUrl += "?flag=1";
            }else{
            	strPageUrl += "&flag=1";
            }
            loadUrl = loadUrl + "?" + formatUrl(strPageUrl, bundle);
            mWebView.getWebView().loadUrl(loadUrl);
            GLog.i("loadUrl =" + loadUrl);
        }else{
        	String url = formatUrl(strPageUrl, bundle);
            mWebView.getWebView().loadUrl(url);
            GLog.i("strPageUrl =" + url);
        }
        // setFunction needs ivClose, which setupWidgets has already created.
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
        
        // The margin is 40 on every side with a frame and 60 without. formatUrl subtracts twice
        // that (80 or 120) from the screen size when it reports width and height.
        if (Constants.isNeedFrame) {
        	rlContentParams.setMargins(getWidth(40), getWidth(40), getWidth(40), getWidth(40));
		}else {
			rlContentParams.setMargins(getWidth(60), getWidth(60), getWidth(60), getWidth(60));
		}
        rlCenter.setLayoutParams(rlContentParams);
        ivClose = new ImageView(mContext);
        RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With ALIGN_PARENT_RIGHT, the close button sits at the top right of rlCenter, 70 in from
        // the right edge.
        ivCloseParams.setMargins(getWidth(20), getWidth(10), getWidth(70), 0);
        ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivClose.setLayoutParams(ivCloseParams);
        ivClose.setImageDrawable(util.getDrawable("assets/adImg/chacha.png", scale));

        RelativeLayout rlBg = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rlBgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlBg.setLayoutParams(rlBgParams);
        if (Constants.isNeedFrame) {
        	// The frame image is set only in framed mode; otherwise rlBg has no background.
        	rlBg.setBackgroundDrawable(util.getDrawable("assets/adImg/draw_browser_bg.png", scale));
		}

        // On the first call mWebView is null; a later call stops the old view's loading before
        // replacing it.
        if (mWebView != null) {
            mWebView.getWebView().stopLoading();
            mWebView = null;
        }
        // When the page asks to close, LTWebView calls back and the dialog is dismissed.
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
        // rlBg is added after rlCenter, so it is drawn over the whole root, on top of the web
        // content.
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
        strPageUrl = intent.getStringExtra(HOME_PAGE_URL);
    }

    /**
     * On a close click, if both Unity names are non-empty, {"status":"0"} is sent to that object
     * and method. Any exception is only printed, and the dialog is dismissed either way.
     */
    private void setFunction() {
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if (!TextUtils.isEmpty(mMethodName) && !TextUtils.isEmpty(mObjName)) {
            		try {
            			JSONObject obj = new JSONObject();
            			obj.put("status", "0");
            			SingleAPI.sendMessageToUnity(mObjName, mMethodName, obj.toString());	
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
                dismiss();
            }
        });


    }

    //request param
    public static final String PARAM_IS_SHOW_DEFAULT_PAGE = "is_show_default";
    public static final String PARAM_DEFAULT_PAGE_URL = "default_page_url";
    public static final String PARAM_KEYS = "param_key";
    public static final String PARAM_VALUES = "param_values";
    private String mObjName = "";
    private String mMethodName = "";
    private boolean isLoadDefaultPage = false;
    private String defaultPage = null;
    private boolean isNeedExitButton = false;

    /**
     * Adds a '?' if there is none, then appends the caller's key/value pairs by index up to the
     * length of the shorter list, then the fixed parameters. Example: keys [a,b,c] and values
     * [1,2] give "?a=1&b=2" before appid.
     */
    private String formatUrl(String url, Bundle bundle) {
        if (!url.contains("?")) {
            url += "?";
        }
        if (bundle != null && bundle.containsKey(PARAM_KEYS) && bundle.containsKey(PARAM_VALUES)) {
            ArrayList<String> keys = bundle.getStringArrayList(PARAM_KEYS);
            ArrayList<String> values = bundle.getStringArrayList(PARAM_VALUES);
            int len;
            if (keys.size() > values.size()) {
                len = values.size();
            } else {
                len = keys.size();
            }
            for (int i = 0; i < len; i++) {
                String key = keys.get(i);
                String value = values.get(i);
                url = addParam(url, key, value);
            }
        }

        // The same app id is sent under two names, appid and app_id.
        url = addParam(url, "appid", String.valueOf(SdkAPI.getAppId()));
        url = addParam(url, "app_id", String.valueOf(SdkAPI.getAppId()));
        url = addParam(url, "api", String.valueOf(Constants.api));
        url = addParam(url, "language", Locale.getDefault().getLanguage());
        url = addParam(url, "country", Locale.getDefault().getCountry());
        url = addParam(url, "channel_id", Utils.getChannelId(mContext));
        url = addParam(url, "version", Utils.getVersion(mContext));
        url = addParam(url, "versionCode", String.valueOf(Utils.getVersionCode(mContext)));
        // The reported width and height are the full display size minus twice the margin used in
        // setupWidgets. Example, framed: a display 1080 wide gives 1080 - getWidth(80).
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        if (Constants.isNeedFrame) {
        	url = addParam(url, "width", String.valueOf(dm.widthPixels - getWidth(80)));
            url = addParam(url, "height", String.valueOf(dm.heightPixels - getWidth(80)));
		}else{
			url = addParam(url, "width", String.valueOf(dm.widthPixels - getWidth(120)));
			url = addParam(url, "height", String.valueOf(dm.heightPixels - getWidth(120)));
		}
        url = addParam(url, "densityDpi", String.valueOf(dm.densityDpi));
        url = addParam(url, "density", String.valueOf(dm.density));
        url = addParam(url, "opName", getOpName());
        url = addParam(url, "regTime", Global.getRegTime() + "");
        // The value sent under the key "singing" is the certificate serial number from
        // getSingInfo.
        url = addParam(url, "singing", getSinging());
        url = addParam(url, "uid", SdkAPI.getUid());
        Log.i("UnityAA","url="+url);
        return url;
    }

    private String getSinging() {
        return getSingInfo(mContext);
    }

    /**
     * Returns the serial number of the app's first signing certificate,
     * or an empty string if it cannot be read.
     */
    public String getSingInfo(Context act) {
        try {
            PackageInfo packageInfo = act.getPackageManager().getPackageInfo(act.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signature is used. Any exception, including an empty signatures
            // array, ends in an empty string.
            Signature sign = packageInfo.signatures[0];

            return parseSignature(sign.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses the bytes as an X.509 certificate and returns its serial number as a decimal string,
     * also printed to standard output. On a CertificateException it returns an empty string.
     */
    public String parseSignature(byte[] signature) {
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signature));
            String signNumber = cert.getSerialNumber().toString();
            System.out.println("signNumber:" + signNumber);
            return signNumber;
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return "";

    }

    public String getOpName() {
        return Utils.getOpName(mContext);
    }

    /**
     * Puts '&' before the pair unless the URL already ends in '&' or '?'. Example: "p?" with a=1
     * gives "p?a=1", then b=2 gives "p?a=1&b=2". Repeated keys are appended again, not replaced.
     */
    private String addParam(String url, String key, String value) {
        if (!url.endsWith("&") && !url.endsWith("?")) {
            url += "&";
        }
        url = url + key + "=" + value;
        return url;
    }

    /**
     * Static and shared by all dialogs of this class. init sets it to false when a default page
     * URL is given; nothing in this class sets it back to true.
     */
    public static boolean isShowErrorPage = true;

    /**
     * Set by each constructor and cleared in dismiss, so it holds the last dialog created.
     */
    public static Dialog instance = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the current entry is a local file URL, history of two entries or fewer gets default
        // handling; otherwise findStepShouldBack picks the step. Otherwise the step is -2 when the
        // previous entry is local, to skip it, else -1. If the WebView cannot move by that step,
        // the key falls through to the default handling.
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
     * Starting at the current index, it steps back two entries at a time while each visited entry
     * is a file URL, adding -2 for each one. Example: history [web, web, file] at index 2 gives -2
     * (index 0 is web), which lands on index 0.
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

    /**
     * Stops loading, clears instance and sets Constants.isNeedFrame back to true, so the next
     * dialog starts in framed mode unless it is changed.
     */
    @Override
    public void dismiss() {
        if (mWebView.getWebView() != null) {
            mWebView.getWebView().stopLoading();
        }
        instance = null;
        Constants.isNeedFrame = true;
        super.dismiss();
    }
}
