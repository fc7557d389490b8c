/*
 * Shows one Mail in a full-screen translucent dialog: a header, the mail's HTML title and body in
 * a scroll area, and one action button whose image and click effect depend on the mail's type.
 * show() starts a HomeWatcher, then runs initView, setFunction and showData in that order, since
 * the later two use views the first creates. Every exit goes through dismiss(), which marks the
 * mail read, saves mail state and notifies Unity. A button click logs the click on a background
 * thread, then messages Unity or opens a browser, web view, market or app.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.MailBiz;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.listener.HomeWatcher;
import com.obtalor.gamecenter.sdk.offline.listener.MailCloseListener;
import com.obtalor.gamecenter.sdk.offline.models.Mail;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;

import java.util.HashMap;

/**
 * The views built by initView are kept in fields so setFunction and showData can reach them;
 * width, height, scale, util, context and adapterWidth are inherited, not declared here.
 */
public class MailDetailDialog extends BaseDialog {
	/**
	 * Static, so one main-thread Handler is shared by all instances; getHandler creates it lazily.
	 */
	private static Handler mHandler;

	private final static int TYPE_CLOSE = 1;// 关闭对话框
	private final static int TYPE_LINGQU = 2;// 领取礼包
	private final static int TYPE_BROWER = 3;// 浏览器跳转
	private final static int TYPE_WEBPAGE = 4;// 窗口内跳转
	private final static int TYPE_MARKET = 5;// 商店跳转
	private final static int TYPE_PAY = 6;// 计费点
	private final static int TYPE_GAME_PAGE = 7;// 游戏内跳转
	/**
	 * Type 8 has no content check; its button only dismisses the dialog, as type 10 does.
	 */
	private final static int TYPE_SEND_MESSAGE = 8;
	private final static int TYPE_OPEN_APP = 9;// 拉起其它应用
	private final static int TYPE_SHARE = 10;// 分享
	private final static int JUMP_TYPE = 11;// 幸运抽奖

	private ImageView ivClose = null;
	private HomeWatcher mHomeWatcher = null;
	private Button button = null;
	/**
	 * The mail being shown; its type picks the button image and action, dismiss writes isRead on
	 * it, and the reward branch writes isReward.
	 */
	private Mail curMail = null;
	private TextView tvContent = null;
	private TextView tvContentTitle = null;
	private MailCloseListener listener = null;

	private String mTitleStr = "";

	/**
	 * Uses a translucent full-screen theme; the header text comes from the "mail_detail_title"
	 * resource, with a fallback default passed to Res.getString.
	 */
	public MailDetailDialog(Context context, Mail mail, MailCloseListener l) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		curMail = mail;
		listener = l;
		mTitleStr = Res.getString(context, "mail_detail_title", "邮件");
	}

	public void show() {
		super.show();
		// After the dialog is shown, the window background is replaced with an image loaded from
		// assets.
		getWindow().setBackgroundDrawable(util.getDrawable("assets/adImg/translate.png"));

		// A failure to start the home-key watcher is only printed, so the dialog still opens; a
		// home press then closes it through dismiss like any other exit.
		try {
			mHomeWatcher = new HomeWatcher(context);
			mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {

				@Override
				public void onHomePressed() {
					dismiss();
				}

				@Override
				public void onHomeLongPressed() {

				}
			});
			mHomeWatcher.startWatch();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If any of these steps throws, the dialog is dismissed at once, which still marks the
		// mail read and notifies Unity.
		try {
			initView();
			setFunction();
			showData();
		} catch (Exception e) {
			e.printStackTrace();
			dismiss();
		}
	}

	/**
	 * Every close runs these steps, whether it comes from the close icon, the action button, the
	 * home key or a failed show: mark the mail read, save the state, then send
	 * "GetNeverReadMailNum" with an empty payload so Unity can lower its unread count.
	 */
	public void dismiss() {
		if (curMail != null)
			curMail.isRead = 1;
		// 保存邮件状态
		MailBiz.getInstance().saveMailState();
		// 抛消息到unity，提示减少新邮件数量
		SingleAPI.sendMessageToUnity("GetNeverReadMailNum", "");
		// Stopping the watcher is guarded so an error there cannot prevent super.dismiss().
		try {
			if (mHomeWatcher != null) {
				mHomeWatcher.stopWatch();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

	/**
	 * Builds the same view tree in two sizes: a header with the close icon and title, then a
	 * content block holding a fixed-height scroll area with the mail title and body, and the
	 * action button below it.
	 */
	private void initView() {
		TextView tvTitle = new TextView(context);
		tvTitle.getPaint().setFakeBoldText(true);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setTextSize(20);
		tvTitle.setText(mTitleStr);
		RelativeLayout.LayoutParams tvTitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvTitle.setLayoutParams(tvTitleParams);

		// Portrait: panels are 437/480 of the width, so a 720-pixel-wide screen gives 720*437/480
		// = 655 pixels; the scroll area is width*200/480 high, 300 pixels in that case.
		if (width < height) {
			LinearLayout root = new LinearLayout(context);
			LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(width * 437 / 480,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			root.setGravity(Gravity.CENTER);
			root.setLayoutParams(rootParams);
			root.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout rlTop = new RelativeLayout(context);
			rlTop.setPadding(0, adapterWidth(20), 0, adapterWidth(20));
			LinearLayout.LayoutParams rlTopParams = new LinearLayout.LayoutParams(width * 437 / 480,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rlTop.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_title.png", scale));
			rlTop.setLayoutParams(rlTopParams);

			ivClose = new ImageView(context);
			RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivCloseParams.addRule(RelativeLayout.CENTER_VERTICAL);
			ivClose.setImageDrawable(util.getDrawable("assets/mail/draw_mail_detail_close.png", scale));
			ivClose.setLayoutParams(ivCloseParams);

			LinearLayout llContent = new LinearLayout(context);
			llContent.setPadding(adapterWidth(60), adapterWidth(60), adapterWidth(60), 0);
			LinearLayout.LayoutParams llContentParams = new LinearLayout.LayoutParams(width * 437 / 480,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llContent.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_detail_bg.png", scale));
			llContent.setLayoutParams(llContentParams);
			llContent.setGravity(Gravity.CENTER);
			llContent.setOrientation(LinearLayout.VERTICAL);

			ScrollView scrollView = new ScrollView(context);
			RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, width * 200 / 480);
			scrollView.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_detail_content_bg.png", scale));
			scrollView.setScrollContainer(true);
			scrollView.setFocusable(true);
			scrollView.setLayoutParams(scrollParams);

			LinearLayout llTextView = new LinearLayout(context);
			llTextView.setPadding(adapterWidth(60), adapterWidth(60), adapterWidth(60), adapterWidth(30));
			RelativeLayout.LayoutParams llTextViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			llTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			llTextView.setLayoutParams(llTextViewParams);
			llTextView.setOrientation(LinearLayout.VERTICAL);

			tvContentTitle = new TextView(context);
			tvContentTitle.setTextSize(16);
			tvContentTitle.setTextColor(Color.WHITE);
			tvContentTitle.getPaint().setFakeBoldText(true);
			tvContentTitle.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams tvContentTitleParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tvContentTitle.setLayoutParams(tvContentTitleParams);

			tvContent = new TextView(context);
			tvContent.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textViewParams.setMargins(0, adapterWidth(20), 0, 0);
			tvContent.setLayoutParams(textViewParams);

			button = new Button(context);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels (20), unlike the paddings above, which pass through
			// adapterWidth.
			buttonParams.setMargins(0, 20, 0, 20);
			button.setLayoutParams(buttonParams);

			rlTop.addView(ivClose);
			rlTop.addView(tvTitle);

			llTextView.addView(tvContentTitle);
			llTextView.addView(tvContent);

			scrollView.addView(llTextView);

			llContent.addView(scrollView);
			llContent.addView(button);

			root.addView(rlTop);
			root.addView(llContent);

			this.setContentView(root);
		} else {
			LinearLayout root = new LinearLayout(context);
			LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(width * 1020 / 1280, height * 2 / 3);
			root.setGravity(Gravity.CENTER);
			root.setLayoutParams(rootParams);
			root.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout rlTop = new RelativeLayout(context);
			rlTop.setPadding(0, adapterWidth(20), 0, adapterWidth(20));
			LinearLayout.LayoutParams rlTopParams = new LinearLayout.LayoutParams(width * 1020 / 1280,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rlTop.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_title_landscape.png", scale));
			rlTop.setLayoutParams(rlTopParams);

			ivClose = new ImageView(context);
			RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivCloseParams.addRule(RelativeLayout.CENTER_VERTICAL);
			ivClose.setImageDrawable(util.getDrawable("assets/mail/draw_mail_detail_close.png", scale));
			ivClose.setLayoutParams(ivCloseParams);

			LinearLayout llContent = new LinearLayout(context);
			llContent.setPadding(adapterWidth(60), adapterWidth(60), adapterWidth(60), 0);
			LinearLayout.LayoutParams llContentParams = new LinearLayout.LayoutParams(width * 1020 / 1280,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llContent.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_detail_bg.png", scale));
			llContent.setLayoutParams(llContentParams);
			llContent.setGravity(Gravity.CENTER);
			llContent.setOrientation(LinearLayout.VERTICAL);

			ScrollView scrollView = new ScrollView(context);
			RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, width * 350 / 1280);
			scrollView.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_detail_content_bg.png", scale));
			scrollView.setScrollContainer(true);
			scrollView.setFocusable(true);
			scrollView.setLayoutParams(scrollParams);

			LinearLayout llTextView = new LinearLayout(context);
			llTextView.setPadding(adapterWidth(60), adapterWidth(60), adapterWidth(60), adapterWidth(30));
			RelativeLayout.LayoutParams llTextViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			llTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			llTextView.setLayoutParams(llTextViewParams);
			llTextView.setOrientation(LinearLayout.VERTICAL);

			tvContentTitle = new TextView(context);
			tvContentTitle.setTextSize(16);
			tvContentTitle.setTextColor(Color.WHITE);
			tvContentTitle.getPaint().setFakeBoldText(true);
			tvContentTitle.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams tvContentTitleParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tvContentTitle.setLayoutParams(tvContentTitleParams);

			tvContent = new TextView(context);
			tvContent.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textViewParams.setMargins(0, adapterWidth(20), 0, 0);
			tvContent.setLayoutParams(textViewParams);

			button = new Button(context);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.setMargins(0, 20, 0, 20);
			button.setLayoutParams(buttonParams);

			rlTop.addView(ivClose);
			rlTop.addView(tvTitle);

			llTextView.addView(tvContentTitle);
			llTextView.addView(tvContent);

			scrollView.addView(llTextView);

			llContent.addView(scrollView);
			llContent.addView(button);

			root.addView(rlTop);
			root.addView(llContent);
			this.setContentView(root);
		}
	}

	/**
	 * Title and body are parsed as HTML, so tags in the mail text render as formatting. The button
	 * image follows the type: 3 and 4 share one image, and 7 to 11 share another.
	 */
	private void showData() {
		tvContent.setText(Html.fromHtml(curMail.content));
		tvContentTitle.setText(Html.fromHtml(curMail.title));
		String drawStr = "";
		switch (curMail.type) {
		case TYPE_CLOSE:
			drawStr = "assets/mail/draw_mail_detail_close_btn.png";
			break;
		case TYPE_LINGQU:
			drawStr = "assets/mail/draw_mail_detail_lingqu_btn.png";
			break;
		case TYPE_BROWER:
			drawStr = "assets/mail/draw_mail_detail_xiangqing_btn.png";
			break;
		case TYPE_WEBPAGE:
			drawStr = "assets/mail/draw_mail_detail_xiangqing_btn.png";
			break;
		case TYPE_MARKET:
			drawStr = "assets/mail/draw_mail_detail_chakan_btn.png";
			break;
		case TYPE_PAY:
			drawStr = "assets/mail/draw_mail_detail_goumai_btn.png";
			break;
		case TYPE_GAME_PAGE:
			drawStr = "assets/mail/draw_mail_detail_canyu_btn.png";
			break;
		case TYPE_SEND_MESSAGE:
			drawStr = "assets/mail/draw_mail_detail_canyu_btn.png";
			break;
		case TYPE_OPEN_APP:
			drawStr = "assets/mail/draw_mail_detail_canyu_btn.png";
			break;
		case TYPE_SHARE:
			drawStr = "assets/mail/draw_mail_detail_canyu_btn.png";
			break;
		case JUMP_TYPE:
			drawStr = "assets/mail/draw_mail_detail_canyu_btn.png";
			break;
		}
		// A type outside 1 to 11 matches no case and leaves drawStr empty, so getDrawable gets an
		// empty path.
		button.setBackgroundDrawable(util.getDrawable(drawStr, scale));
	}

	/**
	 * 显示邮件列表
	 */
	private void showMailDialog(final String list, MailCloseListener l) {
		// Stores the list in Global.activityList before MailDialog is built, and builds it with
		// SdkAPI.getContext() rather than this dialog's context; both callers pass
		// Global.activityList itself, so the store leaves it unchanged.
		Global.activityList = list;
		MailDialog daily = new MailDialog(SdkAPI.getContext(), l);
		daily.show();
	}

	/**
	 * Must run after initView, since both ivClose and button are created there.
	 */
	private void setFunction() {
		// The close icon dismisses this dialog, then reopens the mail list with the stored list
		// and the same close listener.
		ivClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				showMailDialog(Global.activityList, listener);
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The click is logged first on a background thread that is not awaited, so the
				// action below runs whether or not logging succeeds.
				writeLog();
				switch (curMail.type) {
				case TYPE_CLOSE:
					dismiss();
					showMailDialog(Global.activityList, listener);
					break;
				case TYPE_LINGQU:
					// An already-claimed reward only shows a toast; the dialog stays open and
					// nothing is sent to Unity.
					if (curMail.isReward == 1) {
						Toast.makeText(context,
								Res.getString(context, "mail_already_get", "已经领取奖励"), Toast.LENGTH_SHORT).show();
						break;
					}

					if (curMail != null)
						curMail.isReward = 1;
					// The flag is set before dismiss, so saveMailState runs with isReward already
					// 1, and a later click on the same Mail object takes the toast branch above.
					SingleAPI.sendMessageToUnity("giveUserReward", curMail.value);
					dismiss();
					break;
				case TYPE_BROWER:
					// An empty value shows a toast and keeps the dialog open; otherwise the value
					// is resolved through UrlUtils.getUrlConfig and opened in the external
					// browser.
					if ("".equals(curMail.value)) {
						Toast.makeText(context,
								Res.getString(context, "mail_already_get", "跳转页面为空"), Toast.LENGTH_SHORT).show();
						break;
					}
					SysCaller.callWebBrowser(context, UrlUtils.getInstance().getUrlConfig(curMail.value));
					dismiss();
					break;
				case TYPE_WEBPAGE:
					if ("".equals(curMail.value)) {
						Toast.makeText(context,
								Res.getString(context, "mail_already_get", "跳转页面为空"), Toast.LENGTH_SHORT).show();
						break;
					}
					// Opens the resolved URL in an in-app web view with three parameters; any
					// exception is printed, and the dialog is still dismissed afterwards.
					try {
						String url = UrlUtils.getInstance().getUrlConfig(curMail.value);

						HashMap<String, String> param = new HashMap<String, String>();
						param.put("isScore", "2");
						String list = "";

						// "list" is always the encryption of an empty string, while "Scroe"
						// carries the encrypted Global.activityList, which is also logged under
						// the tag "oldRank".
						list = EncryptUtil.encrypt(String.valueOf(list));
						param.put("list", list);
						String score = EncryptUtil.encrypt(String.valueOf(Global.activityList));
						com.obtalor.gamecenter.sdk.offline.utils.Log.i("oldRank", score);
						param.put("Scroe", score);
						SingleAPI.showWebViewByDialog(url, param);

					} catch (Exception e) {
						e.printStackTrace();
					}
					dismiss();
					break;
				// goToMarket expects "market;package" and may dismiss on its own; dismiss runs
				// again here afterwards, even when goToMarket only showed an error toast.
				case TYPE_MARKET:
					if ("".equals(curMail.value)) {
						Toast.makeText(context,
								Res.getString(context, "mail_market_null", "应用市场包名为空"),
								Toast.LENGTH_SHORT).show();
						break;
					}
					goToMarket(curMail.value);
					dismiss();
					break;
				// Type 6 hands the value to Unity under "discount" and closes; an empty value
				// toasts and keeps the dialog open.
				case TYPE_PAY:
					if ("".equals(curMail.value)) {
						Toast.makeText(context,
								Res.getString(context, "mail_cid_null", "计费点内容为空"), Toast.LENGTH_SHORT)
								.show();
						break;
					}
					SingleAPI.sendMessageToUnity("discount", curMail.value);
					dismiss();
					break;
				// Type 7 forwards the value to Unity as "JumpIntoGameType"; an empty value toasts
				// instead.
				case TYPE_GAME_PAGE:
					if ("".equals(curMail.value)) {
						Toast.makeText(context,
								Res.getString(context, "mail_already_get", "跳转页面为空"), Toast.LENGTH_SHORT).show();
						break;
					}
					SingleAPI.sendMessageToUnity("JumpIntoGameType", curMail.value);
					dismiss();
					break;
				case TYPE_SEND_MESSAGE:
					dismiss();
					break;
				case TYPE_OPEN_APP:
					if ("".equals(curMail.value)) {
						Toast.makeText(context,
								Res.getString(context, "mail_pkg_null", "应用包名为空"), Toast.LENGTH_SHORT)
								.show();
						break;
					}
					// If the package is not installed, a toast is shown and the dialog stays open;
					// only a successful launch dismisses it.
					if (SysCaller.isInstall(context, curMail.value)) {
						SysCaller.openApp(curMail.value, context);
						dismiss();
					} else {
						Toast.makeText(context,
								Res.getString(context, "app_not_install", "未安装该应用程序"),
								Toast.LENGTH_SHORT).show();
					}
					break;
				case TYPE_SHARE:
					dismiss();
					break;
				// The lucky-draw type needs no value; it sends "GoLuckyPanel" with an empty
				// payload.
				case JUMP_TYPE:
					SingleAPI.sendMessageToUnity("GoLuckyPanel", "");
					dismiss();
					break;
				}

			}
		});
	}

	/**
	 * Records a click with code 101 for the current mail id on a new thread each call, keeping
	 * addGameClickLog1 off the UI thread; errors are only printed.
	 */
	private void writeLog() {
		new Thread() {
			public void run() {
				try {
					if (curMail != null) {
						PlaneBiz.getInstance().addGameClickLog1(curMail.id, 101);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Creates the shared Handler on first call, bound to the main looper so its toasts show on the
	 * UI thread from any caller thread; what codes 0 and 1 both toast msg.obj as a String, and
	 * other codes are ignored.
	 */
	private static Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						String result = (String) msg.obj;
						Toast.makeText(SdkAPI.getContext(), result, Toast.LENGTH_SHORT).show();
						break;
					case 1:
						String res = (String) msg.obj;
						Toast.makeText(SdkAPI.getContext(), res, Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				}
			};
		}
		return mHandler;
	}

	private void goToMarket(String data) {
		if ("".equals(data)) {
			Toast.makeText(context, Res.getString(context, "mail_pkg_null", "应用包名为空"),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Data with neither separator is rejected with a toast before any split.
		if (!data.contains("；") && !data.contains(";")) {
			Toast.makeText(context, Res.getString(context, "mail_pkg_err", "应用包名异常"),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The ASCII separator is checked first, so data containing both kinds splits on ";". Only
		// the first two pieces are used; "a;b;c" yields market "a" and package "b".
		String strMarket = "";
		String strPackage = "";
		// 保留空段，使 "市场;" 这类输入得到空包名而不是越界
		if (data.contains(";")) {
			strMarket = data.split(";", -1)[0];
			strPackage = data.split(";", -1)[1];
		} else if (data.contains("；")) {
			strMarket = data.split("；", -1)[0];
			strPackage = data.split("；", -1)[1];
		}

		com.obtalor.gamecenter.sdk.offline.utils.Log.i("SdkAPI", "strMarket =" + strMarket);
		com.obtalor.gamecenter.sdk.offline.utils.Log.i("SdkAPI", "strPackage =" + strPackage);
		try {
			// If either part is empty, as in ";pkg", the market-failed toast is shown; a market
			// app that is not installed gives the download-failed toast. Neither Res.getString
			// call passes a fallback.
			if (!"".equals(strMarket) && !"".equals(strPackage)) {
				if (SysCaller.isInstall(context, strMarket)) {
					// dismiss runs before the intent is started, so the mail is marked read even
					// if startIntent then throws into the catch below.
					dismiss();
					Uri uri = Uri.parse("market://details?id=" + strPackage);
					SysCaller.startIntent(context, uri, strMarket);
				} else {
					Toast.makeText(context, Res.getString(getContext(), "exit_game_download_failed"),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(context, Res.getString(getContext(), "exit_game_market_failed"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, Res.getString(getContext(), "exit_game_market_failed"),
					Toast.LENGTH_SHORT).show();
		}
	}
}
