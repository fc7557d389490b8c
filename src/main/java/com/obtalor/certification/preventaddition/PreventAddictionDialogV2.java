/*
 * Shows a full-panel dialog that cannot be cancelled and tells a player about play-time, payment
 * or real-name limits. The constructor uses integer codes to pick a title, a message template and
 * a button label, then fills the template's X, Y and Z placeholders. show() builds the view from a
 * layout and wires its single button. Every dismissal reports false to the supplied callback. The
 * chosen texts are kept in fields between construction and show().
 */
package com.obtalor.certification.preventaddition;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtalor.certification.api.R;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;

public class PreventAddictionDialogV2 extends Dialog {

	private Button btnConfirm = null;

	private GAction<Boolean>  listener = null;

	private String showText1="亲爱的玩家您好,由于您的账号判定为未成年用户,每天22:00至次日8:00是无法进入游戏的哦,请您提前做好游戏下线准备呢,感谢您对游戏的支持";
	private String showText2="亲爱的玩家您好,由于您的账号判定为未成年用户,每天22:00至次日8:00是无法进入游戏的哦,请您在正常游戏时间登录游戏吧,感谢您对游戏的支持";
	private String showText3="亲爱的玩家您好,由于您的账号判定为未成年用户,每天累计时长不能超过X小时,目前还剩余5分钟,请您提前做好游戏下线准备呢,感谢您对游戏的支持";
	private String showText4="亲爱的玩家您好,由于您的账号判定为未成年用户,每天累计时长不能超过X小时,您目前游戏时间已达上限,您可以明日继续游戏哦,感谢您对游戏的支持";
	private String showText5="亲爱的玩家您好,由于您的账号判定为未成年用户,您当前无法独自完成付费操作,请由您的监护人协助完成付费操作,感谢您对游戏的支持";
	private String showText6="亲爱的玩家您好,由于您的账号判定为未成年用户,您本次付费金额超过限定金额Y元,请更换较小金额完成付费操作,感谢您对游戏的支持";
	private String showText7="亲爱的玩家您好,由于您的账号判定为未成年用户,您本月付费金额超过限定金额Z元,限额将在次月清空,感谢您对游戏的支持";
	private String showText8="亲爱的玩家您好,由于您当前未实名认证,请先实名认证,感谢您对游戏的支持";
	private String showText9="亲爱的玩家您好,由于您当前是游客模式,只有60分钟的时间,感谢您对游戏的支持";
	private String showText10="亲爱的玩家您好,由于您的账号判定为未成年用户,每日8:00至22:00游戏时长X小时,并且无法独自完成付费操作,需由您的监护人协助完成付费操作,感谢您对游戏的支持";
	private String showText11="亲爱的玩家您好,由于您的账号判定为未成年用户,每日8:00至22:00游戏时长X小时,并且单次充值金额不超过Y元人民币,每月充值金额累计不超过Z元人民币,限额将在次月清空,感谢您对游戏的支持";


	private String showText17="亲爱的玩家您好：\n" +
			"         由于您提交的实名认证信息正在验证，需要等待验证通过才能进行游戏付费，验证过程不会影响您的游戏体验，请您稍后再进行尝试，感谢您的支持";

	/**
	 * showText starts out equal to showText1, so a body code that matches no switch case keeps
	 * that message.
	 */
	private String showText="亲爱的玩家您好,由于您的账号判定为未成年用户,每天22:00至次日8:00是无法进入游戏的哦,请您提前做好游戏下线准备呢,感谢您对游戏的支持";


	private String showAddictionTitle="防沉迷游戏提示";
	private String showCertificationTitle="实名提示";
	private String showMinorsTitle="未成年付费提示";
	private String showTitle="防沉迷游戏提示";


	
	private String buttonText="";




	/**
	 * A titletype of 2 selects the minors payment title and 3 the real-name title; any other value
	 * keeps the default anti-addiction title. A buttonType of 2 gives one label, and every other
	 * value gives the other.
	 */
	public PreventAddictionDialogV2(Context context, int titletype, int bodymsg, int buttonType, String playtime, int age, Params params ,GAction<Boolean> listener) {
		super(context, android.R.style.Theme_Panel);

		this.getWindow().setDimAmount(0.9f);
		if(titletype==2){
			showTitle=showMinorsTitle;
		}
		if(titletype==3){
			showTitle=showCertificationTitle;
		}

		getBodymsg(bodymsg);

		if(buttonType==2){
			buttonText="我知道了";
		}else{
			buttonText="立即退出";
		}
		// Placeholders are replaced only after getBodymsg has picked the template, and templates
		// without a given letter are left unchanged. For example, with playtime "1.5" the X in
		// showText3 becomes 1.5. Y and Z become the day and month billing limits that Params
		// returns for the given age, added as strings.
		showText=showText.replace("X",playtime);

		showText = showText.replace("Y",""+params.getDayBillingLimitPrice(age));
		showText = showText.replace("Z",""+params.getMonthBillingLimitPrice(age));
		this.listener = listener;
	}


	/**
	 * Sets showText as a side effect for codes 1 to 11 and 17; any other code leaves it as it was.
	 */
	private String getBodymsg(int bodymsg){

		switch (bodymsg){
			case 1:
				showText=showText1;
				break;
			case 2:
				showText=showText2;
				break;
			case 3:
				showText=showText3;
				break;
			case 4:
				showText=showText4;
				break;
			case 5:
				showText=showText5;
				break;
			case 6:
				showText=showText6;
				break;
			case 7:
				showText=showText7;
				break;
			case 8:
				showText=showText8;
				break;
			case 9:
				showText=showText9;
				break;

			case 10:
				showText=showText10;
				break;
			case 11:
				showText=showText11;
				break;

			// 待认证的消息提示
			case 17:
				showText=showText17;
				break;
		}

		return showText;
	}

	@Override
	public void show() {
		// The content view is set after super.show(). setFunction must run after initView because
		// it uses the button that initView assigns. setCancelable(false) blocks back-press and
		// outside-touch dismissal, so the button is the way to close the dialog.
		super.show();
		initView();
		setFunction();
		setCancelable(false);
	}


	/* 初始化控件 */
	private void initView(){

		LayoutInflater inflate = getLayoutInflater();
		View v = inflate.inflate(R.layout.ltpay_layout_tips, null);

		TextView tvTitle = (TextView)v.findViewById(R.id.ltprevent_title);
		GLog.i("R.id.ltprevent_title="+R.id.ltprevent_title);
		GLog.i("R.id.ltprevent_title="+ Utils.getId(getContext(),"ltprevent_title"));
		if(tvTitle != null){

		}else {
			GLog.i("tvTitle is null");

		}
		if(showTitle != null){

		}else {
			GLog.i("showTitle is null");
		}
		tvTitle.setText(showTitle);


		TextView tvMessage = (TextView)v.findViewById(R.id.ltprevent_content);
		tvMessage.setText(showText);
		// Adds 2 pixels of extra spacing between lines, with a multiplier of 1.
		tvMessage.setLineSpacing(2, 1);

		/* 确认按钮 */
		btnConfirm = (Button)v.findViewById(R.id.ltprevent_commit);
		btnConfirm.setText(buttonText);

		setContentView(v);

	}


	/**
	 * 关闭时回调监听
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		// Each dismissal, including the one from the button, reports false; without a listener the
		// dialog just closes.
		if(listener == null) return;
		listener.onResult(false);
	}

	private void setFunction() {

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	
}
