/*
 * Shows a full-panel dialog where the user types a name and ID-card number, checks the number
 * locally, then posts it with the account name on a worker thread and records the server's verdict
 * through RealNameSaver. show() builds the views before wiring their listeners, and the back key
 * cannot cancel the dialog, so this code dismisses it only from the optional close icon or a
 * status 1 or 2 reply. The GAction2 listener gets (true, age) on success and (false, 0) on close
 * or status 2. getParams lets other code read the stored pi for the same account.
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
import com.obtalor.certification.utils.Utils;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.inf.GAction2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CertificationDialogTV extends Dialog implements IFillParams {

    private Button btnConfirm = null;
    private ImageView ivClose = null;
	private EditText mTvUserName = null;
	private EditText mCid = null;
	private Context mContext;
	private String mUsername;
	/**
	 * Passed to Utils.uploadparams1 together with the request fields.
	 */
	private boolean mBindDevice;
	private GAction2<Boolean,Integer> listener;
	/**
	 * The close icon is shown only when this equals 2; otherwise the user cannot leave the dialog
	 * without a status 1 or 2 reply.
	 */
	private int buttonNum;

	public CertificationDialogTV(Context context,String username,int button, boolean bindDevice, GAction2<Boolean,Integer> action){
		// Theme_Panel with a dim amount of 0.9 strongly darkens the content behind the dialog.
		super(context, android.R.style.Theme_Panel);
		getWindow().setDimAmount(0.9F);
		mContext = context;
		mBindDevice = bindDevice;
		mUsername = username;
		listener = action;
		buttonNum = button;
	}

	/**
	 * super.show() comes first, and initView must run before setFunction, because setFunction
	 * dereferences the views that initView looks up; reversing them gives a NullPointerException.
	 */
	public void show(){
        super.show();
        initView();
        setFunction();
        setCancelable(false);
    }

    private void initView(){
        View ltpay_adapter_certifiaction;
        ltpay_adapter_certifiaction = getLayoutInflater().inflate(R.layout.ltpay_layout_certifiaction, null);
        ivClose = (ImageView)ltpay_adapter_certifiaction.findViewById(R.id.ltcertifiaction_close);
		mTvUserName = (EditText)ltpay_adapter_certifiaction.findViewById(R.id.ltcertifiaction_edit_account);
        mCid = (EditText)ltpay_adapter_certifiaction.findViewById(R.id.ltcertifiaction_cid);
        btnConfirm = (Button)ltpay_adapter_certifiaction.findViewById(R.id.ltcertifiaction_btn_submit);
		ivClose.setVisibility(buttonNum == 2?View.VISIBLE:View.GONE);
        setContentView(ltpay_adapter_certifiaction);
    }

    private void setFunction(){
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null){
					listener.onResult(false,0);
				}
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = mTvUserName.getText().toString().trim();
				final String idCardId = mCid.getText().toString().trim();
				// IDCardUtil returns "yes" (in any case) for a valid number; anything else shows a
				// toast and returns with no request sent and the button still enabled.
				String idcardtest = IDCardUtil.IDCardValidate(idCardId);
				if (!"yes".equalsIgnoreCase(idcardtest)){
					GHandler.showToast("身份证号信息错误");
					return;
				}
                // Disabled so repeated taps cannot start parallel requests while the upload runs.
                btnConfirm.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
							HashMap<String,String> tmp = new HashMap<>();
							tmp.put("account", mUsername);
							tmp.put("name", name);
							tmp.put("is_ios", "0");
                            tmp.put("id_num", idCardId);
                            String uploadusename = Utils.uploadparams1(UrlConfig.URL_GET_SFCARD,mBindDevice,tmp);
                            // Re-enabling is posted before the reply is parsed, so the button
                            // comes back even when the reply is not valid JSON or reports a
                            // failure.
                            GHandler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnConfirm.setEnabled(true);
                                }
                            });
                            JSONObject retJson = new JSONObject(uploadusename);
                            GLog.i("retJson="+retJson);
                            // A missing status reads as 0 and falls to the generic failure branch.
                            int status = retJson.optInt("status",0);
                            String msg = retJson.optString("msg","验证失败");
                            // Status 1 sets the in-local flag to false, stores pi, the ID number
                            // and the local certification mark, resets the failure flag and played
                            // time to 0, then reports the age RealNameSaver derives for this
                            // account.
                            if (status == 1) {
                                GHandler.showToast("实名验证成功");
								JSONObject data = retJson.optJSONObject("data");
								RealNameSaver.setInLocalCertifiactionStatus(mContext, false, mUsername);
								RealNameSaver.setLocalCertifiactionPi(mContext, mUsername, data.optString("pi"));
                                RealNameSaver.setLocalCertifiactionStatus(mContext, true, mUsername,idCardId);
                                RealNameSaver.setLocalCertifiaction(mContext,mUsername);
								RealNameSaver.setOverlayInstall(mContext,true,mUsername);
                                dismiss();
                                RealNameSaver.setRequestServerFaild(mContext, mUsername, 0);
                                SharedPreferencesDataManager.savePreventPlayedTime(mUsername,0);
                                if (listener != null){
                                    listener.onResult(true,RealNameSaver.getAge(mContext,mUsername));
                                }

							}
							else if (status == 2){
								RealNameSaver.setInLocalCertifiactionStatus(mContext, true, mUsername);
								RealNameSaver.setLocalCertifiaction(mContext,mUsername);
								RealNameSaver.setRequestServerFaild(mContext, mUsername, 0);
								dismiss();
								if (listener != null){
									listener.onResult(false,0);
								}
							}
							else if (status == 3) {
                                RealNameSaver.setRequestServerFaild(mContext, mUsername, 1);
                                GHandler.showToast(msg);
                            }else {
								RealNameSaver.setRequestServerFaild(mContext, mUsername, 1);
								GHandler.showToast("验证失败");
							}
                        } catch (JSONException e) {
                            // An unparseable reply is handled like a failed request: failure flag
                            // 1, a generic toast, and the dialog stays open.
                            e.printStackTrace();
                            GHandler.showToast("验证失败");
                            RealNameSaver.setRequestServerFaild(mContext, mUsername, 1);
                        }
                    }
                }).start();
            }
        });
    }

	/**
	 * Reads pi for mUsername through SDKConfig.getActivity() rather than mContext; on any error
	 * the returned object is empty, never null.
	 */
	@Override
	public JSONObject getParams() {
		JSONObject data = new JSONObject();
		try {
			data.put("pi",RealNameSaver.getLocalCertifiactionPi(SDKConfig.getActivity(),mUsername));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}


}
