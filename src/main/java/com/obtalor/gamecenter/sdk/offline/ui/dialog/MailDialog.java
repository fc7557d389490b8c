/*
 * Shows a full-screen translucent mailbox panel, built entirely in code, that lists the mails held
 * by MailBiz and offers a clear button and a close button. The constructors read screen size, pick
 * a drawable scale factor and start a HomeWatcher that dismisses the dialog on Home. show() then
 * loads mail, builds the portrait or landscape view tree, wires the handlers, and binds the list
 * only when mail exists. Clearing merges the current mails into the "delete_mail_id" preference
 * record, drops the "mail" key, empties the shared list and messages Unity, while tapping a mail
 * opens MailDetailDialog and closes this dialog.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.biz.MailBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.listener.HomeWatcher;
import com.obtalor.gamecenter.sdk.offline.listener.MailCloseListener;
import com.obtalor.gamecenter.sdk.offline.models.Mail;
import com.obtalor.gamecenter.sdk.offline.ui.adapter.MailAdapter;
import com.obtalor.gamecenter.sdk.offline.utils.LoadMoreScrollListener;
import com.obtalor.gamecenter.sdk.offline.utils.SDKDrawableUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MailDialog extends Dialog {
	/**
	 * Screen pixels captured once in init; layout sizes and adapterWidth read these values, so a
	 * dialog built before a rotation keeps the old sizes.
	 */
	private int width;
	private int height;
	/**
	 * Chosen in init from the shorter screen side and passed to the title, bottom bar and button
	 * drawables; e.g. 1080x1920 portrait gives 1.0, 1920x1080 landscape gives 0.8.
	 */
	private float scale;
	/**
	 * All four come from RelativeLayout.LayoutParams, whose MATCH_PARENT and WRAP_CONTENT are
	 * inherited from ViewGroup.LayoutParams, so the LL_ names hold the same numbers and also suit
	 * LinearLayout params.
	 */
	private int RL_MP = LayoutParams.MATCH_PARENT;
	private int RL_WP = LayoutParams.WRAP_CONTENT;
	private int LL_WP = LayoutParams.WRAP_CONTENT;
	private int LL_MP = LayoutParams.MATCH_PARENT;
	/**
	 * The list and both buttons are created in initView, and setFunction dereferences them, so
	 * setFunction must run after initView.
	 */
	private ListView listView = null;
	private Button clearBtn = null;
	private Button closeBtn = null;
	protected SDKDrawableUtil util = null;
	private SharedPreferences spf = null;
	private Context context = null;
	/**
	 * After loadData this is the same list object as MailBiz's mailList, so clearing it here also
	 * empties the list MailBiz handed out.
	 */
	private ArrayList<Mail> mailList = null;
	private MailAdapter adapter = null;
	private MailCloseListener listener = null;
	private HomeWatcher mHomeWatcher = null;
	/**
	 * Created in initView and shown by showData when there is no mail; it stays visible by default
	 * when show() returns early on an empty list.
	 */
	private TextView tvNoMail = null;
	private String mNoDataStr = "";
	private String mTitleStr = "";
	/**
	 * Without a listener, a null listener is handed on to any MailDetailDialog opened from the
	 * list.
	 */
	public MailDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		init();
	}

	public MailDialog(Context context, MailCloseListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.listener = listener;
		init();
	}

	private void init(){
		mNoDataStr = Res.getString(context, "mail_no_data", "暂无邮件");
		mTitleStr = Res.getString(context, "mail_title", "信箱");
		util = SDKDrawableUtil.getInstance(context);
		spf = context.getSharedPreferences("mail_file",
				Context.MODE_PRIVATE);
		
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		width = dm.widthPixels;
		height = dm.heightPixels;
		// Portrait keys on width and landscape on height, so the shorter side picks the scale;
		// e.g. 800x1280 portrait uses 800 and gets 0.6.
		if (width < height) {
			if (width >= 1000) {
				scale = 1.f;
			} else if (width >= 720
					&& width < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.4f;
			}
		} else {
			if (height >= 1000) {
				scale = 0.8f;
			} else if (height >= 720
					&& height < 1000) {
				scale = 0.5f;
			} else {
				scale = 0.3f;
			}
		}
		
		// A failing HomeWatcher is only logged, so the dialog still works but may not close on
		// Home; dismiss tolerates a null watcher.
		try{
			mHomeWatcher = new HomeWatcher(context);
			mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
				
				public void onHomePressed() {
					// Goes through the overridden dismiss, which also stops this watcher.
					dismiss();
				}
				
				public void onHomeLongPressed() {
					
				}
			});
			mHomeWatcher.startWatch();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void show() {
		// The window exists after super.show(), so the background can be set and content views
		// supplied afterwards; any exception in these steps closes the dialog instead of leaving
		// it half built.
		super.show();
		try {
			getWindow().setBackgroundDrawable(util.getDrawable("assets/adImg/translate.png"));
			loadData();
			initView();
			setFunction();
			// With no mail the adapter is never created, leaving the "no mail" text as the only
			// visible content.
			if(mailList == null || mailList.size() == 0){
				return;
			}
			showData();
		} catch (Exception e) {
			dismiss();
		}
	}
	
	private void showData(){
		// Reached after clearing as well; notifying the existing adapter, which wraps the
		// now-empty shared list, makes the rows disappear.
		if(mailList == null || mailList.size() <= 0){
			// 清空后显示"暂无邮件"，并让列表刷新
			tvNoMail.setVisibility(View.VISIBLE);
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			return;
		}
		if(tvNoMail != null){
			tvNoMail.setVisibility(View.GONE);
		}
		// A fresh adapter is made on each non-empty call; the scroll listener and the list are
		// given to it so it can drive load-more paging.
		adapter = new MailAdapter(context, mailList);
		LoadMoreScrollListener mTab1LoadMoreListener = new LoadMoreScrollListener(
				null, adapter);
		listView.setOnScrollListener(mTab1LoadMoreListener);
		adapter.setUser(listView, mTab1LoadMoreListener);
		listView.setAdapter(adapter);
	}

	/**
	 * Takes a reference to MailBiz's list after asking it to load, not a copy.
	 */
	private void loadData() {
		MailBiz.getInstance().loadData();
		mailList = MailBiz.getInstance().mailList;
	}


	/**
	 * Builds a three-level tree: outer layout, a sized panel, and within it the title bar, list
	 * area and bottom button bar. Both branches match except the sizes and background assets.
	 */
	private void initView() {
		//第一层
		RelativeLayout rlRoot = new RelativeLayout(context); 
		
		
		//设置标题属性
		TextView tvTitle = new TextView(context);
		tvTitle.setText(mTitleStr);
		tvTitle.setTextSize(20);
		tvTitle.getPaint().setFakeBoldText(true);
		tvTitle.setTextColor(Color.WHITE);
		LayoutParams tvTitleParams = new LayoutParams(RL_WP,
				RL_WP);
		tvTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvTitle.setLayoutParams(tvTitleParams);
		
		//没有邮件
		tvNoMail = new TextView(context);
	    LayoutParams tvNoMailParam = new LayoutParams(RL_WP,  
				RL_WP);
	    tvNoMailParam.addRule(RelativeLayout.CENTER_IN_PARENT); 
	    tvNoMail.setText(mNoDataStr);
	    tvNoMail.setLayoutParams(tvNoMailParam);
	    tvNoMail.setTextColor(Color.WHITE);
	    tvNoMail.setTextSize(20);
		if(width < height){
			LayoutParams rlRootParams = new LayoutParams(RL_WP,
					RL_WP);
			rlRoot.setLayoutParams(rlRootParams);
			
			//第二层
			RelativeLayout root = new RelativeLayout(context); 
	
			// Panel is 437/480 of the width and 3/4 of the height; e.g. 1080x1920 gives 983 by
			// 1440 with integer division.
			LayoutParams rootParams = new LayoutParams(width * 437 / 480,
					height*3/4);
			rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			root.setLayoutParams(rootParams);
			root.setPadding(0, 0, 0, 0);
			root.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_bg.png"));
	
			//第二层之一、第三层之一
			RelativeLayout rlTop = new RelativeLayout(context); 
			// Vertical padding of 20 at full size, shrunk by adapterWidth on narrower screens.
			rlTop.setPadding(0, adapterWidth(20), 0, adapterWidth(20));
			rlTop.setId(Res.id.rl_top);
			LayoutParams rlTopParams = new LayoutParams(RL_MP, RL_WP);
			rlTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rlTop.setLayoutParams(rlTopParams);
			rlTop.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_title.png", scale));
	
			
			//第二层之二，第三层之二
			RelativeLayout listLayout = new RelativeLayout(context);
			LayoutParams listlayoutParam = new LayoutParams(RL_MP,
					RL_MP);
			// The list area sits between the top and bottom bars by their ids; RelativeLayout
			// resolves these rules among its children regardless of the order they are added.
			listlayoutParam.addRule(RelativeLayout.ABOVE, Res.id.rl_bottom);
			listlayoutParam.addRule(RelativeLayout.BELOW, Res.id.rl_top);			
			listlayoutParam.setMargins(adapterWidth(40), 0, 0, 0);
			listLayout.setId(Res.id.listview);
			listLayout.setLayoutParams(listlayoutParam);
			
			
			LayoutParams listParam = new LayoutParams(RL_MP, RL_MP);
			listView = new ListView(context);
			listView.setCacheColorHint(Color.TRANSPARENT);  
			listView.setSelector(android.R.color.transparent);
			listView.setDivider(null);
			listView.setDividerHeight(5);
			listView.setLayoutParams(listParam);
			
			//第二层之三、第三层之三
			//底部布局
			LinearLayout rlBottom = new LinearLayout(context);
			rlBottom.setId(Res.id.rl_bottom);
			LayoutParams rlBottomParams = new LayoutParams(RL_MP,
					RL_WP); 
			rlBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlBottom.setOrientation(LinearLayout.HORIZONTAL);
			rlBottom.setLayoutParams(rlBottomParams);
			rlBottom.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_bottom_bg.png",scale));		
			
			
			//底部由2个等宽按钮组成
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,					LL_MP);
			layoutParams.setMargins(0, adapterWidth(30), 0, adapterWidth(30));
			layoutParams.weight=1;
			//清空邮件
			RelativeLayout llClear = new RelativeLayout(context);
			llClear.setGravity(Gravity.CENTER_HORIZONTAL);
			// The same params object is shared by both cells, so changing it changes both.
			llClear.setLayoutParams(layoutParams);
			
			//关闭按钮
			RelativeLayout llClose = new RelativeLayout(context);
			llClose.setGravity(Gravity.CENTER_HORIZONTAL);
			llClose.setLayoutParams(layoutParams);
			
			LayoutParams btnParams = new LayoutParams(LL_WP,
					LL_WP);
			btnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			clearBtn = new Button(context);
			clearBtn.setLayoutParams(btnParams);
			clearBtn.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_clear_btn.png", scale));
			closeBtn = new Button(context);
			closeBtn.setLayoutParams(btnParams);
			closeBtn.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_close_btn.png", scale));
	
			rlTop.addView(tvTitle);
			llClear.addView(clearBtn);
			llClose.addView(closeBtn);
	
			rlBottom.addView(llClear);
			rlBottom.addView(llClose);
	
			// The "no mail" text goes in first, so the list draws over it in the same area.
			listLayout.addView(tvNoMail);
			listLayout.addView(listView);
			
			//第二层之一到第二层之三
			root.addView(listLayout);
			root.addView(rlTop);
			root.addView(rlBottom);
			rlRoot.addView(root);
			//第一层
			setContentView(rlRoot);
		}else{
			// Landscape panel is 1020/1280 of the width and 3/4 of the height; e.g. 1920x1080
			// gives 1530 by 810.
			LayoutParams rlRootParams = new LayoutParams(width * 1020/1280,
					height*3/4);
			rlRoot.setLayoutParams(rlRootParams);
			
			//第二层（dialog）
			RelativeLayout root = new RelativeLayout(context); 
	
			LayoutParams rootParams = new LayoutParams(width * 1020/1280,
					height*3/4);
			rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			root.setLayoutParams(rootParams);
			root.setPadding(0, 0, 0, 0);
			root.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_bg_landscape.png"));
	
			//第二层之一、第三层之一
			RelativeLayout rlTop = new RelativeLayout(context); 
			rlTop.setPadding(0, adapterWidth(20), 0, adapterWidth(20));
			rlTop.setId(Res.id.rl_top);
			LayoutParams rlTopParams = new LayoutParams(RL_MP, RL_WP);
			rlTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rlTop.setLayoutParams(rlTopParams);
			// The landscape title bar background comes from the adImg assets rather than the mail
			// assets.
			rlTop.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_title_landscape.png", scale));
	
			
			//第二层之二，第三层之二
			RelativeLayout listLayout = new RelativeLayout(context);
			LayoutParams listlayoutParam = new LayoutParams(RL_MP,
					RL_MP);
			listlayoutParam.addRule(RelativeLayout.ABOVE, Res.id.rl_bottom);
			listlayoutParam.addRule(RelativeLayout.BELOW, Res.id.rl_top);			
			listlayoutParam.setMargins(adapterWidth(40), 0, 0, 0);
			listLayout.setId(Res.id.listview);
			listLayout.setLayoutParams(listlayoutParam);
			
			
			LayoutParams listParam = new LayoutParams(RL_MP, RL_MP);
			listView = new ListView(context);
			listView.setCacheColorHint(Color.TRANSPARENT);  
			listView.setSelector(android.R.color.transparent);
			listView.setDivider(null);
			listView.setDividerHeight(5);
			listView.setLayoutParams(listParam);
			
			//第二层之三、第三层之三
			//底部布局
			LinearLayout rlBottom = new LinearLayout(context);
			rlBottom.setId(Res.id.rl_bottom);
			LayoutParams rlBottomParams = new LayoutParams(RL_MP,
					RL_WP); 
			rlBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlBottom.setOrientation(LinearLayout.HORIZONTAL);
			rlBottom.setLayoutParams(rlBottomParams);
			rlBottom.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_bottom_bg_landscape.png",scale));		
			
			
			//底部由2个等宽按钮组成
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,					LL_MP);
			layoutParams.setMargins(0, adapterWidth(30), 0, adapterWidth(30));
			layoutParams.weight=1;
			//清空邮件
			RelativeLayout llClear = new RelativeLayout(context);
			llClear.setGravity(Gravity.CENTER_HORIZONTAL);
			llClear.setLayoutParams(layoutParams);
			
			//关闭按钮
			RelativeLayout llClose = new RelativeLayout(context);
			llClose.setGravity(Gravity.CENTER_HORIZONTAL);
			llClose.setLayoutParams(layoutParams);
			
			LayoutParams btnParams = new LayoutParams(LL_WP,
					LL_WP);
			btnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			clearBtn = new Button(context);
			clearBtn.setLayoutParams(btnParams);
			clearBtn.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_clear_btn.png", scale));
			closeBtn = new Button(context);
			closeBtn.setLayoutParams(btnParams);
			closeBtn.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_close_btn.png", scale));
	
			rlTop.addView(tvTitle);
			llClear.addView(clearBtn);
			llClose.addView(closeBtn);
	
			rlBottom.addView(llClear);
			rlBottom.addView(llClose);
	
			listLayout.addView(tvNoMail);
			listLayout.addView(listView);
			
			//第二层之一到第二层之三
			root.addView(listLayout);
			root.addView(rlTop);
			root.addView(rlBottom);
			rlRoot.addView(root);
			//第一层
			setContentView(rlRoot);
		}
	}

	private void setFunction() {
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		clearBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(spf != null){
					// Earlier cleared mails are stored as a JSON array of mail objects; if parsing
					// fails part way, entries already parsed are kept and the rest are lost when
					// the record is rewritten below.
					String delMailIds = spf.getString("delete_mail_id", "");
					ArrayList<Mail> localDelMailList = new ArrayList<Mail>();
					if (!"".equals(delMailIds)) {
						try {
							JSONArray array = new JSONArray(delMailIds);
							JSONObject json = null;
							for (int i = 0; i < array.length(); i++) {
								json = array.getJSONObject(i);
								Mail mail = new Mail(json);
								localDelMailList.add(mail);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (mailList != null) {
						// Appending the current mails means the rewritten record covers both old
						// and newly cleared mails, as built by MailBiz.getDelIds.
						localDelMailList.addAll(mailList);
					}
					SharedPreferences.Editor edit = spf.edit();
					edit.putString("delete_mail_id", MailBiz.getInstance().getDelIds(localDelMailList));
					// Removing "mail" drops the stored mail data; commit writes synchronously
					// before the UI updates.
					edit.remove("mail");
					edit.commit();
				}
				if (mailList != null) {
					// Emptied before showData so the adapter refresh shows no rows and the "no
					// mail" text appears.
					mailList.clear();
				}
				showData();
				// Only MailBiz's reference is cleared; this dialog still holds the emptied list.
				MailBiz.getInstance().mailList = null;
				// Asks the Unity side to refresh its unread mail count, with an empty payload.
				SingleAPI.sendMessageToUnity("GetNeverReadMailNum","");
			}
		});
		
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					// The position indexes the shared mailList; the detail dialog opens before
					// this one is dismissed.
					new MailDetailDialog(context, mailList.get(position) , listener).show();
					dismiss();
			}
		});
	}

	/**
	 * Scales a full-size pixel length by screen width with integer division; e.g. 30 gives 30 at
	 * 1080 wide, 18 at 800 wide and 12 at 480 wide.
	 */
	private int adapterWidth(int w) {
		if (width >= 1000) {
			return w;
		} else if (width >= 720
				&& width < 1000) {
			return w * 6 / 10;
		} else {
			return w * 4 / 10;
		}
	}
	
	@Override
	public void dismiss() {
		// Stopping the watcher first keeps later Home presses from reaching a closed dialog; a
		// failure there is logged so the dialog still closes.
		try{
			if(mHomeWatcher != null){
				mHomeWatcher.stopWatch();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		super.dismiss();
	}
	
}
