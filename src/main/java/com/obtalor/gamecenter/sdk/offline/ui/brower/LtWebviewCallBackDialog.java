/*
 * Shows a full-screen dialog that the user cannot cancel. It hosts an LTWebView opened on the
 * intent's home_page_url extra, with query parameters added. The constructor sets the layout and
 * then calls init. init builds the web view, loads the URL built by formatUrl and wires the back
 * and refresh buttons. A task scheduled through GHandler then lets the window extend into the
 * display cutout on Android P and later. formatUrl appends the caller's key/value pairs from the
 * extras, then fixed app, locale, display and user fields, including the signing certificate's
 * serial number from getSingInfo and parseSignature. Closing from the page or the back button
 * sends "0" to Unity and dismisses the dialog.
 */
package com.obtalor.gamecenter.sdk.offline.ui.brower;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obtalor.gamecenter.sdk.R;
import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.BaseDialog;
import com.obtalor.gamecenter.sdk.offline.ui.widgets.LTWebView;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.UnityHelper;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class LtWebviewCallBackDialog extends BaseDialog {

    /**
     * Intent extra keys: the constructor reads HOME_PAGE_URL, and formatUrl reads PARAM_KEYS and
     * PARAM_VALUES as two parallel string lists.
     */
    public static final String HOME_PAGE_URL = "home_page_url";
    public static final String PARAM_KEYS = "param_key";
    public static final String PARAM_VALUES = "param_values";
    public static final String PARAM_FRAME_BG_BOOL = "param_frame_bg";

    private Context mContext;
    private String mloadUrl;
    private String mObjectName;
    private String mMethodName;
    /**
     * Static, so every instance of this dialog shares one web view reference, and each init call
     * overwrites it with the newest view.
     */
    private static LTWebView mWebView = null;
    private int LOGIN_TYPE = -1;
    private JSONObject mobj;
    private boolean ischangeLogin = false;
    private Intent mintent;

    /**
     * The third argument is stored in mObjectName and the fourth in mMethodName, and
     * sendMessageToUnity receives the fields in that order.
     */
    public LtWebviewCallBackDialog(Context context, Intent inter,String methodname,String objectname) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The layout must be in place before init, because init finds the container and both
        // buttons with findViewById.
        setContentView(R.layout.gsdk_webview_dialog);
        mContext = context;
        mintent = inter;
        mObjectName = methodname;
        mMethodName = objectname;
        setCancelable(false);
        mloadUrl = inter.getStringExtra(HOME_PAGE_URL);
        setCanceledOnTouchOutside(false);

        init();
        // The cutout and fullscreen flags are applied in this scheduled task rather than inline,
        // after init has built the content.
        GHandler.waitForSecondMillis(new Runnable() {
            @Override
            public void run() {
                GLog.i("延迟一秒拉全屏");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //延迟适配刘海屏
                    Window window = getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // SHORT_EDGES lets the window draw into a cutout on the short screen edges,
                    // and the two flags lay the content out as if no system bars were present.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }, 1);
    }

    /**
     * Adds "&" unless the URL already ends in "&" or "?", so the first pair after "?" needs no
     * separator. For example "a?x=1" with ("k","v") gives "a?x=1&k=v", while "a?" gives "a?k=v".
     * Keys and values are appended as given, without encoding.
     */
    private String addParam(String url, String key, String value) {
        String split = "&";
        if (!url.endsWith(split) && !url.endsWith("?")) {
            url += split;
        }
        url += key + "=" + value;
        return url;
    }

    private String formatUrl(String url, Bundle extras) {
        if (!url.contains("?")) {
            url += "?";
        }
        // Caller pairs are added only when the extras exist and hold both lists; otherwise only
        // the fixed fields below are appended.
        if (extras != null && extras.containsKey(PARAM_KEYS)
                && extras.containsKey(PARAM_VALUES)) {
            ArrayList<String> keyslist = extras.getStringArrayList(PARAM_KEYS);
            ArrayList<String> valueslist = extras.getStringArrayList(PARAM_VALUES);
            // Pairs are matched by index up to the shorter list. Three keys with two values give
            // two pairs, and the third key is dropped.
            int end = 0;
            if (keyslist.size() > valueslist.size()) {
                end = valueslist.size();
            } else {
                end = keyslist.size();
            }
            for (int i = 0; i < end; i++) {
                String key = keyslist.get(i);
                String value = valueslist.get(i);
                url = addParam(url, key, value);
            }
        }
        // The fixed fields always come after any caller pairs, in this order.
        url = addParam(url, "appid", String.valueOf(SdkAPI.getAppId()));
        url = addParam(url, "app_id", String.valueOf(SdkAPI.getAppId()));
        url = addParam(url, "api", String.valueOf(Constants.api));
        url = addParam(url, "language", Locale.getDefault().getLanguage());
        url = addParam(url, "country", Locale.getDefault().getCountry());
        url = addParam(url, "channel_id", Utils.getChannelId(mContext));
        url = addParam(url, "version", Utils.getVersion(mContext));
        url = addParam(url, "versionCode", String.valueOf(Utils.getVersionCode(mContext)));
        WindowManager wm = (WindowManager) mContext.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The reported width and height are the display pixels minus getWidth(80) when
        // Constants.isNeedFrame is set, and minus getWidth(120) otherwise.
        if (Constants.isNeedFrame) {
            url = addParam(url, "width", String.valueOf(dm.widthPixels - getWidth(80)));
            url = addParam(url, "height", String.valueOf(dm.heightPixels - getWidth(80)));

        } else {
            url = addParam(url, "width", String.valueOf(dm.widthPixels - getWidth(120)));
            url = addParam(url, "height", String.valueOf(dm.heightPixels - getWidth(120)));
        }
        url = addParam(url, "densityDpi", String.valueOf(dm.densityDpi));
        url = addParam(url, "density", String.valueOf(dm.density));
        url = addParam(url, "opName", Utils.getOpName(mContext));
        url = addParam(url, "regTime", Global.getRegTime() + "");
        // Carries the decimal certificate serial number, or an empty string when it could not be
        // read.
        url = addParam(url, "singing", getSinging());
        url = addParam(url, "uid", SdkAPI.getUid());

        Log.i("UnityAA", "url=" + url);

        return url;
    }

    /**
     * Reads the package's signatures with GET_SIGNATURES and parses the first one as an X.509
     * certificate. Any exception, including an empty signature array, is logged and yields "".
     */
    public String getSingInfo(Context context){
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = pinfo.signatures;
            Signature sign = signs[0];
            return parseSignature(sign.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getSinging() {
        return getSingInfo(mContext);
    }

    private void init() {
        // Unity is told only when both stored names are non-empty, and a failed send is logged.
        // The dialog is dismissed in every case.
        mWebView = new LTWebView(mContext, new LTWebView.onPageClose() {

            @Override
            public void onClose() {
                if (!TextUtils.isEmpty(mMethodName) && !TextUtils.isEmpty(mObjectName)){
                    try{
                        UnityHelper.sendMessageToUnity(mObjectName, mMethodName, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                dismiss();
            }
        });

        // getExtras can return null; formatUrl then skips the caller pairs.
        mWebView.getWebView().loadUrl(formatUrl(mloadUrl,mintent.getExtras()));

        RelativeLayout relativeLayout = (RelativeLayout)findViewById(Utils.getId(mContext, "gsdk_webview_context"));
        relativeLayout.addView(mWebView);

        Button refreshgame = (Button)findViewById(Utils.getId(mContext, "gsdk_webview_id_refresh"));
        Button backgame = (Button)findViewById(Utils.getId(mContext, "gsdk_webview_id_backgame"));

        // The back button sends the same "0" message under the same non-empty check, then
        // dismisses.
        backgame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mMethodName) && !TextUtils.isEmpty(mObjectName)){
                    UnityHelper.sendMessageToUnity(mObjectName, mMethodName, "0");
                }
                dismiss();
            }
        });

        // Refresh detaches and destroys the current web view. It then reruns init, which builds a
        // new view, recomputes the URL, adds the view and replaces both button listeners.
        refreshgame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((RelativeLayout)findViewById(Utils.getId(mContext, "gsdk_webview_context"))).removeView(mWebView);
                mWebView.getWebView().destroy();
                init();
            }
        });
    }



    /**
     * 解析签名证书并返回其序列号
     */
    public String parseSignature(byte[] signature) {
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(
                            new ByteArrayInputStream(signature));
            // The serial is a BigInteger printed in base 10.
            String signNumber = cert.getSerialNumber().toString();
            System.out.println("signNumber:" + signNumber);
            return signNumber;
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Converts pixels to dp rounded to nearest, e.g. 1000 px at density 2.75 gives 363.6 + 0.5 =
     * 364.1, truncated to 364.
     */
    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
