/*
 * Launch activity that goes full screen and then either forwards straight to the game or runs the
 * first-start sequence. If the SDK activity and the Unity player activity already exist, gotoGame
 * restarts the game activity and this one finishes. Otherwise modules are initialised, and privacy
 * consent may be required. Consent is stored as 1 under "__allow_privacy__", and declining ends
 * the process. showLogoActivity then either requests permissions first or goes directly to
 * showBeginLogo. Both the permission-grant callback and onRequestPermissionsResult lead to
 * showBeginLogo, which shows the "begin_logo" logo if one is configured.
 */
package com.obtalor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.event.GEventsDispatcher;
import com.obtalor.sdk.base.utils.PermissionUtils;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.splashlogo.LogoConfig;
import com.obtalor.sdk.splashlogo.LogoManager;

import org.json.JSONObject;

public class SplashActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Always this activity, set first in onCreate and used by the later helpers and callbacks.
     */
    private Activity mActivity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        // Must run before any content view is attached, which is why it comes right after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // From API 28 the window is allowed into the display cutout on short edges, and the
            // layout flags let content draw behind the system bars.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);

            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }

        // Returning here skips doModuleInit and the privacy flow, so they run only when the SDK is
        // not already loaded.
        if(SDKConfig.getActivity()!=null && UnityHelper.getUnityPlayerActivity()!=null){
            // SDK 已加载，直接进入游戏
            gotoGame();
            return;
        }

        SDKConfig.doModuleInit(this);

        if(GameBaseConfig.getInstance().showprivacypage()){
            GLog.i("显示隐私界面");
            // 读取隐私允许状态
            boolean allow = (SharePreSaver.get(this, "__allow_privacy__", 0) == 1);
            if (allow) {
                showLogoActivity();
            } else {
                // The TV and phone dialogs differ only in class; both callbacks handle the result
                // the same way.
                if (GameBaseConfig.getInstance().isTVGame()) {
                    new PrivacyConfirmTVDialog(this, new GAction<Boolean>() {
                        @Override
                        public void onResult(Boolean aBoolean) {
                            if (aBoolean) {
                                // Consent is saved before the logo is shown, so later launches
                                // skip the dialog; the SDK is then told through an event carrying
                                // an empty JSON object.
                                SharePreSaver.set(SplashActivity.this, "__allow_privacy__", 1);
                                showLogoActivity();
                                JSONObject jo = new JSONObject();
                                // 通知SDK
                                GEventsDispatcher.dispatherEvent("__allow_privacy__", jo);
                            } else {
                                // Declining consent ends the whole process, not just this
                                // activity.
                                System.exit(0);
                            }
                        }
                    }).show();
                }else{
                    new PrivacyConfirmDialog(this, new GAction<Boolean>() {
                        @Override
                        public void onResult(Boolean aBoolean) {
                            if (aBoolean) {
                                SharePreSaver.set(SplashActivity.this, "__allow_privacy__", 1);
                                showLogoActivity();
                                JSONObject jo = new JSONObject();
                                // 通知SDK
                                GEventsDispatcher.dispatherEvent("__allow_privacy__", jo);
                            } else {
                                System.exit(0);
                            }
                        }
                    }).show();
                }

            }
        }else{
            GLog.i( "不显示隐私界面");
            showLogoActivity();
        }

    }

    /**
     * PermissionUtils drives the request; when it reports a grant, the flow continues to the logo.
     */
    private void checkReqPermission(){
        PermissionUtils.requestMultiPermissions(mActivity, new PermissionUtils.PermissionGrant(){
            @Override
            public void onPermissionGranted(int requestCode) {
                GLog.i("onPermissionGranted requestCode="+requestCode);
                showBeginLogo();
            }

        });
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示LOGO
     */
    private void showLogoActivity() {
        // Reads the value "isorq" for the name "orq" through Utils. Only the exact string "1"
        // triggers the permission request; any other value, null included, goes straight to the
        // logo.
        String orq = Utils.getFilePro(this.mActivity, "orq", "isorq");
        if("1".equals(orq)){
            GLog.i("配置了请求权限");
            checkReqPermission();
        }else{
            GLog.i("未配置了请求权限");
            showBeginLogo();
        }
    }

    private void showBeginLogo() {
        // The logo config must be loaded from joy_logo.chg before initLogos builds the map. If
        // "begin_logo" is absent nothing is shown, and any Throwable from showing it is printed
        // rather than thrown.
        LogoConfig.getIntance().loadConfigFile("joy_logo.chg", this.mActivity);
        LogoManager.initLogos();
        if (LogoManager.getInstance().getLogoMap().containsKey("begin_logo")) {
            try {
                LogoManager.getInstance().getLogoMap().get("begin_logo").showLoge(this.mActivity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void gotoGame() {
        Intent intent = new Intent();
        // setPackage limits this action-based intent to activities of this app, and the launching
        // intent's extras are copied so the game receives them.
        intent.setAction("joym.intent.action.SPLASH");
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setPackage(mActivity.getPackageName());
        mActivity.startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the game does not return
        // here.
        mActivity.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GLog.i("onRequestPermissionsResult arg0=" + requestCode+",arg1="+permissions.toString());
        // The logo is shown whatever grantResults contains, so a denied permission does not block
        // the flow.
        showBeginLogo();
    }
}
