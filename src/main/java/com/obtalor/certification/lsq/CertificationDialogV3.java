/*
 * Shows a non-cancelable real-name form, checks the entered ID number locally, then posts account,
 * name and ID number from a worker thread. show() builds the view and then wires the click
 * handlers, which depend on the views that step found. A status 1 reply saves the result through
 * RealNameSaver and reports (true, age) to the listener. Status 2 and the close icon report
 * (false, 0). Any other reply leaves the dialog open for another try.
 */
package com.obtalor.certification.lsq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obtalor.certification.api.R;
import com.obtalor.certification.certification.RealNameSaver;
import com.obtalor.certification.config.UrlConfig;
import com.obtalor.certification.utils.IDCardUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CertificationDialogV3 extends Dialog {
    private Context mContext;
    private GAction2<Boolean, Integer> listener;
    private boolean mBindDevice;
    private String mUsername;
    /**
     * 2 shows the close icon and any other value hides it, so the user can only leave by
     * submitting.
     */
    private int buttonNum = 0;

    public CertificationDialogV3(Context context, String username, int buttonNum,
                                 boolean bindDevice, GAction2<Boolean, Integer> listener) {
        super(context, android.R.style.Theme_Panel);
        // Darkens the activity behind the panel-themed dialog almost completely.
        getWindow().setDimAmount(0.9f);
        mContext = context;
        mBindDevice = bindDevice;
        mUsername = username;
        this.listener = listener;
        this.buttonNum = buttonNum;
    }

    @Override
    public void show() {
        super.show();
        // Must run before setFunction, which attaches listeners to the views found here; the other
        // order would hit null fields.
        initView();
        setFunction();
        // Back and outside touches do nothing, so the listener hears only from the close icon or a
        // server reply.
        setCancelable(false);
    }


    private Button btnConfirm = null;
    private ImageView ivClose = null;
    private EditText mTvUserName = null;
    private EditText mCid = null;

    private void initView() {
        View contentView = getLayoutInflater().inflate(
                R.layout.ltpay_layout_certifiaction, null);
        ivClose = (ImageView) contentView.findViewById(R.id.ltcertifiaction_close);
        mTvUserName = (EditText) contentView.findViewById(R.id.ltcertifiaction_edit_account);
        mCid = (EditText) contentView.findViewById(R.id.ltcertifiaction_cid);
        btnConfirm = (Button) contentView.findViewById(R.id.ltcertifiaction_btn_submit);
        ivClose.setVisibility(buttonNum == 2 ? View.VISIBLE : View.GONE);
        setContentView(contentView);
    }

    private void setFunction() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as not verified: the listener gets false and age 0.
                dismiss();
                if (listener != null) {
                    listener.onResult(false, 0);

                }

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = mTvUserName.getText().toString().trim();
                final String idCardId = mCid.getText().toString().trim();
                //验证身份证号
                String result = IDCardUtil.IDCardValidate(idCardId);

                // IDCardValidate returns "yes" for a valid number, compared ignoring case; any
                // other text stops here with a toast and sends no request.
                if (!"yes".equalsIgnoreCase(result)) {
                    showToast(mContext, "身份证号信息错误");
                    return;
                }
                // Blocks duplicate submissions while the request runs; it is enabled again on the
                // UI thread once a reply arrives.
                btnConfirm.setEnabled(false);

                // The network call runs off the main thread; UI work inside is posted back with
                // runOnUiThread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        String uploadusename = "";
                        try {
                            HashMap<String, String> params2 = new HashMap<String, String>();
                            params2.put("account", mUsername);
                            params2.put("name", name);
                            params2.put("is_ios", "0");
                            params2.put("id_num", idCardId);
                            // On any error uploadparams1 returns an empty string, which makes the
                            // JSONObject constructor below throw and reach the catch block.
                            uploadusename = Utils.uploadparams1(UrlConfig.URL_GET_SFCARD,
                                    mBindDevice, params2);
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnConfirm.setEnabled(true);
                                }
                            });
                            JSONObject retJson = new JSONObject(uploadusename);
                            // A missing or non-numeric status reads as 0 and takes the failure
                            // branch.
                            int status = retJson.optInt("status", 0);
                            //实名成功
                            if (status == 1) {
                                showToast(mContext, "实名验证成功");

                                final JSONObject dataJson = retJson.optJSONObject("data");
                                //实名认证信息存入
                                RealNameSaver
                                        .setInLocalCertifiactionStatus(mContext, false, mUsername);
                                RealNameSaver
                                        .setLocalCertifiactionPi(mContext, mUsername, dataJson.optString("pi"));
                                RealNameSaver
                                        .setLocalCertifiactionStatus(mContext, true, mUsername, idCardId);

                                RealNameSaver.setLocalCertifiaction(
                                        mContext, mUsername);

                                dismiss();
                                if (listener != null) {
                                    // Age is read back from RealNameSaver after the saves above,
                                    // not taken from the reply.
                                    listener.onResult(true, RealNameSaver
                                            .getAge(mContext, mUsername));
                                }

                            } else if (status == 2) {

                                // Status 2 passes true to the in-progress flag and 0 to
                                // setRequestServerFaild, then closes and reports (false, 0).
                                RealNameSaver.setInLocalCertifiactionStatus(mContext, true, mUsername);
                                RealNameSaver.setLocalCertifiaction(
                                        mContext, mUsername);
                                RealNameSaver.setRequestServerFaild(
                                        mContext, mUsername, 0);

                                dismiss();
                                if (listener != null) {
                                    listener.onResult(false, 0);

                                }
                            } else {
                                // Unknown statuses pass 1 to setRequestServerFaild and keep the
                                // dialog open so the user can resubmit.
                                RealNameSaver.setRequestServerFaild(mContext,
                                        mUsername, 1);
                                showToast(mContext, "验证失败");
                            }

                        } catch (JSONException e) {
                            // Unparseable replies, including the empty string, are handled like an
                            // unknown status.
                            e.printStackTrace();
                            showToast(mContext, "验证失败");
                            RealNameSaver.setRequestServerFaild(mContext, mUsername, 1);
                        }
                    }
                }).start();

            }
        });


    }

    /**
     * Called from the worker thread, so the toast is posted to the UI thread; the context must be
     * an Activity for the cast.
     */
    private void showToast(final Context act, final String message) {
        ((Activity) act).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
