/*
 * Shows a full-screen dialog where the player enters a name and an ID number. The ID number is
 * checked locally with IDCardUtil, then the account, name and ID number are posted to
 * UrlConfig.URL_GET_SFCARD on a background thread. The reply's status decides the outcome: 1
 * stores the returned pi and several per-account flags through RealNameSaver and reports success
 * with the stored age; 2 sets the in-progress flag and reports failure; any other value keeps the
 * dialog open and shows a toast. show() has to run first because it builds the views and wires the
 * listeners, and getParams() later reads back the stored pi for mUsername.
 */
package com.obtalor.certification.certification;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obtalor.certification.api.R;
import com.obtalor.certification.config.UrlConfig;
import com.obtalor.certification.preventaddition.SharedPreferencesDataManager;
import com.obtalor.certification.utils.IDCardUtil;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.inf.GAction2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description: 实名认证界面</p>
 */

class CertificationDialogV2 extends Dialog implements IFillParams {
    private Context mContext;
    private Button btnConfirm = null;
    private ImageView ivClose = null;
    private EditText mTvUserName = null;
    private EditText mCid = null;
    private boolean mBindDevice;
    private String mUsername;
    /**
     * Only the value 2 makes the close icon visible; any other value hides it, so the dialog can
     * then be left only by a status 1 or status 2 reply.
     */
    private int buttonNum;
    /**
     * Receives (success, age): (false, 0) on close or status 2, and (true, stored age) on status
     * 1. It may be null, and for server results it is called on the worker thread, not the UI
     * thread.
     */
    private GAction2<Boolean, Integer> listener;

    public CertificationDialogV2(Context context, String username, int buttonNum, boolean bindDevice, GAction2<Boolean, Integer> listener) {
        // Theme_Panel gives an undecorated window, and the 0.9 dim amount darkens almost
        // everything behind it.
        super(context,android.R.style.Theme_Panel);
        this.getWindow().setDimAmount(0.9f);
        mContext = context;
        mBindDevice = bindDevice;
        mUsername = username;
        this.listener = listener;
        this.buttonNum = buttonNum;
    }

    @Override
    public void show() {
        // The views are inflated and the listeners bound after the window is shown, and this
        // happens again on every show() call; setCancelable(false) stops the back key and outside
        // touches from closing the dialog.
        super.show();
        initView();
        setFunction();
        this.setCancelable(false);
    }

    private void initView() {
        View root = getLayoutInflater().inflate(com.obtalor.certification.api.R.layout.ltpay_layout_certifiaction, null);
        ivClose = (ImageView) root.findViewById(com.obtalor.certification.api.R.id.ltcertifiaction_close);
        mTvUserName = (EditText) root.findViewById(com.obtalor.certification.api.R.id.ltcertifiaction_edit_account);
        mCid = (EditText) root.findViewById(R.id.ltcertifiaction_cid);
        btnConfirm = (Button) root.findViewById(com.obtalor.certification.api.R.id.ltcertifiaction_btn_submit);
        // Example: buttonNum 2 gives VISIBLE and buttonNum 1 gives GONE.
        int vis = buttonNum == 2 ? View.VISIBLE : View.GONE;
        ivClose.setVisibility(vis);
        setContentView(root);
    }

    private void setFunction() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onResult(false, 0);
                }

            }
        });



        // On TV builds the confirm button gets a drawable background while focused, and is
        // transparent with green text when not, so D-pad focus can be seen.
        if (GameBaseConfig.getInstance().isTVGame()) {
            btnConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnConfirm.setBackgroundResource(Utils.getDrawable(mContext,"textview_backbg"));
                    } else {
                        // An alpha of 00 makes this background fully transparent.
                        btnConfirm.setBackgroundColor(0x00ffffff);
                        btnConfirm.setTextColor(0xff4dd793);
                    }

                }
            });
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = mTvUserName.getText().toString().trim();
                final String idCardId = mCid.getText().toString().trim();
                //验证身份证号
                String result = IDCardUtil.IDCardValidate(idCardId);
                // Only a result equal to "yes" (case ignored) lets the request go out. The name
                // field is not checked here and is sent even when empty.
                if (!"yes".equalsIgnoreCase(result)) {
                    GHandler.showToast("身份证号信息错误");
                    return;
                }




                // Disabled so a second tap cannot start another request. It is re-enabled on the
                // main thread as soon as the response string returns, before parsing, so a failed
                // status lets the user retry.
                btnConfirm.setEnabled(false);
                // The network call runs off the UI thread, so everything below, including the
                // listener calls, runs on this worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("account", mUsername);
                            params.put("name", name);
                            params.put("is_ios", "0");
                            params.put("id_num", idCardId);

                            // The returned string is parsed as JSON, and a reply that is not valid
                            // JSON ends in the JSONException branch.
                            String uploadusename = com.obtalor.certification.utils.Utils.uploadparams1(UrlConfig.URL_GET_SFCARD, mBindDevice, params);
                            GHandler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnConfirm.setEnabled(true);
                                }
                            });
                            JSONObject retJson = new JSONObject(uploadusename);
                            GLog.i("retJson=" + retJson);
                            int status = retJson.optInt("status", 0);
                            final String msg = retJson.optString("msg", "验证失败");
                            if (status == 1) {
                                GHandler.showToast("实名验证成功");
                                JSONObject dataJson = retJson.optJSONObject("data");
                                // These writes clear the in-progress flag and store the pi, the
                                // verified status with the ID number, the local verification mark
                                // and the overlay-install flag that RealNameImpl reads on later
                                // checks.
                                RealNameSaver.setInLocalCertifiactionStatus(mContext, false, mUsername);
                                RealNameSaver.setLocalCertifiactionPi(mContext, mUsername, dataJson.optString("pi"));
                                RealNameSaver.setLocalCertifiactionStatus(mContext, true, mUsername, idCardId);
                                RealNameSaver.setLocalCertifiaction(mContext, mUsername);
                                RealNameSaver.setOverlayInstall(mContext, true, mUsername);

                                dismiss();
                                // Resetting the failure flag to 0 keeps
                                // RealNameImpl.getRealNameResult from returning early on
                                // isRequestServerFaild, and the saved played time starts again
                                // from 0.
                                RealNameSaver.setRequestServerFaild(mContext, mUsername, 0);
                                SharedPreferencesDataManager.savePreventPlayedTime(mUsername,0);
                                if (listener != null) {
                                    // The age is read back from RealNameSaver rather than taken
                                    // from the reply.
                                    listener.onResult(true, RealNameSaver.getAge(mContext, mUsername));
                                }

                            } else if (status == 2) {
                                // Status 2 sets the in-progress flag that both RealNameImpl entry
                                // points check, and closes the dialog without success.
                                RealNameSaver.setInLocalCertifiactionStatus(mContext, true, mUsername);
                                RealNameSaver.setLocalCertifiaction(mContext, mUsername);
                                RealNameSaver.setRequestServerFaild(mContext, mUsername, 0);
                                dismiss();
                                if (listener != null) {
                                    listener.onResult(false, 0);
                                }

                            }
                            else if(status == 3)
                            {
                                // Status 3 shows the server's own msg, falling back to the default
                                // text, while any other status shows the fixed failure toast; both
                                // set the failure flag to 1 and leave the dialog open.
                                RealNameSaver.setRequestServerFaild(mContext, mUsername, 1);
                                GHandler.showToast(msg);
                            }
                            else {
                                RealNameSaver.setRequestServerFaild(mContext, mUsername, 1);
                                GHandler.showToast("验证失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply is handled like an unknown status: toast, failure
                            // flag 1, dialog still open.
                            GHandler.showToast("验证失败");
                            RealNameSaver.setRequestServerFaild(mContext, mUsername, 1);
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public JSONObject getParams() {
        JSONObject result = new JSONObject();
        try {
            result.put("pi", RealNameSaver.getLocalCertifiactionPi(SDKConfig.getActivity(), mUsername));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
