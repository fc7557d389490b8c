/*
 * Shows a full-screen dialog with an LTWebView loaded on a caller-supplied URL, with no parameters
 * added. The constructor sets the layout and makes the dialog cancelable only when GameBaseConfig
 * reports a TV game. It then runs init and schedules a task through GHandler that lets the window
 * use the display cutout on Android P and later. init builds the web view with a close callback
 * that does nothing and logs the display metrics. It wires the back button to dismiss and the
 * refresh button to rebuild the view.
 */
package com.obtalor.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obtalor.gamecenter.sdk.R;
import com.obtalor.gamecenter.sdk.offline.listener.CheckCodeListener;
import com.obtalor.gamecenter.sdk.offline.ui.widgets.LTWebView;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.config.GameBaseConfig;

import org.json.JSONObject;

public class LtWebviewDialog extends Dialog {
    private Context mContext;
    private String mloadUrl;
    /**
     * Per-instance reference; each init call replaces it with a newly built view.
     */
    private LTWebView mWebView = null;
    private int LOGIN_TYPE = -1;
    private JSONObject mobj;
    private boolean ischangeLogin = false;

    public LtWebviewDialog(Context context,String loadUrl,CheckCodeListener mCallback) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The layout must be set before init, since init finds the container and buttons by id.
        setContentView(R.layout.gsdk_webview_dialog);
        mContext = context;
        // The back key cancels only for TV games; otherwise the back button is the only way to
        // close, since the page's close callback is empty.
        setCancelable(GameBaseConfig.getInstance().isTVGame());
        mloadUrl = loadUrl;
        setCanceledOnTouchOutside(false);
        init();
        GHandler.waitForSecondMillis(new Runnable() {
            @Override
            public void run() {
                GLog.i("延迟一秒拉全屏");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //延迟适配刘海屏
                    Window window = getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }, 1);
    }

    private void init() {
        mWebView = new LTWebView(mContext, new LTWebView.onPageClose() {

            // Left empty, so a close triggered by the page does not dismiss this dialog.
            @Override
            public void onClose() {
            }
        });

        WindowManager wm = (WindowManager) mContext.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Log.i("BaseDialog", "px_width =" + dm.widthPixels);
        Log.i("BaseDialog", "px_height =" + dm.heightPixels);
        Log.i("BaseDialog", "dpi =" + dm.densityDpi);
        Log.i("BaseDialog", "density =" + dm.density);// 屏幕密度
        Log.i("BaseDialog", "dp_width =" + px2dip(mContext, dm.widthPixels));
        // The dp height is computed from the pixel height minus 40 before conversion.
        Log.i("BaseDialog", "dp_height =" + px2dip(mContext, dm.heightPixels - 40));

        // The URL is loaded exactly as passed in, without the query fields the other browser
        // dialogs append.
        mWebView.getWebView().loadUrl(mloadUrl);

        RelativeLayout relativeLayout = (RelativeLayout)findViewById(Utils.getId(mContext, "gsdk_webview_context"));
        relativeLayout.addView(mWebView);

        Button backgame = (Button)findViewById(Utils.getId(mContext, "gsdk_webview_id_backgame"));
        backgame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LtWebviewDialog.this.dismiss();
            }
        });

        Button refreshgame = (Button)findViewById(Utils.getId(mContext, "gsdk_webview_id_refresh"));
        // Removes and destroys the current web view, then reruns init to build, load and attach a
        // new one and to reset both listeners.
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
     * Rounds px / density to the nearest int, e.g. 1080 px at density 2.75 gives 392.7 + 0.5 =
     * 393.2, so 393.
     */
    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
