/*
 * Shows a phone-number and SMS-code login dialog and reports the outcome through
 * NEWLTloginDialogCallback. Views are built and wired only when show() is called. The code button
 * starts a one-second countdown and an SMS request, and the login button sends the phone and code
 * for verification. Network calls run on new threads and hand UI updates back through mHandler on
 * the main looper: message 1 re-enables the login button, and message 2 redraws the countdown from
 * the shared endtime field. A verification status of 1 dismisses the dialog and passes the phone
 * number to onLoginSuccess.
 */
package com.obtalor.certification.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obtalor.certification.api.R;
import com.obtalor.certification.config.UrlConfig;
import com.obtalor.certification.utils.Utils;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class LTloginDialog extends Dialog {

    private EditText etUserName, etPwd;
    private TextView Verification_Code = null ;
    private TextView Guest_mode = null ;
    private TextView Quick_register = null ;
    private Button button_login  = null;
    /**
     * Seconds left in the code countdown; the Timer thread decrements it and the main-thread
     * handler reads it.
     */
    private int endtime=60;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:{
                    button_login.setEnabled(true);
                    break;
                }
                case 2:{
                    // At zero the label text and clicking are restored; otherwise the button stays
                    // disabled while it shows the remaining seconds.
                    if(endtime==0){
                        Verification_Code.setText("获取验证码");
                        Verification_Code.setEnabled(true);
                    }else {
                        Verification_Code.setText("倒计时" + endtime + "秒");
                        Verification_Code.setEnabled(false);
                    }
                    break;

                }
            }
            super.handleMessage(msg);
        }
    };

    private String smscode = "";

    public LTloginDialog(Context context, boolean canGuestLogin, boolean bindDevice, NEWLTloginDialogCallback listener) {
        super(context, android.R.style.Theme_Panel);
        // FLAG_DIM_BEHIND must be set for the 0.9 dim amount to darken the activity behind the
        // panel.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.9f);//边框透明度
        mBindDevice = bindDevice;
        this.listener = listener;
        mCanGuestLogin = canGuestLogin;
    }

    private boolean mBindDevice;
    private boolean mCanGuestLogin;

    @Override
    public void show() {
        // initView and setFunction run after super.show, so every view field is null until the
        // first show, and each show inflates a fresh layout.
        super.show();
        initView();
        setFunction();
        // This has to follow setFunction, because setOnClickListener makes a view clickable again;
        // done earlier, the guest link would be re-enabled.
        if(!mCanGuestLogin){
            Guest_mode.setClickable(false);
            Guest_mode.setTextColor(Color.GRAY);
        }
    }

    private void initView() {
        // The dialog can only be closed through its own buttons, not by back or outside touches.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View root = getLayoutInflater().inflate(R.layout.ltpay_layout_login, null);
        etUserName = (EditText) root.findViewById(R.id.ltlogin_edit_account);
        etPwd = (EditText) root.findViewById(R.id.ltlogin_edit_password);

        etUserName.setSelectAllOnFocus(true);
        etPwd.setSelectAllOnFocus(true);

        Verification_Code = (TextView)root.findViewById(R.id.ltlogin_getVerification_Code);
        Guest_mode =(TextView)root.findViewById(R.id.ltlogin_guest_mode);
        Quick_register =(TextView)root.findViewById(R.id.ltlogin_quick_register);
        button_login = (Button)root.findViewById(R.id.ltlogin_btn_login);
        setContentView(root);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void setFunction() {

        Verification_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an input of exactly 11 characters starts the countdown and the request; the
                // request thread then checks again, after trimming, for at least 11.
                if(etUserName.getText().length()==11){
                    updacerticationTime();
                    getSmsCode();
                }else {
                    GHandler.showToast("手机号码不合法");
                }

            }
        });
        button_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSmsCode();
            }
        });
        Guest_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                GHandler.showToast("游客登录");
                if (listener != null) {
                    listener.onGuest();
                }
            }
        });
        Quick_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (listener != null) {
                    listener.onFastReg();
                }
            }
        });





    }



    private void updacerticationTime() {
        // Each call restarts at 60 and schedules a new Timer. The first tick comes after 1 ms and
        // then every 1000 ms, so the label reaches 0 about 60 seconds later, when the timer
        // cancels itself.
        endtime=60;
         final Timer time = new Timer();

         time.schedule(new TimerTask() {
             @Override
             public void run() {
                 endtime--;
                 if(endtime==0){
                     time.cancel();
                 }
                 // TimerTask runs on the Timer's own thread, so the label update is posted to the
                 // main-looper handler as message 2.
                 mHandler.sendEmptyMessageDelayed(2, 1);
             }
         }, 1, 1000);//定时
    }




    /**
     * One method per exit: a verified login with the phone number, guest mode, or switching to
     * quick registration.
     */
    public interface NEWLTloginDialogCallback {
        void onLoginSuccess(String name);
        void onGuest();
        void onFastReg();
    }




    private NEWLTloginDialogCallback listener;


    private void checkSmsCode() {
        // Stays disabled until message 1 arrives, which each return path of the thread sends, so a
        // second tap cannot start a parallel request.
        button_login.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String phoneNum = etUserName.getText().toString().trim();
                if ("".equals(phoneNum) || phoneNum.length() < 11) {
                    GHandler.showToast("手机号码输入不合法");
                    mHandler.sendEmptyMessage(1);
                    return;
                }

                smscode = etPwd.getText().toString().trim();

                if(TextUtils.isEmpty(smscode)){
                    GHandler.showToast("验证码错误");
                    mHandler.sendEmptyMessage(1);
                    return;
                }

                HashMap<String, String> json = new HashMap<>();
                json.put("phone", phoneNum);
                json.put("sms_code", smscode);

                // Blocks this worker thread until Utils.uploadparams1 returns the response text;
                // mBindDevice is passed through unchanged.
                final String uploadusename = Utils.uploadparams1(UrlConfig.URL_VERIFY_SMS_CODE, mBindDevice, json);
                // Sent before parsing, so the button is usable again whatever the reply says.
                mHandler.sendEmptyMessage(1);
                try {
                    JSONObject retJson = new JSONObject(uploadusename);
                    GLog.i("retJson=" + retJson);
                    if (retJson.has("status")) {
                        int status = retJson.getInt("status");
                        // 1 means success, 4003 a wrong code and 4004 an expired code. Any other
                        // status, or a reply without status, shows a generic failure toast.
                        if (status == 1) {
                            dismiss();
                            // 登录窗口回调
                            if (listener != null) {
                                listener.onLoginSuccess(phoneNum);
                            }
                        } else if (status == 4003) {
                            GHandler.showToast("短信验证码错误");
                        } else if (status == 4004) {
                            GHandler.showToast("短信验证码过期");
                        } else {
                            GHandler.showToast("验证失败");
                        }
                    } else {
                        GHandler.showToast("验证失败");
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, with no toast shown.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getSmsCode() {
        // Disabled at once so it cannot be tapped again before the countdown's message 2 takes
        // over its state.
        Verification_Code.setEnabled(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String phoneNum = etUserName.getText().toString().trim();
                if ("".equals(phoneNum) || phoneNum.length() < 11) {
                    // Unlike checkSmsCode, this path sends no message, so the code button stays
                    // disabled until the countdown ends.
                    GHandler.showToast("手机号码输入不合法");
                    return;
                }

                HashMap<String, String> json = new HashMap<>();
                json.put("phone", phoneNum);

                final String uploadusename = Utils.uploadparams1(UrlConfig.URL_GET_SMS_CODE, mBindDevice, json);
                mHandler.sendEmptyMessage(1);
                try {
                    JSONObject retJson = new JSONObject(uploadusename);
                    GLog.i("retJson= " + retJson);
                    if (retJson.has("status")) {
                        int status = retJson.getInt("status");
                        if (status == 1) {
                            // data is read as text and parsed a second time to reach sms_code.
                            JSONObject obj = new JSONObject(retJson.getString("data"));
                            smscode = obj.getString("sms_code");
                        } else if (status == 4005) {
                            GHandler.showToast("次数已达上限");
                        } else {
                            GHandler.showToast("验证失败");
                        }
                    } else {
                        GHandler.showToast("验证失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
