/*
 * Builds a full-screen feedback dialog in code and sends what the user types to the server. show()
 * builds a centred panel with a title bar, a feedback text box and a submit image, then attaches
 * the click handlers. Submitting sends the trimmed text through PlaneBiz on a worker thread, and a
 * main-looper Handler turns the submit button back on. A reply with status 1 records CONFIRM_TYPE
 * and dismisses. dismiss() then tells the CheckCodeListener, if one is set, whether the dialog
 * ended through a confirmed upload.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.listener.CheckCodeListener;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import org.json.JSONObject;

/**
 * 投诉弹框
 */
public class ComplaintDialog extends BaseDialog {
    /** 绘制界面图片信息 **/
    private static final String draw_mail_title = "assets/guidecomment/draw_mail_title.png";//消息提示布局标题背景

    /**
     * Image paths, drawn through the base class's util.getDrawable at the base class's scale.
     */
    private static final String draw_close_btn = "assets/guidecomment/chacha.png";//关闭按钮背景

    private static final String draw_mail_bg = "assets/guidecomment/draw_mail_bg.png";//主背景

    private static final String draw_mail_shur = "assets/guidecomment/draw_mail_shur.png";//输入框背景

    private static final String draw_tijiao_btn = "assets/guidecomment/tijiao.png";//输入框下面的提交按钮背景

    //上下文
    private Context mContext = null;

    /**
     * Shorter side of the screen, set in initView; every panel size is a fraction of it, so the
     * dialog fits in both portrait and landscape.
     */
    private int curWidth = 0;

    /**
     * Submit button; it is disabled while an upload runs and turned back on through mHandler.
     */
    private ImageView ivConfirm = null;
    private ImageView ivClose = null;

    //输入框
    private EditText etFeedback = null;
    /**
     * Built with an 18-character limit but not placed in any layout, so the user never sees it.
     */
    private EditText etIdCard = null;

    //结果回调
    private CheckCodeListener listener = null;
    //弹框按钮数量标记，等于2时标题栏显示关闭按钮
    private int buttonNum = 2;
    //当前按钮点击
    private int curClickType = -1;

    /**
     * Records how the dialog was closed; CONFIRM_TYPE also serves as the Handler message code that
     * turns the submit button back on.
     */
    private static final int CANCEL_TYPE = 0;
    private static final int CONFIRM_TYPE = 1;

    /**
     * Bound to the main looper, so the worker thread can change ivConfirm through it, since views
     * may only be touched on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == CONFIRM_TYPE) {
                // Sent as soon as the upload call returns, before the reply is parsed, so the
                // button works again after success or failure and the user can retry.
                ivConfirm.setEnabled(true);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * buttonNum decides whether the close icon is added to the title bar; text is not used by the
     * code shown.
     */
    public ComplaintDialog(Context context, int buttonNum, String text,
            CheckCodeListener listener) {
        // Translucent full-screen theme, so the centred panel sits over the game with no window
        // title.
        super(context,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mContext = context;
        this.listener = listener;
        this.buttonNum = buttonNum;
    }

    /**
     * initView must run before setFunction, because setFunction attaches handlers to ivClose and
     * ivConfirm, which initView creates; in the other order they would still be null.
     */
    public void show() {
        super.show();

        initView();
        setFunction();

        // Back and outside touches can't close the dialog, so it ends only through the close icon
        // or a successful upload.
        setCancelable(false);
    }

    private void initView() {

        // Example: on a 1920x1080 screen curWidth is 1080. The panel is then 1080*7/8 = 945 wide
        // and the content area is 1080/2 = 540 high.
        if (width > height)
            curWidth = height;
        else
            curWidth = width;

        RelativeLayout root = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);

        RelativeLayout layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (curWidth * 7 / 8), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setLayoutParams(layoutParams);

        /** 弹窗标题布局 **/
        RelativeLayout rlTitle = new RelativeLayout(mContext);
        // The id lets rlContent be placed BELOW the title bar.
        rlTitle.setId(Res.id.rl_top);
        RelativeLayout.LayoutParams rlTitleParams = new RelativeLayout.LayoutParams(
                (curWidth * 7 / 8), RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlTitle.setLayoutParams(rlTitleParams);
        rlTitle.setBackgroundDrawable(util.getDrawable(draw_mail_title, scale));

        /** 弹窗关闭按钮布局 **/
        ivClose = new ImageView(mContext);
        RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // getWidth comes from the base class, which also turns the other raw numbers below into
        // pixel sizes.
        ivCloseParams.setMargins(getWidth(50), 0, getWidth(50), 0);
        ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivCloseParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivClose.setLayoutParams(ivCloseParams);
        ivClose.setImageDrawable(util.getDrawable(draw_close_btn, scale));

        /** 弹窗标题头内容布局 **/
        TextView tvTitle = new TextView(mContext);
        RelativeLayout.LayoutParams tvTitleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvTitleParams.setMargins(0, getWidth(20), 0, getWidth(20));
        tvTitle.setLayoutParams(tvTitleParams);
        tvTitle.setText("反    馈");
        tvTitle.setTextSize(16);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setTextColor(Color.parseColor("#f57553"));

        /** 主页面布局 **/
        RelativeLayout rlContent = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rlContentParams = new RelativeLayout.LayoutParams(
                (curWidth * 7 / 8), (curWidth * 1 / 2));
        rlContentParams.addRule(RelativeLayout.BELOW, Res.id.rl_top);
        rlContent.setLayoutParams(rlContentParams);
        rlContent.setBackgroundDrawable(util.getDrawable(draw_mail_bg, scale));

        /** 第一行布局，里面有一个输入框 **/
        LinearLayout llLine_1 = new LinearLayout(mContext);
        llLine_1.setPadding(getWidth(100), getWidth(55), getWidth(100),
                getWidth(100));
        RelativeLayout.LayoutParams llLine_1Params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llLine_1.setOrientation(LinearLayout.VERTICAL);
        llLine_1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        llLine_1.setGravity(Gravity.CENTER);
        llLine_1.setLayoutParams(llLine_1Params);

        /** 第一行的标签 **/
        TextView tvLine_1 = new TextView(mContext);
        RelativeLayout.LayoutParams tvLine_1Params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLine_1.setPadding(getWidth(15), getWidth(15), getWidth(35),
                getWidth(15));
        tvLine_1.setTextSize(15);
        // Fixed numeric ids 10, 11 and 12 are given by hand instead of through Res.id.
        tvLine_1.setId(10);
        tvLine_1.setTextColor(Color.BLACK);
        tvLine_1.setLayoutParams(tvLine_1Params);
        tvLine_1.setLineSpacing(2.0f, 1.0f);

        /** 反馈内容输入框 **/
        etFeedback = new EditText(mContext);
        etFeedback.setTextSize(15);
        etFeedback.setId(11);
        etFeedback.setHint("反馈建议内容                                                          ");
        // Caps the feedback text at 100 characters before it is uploaded.
        etFeedback.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        etFeedback.setHintTextColor(Color.GRAY);
        etFeedback.setBackgroundDrawable(util.getDrawable(draw_mail_shur, scale * 1.2f));
        etFeedback.setPadding(getWidth(15), getWidth(15), getWidth(15),
                getWidth(15));
        etFeedback.setTextColor(Color.GRAY);

        TextView tvUnderLine_2 = new TextView(mContext);
        tvUnderLine_2.setTextSize(11);

        /** 身份证号输入框 **/
        etIdCard = new EditText(mContext);
        etIdCard.setTextSize(11);
        etIdCard.setId(12);
        etIdCard.setPadding(getWidth(15), getWidth(15), getWidth(35),
                getWidth(15));
        etIdCard.setHint("请输入身份证号");
        etIdCard.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
        etIdCard.setHintTextColor(Color.GRAY);
        etIdCard.setBackgroundDrawable(util.getDrawable(draw_mail_shur, scale));
        etIdCard.setTextColor(Color.GRAY);

        /** 底部按钮布局 **/
        LinearLayout llLine_3_1 = new LinearLayout(mContext);
        llLine_3_1.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams llLine_3_1Params = new RelativeLayout.LayoutParams(
                curWidth * 7 / 8, LayoutParams.WRAP_CONTENT);
        llLine_3_1Params.setMargins(0, getWidth(40), 0, getWidth(40));
        llLine_3_1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        llLine_3_1.setLayoutParams(llLine_3_1Params);
        // The rule is added after setLayoutParams, but it still applies, because the view keeps a
        // reference to this same params object.
        llLine_3_1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llLine_3_1.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 makes each button wrapper take an equal share of the bottom row's width.
        btnParams.weight = 1;

        LinearLayout llConfirm = new LinearLayout(context);
        llConfirm.setGravity(Gravity.CENTER);
        llConfirm.setLayoutParams(btnParams);

        /** 确定按钮 **/
        ivConfirm = new ImageView(context);
        LinearLayout.LayoutParams ivConfirmParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivConfirm.setLayoutParams(ivConfirmParams);
        ivConfirm.setBackgroundDrawable(util.getDrawable(draw_tijiao_btn, scale * 1.1f));

        //取消按钮的包裹布局
        LinearLayout llCancel = new LinearLayout(context);
        llCancel.setGravity(Gravity.CENTER);
        llCancel.setLayoutParams(btnParams);

        // The close icon appears only when buttonNum is exactly 2; for any other value the title
        // holds just the text.
        if (buttonNum == 2)
            rlTitle.addView(ivClose);//标题栏添加关闭按钮

        rlTitle.addView(tvTitle);//标题栏添加标题头

        llConfirm.addView(ivConfirm);//确定按钮布局
        llLine_3_1.addView(llConfirm);//最后一行加入确定按钮

        layout.addView(rlTitle);//标题栏

        layout.addView(rlContent);//主内容栏
        llLine_1.addView(etFeedback);
        rlContent.addView(llLine_1);
        rlContent.addView(llLine_3_1);

        root.addView(layout);

        setContentView(root);
    }

    /**
     * Runs on every close path. Unless an upload succeeded, curClickType is CANCEL_TYPE or its
     * starting -1, so the listener gets false.
     */
    public void dismiss() {
        super.dismiss();

        if (listener == null) {
            return;
        }

        listener.onResult(curClickType == CONFIRM_TYPE);
    }

    private void setFunction() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                curClickType = CANCEL_TYPE;
                dismiss();

                // After closing, asks SdkAPI to show its guide-comment dialog.
                SdkAPI.showGuideCommentDialog();
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimming means text that is only spaces counts as empty, and the click is then
                // ignored with no message.
                String feedbackText = etFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(feedbackText))
                    return;
                // Blocking more taps until the reply arrives keeps the same feedback from being
                // uploaded twice.
                ivConfirm.setEnabled(false);//点击后按钮不可点击，防止重复数据上传
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A blocking network call, so it runs on its own thread instead of the UI
                        // thread.
                        String reply = PlaneBiz.getInstance().uploadComplaintinfo(feedbackText);
                        mHandler.sendEmptyMessage(CONFIRM_TYPE);
                        try {
                            JSONObject retJson = new JSONObject(reply);

                            Log.i("SdkAPI", "retJson=" + retJson);
                            // A reply with no status field gives 0 and is treated as a failure;
                            // only a status of exactly 1 counts as success.
                            int status = retJson.optInt("status", 0);
                            if (status == 1) {
                                Utils.showToast(mContext, "上传成功");
                                // Must be set before dismiss(), which reads curClickType to tell
                                // the listener the upload succeeded.
                                curClickType = CONFIRM_TYPE;
                                dismiss();
                            } else {
                                Utils.showToast(mContext, "上传失败");
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON ends up here and is shown to the user
                            // as a failed upload.
                            e.printStackTrace();
                            Utils.showToast(mContext, "上传失败");
                        }
                    }
                }).start();
            }
        });

    }

}
