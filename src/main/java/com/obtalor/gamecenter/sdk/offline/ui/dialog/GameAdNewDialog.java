/*
 * Shows a full-screen, portrait-only ad dialog that steps through a list of AdData one item at a
 * time, with all views built in code. The constructor measures the screen, picks a scale factor
 * and starts a home-key watcher that dismisses the dialog. Each show() rebuilds the views, wires
 * the click handlers and starts a background download of the image for the item at currentCount.
 * The download thread reports back through mHandler, which shows the bitmap or a failure text, or
 * closes the dialog. currentCount is the shared cursor: refreshPage advances it and calls show()
 * again, and landscape screens pass the whole list to GameAdDialog instead.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.listener.HomeWatcher;
import com.obtalor.gamecenter.sdk.offline.models.AdData;
import com.obtalor.gamecenter.sdk.offline.utils.AnimationUtil;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.ImageDownloader;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SDKDrawableUtil;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;
import com.obtalor.gamecenter.sdk.offline.utils.Tools;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.gamecenter.sdk.pbase.SDKHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏广告
 */
public class GameAdNewDialog extends Dialog {
	private Context context = null;
	/**
	 * Content box that receives the downloaded ad image as its background and takes the ad click.
	 */
	private RelativeLayout rlContent = null;
	// 关闭图标
	private ImageView ivClose = null;
	// 标题
	private ImageView ivTitle = null;
	//游戏广告数据
	private ArrayList<AdData> dataList = null;
	
	/**
	 * Supplies the asset drawables, resized by scale.
	 */
	protected SDKDrawableUtil util = null;
	
	private RelativeLayout root = null;
	private ImageView ivLoading = null;
	private TextView tvLoading = null;
	
	private ImageDownloader downloader = null;
	
	/**
	 * Set by click() and cleared by each show(), so only the first tap on a shown item is acted
	 * on.
	 */
	private boolean isClick = false;
	
	private int RL_MP = ViewGroup.LayoutParams.MATCH_PARENT;
	private int RL_WP = ViewGroup.LayoutParams.WRAP_CONTENT;
	
	// 图片加载成功
	private static final int LOAD_IMG_SUCCESS = 4;
	// 图片加载失败
	private static final int LOAD_IMG_FAILED = LOAD_IMG_SUCCESS - 2;
	// 关闭页面
	private static final int CLOSE_PAGE = LOAD_IMG_SUCCESS +1;
	
	/**
	 * Started in init and stopped in dismiss; pressing home dismisses the dialog.
	 */
	private HomeWatcher mHomeWatcher = null;
	
	/**
	 * Type codes compared with AdData.getType() in click(); any other value does nothing on click.
	 */
	public static final int ACTIVITY_TYPE = 2;
	public static final int URL_TYPE = 3;
	public static final int PK_TYPE = 4;
	public static final int MARKET_TYPE = 5;
	public static final int JUMP_TYPE = 8;
	public static final int WEBVIEW_TYPE = 9;
	public static final int WECHAT_PROGRAM = 11;
	
	
	/**
	 * Screen size in pixels, captured once at construction; it decides portrait versus landscape
	 * and all sizing.
	 */
	private int width ;
	private int height;
	private float scale;
	/**
	 * Index into dataList of the item being shown; loadPic and click read it, and refreshPage
	 * advances it.
	 */
	private int currentCount = 0;
	
	public GameAdNewDialog(Context context,ArrayList<AdData> dataList) {
		// The translucent full-screen theme lets the game show around the ad box; the bottom
		// navigation UI is hidden before init builds anything.
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		Utils.hideBottomUIMenu(getWindow());
		init(context,dataList);
	}
	
	/**
	 * Scale depends on the shorter screen side: portrait 720x1280 gives width 720, in [720,1000),
	 * so scale 0.6; landscape 1280x720 gives height 720, so scale 0.5.
	 */
	private void init(Context context,ArrayList<AdData> dataList){
		this.context = context;
		//loading
		downloader = new ImageDownloader();
		this.util = SDKDrawableUtil.getInstance(context);
		this.dataList = dataList;
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        if(width < height){
        	if (width >= 1000) {
				scale = 1f;
			} else if (width >= 720 && width < 1000) {  //720*1280的设备
				scale = 0.6f;
			} else {
				scale = 0.5f;
			}
            
        }else{
        	if (height >= 1000) {
				scale = 0.8f;
			} else if (height >= 720 && height < 1000) {
				scale = 0.5f;
			} else {
				scale = 0.3f;
			}
        }
        
        //监听home键
  		try {
  			// Wrapped in try so that a watcher failure leaves the dialog working without home-key
  			// handling.
  			mHomeWatcher = new HomeWatcher(context);
  			mHomeWatcher
  					.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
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
	}
	
	@Override
	public void dismiss() {
		// The watcher is stopped first, and its exceptions are swallowed so super.dismiss() still
		// runs.
		try{
			if(mHomeWatcher != null){
				mHomeWatcher.stopWatch();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	    super.dismiss();
	}
	
	@Override
	public void show() {
		// super.show() runs before initUI, and initUI replaces the content view, so a repeat call
		// from refreshPage rebuilds the whole layout for the next item.
		super.show();
		try {
			isClick = false;
			initUI();
			// A failure while wiring clicks is only printed, so the image still loads; any other
			// failure posts CLOSE_PAGE.
			try {
				setFunction();
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadPic();
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(CLOSE_PAGE);
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initUI() {
		if (height > width) { // 竖屏
			// The box is 5/6 of the screen width; at width 1080 that is 900 px.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
			root = new RelativeLayout(context);
			root.setLayoutParams(param);
			
			RelativeLayout layout = new RelativeLayout(context);
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.setLayoutParams(layoutParam);
			
			RelativeLayout rlTop = new RelativeLayout(context);
			RelativeLayout.LayoutParams rlTopParam = new RelativeLayout.LayoutParams(width * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
			rlTopParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rlTopParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlTop.setLayoutParams(rlTopParam);
			
			ivTitle = new ImageView(context);
			RelativeLayout.LayoutParams ivTitleParam = new RelativeLayout.LayoutParams(RL_MP, RL_WP);
			ivTitle.setLayoutParams(ivTitleParam);
			ivTitleParam.addRule(RelativeLayout.CENTER_VERTICAL);
			ivTitle.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_title.png", scale));
			
			ivClose = new ImageView(context);
			RelativeLayout.LayoutParams ivCloseParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			ivCloseParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivCloseParam.addRule(RelativeLayout.CENTER_VERTICAL);
			ivClose.setLayoutParams(ivCloseParam);
			// View.setScaleX is missing on old API levels; the NoSuchMethodError is caught and the
			// close icon stays unscaled.
			try {
				ivClose.setScaleX(1.5F);
				ivClose.setScaleY(1.5F);
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			}
			ivCloseParam.setMargins(0, 0, getWidth(20), 0);
			ivClose.setBackgroundDrawable(util.getDrawable("assets/adImg/chacha.png", scale));
			
			rlContent = new RelativeLayout(context);
			// Content height is the box width plus getWidth(350); at width 1080 this is 900 + 350
			// = 1250, and at 720 it is 600 + 210 = 810.
			RelativeLayout.LayoutParams rlContentParam = new RelativeLayout.LayoutParams(width * 5 / 6,
					 width * 5 / 6+ getWidth(350));
			// The top margin of getWidth(130) pushes the image below the title bar.
			rlContentParam.setMargins(0, getWidth(130), 0, 0);
			rlContent.setLayoutParams(rlContentParam);
			
			//添加加载提示控件
			RelativeLayout rlLoading = new RelativeLayout(context);
			RelativeLayout.LayoutParams loadingarams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			loadingarams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlLoading.setLayoutParams(loadingarams);
			ivLoading = new ImageView(context);
			// The id is needed by the RIGHT_OF rule on tvLoading.
			ivLoading.setId(Res.id.shake_loading);
			RelativeLayout.LayoutParams ivLoadingParams = new RelativeLayout.LayoutParams(getWidth(100),getWidth(100));
			ivLoading.setImageDrawable(util.getDrawable("assets/adImg/ad_loading.png",scale));
			
			ivLoading.setLayoutParams(ivLoadingParams);
			tvLoading = new TextView(context);
			tvLoading.setText("正在拼命加载中.....");
			tvLoading.setTextColor(Color.WHITE);
			tvLoading.setTextSize(16);
			RelativeLayout.LayoutParams tvLoadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tvLoadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
			tvLoadingParams.addRule(RelativeLayout.RIGHT_OF,Res.id.shake_loading);
			tvLoading.setLayoutParams(tvLoadingParams);
			
			rlTop.addView(ivTitle);
			rlTop.addView(ivClose);
			
			
			rlLoading.addView(ivLoading);
			rlLoading.addView(tvLoading);
			
			// Children are added in drawing order, so the title bar and the loading row sit over
			// the content image.
			layout.addView(rlContent);
			layout.addView(rlTop);
			layout.addView(rlLoading);
			
			root.addView(layout);
			setContentView(root);
			// Starts rotating the loading icon from 0 to 359; mHandler hides it when the download
			// ends.
			AnimationUtil.getInstance().rotateView(ivLoading, 0, 359, 4000, getWidth(100), getWidth(100), true);
		} else {
			//横屏
			try {
				// In landscape, the same list goes to GameAdDialog, and this dialog is dismissed
				// in finally even if that one fails to show.
				new GameAdDialog(context, dataList).show();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dismiss();
			}
		}
	}
	
	/**
	 * 加载图片
	 */
	private void loadPic() {
		// The download blocks, so it runs on its own thread and reads currentCount when the thread
		// starts.
		new Thread() {
			@Override
			public void run() {
				int length = dataList.size();
				if (currentCount < length) {
					AdData ad = dataList.get(currentCount);
						try {
							Bitmap mBitmap = downloader.getPic(ad.getImage());
							if (mBitmap != null) {
								Message msg = new Message();
								// arg1 carries the item's index, or 0 for a one-item list;
								// mHandler does not read it.
								if(dataList.size() == 1){
									msg.arg1 = 0;
								}else{
									msg.arg1 = ad.getIndex();
								}
								msg.obj = mBitmap;
								msg.what = LOAD_IMG_SUCCESS;
								mHandler.sendMessage(msg);
							} else { // 加载图片失败
								Message msg = new Message();
								if(dataList.size() == 1){
									msg.arg1 = 0;
								}else{
									msg.arg1 = ad.getIndex();
								}
								msg.what = LOAD_IMG_FAILED;
								mHandler.sendMessage(msg);

							}
						} catch (Exception e) {
							// An exception here is only printed, and no message is sent, so the
							// loading indicator stays up.
							e.printStackTrace();
						}
				} else {
					// The cursor is past the list, so the dialog closes.
					mHandler.sendEmptyMessage(CLOSE_PAGE);
				}
			}
		}.start();
	}
	
	/**
	 * 设置点击事件
	 */
	private void setFunction() {

		// The close icon skips to the next ad, or closes after the last one.
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refreshPage();
			}
		});

		rlContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!isClick) {
					try {
						// Each accepted tap adds one to the "notice_time" counter in the
						// "notice_times" preferences before the ad action runs; any failure
						// dismisses the dialog.
						SharedPreferences pre = getContext()
								.getSharedPreferences("notice_times",
										Context.MODE_PRIVATE);
						int notice_time = pre.getInt("notice_time", 0);
						notice_time++;
						pre.edit().putInt("notice_time", notice_time).commit();
						click();
					} catch (Exception e) {
						dismiss();
					}
				}
			}
		});
	}
	
	/***
	 * 点击事件
	 */
	private void click(){
		// Flagged first so that further taps are ignored until the next show().
		isClick = true;
		int itemIndex = currentCount;
		try {
			// An index past the list posts CLOSE_PAGE and stops.
			adData = dataList.get(itemIndex);
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(CLOSE_PAGE);
			return;
		}
		Log.i("debug", "click() + itemIndex = "+itemIndex);
		// The click log is sent on a background thread that reads the adData field.
		new Thread() {
			public void run() {
				try {
					if (adData != null) {
						// 添加点击日志
						if (Constants.curPosition > 0) {
							PlaneBiz.getInstance().addGameClickLog(adData.getId(), 106);
						} else {
							PlaneBiz.getInstance().addGameClickLog(adData.getId(), adData.getType());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
		
		if (adData != null) {
			switch (adData.getType()) {
			case ACTIVITY_TYPE: // 打开活动页面
				try {
			         SDKHelper.activityPage(Global.activityList, adData.getValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case URL_TYPE: // 打开URL，利用手机浏览器去下载地址
				try {
					String url = adData.getValue();
					// A "?" is appended when missing before formatUrl, so "host/page" becomes
					// "host/page?".
					if (!url.contains("?")) {
						url += "?";
					}
					url = UrlUtils.getInstance().formatUrl(url);
					SysCaller.callWebBrowser(context, url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			case PK_TYPE:
				try {
					// The dialog advances before the message is sent; refreshPage's show() leaves
					// adData unchanged, so the value sent is the clicked item's.
					refreshPage();
					SingleAPI.sendMessageToUnity("JumpIntoGameType",
							adData.getValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MARKET_TYPE:
				try {
					// An empty value shows the market-failed toast instead of calling goToMarket.
					if (!"".equals(adData.getValue())) {
						goToMarket(adData.getValue());
					} else {
						Toast.makeText(context,
								Res.getString(getContext(), "exit_game_market_failed"), Toast.LENGTH_SHORT).show();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context,
							Res.getString(getContext(), "exit_game_market_failed"), Toast.LENGTH_SHORT).show();
				}
				break;
			case JUMP_TYPE: // 打开幸运转盘界面
				try {
					/**
					 * 点击转盘，关闭当前轮询，刷新下一个即可
					 */
					refreshPage();
					SingleAPI.sendMessageToUnity("GoLuckyPanel", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case WEBVIEW_TYPE:
				try {
					String url = adData.getValue();
					if (!url.contains("?")) {
						url += "?";
					}
					url = UrlUtils.getInstance().formatUrl(url);
					HashMap<String, String> param = new HashMap<String, String>();
					// The target page receives the encrypted activity list as "data" and the ad id
					// as "id".
					String list = EncryptUtil.encrypt(Global.activityList);
					param.put("data", list);
					param.put("id", adData.getId() + "");
					SingleAPI.showWebViewByDialog(url, param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case WECHAT_PROGRAM:
				Tools.gotoWechatProgram(context, adData.getValue());
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * The most recently clicked item, shared with the logging thread started in click().
	 */
	private AdData adData = null;
	
	/**
	 * 跳转市场下载界面
	 * data格式为 市场包名;应用包名（或http下载地址）。example:com.android.vending;com.android.vending
	 */
	private void goToMarket(String data) {
		// The value is "market package;app package or http URL", split on an ASCII or a full-width
		// semicolon, and the ASCII form is checked first.
		if ("".equals(data)) {
			Toast.makeText(context, "应用包名为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!data.contains("；") && !data.contains(";")) {
			Toast.makeText(context, "应用包名异常", Toast.LENGTH_SHORT).show();
			return;
		}
		String strMarket = "";
		String strPackage = "";
		if(data.contains(";")) {
			// With "a.b;c.d", strMarket is "a.b" and strPackage is "c.d".
			strMarket = data.split(";")[0];
			strPackage = data.split(";")[1];
		} else if(data.contains("；")){
			strMarket = data.split("；")[0];
			strPackage = data.split("；")[1];
		}

		Log.i("SdkAPI", "strMarket ="+strMarket);
		Log.i("SdkAPI", "strPackage ="+strPackage);

		try {
			if (!"".equals(strMarket) && !"".equals(strPackage)) {//应用包名和市场包名不为空
				// The link is opened only when the named market app is installed; otherwise the
				// download-failed toast is shown.
				if (SysCaller.isInstall(context, strMarket)) {   //市场已安装确保安装市场才能下载应用
					Uri uri = null;
					String url = "";
					if (strPackage.startsWith("http:")) {
						url = strPackage;
					} else {
						url = "market://details?id=" + strPackage;
					}
					uri = Uri.parse(url);
					SysCaller.startIntent(context, uri, strMarket);
				} else {
					Toast.makeText(context, Res.getString(getContext(),"exit_game_download_failed"), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, Res.getString(getContext(),"exit_game_market_failed"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, Res.getString(getContext(),"exit_game_market_failed"), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 刷新页面
	 */
	private void refreshPage() {
		try {
			// With three items, closing the third makes currentCount 3, which is not below 3, so
			// CLOSE_PAGE is posted.
			currentCount++;
			if (currentCount < dataList.size()) { //拉取下一个广告
				show();
			} else {					//关闭dialog
				mHandler.sendEmptyMessage(CLOSE_PAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(CLOSE_PAGE);
		}
		
	}
	
	/**
	 * @param value
	 * @return 根据分辨率做缩放
	 */
	private int getWidth(int value) {
		if (width < height) {
			if (width >= 1000) {
				return value;
			} else if (width >= 720 && width < 1000) {
				return value * 6 / 10;
			} else {
				return value * 5 / 10;
			}
		} else {
			if (height >= 1000) {
				return value;
			} else if (height >= 720 && height < 1000) {
				return value * 6 / 10;
			} else {
				return value * 5 / 10;
			}
		}
	}
	
	/**
	 * 处理图片加载结果及关闭页面
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch(msg.what)
			{
			case LOAD_IMG_FAILED:
				try {
					// The failure text replaces the loading text, and the spinner is removed.
					tvLoading.setText("加载资源图片失败");
					tvLoading.setVisibility(View.VISIBLE);
					ivLoading.setImageDrawable(null);
					ivLoading.setVisibility(View.GONE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			case LOAD_IMG_SUCCESS:
				try {
					// The spinner and text are hidden, and the bitmap is drawn as the content box
					// background, stretched to the box size.
					ivLoading.setVisibility(View.GONE);
					ivLoading.setImageDrawable(null);
					tvLoading.setVisibility(View.GONE);
					Bitmap mBitmap = (Bitmap) msg.obj;
					BitmapDrawable drawable = new BitmapDrawable(mBitmap);
					rlContent.setBackgroundDrawable(drawable);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case CLOSE_PAGE:
				// Goes through the overridden dismiss(), so the home watcher is stopped too.
				dismiss();
				break;
			}
		}
	};
}
