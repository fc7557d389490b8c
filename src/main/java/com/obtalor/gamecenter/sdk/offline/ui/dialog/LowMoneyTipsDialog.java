/*
 * Shows a full-screen warning that device memory is low, which the back key and outside touches
 * cannot close, and reports through a CheckCodeListener whether the user confirmed. show builds
 * the view tree in initView and then wires the close and confirm images in setFunction, which
 * relies on the fields initView fills. A click records its kind in curClickType before dismissing,
 * and dismiss turns that into a boolean for the listener. The require argument decides whether a
 * close image appears in the title bar.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.listener.CheckCodeListener;

public class LowMoneyTipsDialog extends  BaseDialog {
  /**
   * Values stored in curClickType; only CONFIRM_TYPE makes dismiss report true.
   */
  private static final int CANCEL_TYPE  = 0;
  private static final int CONFIRM_TYPE  = 1;
  private static final String draw_mail_title = "assets/certification/draw_mail_title.png";
  private static final String draw_mail_bg = "assets/certification/draw_mail_bg.png";
  private static final String draw_close_btn = "assets/certification/chacha.png";
  private static final String draw_tijiao_btn = "assets/certification/lowmoneykonw.png";

  private Context mContext = null;
  private int  curWidth = 0;
  private ImageView ivConfirm = null;
  private ImageView ivClose = null;
  private CheckCodeListener listener = null;
  /**
   * Set from the constructor's require; only 2 adds the close image, and any other value leaves
   * the confirm image as the only way out.
   */
  private  int buttonNum = 2;
  private  String showText = "当前手机设备内存不足，继续游戏可能出现卡顿闪退等情况。建议您清理内存后继续体验游戏";

  /**
   * Stays -1 until a click, so a dismiss without any click reports false.
   */
  private  int curClickType = -1;

  public LowMoneyTipsDialog(Context mContext, int require, String showText1,
                            CheckCodeListener listener) {
    // A translucent, title-less, full-screen theme lets the centred card sit over whatever is
    // behind the dialog.
    super(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    this.mContext = mContext;
    this.listener = listener ;
    buttonNum = require ;
  }




  @Override
  public void show() {
    // initView runs after super.show, and setFunction must follow it because it dereferences
    // ivClose and ivConfirm, which are null until initView creates them. Each show rebuilds the
    // views and sets the content view again.
    super.show();
    initView();
    setFunction();
    // With cancel disabled, the back key and outside touches do nothing, so dismissal goes through
    // the image clicks.
    setCancelable(false);
  }

  private void initView (){
    // Uses the shorter screen side so the card fits in either orientation; for a 1080 by 2340
    // screen curWidth is 1080.
    if (width > height) {
      curWidth = height;
    } else {
      curWidth = width ;
    }


    //布局页面
    RelativeLayout rl_all = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams rlAllParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    rl_all.setLayoutParams(rlAllParams);



    RelativeLayout rl_content_all = new RelativeLayout(mContext);
    // Integer math multiplies first, so 1080*7/8 gives a card 945 pixels wide.
    RelativeLayout.LayoutParams rl_content_allParams = new RelativeLayout.LayoutParams(
        curWidth*7/8, RelativeLayout.LayoutParams.WRAP_CONTENT);

    rl_content_allParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    rl_content_all.setLayoutParams(rl_content_allParams);



    //title部分
    RelativeLayout rl_title = new RelativeLayout(mContext);
    // rl_content's BELOW rule points at this id, so changing one without the other breaks the
    // stacking of title over body.
    rl_title.setId(Res.id.rl_top);
    RelativeLayout.LayoutParams rl_titleParams = new RelativeLayout.LayoutParams(curWidth*7/8, RelativeLayout.LayoutParams.WRAP_CONTENT);
    rl_titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    rl_title.setLayoutParams(rl_titleParams);
    rl_title.setBackgroundDrawable(util.getDrawable(draw_mail_title, scale));

    // 关闭按钮
    ivClose = new ImageView(mContext);
    RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    ivCloseParams.setMargins(getWidth(20), 0, getWidth(20), 0);
    ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    ivCloseParams.addRule(RelativeLayout.CENTER_VERTICAL);
    ivClose.setLayoutParams(ivCloseParams);
    ivClose.setImageDrawable(util.getDrawable(draw_close_btn, scale));

    // 提示
    TextView tvTitle = new TextView(mContext);
    RelativeLayout.LayoutParams tvTitleParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    tvTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    tvTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
    tvTitleParams.setMargins(0, getWidth(20), 0, getWidth(20));

    tvTitle.setLayoutParams(tvTitleParams);
    tvTitle.setText("提   示");
    tvTitle.setTextSize(15);
    //加粗
    tvTitle.getPaint().setFakeBoldText(true);
    tvTitle.setTextColor(Color.BLACK);



    //内容部分
    RelativeLayout rl_content = new RelativeLayout(mContext);
    // The body is half of curWidth tall, 540 pixels when curWidth is 1080, however long the text
    // is.
    RelativeLayout.LayoutParams rl_contentParams = new RelativeLayout.LayoutParams(curWidth*7/8, curWidth * 1/2);
    rl_contentParams.addRule(RelativeLayout.BELOW, Res.id.rl_top);

    rl_content.setLayoutParams(rl_contentParams);
    rl_content.setBackgroundDrawable(util.getDrawable(draw_mail_bg, scale));


    // 文字提示行1
    LinearLayout llLine_1 = new LinearLayout(mContext);
    llLine_1.setPadding(getWidth(100), getWidth(55), getWidth(100), getWidth(100));
    RelativeLayout.LayoutParams llLine_1Params = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    llLine_1.setOrientation(LinearLayout.VERTICAL);

      llLine_1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    llLine_1.setGravity(Gravity.CENTER);
    llLine_1.setLayoutParams(llLine_1Params);

    TextView tvLine_1 = new TextView(mContext);
    RelativeLayout.LayoutParams tvLine_1Params = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    tvLine_1.setPadding(getWidth(15), getWidth(15), getWidth(35), getWidth(15));
    tvLine_1.setTextSize(15);
    tvLine_1.setId(10);
    tvLine_1.setTextColor(Color.BLACK);
    tvLine_1.setLayoutParams(tvLine_1Params);
    tvLine_1.setText(showText);
    // Adds 2 pixels between lines, and the multiplier of 1 keeps the normal line height.
    tvLine_1.setLineSpacing(2, 1f);



      // 确定按钮
      LinearLayout llLine_3_1 = new LinearLayout(mContext);
      llLine_3_1.setGravity(Gravity.CENTER);

      RelativeLayout.LayoutParams llFirstParams = new RelativeLayout.LayoutParams(
              curWidth * 7/8, RelativeLayout.LayoutParams.WRAP_CONTENT);
      llFirstParams.setMargins(0, getWidth(40), 0,getWidth(40));
      llFirstParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      llLine_3_1.setLayoutParams(llFirstParams);

      // This rule is added after setLayoutParams but to the same params object, so the button row
      // is still pinned to the bottom of the body.
      llFirstParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      llLine_3_1.setOrientation(LinearLayout.HORIZONTAL);


      LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      btnParams.weight = 1;

      LinearLayout llCancel = new LinearLayout(context);
      llCancel.setGravity(Gravity.CENTER);
      llCancel.setLayoutParams(btnParams);

      ivConfirm = new ImageView(context);
      LinearLayout.LayoutParams ivCancelParams = new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


      ivConfirm.setLayoutParams(ivCancelParams);
      // The confirm image is drawn at 1.2 times the dialog's scale, larger than the other images.
      ivConfirm.setBackgroundDrawable(util.getDrawable(draw_tijiao_btn, scale*1.2f));

      LinearLayout llConfirm = new LinearLayout(context);
      llConfirm.setGravity(Gravity.CENTER);
      llConfirm.setLayoutParams(btnParams);




      // the close button only appears in the two-button mode
      if (buttonNum == 2) {
          rl_title.addView(ivClose);
      }


    rl_title.addView(tvTitle);

      llConfirm.addView(ivConfirm);

      llLine_3_1.addView(llConfirm);
    rl_all.addView(rl_content_all);
    rl_content_all.addView(rl_title);
    rl_content_all.addView(rl_content);

    llLine_1.addView(tvLine_1);

    rl_content.addView(llLine_1);
    rl_content.addView(llLine_3_1);

    setContentView(rl_all);
  }


  @Override
  public void dismiss() {
    super.dismiss();

    // The listener is optional; without one, dismiss only closes the dialog.
    if (listener == null) {
      return;
    }
    // Runs on every dismiss, including one triggered before any click, which reports false because
    // curClickType is still -1.
    listener.onResult(curClickType == CONFIRM_TYPE);

  }


  private void setFunction (){
    // ivClose gets a handler even in one-button mode, where it is never attached, so the handler
    // cannot fire there.
    ivClose.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
          // The type is set before dismiss because dismiss reads it straight away to build the
          // listener's result.
          curClickType = CANCEL_TYPE;
        dismiss();
      }
    });
    ivConfirm.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
          // Only this path makes the listener receive true.
          curClickType = CONFIRM_TYPE;
        dismiss();
      }
    });
  }

}
