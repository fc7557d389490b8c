/*
 * Builds a full-screen translucent dialog asking the player for a rating, with a title bar holding
 * a close icon, a message panel and a row of two image buttons. Nothing is laid out until show()
 * runs. show() first shows the base dialog, then builds the views from the base class's width,
 * height, scale and drawable helper, then wires the clicks and blocks the back key. A click stores
 * its result code in curClickType and calls dismiss(), which passes that code to the
 * CheckTipsListener given to the constructor.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.listener.CheckTipsListener;

public class TksSupporDialog extends BaseDialog {

	private static final String draw_mail_bg = "assets/certification/draw_mail_bg.png";
	private static final String draw_mail_title = "assets/certification/draw_mail_title.png";
	private static final String draw_cancel_btn = "assets/certification/Praise.png";
	private static final String draw_tijiao_btn = "assets/certification/Complaint.png";
	private static final String draw_close_btn = "assets/certification/chacha.png";
	/**
	 * Codes passed to onResult: 0 and 1 for the two image buttons, and 2 for the close icon and
	 * for any dismissal with no recorded click.
	 */
	private static final int CANCEL_TYPE = 0;
	private static final int CONFIRM_TYPE = 1;
	private static final int CLOSE_TYPE = 2;
	private Context mContext = null;
	/**
	 * Smaller of the base width and height, the one length from which every panel size below is
	 * derived.
	 */
	private int curWidth = 0;
	// View
	private ImageView ivCancel = null;
	private ImageView ivConfirm = null;
	private ImageView ivClose = null;
	private CheckTipsListener listener = null;

	private String showText = "我们拼了命的加班，只希望您能玩的更爽，给个五星好评鼓励一下吧！";

	/**
	 * -1 means no control has been pressed yet; dismiss() reports that as CLOSE_TYPE.
	 */
	private int curClickType = -1;

	public TksSupporDialog(Context context,
			CheckTipsListener checkTipsListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mContext = context;
		listener = checkTipsListener;
	}

	@Override
	protected boolean canDismissAfterHome() {
		return false;
	}

	@Override
	public void show() {
		super.show();
		// setFunction has to follow initView, since the click listeners go on the ImageView fields
		// that initView assigns; before that they are null.
		initView();
		setFunction();
		// After this the back key no longer cancels the dialog, so the user leaves it through one
		// of the three images.
		setCancelable(false);
	}

	/** 初始化 */
	private void initView() {
		// In portrait, say width 720 and height 1280, curWidth is 720, giving a panel 720*7/8 =
		// 630 wide and a content box 720/2 = 360 tall.
		if (width > height) {
			curWidth = height;
		} else {
			curWidth = width;
		}
		RelativeLayout root = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		root.setLayoutParams(rootParams);

		// 主布局
		RelativeLayout layout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				curWidth * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.setLayoutParams(layoutParams);

		// title 部分
		RelativeLayout rlTitle = new RelativeLayout(mContext);
		// rlContent's BELOW rule refers to this id, so it must be set or the content would be
		// drawn over the title bar.
		rlTitle.setId(Res.id.rl_top);
		RelativeLayout.LayoutParams rlTitleParams = new RelativeLayout.LayoutParams(
				curWidth * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlTitle.setLayoutParams(rlTitleParams);
		rlTitle.setBackgroundDrawable(this.util.getDrawable(draw_mail_title,scale));

		// 叉叉图标
		ivClose = new ImageView(mContext);
		RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ivCloseParams.setMargins(getWidth(20), 0, getWidth(20), 0);
		ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ivCloseParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ivClose.setLayoutParams(ivCloseParams);
		ivClose.setImageDrawable(this.util.getDrawable(draw_close_btn,scale ));

		TextView tvTitle = new TextView(mContext);
		RelativeLayout.LayoutParams tvTitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		tvTitleParams.setMargins(0, getWidth(20), 0, getWidth(20));
		tvTitle.setLayoutParams(tvTitleParams);
		tvTitle.setText("感谢支持");
		tvTitle.setTextSize(15);
		tvTitle.getPaint().setFakeBoldText(true);
		tvTitle.setTextColor(Color.BLACK);

		// Content部分
		RelativeLayout rlContent = new RelativeLayout(mContext);

		// The content box has a fixed height; the text is centred horizontally near its top and
		// the button row is pinned to its bottom.
		RelativeLayout.LayoutParams rlContentParams = new RelativeLayout.LayoutParams(
				curWidth * 7 / 8, curWidth * 1 / 2);
		rlContentParams.addRule(RelativeLayout.BELOW, rlTitle.getId());
		rlContent.setLayoutParams(rlContentParams);
		rlContent.setBackgroundDrawable(util.getDrawable(draw_mail_bg,scale));

		// 第一行
		LinearLayout llLine_1 = new LinearLayout(mContext);
		llLine_1.setPadding(getWidth(100), getWidth(55), getWidth(100),
				getWidth(100));
		RelativeLayout.LayoutParams llLine_1Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		llLine_1.setOrientation(LinearLayout.VERTICAL);
		llLine_1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		llLine_1.setGravity(Gravity.CENTER);
		llLine_1.setLayoutParams(llLine_1Params);

		TextView tvLine_1 = new TextView(mContext);
		RelativeLayout.LayoutParams tvLine_1Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvLine_1.setPadding(getWidth(15), getWidth(15), getWidth(35),
				getWidth(15));
		tvLine_1.setTextSize(15);
		tvLine_1.setId(10);
		tvLine_1.setTextColor(Color.BLACK);
		tvLine_1.setLayoutParams(tvLine_1Params);
		tvLine_1.setText(showText);
		// Adds 2 extra pixels between lines, with the normal multiplier of 1.
		tvLine_1.setLineSpacing(2, 1);

		// 第三行
		LinearLayout llLine_3_1 = new LinearLayout(mContext);
		llLine_3_1.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams llLine_3_1Params = new RelativeLayout.LayoutParams(
				curWidth * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
		llLine_3_1Params.setMargins(0, getWidth(40), 0, getWidth(40));
		llLine_3_1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		llLine_3_1.setLayoutParams(llLine_3_1Params);
		// This rule is added after setLayoutParams yet still applies, because the row holds this
		// very params object and no layout has happened yet; it keeps the buttons at the bottom of
		// rlContent.
		llLine_3_1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		llLine_3_1.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets llConfirm, the row's only child, stretch across the row, and its centre
		// gravity keeps the two images together in the middle.
		btnParams.weight = 1;

		LinearLayout llConfirm = new LinearLayout(context);
		llConfirm.setGravity(Gravity.CENTER);
		llConfirm.setLayoutParams(btnParams);

		ivConfirm = new ImageView(context);
		LinearLayout.LayoutParams ivConfirmParams = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ivConfirm.setLayoutParams(ivConfirmParams);
		// Both button images use the plain scale, the same factor as the title and background.
		ivConfirm.setBackgroundDrawable(this.util.getDrawable(draw_tijiao_btn,scale));

		TextView tvLine_4 = new TextView(mContext);
		tvLine_4.setTextSize(11);
		// Three blanks at size 11 form a narrow gap between the two images.
		tvLine_4.setText("   ");

		ivCancel = new ImageView(context);
		LinearLayout.LayoutParams ivCancelParams = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ivCancel.setLayoutParams(ivCancelParams);
		ivCancel.setBackgroundDrawable(this.util
				.getDrawable(draw_cancel_btn,scale));

		// Children are drawn in the order they are added, so tvTitle is drawn over ivClose if they
		// meet.
		rlTitle.addView(ivClose);
		rlTitle.addView(tvTitle);

		llConfirm.addView(ivConfirm);
		llConfirm.addView(tvLine_4);
		llConfirm.addView(ivCancel);

		llLine_3_1.addView(llConfirm);

		layout.addView(rlTitle);
		layout.addView(rlContent);

		llLine_1.addView(tvLine_1);
		rlContent.addView(llLine_1);
		rlContent.addView(llLine_3_1);

		root.addView(layout);

		// The root fills the translucent window and the panel is centred in it.
		setContentView(root);
	}

	@Override
	public void dismiss() {
		// The base dismissal happens before the callback; a null listener means there is no
		// callback at all.
		super.dismiss();
		if (listener == null) {
			return;
		}

		// Any value other than CONFIRM_TYPE or CANCEL_TYPE, including the initial -1, is reported
		// as CLOSE_TYPE.
		if (curClickType == CONFIRM_TYPE) {
			listener.onResult(CONFIRM_TYPE);
		} else if (curClickType == CANCEL_TYPE) {
			listener.onResult(CANCEL_TYPE);
		} else {
			listener.onResult(CLOSE_TYPE);
		}
	}

	/** 为控件添加功能 */
	private void setFunction() {
		// Every handler records its code before calling dismiss(), which is the only place that
		// code is read.
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				curClickType = CLOSE_TYPE;
				dismiss();
			}
		});

		ivCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				curClickType = CANCEL_TYPE;
				dismiss();
			}
		});

		ivConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				curClickType = CONFIRM_TYPE;
				dismiss();
			}
		});

	}
}
