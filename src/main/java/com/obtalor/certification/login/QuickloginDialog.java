/*
 * Confirms a finished quick registration by showing the new account id. When the player taps the
 * start button, it dismisses itself and reports true through a GAction. Views are built and the
 * listener is wired only inside show().
 */
package com.obtalor.certification.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtalor.certification.api.R;
import com.obtalor.sdk.inf.GAction;

class QuickloginDialog extends Dialog {
    private Button button_startgame = null ;
    private String muid = "";
    /**
     * uid is only displayed in the message; the caller decides what to do with the account.
     */
    public QuickloginDialog(Context context, String uid, GAction<Boolean> listener) {
        super(context, android.R.style.Theme_Panel);

        getWindow().setDimAmount(0.9f);//边框透明度
        this.listener = listener;
        muid = uid;
    }

    @Override
    public void show() {
        super.show();
        initView();
        setFunction();
    }

    private void initView() {
        // Back and outside touches are ignored, so the start button is the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View root = getLayoutInflater().inflate(R.layout.ltpay_layout_quickregister, null);

        TextView tvmessage = (TextView)root.findViewById(R.id.ltlogin_quickregister_body);
        tvmessage.setText("恭喜您成功完成游戏账号注册, 您可以正常开始游戏,\n您的账号为:" + muid);

        button_startgame = (Button)root.findViewById(R.id.ltlogin_start_game);
        setContentView(root);
    }


    private void setFunction() {
        button_startgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 账户快捷注册并成功，直接回调认证成功
                dismiss();
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
    }

    private GAction<Boolean> listener;
}
