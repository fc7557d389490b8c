/*
 * Builds a dialog frame with a title bar, a center area and a bottom area inside a container 80%
 * of the screen width wide, which subclasses fill through the public layout fields. The
 * constructor configures the window, gets the shared drawable helper and calls setWidget, which
 * stacks rlTop, rlCenter and rlBottom with RelativeLayout BELOW rules keyed on ids from Res. The
 * back image in the title bar dismisses the dialog and uses onTouchListener for its pressed look;
 * subclasses decide whether it appears by overriding needBackKey.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.utils.SDKDrawableUtil;

public class BaseAlertDialog extends Dialog {
	public Context mContext = null;
	public RelativeLayout rlTop = null;
	public RelativeLayout rlCenter = null;
	public RelativeLayout rlBottom = null;
	public RelativeLayout rlContainer = null;
	private ImageView imgBtnBack = null;
	public TextView tvTitle = null;

	private static final LayoutParams RL_WRAP_PARENT = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);

	protected SDKDrawableUtil util = null;

	public BaseAlertDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);

		// 设置无标题
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// 设置点空白处是否能取消dialog的显示
		this.setCanceledOnTouchOutside(false);
		mContext = context;
		// util must be set before setWidget, because setWidget loads the title bar background
		// through it and the touch listener loads the pressed background through it.
		util = SDKDrawableUtil.getInstance(mContext);
		loadResource();
		setWidget();
	}

	/**
	 * 需要管理生命周期的资源在这里进行加载
	 */
	private void loadResource() {

	}

	/**
	 * 布局设置
	 */
	private View setWidget() {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		rlContainer = new RelativeLayout(mContext);
		rlContainer.setBackgroundColor(-527385);
		// The width is 80% of the display width truncated to int, e.g. 864 px on a 1080 px wide
		// display; the height wraps the contents.
		LayoutParams rlContainerParam = new LayoutParams((int) (dm.widthPixels * 0.8), RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlContainer.setLayoutParams(rlContainerParam);

		rlTop = new RelativeLayout(mContext);
		// The ids let rlCenter and rlBottom place themselves BELOW rlTop and rlCenter.
		rlTop.setId(Res.id.lay_top);
		rlTop.setBackgroundDrawable(util.getDrawable("assets/pic/draw_top_bg.png"));
		LayoutParams rlTopParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rlTopParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlTop.setLayoutParams(rlTopParam);

		imgBtnBack = new ImageView(mContext);
		imgBtnBack.setPadding(0, 0, 0, 0);
		imgBtnBack.setBackgroundDrawable(null);
		LayoutParams imgBtnBackParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imgBtnBackParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imgBtnBackParam.addRule(RelativeLayout.CENTER_VERTICAL);
		imgBtnBackParam.setMargins(10, 00, 0, 0);
		imgBtnBack.setLayoutParams(imgBtnBackParam);
		// onTouchListener is a field initializer, so it is already assigned when the constructor
		// body calls setWidget.
		imgBtnBack.setOnTouchListener(onTouchListener);
		imgBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		tvTitle = new TextView(mContext);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setTextSize(20);
		LayoutParams tvTitleParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tvTitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvTitle.setLayoutParams(tvTitleParam);

		// needBackKey is called from the BaseAlertDialog constructor, so an override runs before
		// the subclass's own fields are initialized and must not rely on them.
		if (needBackKey()) {
			rlTop.addView(imgBtnBack);
		}
		rlTop.addView(tvTitle);

		rlCenter = new RelativeLayout(mContext);
		rlCenter.setPadding(8, 8, 8, 8);
		rlCenter.setId(Res.id.lay_center);
		LayoutParams rlCenterParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rlCenterParam.addRule(RelativeLayout.BELOW, Res.id.lay_top);
		rlCenterParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlCenter.setLayoutParams(rlCenterParam);

		rlBottom = new RelativeLayout(mContext);
		rlBottom.setId(Res.id.lay_bottom);
		LayoutParams rlBottomParam = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlBottomParam.addRule(RelativeLayout.BELOW, Res.id.lay_center);
		rlBottom.setLayoutParams(rlBottomParam);

		rlContainer.addView(rlTop);
		rlContainer.addView(rlCenter);
		rlContainer.addView(rlBottom);

		return rlContainer;
	}

	protected boolean needBackKey() {
		return true;
	}

	/**
	 * Shows the pressed background while a touch is in progress, e.g. on ACTION_DOWN or
	 * ACTION_MOVE, and clears it when the touch ends, is cancelled, falls outside or the hover
	 * exits.
	 */
	protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_OUTSIDE
					|| event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
				v.setBackgroundDrawable(null);
			} else {
				v.setBackgroundDrawable(util.getDrawable("assets/pic/draw_btn_ck_bg.png"));
			}
			// Returning false leaves the event to the view's own handling, so the click listener
			// still fires.
			return false;
		}
	};
}
