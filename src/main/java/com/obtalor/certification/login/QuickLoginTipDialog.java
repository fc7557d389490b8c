/*
 * Asks the player to choose quick registration or guest mode and reports true or false through a
 * GAction. The layout is inflated on show, and its buttons are found by resource name. Either
 * button dismisses the dialog before calling back.
 */
package com.obtalor.certification.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtalor.certification.api.R;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.inf.GAction;

class QuickLoginTipDialog extends Dialog {


    private Context mcon;
    public QuickLoginTipDialog(Context context,boolean canGuestLogin, GAction<Boolean> listener) {
        super(context, android.R.style.Theme_Panel);

        getWindow().setDimAmount(0.9f);//边框透明度
        mcon = context;
        this.listener = listener;
        mCanGuestLogin = canGuestLogin;
    }



    private boolean mCanGuestLogin;

    @Override
    public void show() {
        super.show();
        initView();
    }

    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View root = getLayoutInflater().inflate(R.layout.ltpay_layout_tip_quickregister, null);

        // Ids are looked up by name through Utils.getId with the stored context rather than
        // through R.id constants.
        View btnlogin = root.findViewById(Utils.getId(mcon,"ltlogin_quick_reg"));
        TextView btnguest = (TextView)root.findViewById(Utils.getId(mcon,"ltlogin_guestmode"));
        if(btnlogin==null){
            GLog.i("btnLogin is null");
        }
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });

        btnguest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });

        // When guest login is not allowed, the guest button is removed from the layout.
        // Registration is then the only exit, since the dialog cannot be cancelled.
        if(!mCanGuestLogin){
            btnguest.setVisibility (View.GONE);
        }
        setContentView(root);
    }


    private GAction<Boolean> listener;

}
