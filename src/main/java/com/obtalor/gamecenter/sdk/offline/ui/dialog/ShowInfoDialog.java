/*
 * Shows a message in an alert dialog with a fixed title and a single confirm button that closes
 * it. The constructor stores the text and loads the button label. show() then builds the message
 * view and button into the base class's rlCenter, fills in the title and message, and wires the
 * button.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Res;

public class ShowInfoDialog extends BaseAlertDialog {

	private Context mContext = null;

	/**
	 * 显示的消息
	 */
	private TextView tvMsg = null;
	/** 确定按钮 */
	private Button btnConfirm = null;
	/** 标题 */
	private String strTitle = null;

	/**
	 * 显示的消息
	 */
	private String msg = null;
	/**
	 * 确定单词
	 */
	private String strConfirm = null;

	/**
	 * @param context
	 *            上下文对象
	 */
	public ShowInfoDialog(Context context, String msg) {
		super(context);
		mContext = context;
		this.msg = msg;
		loadResource();
	}

	/**
	 * 加载resource文件夹里面的资源
	 */
	private void loadResource() {
		strTitle = "提示信息";
		// The confirm label comes from the SDK string resources under the key lab_confirm, while
		// the title is a fixed string.
		strConfirm = Res.getString(mContext, "lab_confirm");
	}

	@Override
	public void show() {
		super.show();
		init();
		setData();
		setFunction();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		// 初始化 Message Label
		tvMsg = new TextView(mContext);
		tvMsg.setTextColor(Color.BLACK);
		// This id is the anchor for the button's BELOW rule, which keeps the button under the
		// message.
		tvMsg.setId(Res.id.item_content);
		RelativeLayout.LayoutParams tvMsgParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvMsgParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvMsg.setLayoutParams(tvMsgParam);

		// 初始化确定按钮
		btnConfirm = new Button(mContext);
		btnConfirm.setText(strConfirm);
		// Padding and margins here are raw pixel values, not scaled to the screen.
		btnConfirm.setPadding(40, 12, 40, 12);
		btnConfirm.setBackgroundDrawable(this.util.getDrawable(
				"assets/pic/draw_btn_confirm_cancel.png"));
		RelativeLayout.LayoutParams btnConfirmParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnConfirmParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btnConfirmParam.addRule(RelativeLayout.BELOW, Res.id.item_content);
		btnConfirmParam.setMargins(0, 10, 0, 10);
		btnConfirm.setLayoutParams(btnConfirmParam);

		rlCenter.addView(tvMsg);
		rlCenter.addView(btnConfirm);
		this.setContentView(rlContainer);
	}

	/**
	 * 为控件添加数据
	 */
	private void setData() {
		tvTitle.setText(strTitle);
		tvMsg.setText(msg);
	}

	/**
	 * 为控件添加功能
	 */
	private void setFunction() {
		// 按下时切换为按下状态的背景，抬起或取消时恢复
		btnConfirm.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Down, move and any other action show the pressed image; up, cancel, outside and
				// hover-exit restore the normal yellow one. Returning false leaves the event
				// unconsumed, so the click listener below still fires.
				if (event.getAction() == MotionEvent.ACTION_CANCEL
						|| event.getAction() == MotionEvent.ACTION_OUTSIDE
						|| event.getAction() == MotionEvent.ACTION_HOVER_EXIT
						|| event.getAction() == MotionEvent.ACTION_UP) {
					btnConfirm.setBackgroundDrawable(util.getDrawable(
							"assets/pic/draw_btn_yellow.png"));
				} else {
					btnConfirm.setBackgroundDrawable(util.getDrawable(
							"assets/pic/draw_btn_yellow_ck.png"));
				}
				return false;

			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}
}
