/*
 * Presents the same privacy choice as PrivacyConfirmDialog, but every control is a Button that
 * gives color feedback when it gains focus or is pressed. The constructor stores the callback and
 * dims the window. show() inflates a separate layout, binds the four controls, wires their
 * listeners and blocks cancelling. Each control gets three listeners. The focus and touch
 * listeners swap its background between a highlight color and a resting color. The click listener
 * either reports true or false and dismisses the dialog, or opens a page through SdkAPI.
 */
package com.obtalor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.splashlogo.R;

/**
 * @see 隐私确认弹框
 */
public class PrivacyConfirmTVDialog extends Dialog {

    /**
     * These are Buttons rather than TextViews, which makes the two link controls focusable by
     * default like the action buttons.
     */
    private Button tvPrivacy = null;
    private Button tvProtected = null;

    private Button btnExit = null;
    private Button btnConfirm = null;

    /**
     * Receives true from Confirm and false from Exit; it must be non-null before either is
     * clicked, because the handlers call it without a check.
     */
    private GAction<Boolean> listener = null;

    @SuppressWarnings("deprecation")
    public PrivacyConfirmTVDialog(Context context, GAction<Boolean> listener) {
        super(context, android.R.style.Theme_Panel);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setDimAmount(0.9F);

        this.listener = listener;
    }


    @Override
    public void show() {
        // The dialog is shown first and its content is built afterwards, so the views and
        // listeners are recreated on every show() call.
        super.show();
        initView();

        setFunction();
        // The dialog stays open on back presses and outside touches, so it closes through the
        // Confirm and Exit handlers or an external dismiss.
        setCancelable(false);
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.gsdk_splash_layout_privacytv, null);

        tvPrivacy = (Button) view.findViewById(R.id.gsdk_splash_layout_privacy_tv_privacy);
        // The underline is ORed into the existing paint flags, so any flags the layout set are
        // kept.
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tvProtected = (Button) view.findViewById(R.id.gsdk_splash_layout_privacy_tv_protected);
        tvProtected.setPaintFlags(tvProtected.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btnExit = (Button) view.findViewById(R.id.gsdk_splash_layout_privacy_btn_exit);
        btnConfirm = (Button) view.findViewById(R.id.gsdk_splash_layout_privacy_btn_confirm);
        setContentView(view);
    }

    private void setFunction() {

        // Each focus listener applies the shared highlight color when the control gains focus and
        // its resting color when focus leaves. Every control except Exit shares one resting color.
        btnConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    btnConfirm.setBackgroundColor(0xff22c913);
                }else {
                    btnConfirm.setBackgroundColor(0xff22c993);
                }
            }
        });

        btnExit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    btnExit.setBackgroundColor(0xff22c913);
                }else {
                    // Exit has its own resting color, and its touch listener restores the same
                    // value on release.
                    btnExit.setBackgroundColor(0xffb9b9b9);
                }
            }
        });

        tvPrivacy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tvPrivacy.setBackgroundColor(0xff22c913);
                }else {
                    tvPrivacy.setBackgroundColor(0xff22c993);
                }
            }
        });

        tvProtected.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tvProtected.setBackgroundColor(0xff22c913);
                }else {
                    tvProtected.setBackgroundColor(0xff22c993);
                }
            }
        });

        // A touch down applies the highlight color and a touch up applies the resting color. Any
        // other action, such as a move, leaves the color unchanged.
        btnConfirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnConfirm.setBackgroundColor(0xff22c913);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnConfirm.setBackgroundColor(0xff22c993);
                }
                // Returning false leaves the event unconsumed, so the Button's own touch handling
                // still runs and the click listener below fires on release.
                return false;
            }
        });

        btnExit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnExit.setBackgroundColor(0xff22c913);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnExit.setBackgroundColor(0xffb9b9b9);
                }
                return false;
            }
        });

        tvPrivacy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvPrivacy.setBackgroundColor(0xff22c913);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvPrivacy.setBackgroundColor(0xff22c993);
                }
                return false;
            }
        });

        tvProtected.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvProtected.setBackgroundColor(0xff22c913);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvProtected.setBackgroundColor(0xff22c993);
                }
                return false;
            }
        });

        // This click listener exists alongside the touch listener above. The touch listener
        // recolors the control, and then this listener handles the click.
        btnConfirm.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The result is reported before dismiss, so the callback runs while the dialog is
                // still showing.
                listener.onResult(true);
                PrivacyConfirmTVDialog.this.dismiss();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(false);
                PrivacyConfirmTVDialog.this.dismiss();
            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link controls open a page without dismissing the dialog, so the privacy
                // choice is still pending when the user comes back.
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
