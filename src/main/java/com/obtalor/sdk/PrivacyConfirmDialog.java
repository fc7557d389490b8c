/*
 * Shows a dimmed dialog that asks the user to accept privacy terms and reports the choice through
 * a GAction<Boolean> callback. The constructor stores the callback and dims the window. show()
 * builds the content, wires the handlers and makes the dialog non-cancelable. Confirm passes true
 * and Exit passes false, each before dismissing, while the two underlined texts open pages through
 * SdkAPI and leave the dialog open.
 */
package com.obtalor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.splashlogo.R;

/**
 * @see 隐私确认弹框
 */
public class PrivacyConfirmDialog extends Dialog {

    private TextView tvPrivacy = null;
    private TextView tvProtected = null;

    private Button btnExit = null;
    private Button btnConfirm = null;

    /**
     * Receives true from Confirm and false from Exit; it must be non-null by the time either
     * button is clicked, because both handlers call it without a check.
     */
    private GAction<Boolean> listener = null;

    @SuppressWarnings("deprecation")
    public PrivacyConfirmDialog(Context context, GAction<Boolean> listener) {
        super(context, android.R.style.Theme_Panel);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The 0.9 dim amount only takes effect because FLAG_DIM_BEHIND was set on the line above.
        this.getWindow().setDimAmount(0.9F);

        this.listener = listener;
    }


    @Override
    public void show() {
        super.show();
        // The layout is inflated and listeners attached on every show() call, so showing the
        // dialog again rebuilds its content.
        initView();

        setFunction();
        // Back presses and outside touches cannot close the dialog, so closing goes through the
        // button handlers, which report a result first.
        setCancelable(false);
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.gsdk_splash_layout_privacy, null);

        tvPrivacy = (TextView) view.findViewById(R.id.gsdk_splash_layout_privacy_tv_privacy);
        // ORing in the underline flag keeps the existing paint flags and adds only the underline.
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tvProtected = (TextView) view.findViewById(R.id.gsdk_splash_layout_privacy_tv_protected);
        tvProtected.setPaintFlags(tvProtected.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btnExit = (Button) view.findViewById(R.id.gsdk_splash_layout_privacy_btn_exit);
        btnConfirm = (Button) view.findViewById(R.id.gsdk_splash_layout_privacy_btn_confirm);
        setContentView(view);
    }


    private void setFunction() {

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while the
                // result is handled.
                listener.onResult(true);
                PrivacyConfirmDialog.this.dismiss();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(false);
                PrivacyConfirmDialog.this.dismiss();
            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkAPI.jumpUserServerPage();
            }
        });
        tvProtected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkAPI.jumpUserprivacyPage();
            }
        });
    }
}
