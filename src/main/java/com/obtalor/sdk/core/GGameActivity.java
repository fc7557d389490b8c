/*
 * Extends the Unity player activity to set up the SDK and relay activity callbacks. onCreate lets
 * the window draw into the display cutout, repeats that one second later, initialises modules,
 * starts the heart service with a configured interval, and shows a notice when a saved sandbox
 * flag is set. Each overridden lifecycle, result, intent, touch, configuration and permission
 * callback is passed to ModuleManager. It is then broadcast through GEventsDispatcher as a JSON
 * object whose name field names the callback, all under one shared event name. Broadcast failures
 * are only printed, so the activity keeps running.
 */
package com.obtalor.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.event.GEventsDispatcher;
import com.obtalor.sdk.heart.HeartManager;
import com.obtalor.sdk.module.ModuleManager;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

public class GGameActivity extends UnityPlayerActivity {

    /**
     * One event name carries every broadcast from this class; listeners tell callbacks apart by
     * the name field in the payload.
     */
    private static final String GAME_ACTIVITY_EVENT_NAME = "GGameActivity_EVENT";
    private int VIVO_NOTCH = 0x00000020; //Vivo 刘海屏

    /**
     * Kept in a field so the button handler can dismiss it; each showDialog run replaces it.
     */
    private AlertDialog mDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * SDK 28版本（android 9.0）后增加是否允许刘海屏，这里增加全面屏的适配，
         * 作为通用设置，不区分机型
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 on, content may extend into a short-edge cutout. The stable, full-screen
            // layout flags then let it draw behind the system bars.
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        //一秒后延迟设置全屏
        GHandler.waitForSecondMillis(new Runnable() {
            @Override
            public void run() {

                // Applies the same cutout and full-screen settings again 1000 ms after onCreate.
                // Below API 28 the run only writes the log line.
                GLog.i("延迟一秒拉全屏");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Window window = GGameActivity.this.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }, 1000L);

        // Module setup runs before the heart service starts and before ModuleManager receives
        // onCreate.
        SDKConfig.doModuleInit(this);
        try {
            // The interval comes from the heartRate parameter, which defaults to "0"; "30", for
            // example, starts the heart with 30. A non-numeric value throws NumberFormatException,
            // and the empty catch swallows it, so startup goes on without the heart service.
            int interval = Integer.parseInt(ParamManager.getParamsKey("heartRate", "0"));
            HeartManager.startHeart(this.getApplication(), interval);
        }catch (Throwable t){
        }
        ModuleManager.getInstance().onCreateActivity(this, savedInstanceState);

        try {
            // The Bundle object itself goes into the payload. On a fresh start savedInstanceState
            // is null, and org.json's put then leaves no bundle key.
            JSONObject data = new JSONObject();
            data.put("name", "onCreate");
            data.put("bundle", savedInstanceState);
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //是否沙箱环境弹框提示
        try {
            // Reads the issanbox preference with default "0". Only the exact string "1" shows the
            // notice; any exception is printed and startup continues.
            boolean _issanbox = "1".equals(SharePreSaver.get(SDKConfig.getActivity(), "issanbox", "0"));
            if (_issanbox) {
                showDialog("当前是沙箱环境");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否OPPO刘海屏
     */
    private boolean hasSystemFeature() {
        // A failed lookup of the vendor cutout feature leaves the result false. When the feature
        // is present, the three listed model strings and any model containing the case-sensitive
        // text RENO are still reported as having none.
        boolean has = false;
        try {
            has = getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(has){
            String model = Build.MODEL;
            GLog.i("model="+model);
            if("PCRT00".equals(model) || "PCRM00".equals(model) || "PDCM00".equals(model) || model.contains("RENO")){
                GLog.i("Payment","model  is reno3");
                has = false;
            }
        }
        return has;
    }

    /**
     * 是否ViVO刘海屏
     */
    private boolean isNotch(Activity context) {
        // Always reports no notch; the context argument is not read.
        return false;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Activity context) {
        // Reads the platform status_bar_height dimension in pixels and truncates it to int, so
        // 24.75 becomes 24. It returns 0 when resources are null, the identifier is missing, or
        // the lookup throws.
        float height = 0;
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                return 0;
            }
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                height = resources.getDimension(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) height;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        GLog.i("setContentView layoutResID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GLog.i("onActivityResult ");
        // The base class handles the result first, then modules, then the broadcast.
        ModuleManager.getInstance().onActivityResult(this, requestCode, resultCode, data);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onActivityResult");
            result.put("requestCode", requestCode);
            result.put("resultCode", resultCode);
            // The Intent is stored as an object, not serialised. A null data leaves no data key,
            // while requestCode and resultCode are always present.
            result.put("data", data);
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GLog.i("onDestroy ");
        // Modules and listeners hear of destruction only after the base class's onDestroy has
        // finished.
        ModuleManager.getInstance().onDestroyActivity(this);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onDestroy");
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Modules get the new Intent directly. The activity's getIntent() still returns the
        // earlier one, because setIntent is not called here.
        ModuleManager.getInstance().onActivityNewIntent(this, intent);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onNewIntent");
            result.put("intent", intent);
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Like the other lifecycle hooks below, the base class runs first, then modules, then a
        // broadcast carrying only the name.
        ModuleManager.getInstance().onPauseActivity(this);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onPause");
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when a stopped activity comes back, before onStart.
        ModuleManager.getInstance().onRestartActivity(this);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onRestart");
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume broadcast follows the module notification, so listeners see modules already
        // resumed.
        ModuleManager.getInstance().onResumeActivity(this);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onResume");
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same order as onResume: base class, modules, then the name-only event.
        ModuleManager.getInstance().onStartActivity(this);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onStart");
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Modules stop after the base class, and listeners learn of it last.
        ModuleManager.getInstance().onStopActivity(this);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onStop");
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Modules see each touch before the base class dispatches it, and every MotionEvent,
        // including each move, sends a broadcast. The returned value is the base class's.
        ModuleManager.getInstance().dispatchTouchEventActivity(ev);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "dispatchTouchEvent");
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ModuleManager.getInstance().onActivityConfigurationChanged(this, newConfig);

        try {
            JSONObject result = new JSONObject();
            result.put("name", "onConfigurationChanged");
            // The Configuration object itself is put into the payload, alongside the callback
            // name.
            result.put("config", newConfig);
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ModuleManager.getInstance()
                .onActivityRequestPermissionsResult(this, requestCode, permissions, grantResults);
        GLog.i("onRequestPermissionsResult =" + requestCode);
        try {
            JSONObject result = new JSONObject();
            result.put("name", "onRequestPermissionsResult");
            result.put("requestCode", requestCode);
            JSONObject datas = new JSONObject();
            // Builds a map from permission to grant code, e.g. {"android.permission.CAMERA": 0},
            // where 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED. A repeated permission keeps
            // its last code, and empty arrays give an empty map. If grantResults is shorter than
            // permissions, the index error is caught and no event is sent.
            for (int i = 0; i < permissions.length; i++) {
                GLog.i("onRequestPermissionsResult permissions =" + permissions[i]);
                datas.put(permissions[i], grantResults[i]);
            }
            result.put("datas", datas);
            GEventsDispatcher.dispatherEvent(GAME_ACTIVITY_EVENT_NAME, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示提示
     */
    private void showDialog(final String msg) {
        try {
            // The dialog is built 500 ms later on SDKConfig's activity, which need not be this
            // one. It is not cancelable, so only its button closes it.
            GHandler.waitForSecondMillis(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SDKConfig.getActivity());
                    builder.setTitle("提示");
                    builder.setMessage(msg);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Dismisses whatever mDialog holds at click time, which is this dialog
                            // unless showDialog ran again meanwhile.
                            mDialog.dismiss();
                        }
                    });
                    builder.setCancelable(false); //返回键、点空白、点其他部分不关闭弹窗

                    mDialog = builder.create();
                    mDialog.show();
                    // The button exists only after show(), so its text size can be set only as the
                    // last step.
                    mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(15);
                }
            }, 500L);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



}
