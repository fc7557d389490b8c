/*
 * Shows a full-screen translucent dialog that pages through a list of AdData entries in a
 * ViewPager, where each entry becomes either a scrolling text notice or an image downloaded on a
 * background thread. show() builds the layout, wires the listeners and creates one page view and
 * one indicator dot per entry, then starts the image loading. Download results come back through
 * mHandler, which records each page's state in status and updates the one shared loading
 * indicator. With more than one entry, a single-thread scheduler advances the page every five
 * seconds; the timer restarts on each page change and dismiss() stops it. Tapping a page logs the
 * click off the UI thread and then runs the action chosen by the entry's type code.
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
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.obtalor.sdk.base.GLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameAdDialog extends Dialog {
	/**
	 * Message codes for mHandler; they only need to differ from one another.
	 */
	private static final int UPDATE_VIEWPAGE = 3;
	private static final int LOAD_IMG_FAILED = 2;
	private static final int LOAD_IMG_SUCCESS = 4;
	/**
	 * Type codes compared with AdData.getType(): NOTICE_TYPE changes how a page is built and
	 * loaded, and every code picks the action taken in click().
	 */
	public static final int NOTICE_TYPE = 1;
	public static final int ACTIVITY_TYPE = 2;
	public static final int URL_TYPE = 3;
	public static final int PK_TYPE = 4;
	public static final int MARKET_TYPE = 5;
	public static final int JUMP_TYPE = 8;//跳转到幸运面板
	public static final int WEBVIEW_TYPE = 9;//在对话框内的WebView中打开页面
	public static final int WECHAT_PROGRAM = 11;//打开微信小程序
	private Context context = null;
	private ViewPager viewPager = null;

	private ImageView ivClose = null;
	/**
	 * Screen size in pixels, read once in init; every layout size below is derived from these two
	 * values.
	 */
	private int width, height;
	private ArrayList<AdData> dataList = null;
	protected SDKDrawableUtil util = null;
	private RelativeLayout root = null;
	private TextView tvTitle = null;
	private LinearLayout llPoint = null;
	private ImageView ivLoading = null;
	private TextView tvLoading = null;
	private ImageDownloader downloader = null;
	/**
	 * loadView fills these two lists in step, one element per dataList entry in order, so page i,
	 * dot i and dataList.get(i) belong together.
	 */
	private ArrayList<View> mListViews = new ArrayList<View>();
	private ArrayList<ImageView> pointViews = new ArrayList<ImageView>();
	/**
	 * Index of the page treated as showing; onPageSelected writes it, and so does ViewPagerTask on
	 * the scheduler thread before it posts UPDATE_VIEWPAGE.
	 */
	private int currentItem;
	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Load state per page: 0 not loaded yet (the array default), 1 loaded or a text notice, -1
	 * download failed; loadPic allocates it.
	 */
	private int status[] = null;
	private int RL_MP = RelativeLayout.LayoutParams.MATCH_PARENT;
	private int RL_WP = RelativeLayout.LayoutParams.WRAP_CONTENT;
	private int LL_WP = LinearLayout.LayoutParams.WRAP_CONTENT;
	private HomeWatcher mHomeWatcher = null;
	/**
	 * Scale factor passed to SDKDrawableUtil when asset images are decoded; init picks it from the
	 * screen height.
	 */
	private float scale;
	private RelativeLayout rlContent = null;

	/**
	 * Created without a Looper argument, so messages run on the thread that constructed the
	 * dialog; the loader thread and the scheduler post here so that only that thread touches
	 * views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_IMG_SUCCESS:
				try {
					// arg1 is used directly as a position in status and mListViews, so an entry's
					// getIndex() must equal its list position; an out-of-range value throws and is
					// swallowed by the catch.
					int index = msg.arg1;
					// The indicator is cleared only when the loaded page is the one showing; other
					// pages are handled later by onPageScrolled through status.
					if (currentItem == index) {
						ivLoading.setImageDrawable(null);
						tvLoading.setVisibility(View.GONE);
					}
					status[index] = 1;
					GLog.i("LOAD_IMG_SUCCESS");
					Bitmap mBitmap = (Bitmap) msg.obj;
					BitmapDrawable drawable = new BitmapDrawable(mBitmap);
					((ImageView) mListViews.get(index)).setImageDrawable(drawable);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case LOAD_IMG_FAILED:
				try {
					int index = msg.arg1;
					if (currentItem == index) {
						tvLoading.setText("加载资源图片失败");
						tvLoading.setVisibility(View.VISIBLE);
						ivLoading.setImageDrawable(null);
					}
					status[index] = -1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Sent by ViewPagerTask, which runs on the scheduler thread, so the page change itself
			// happens on the handler's thread.
			case UPDATE_VIEWPAGE:
				try {
					viewPager.setCurrentItem(currentItem);
				} catch (Exception e) {
					e.printStackTrace();
					viewPager.setCurrentItem(0);
				}
				break;
			}
		}
	};

	public GameAdDialog(Context context, ArrayList<AdData> dataList) {
		// Full-screen translucent theme with no title bar.
		super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Hides the bottom navigation UI on the dialog window before any content exists.
		Utils.hideBottomUIMenu(this.getWindow());
		init(context, dataList);
	}
	
	private void init(Context context, ArrayList<AdData> dataList) {
		this.context = context;
		this.downloader = new ImageDownloader();
		this.util = SDKDrawableUtil.getInstance(context);
		this.dataList = dataList;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Scale from screen height, for example 1080 gives 0.8, 800 gives 0.5 and 480 gives 0.3.
		if (height >= 1000) {
			scale = 0.8f;
		} else {
			if (height >= 720 && height < 1000) {
				scale = 0.5f;
			} else {
				scale = 0.3f;
			}
		}
		
		// Pressing Home dismisses the dialog; if the watcher cannot be set up, the error is
		// printed and the dialog works without it.
		try {
			mHomeWatcher = new HomeWatcher(context);
			mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {

				@Override
				public void onHomePressed() {
					GameAdDialog.this.dismiss();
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
		// Stops the Home watcher, kills the auto-paging scheduler and drops queued page-change
		// messages, so no page change arrives after the dialog is gone.
		try {
			if (mHomeWatcher != null) {
				mHomeWatcher.stopWatch();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (scheduledExecutorService != null) {
			// shutdownNow interrupts a running ViewPagerTask, and setting the field to null keeps
			// onPageSelected from starting a new timer, since it restarts only when the field is
			// non-null.
			scheduledExecutorService.shutdownNow();
			scheduledExecutorService = null;
		}
		mHandler.removeMessages(UPDATE_VIEWPAGE);
		super.dismiss();
	}

	@Override
	public void show() {
		// Views are built here rather than in the constructor, and loadView appends to mListViews
		// and pointViews, so each call adds another set of pages and dots.
		super.show();
		try {
			// Order matters: initUI creates the views, setFunction needs viewPager and ivClose,
			// loadView fills the lists before the adapter reads them, and loadPic last allocates
			// status.
			initUI();
			setFunction();
			loadView();
			GLog.i("width  QQQQQ =");
			AwesomePagerAdapter awesomeAdapter = new AwesomePagerAdapter();
			viewPager.setAdapter(awesomeAdapter);
			// The title follows the first entry; with an empty list the title stays blank, no
			// pages are shown and status gets length zero.
			if (dataList.size() >= 1) {
				AdData adData = dataList.get(0);
				if (adData.getType() == NOTICE_TYPE) {
					tvTitle.setText(Res.getString(getContext(), "game_ad_notice"));
				} else {
					tvTitle.setText(Res.getString(getContext(), "game_ad_activity"));
				}
				// Dots and auto-paging appear only for two or more pages; llPoint is added to root
				// last so it draws above the content.
				if (dataList.size() > 1) {
					vpChangeTask();
					for (ImageView imageView : pointViews) {
						llPoint.addView(imageView);
					}
					root.addView(llPoint);
				}
			}
			loadPic();
		} catch (Exception e) {
			e.printStackTrace();
			dismiss();
		}
	}
	
	/**
	 * Serves the views prebuilt in mListViews instead of inflating new ones, so getCount and the
	 * page views always match the lists.
	 */
	private class AwesomePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			((ViewPager) collection).addView(mListViews.get(position), 0);
			View view = mListViews.get(position);
			// A new click listener is attached each time the page is instantiated, replacing the
			// one set before.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Counts every page tap under "notice_time" in the private "notice_times"
					// preferences; commit writes synchronously on the UI thread.
					SharedPreferences pre = getContext().getSharedPreferences("notice_times",Context.MODE_PRIVATE);
					int notice_time = pre.getInt("notice_time", 0);
					notice_time++;
					pre.edit().putInt("notice_time", notice_time).commit();
					// click() acts on the pager's current item rather than this position; after a
					// settled swipe these are the same page.
					click();
				}
			});
			return mListViews.get(position);
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView(mListViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison is enough because instantiateItem returns the page view itself.
			return view == object;
		}
	}

	/**
	 * Widths are scaled from a 1280-pixel design width and the content height from 480, for
	 * example width 1920 gives 1920*1020/1280+10 = 1540 and height 1080 gives 900 for the content
	 * area.
	 */
	private void initUI() {
		RelativeLayout rlRoot = new RelativeLayout(context);
		RelativeLayout.LayoutParams rlRootParam = new RelativeLayout.LayoutParams(width * 1020
				/ 1280 + 10, RL_WP);
		rlRoot.setLayoutParams(rlRootParam);

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				width * 1020 / 1280 + 10, RL_WP);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		root = new RelativeLayout(context);
		root.setLayoutParams(param);

		RelativeLayout rlTop = new RelativeLayout(context);
		// rl_top is the id that rlContent's BELOW rule refers to; the fixed ids 0x4004 and 0x4001
		// likewise link rlContent, rlBottom and llPoint.
		rlTop.setId(Res.id.rl_top);
		RelativeLayout.LayoutParams rlTopParam = new RelativeLayout.LayoutParams(
				width * 1020 / 1280 + 10, RL_WP);
		rlTopParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlTop.setLayoutParams(rlTopParam);
		rlTop.setBackgroundDrawable(util.getDrawable(
				"assets/adImg/ad_title_landscape.png", scale));

		tvTitle = new TextView(context);
		RelativeLayout.LayoutParams tvTitleParam = new RelativeLayout.LayoutParams(RL_WP,
				RL_WP);
		tvTitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvTitle.setLayoutParams(tvTitleParam);
		tvTitle.setTextSize(24);
		tvTitle.setTextColor(Color.WHITE);
		TextPaint tp = tvTitle.getPaint(); 
		tp.setFakeBoldText(true); 
		ivClose = new ImageView(context);
		RelativeLayout.LayoutParams ivCloseParam = new RelativeLayout.LayoutParams(RL_WP,
				RL_WP);
		ivCloseParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ivCloseParam.addRule(RelativeLayout.CENTER_VERTICAL);
		ivCloseParam.setMargins(0, 5, 5, 5);
		ivClose.setLayoutParams(ivCloseParam);
		ivClose.setBackgroundDrawable(util.getDrawable(
				"assets/adImg/ad_close_landscape.png", scale));

		rlContent = new RelativeLayout(context);
		rlContent.setId(0x4004);
		RelativeLayout.LayoutParams rlContentParam = new RelativeLayout.LayoutParams(
				width * 1020 / 1280 + 10, height * 400 / 480);
		rlContentParam.addRule(RelativeLayout.BELOW, Res.id.rl_top);
		rlContentParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlContent.setLayoutParams(rlContentParam);
		rlContent.setBackgroundColor(0xA9FFFFFF);

		viewPager = new ViewPager(context);
		// The pager is 10 pixels narrower than rlContent and centred, leaving 5 pixels on each
		// side.
		RelativeLayout.LayoutParams viewPagerParam = new RelativeLayout.LayoutParams(width
				* 1020 / 1280, height * 400 / 480);
		viewPagerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		viewPager.setLayoutParams(viewPagerParam);

		RelativeLayout rlBottom = new RelativeLayout(context);
		rlBottom.setId(0x4001);
		RelativeLayout.LayoutParams rlBottomParam = new RelativeLayout.LayoutParams(
				width * 1020 / 1280 + 10, RL_WP);
		rlBottomParam.addRule(RelativeLayout.BELOW, 0x4004);
		rlBottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlBottom.setLayoutParams(rlBottomParam);

		llPoint = new LinearLayout(context);
		RelativeLayout.LayoutParams llPointParam = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		// The dot row sits just above rlBottom, at the bottom of the content area, 10 pixels up;
		// show() attaches it only when there are several pages.
		llPointParam.addRule(RelativeLayout.ABOVE, 0x4001);
		llPointParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		llPointParam.setMargins(0, 0, 0, 10);
		llPoint.setLayoutParams(llPointParam);
		llPoint.setOrientation(LinearLayout.HORIZONTAL);

		// The loading overlay is centred over root and added after the content, so it draws on top
		// of the pages.
		RelativeLayout rlLoading = new RelativeLayout(context);
		RelativeLayout.LayoutParams loadingarams = new RelativeLayout.LayoutParams(
				RL_WP, RL_WP);
		loadingarams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlLoading.setLayoutParams(loadingarams);

		ivLoading = new ImageView(context);
		// shake_loading is the id that tvLoading's RIGHT_OF rule uses to sit beside the spinner.
		ivLoading.setId(Res.id.shake_loading);
		RelativeLayout.LayoutParams ivLoadingParams = new RelativeLayout.LayoutParams(
				getWidth(100), getWidth(100));
		ivLoading.setImageDrawable(util.getDrawable(
				"assets/adImg/ad_loading.png", scale));
		ivLoading.setLayoutParams(ivLoadingParams);

		tvLoading = new TextView(context);
		tvLoading.setText("正在拼命加载中.....");
		tvLoading.setTextColor(Color.WHITE);
		tvLoading.setTextSize(16);
		RelativeLayout.LayoutParams tvLoadingParams = new RelativeLayout.LayoutParams(
				RL_WP, RL_WP);
		tvLoadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
		tvLoadingParams.addRule(RelativeLayout.RIGHT_OF, Res.id.shake_loading);
		tvLoading.setLayoutParams(tvLoadingParams);

		rlTop.addView(tvTitle);
		rlTop.addView(ivClose);

		rlContent.addView(viewPager);

		rlLoading.addView(ivLoading);
		rlLoading.addView(tvLoading);

		root.addView(rlTop);
		root.addView(rlContent);
		root.addView(rlBottom);
		root.addView(rlLoading);
		rlRoot.addView(root);
		setContentView(rlRoot);
		// Starts a 4000 ms rotation from 0 to 359 degrees on the spinner, passing its pixel size.
		AnimationUtil.getInstance().rotateView(ivLoading, 0, 359, 4000,
				getWidth(100), getWidth(100), true);
	}

	private void loadView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LL_WP, LL_WP);
		GLog.i("width  width ="+width);
		GLog.i("height  height ="+height);
		RelativeLayout.LayoutParams layoutParam;
		// Page width: in portrait 437/480 of the screen width, for example 1080 gives 983; in
		// landscape the same width as the container.
		if(width < height){
			layoutParam = new RelativeLayout.LayoutParams(
					width * 437 / 480, RL_MP);
		}else{
			layoutParam = new RelativeLayout.LayoutParams(
					width * 1020 / 1280 + 10, RL_MP);
		}
		for (int i = 0; i < dataList.size(); i++) {
			View view = null;
			AdData ad = dataList.get(i);
			// A notice page shows getImage() as its heading and getValue() as its body, wrapped in
			// a ScrollView so long text can scroll.
			if (ad.getType() == NOTICE_TYPE) {
				GLog.i("height  height = 11111");
				view = new ScrollView(context);
				RelativeLayout layout = new RelativeLayout(context);
				layout.setLayoutParams(layoutParam);
				// Side padding by screen width: 60 pixels from 1000 up, 40 from 720 to 999,
				// otherwise 20.
				if (width >= 1000) {
					layout.setPadding(60, 0, 60, 0);
				} else {
					if (width >= 720 && width < 1000) {
						layout.setPadding(40, 0, 40, 0);
					} else {
						layout.setPadding(20, 0, 20, 0);
					}
				}

				TextView tvTitle = new TextView(context);
				tvTitle.setId(Res.id.tab_title);
				RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(
						RL_WP, RL_WP);
				titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
				tvTitle.setLayoutParams(titleParam);
				tvTitle.setTextColor(Color.WHITE);
				tvTitle.setTextSize(22);
				tvTitle.setText(ad.getImage());

				TextView tvContent = new TextView(context);
				RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(
						RL_WP, RL_WP);
				contentParam.addRule(RelativeLayout.CENTER_VERTICAL);
				contentParam.addRule(RelativeLayout.BELOW, Res.id.tab_title);
				tvContent.setLayoutParams(contentParam);
				tvContent.setTextColor(Color.WHITE);
				tvContent.setTextSize(16);
				tvContent.setText(ad.getValue());
				layout.addView(tvTitle);
				layout.addView(tvContent);
				((ScrollView) view).addView(layout);
			} else {
				GLog.i("height  height = 22222");
				 // Image pages start empty; the bitmap is set when LOAD_IMG_SUCCESS arrives for
				 // this index.
				 RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams( RL_WP, RL_WP);
				view = new ImageView(context);
				view.setLayoutParams(param);
			}
			view.setId(ad.getIndex());
			mListViews.add(view);

			ImageView pointView = new ImageView(context);
			// Dot ids are offset by position so that each dot is distinct.
			pointView.setId(0x186a0 + i);
			pointView.setLayoutParams(params);
			pointView.setPadding(10, 0, 0, 0);
			// The first dot starts with the selected image and the rest with the other one;
			// onPageSelected keeps this in step with the page.
			if (i == 0) {
				pointView.setImageDrawable(util.getDrawable("assets/adImg/ad_baidian.png"));
			} else {
				pointView.setImageDrawable(util.getDrawable("assets/adImg/ad_heidian.png"));
			}
			pointViews.add(pointView);
		}

	}

	private void loadPic() {
		final int length = dataList.size();
		// status is sized to the page count so every page position has a slot.
		status = new int[length];
		// Downloads one entry at a time in list order on a plain thread and posts each result to
		// mHandler, so bitmaps reach the views only on the handler's thread.
		new Thread() {
			public void run() {
				for (int i = 0; i < length; i++) {
					AdData ad = dataList.get(i);
					if (ad.getType() == NOTICE_TYPE) {
						status[i] = 1;
					} else {
						try {
							Bitmap mBitmap = downloader.getPic(ad.getImage());
							if (mBitmap != null) {
								Message msg = new Message();
								// With a single entry the result always goes to page 0, whatever
								// getIndex() returns.
								if (dataList.size() == 1) {
									msg.arg1 = 0;
								} else {
									msg.arg1 = ad.getIndex();
								}
								msg.obj = mBitmap;
								msg.what = LOAD_IMG_SUCCESS;
								mHandler.sendMessage(msg);
							} else {
								Message msg = new Message();
								if (dataList.size() == 1) {
									msg.arg1 = 0;
								} else {
									msg.arg1 = ad.getIndex();
								}
								msg.what = LOAD_IMG_FAILED;
								mHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}.start();
	}

	private void setFunction() {

		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameAdDialog.this.dismiss();
			}

		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the leftmost page in view while scrolling; the shared indicator is
				// redrawn from that page's status.
				if (status[position] == 0) {
					tvLoading.setText("正在拼命加载中.....");
					tvLoading.setVisibility(View.VISIBLE);
					ivLoading.setImageDrawable(util.getDrawable(
							"assets/adImg/ad_loading.png", scale));
				} else if (status[position] == 1) {
					tvLoading.setVisibility(View.GONE);
					ivLoading.setImageDrawable(null);
				} else {
					tvLoading.setVisibility(View.VISIBLE);
					tvLoading.setText("加载资源图片失败");
					ivLoading.setImageDrawable(null);
				}
			}

			@Override
			public void onPageSelected(int position) {
				try {
					AdData adData = dataList.get(position);
					// 页卡切换后，停止延迟并重新计时开始自动切换功能
					try {
						if (scheduledExecutorService !=  null) {
							scheduledExecutorService.shutdown();
							scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
							scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5, 5,
									TimeUnit.SECONDS);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (adData.getType() == NOTICE_TYPE) {
						tvTitle.setText(Res.getString(getContext(),
								"game_ad_notice"));
					} else {
						tvTitle.setText(Res.getString(getContext(),
								"game_ad_activity"));
					}
					// Highlights the dot at position and resets all the others.
					for (int i = 0; i < pointViews.size(); i++) {
						ImageView imageView = pointViews.get(i);
						if (i == position) {
							imageView.setImageDrawable(util.getDrawable("assets/adImg/ad_baidian.png"));
						} else {
							imageView.setImageDrawable(util.getDrawable("assets/adImg/ad_heidian.png"));
						}
					}
					// Updated last; the handler's load messages compare against it to decide
					// whether the indicator belongs to the visible page.
					currentItem = position;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Expects "market;package" with an ASCII or full-width semicolon, for example "a.b;c.d" gives
	 * market "a.b" and package "c.d"; if an ASCII semicolon is present it is the one used.
	 */
	private void goToMarket(String strPkg) {
		if ("".equals(strPkg)) {
			Toast.makeText(context, "应用包名为空", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!strPkg.contains("；") && !strPkg.contains(";")) {
				Toast.makeText(context, "应用包名异常", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		String strMarket = "", strPackage = "";
		if (strPkg.contains(";")) {
			// With input such as "x;", split returns only one part, so [1] throws outside the try
			// below; the exception reaches click(), which shows the market-failed toast.
			strMarket = strPkg.split(";")[0];
			strPackage = strPkg.split(";")[1];
		} else if (strPkg.contains("；")) {
			strMarket = strPkg.split("；")[0];
			strPackage = strPkg.split("；")[1];
		}
		Log.i("SdkAPI", "strMarket =" + strMarket);
		Log.i("SdkAPI", "strPackage =" + strPackage);
		try {
			if (!"".equals(strMarket) && !"".equals(strPackage)) {
				if (SysCaller.isInstall(context, strMarket)) {
					String url;
					// A package that starts with "http:" is opened as is, otherwise as a market
					// details URI, in the market app named by strMarket, and only if SysCaller
					// reports that app installed.
					if (strPackage.startsWith("http:")) {
						url = strPackage;
					} else {
						url = "market://details?id=" + strPackage;
					}
					Uri uri = Uri.parse(url);
					SysCaller.startIntent(context, uri, strMarket);
				} else {
					Toast.makeText(context,
							Res.getString(getContext(), "exit_game_download_failed"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(
						context,
						Res.getString(getContext(), "exit_game_market_failed"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context,
					Res.getString(getContext(), "exit_game_market_failed"),
					Toast.LENGTH_SHORT).show();
		}
	}

	private void click() {
		// Reads the page showing now, so the click acts on the visible entry.
		int itemIndex = viewPager.getCurrentItem();
		final AdData adData = dataList.get(itemIndex);
		Log.i("debug", "click() + itemIndex = " + itemIndex);
		// The click is logged on a separate thread; when Constants.curPosition is above zero it is
		// logged with 106 instead of the ad's type.
		new Thread() {
			public void run() {
				try {
					if(adData != null){
            			if(Constants.curPosition >0){
            				PlaneBiz.getInstance().addGameClickLog(adData.getId(),106);//启动游戏的平面广告点击以特殊位置保存
            			}else{
            				PlaneBiz.getInstance().addGameClickLog(adData.getId(),adData.getType());
            			}
            			
            		}
				} catch (Exception e) {
					 e.printStackTrace();
				}
				
			}
		}.start();
		if(adData != null){
			switch (adData.getType()) {
			case NOTICE_TYPE:
				// A notice tap moves to the next page and dismisses on the last one, for example
				// with 3 pages index 2 closes the dialog.
				int index = viewPager.getCurrentItem();
				if (index == dataList.size() - 1) {
					dismiss();
				} else {
					index = index + 1;
					viewPager.setCurrentItem(index);
				}
				break;
			case ACTIVITY_TYPE:
				try {
					// The dialog is dismissed before the activity page opens.
					dismiss();
					SDKHelper.activityPage(Global.activityList,adData.getValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case URL_TYPE:
				try {
					String url = adData.getValue();
					// Appends "?" when missing, so the URL always has a query separator before
					// formatUrl gets it.
					if (!url.contains("?")) {
						url = url + "?";
					}
					url = UrlUtils.getInstance().formatUrl(url);
					SysCaller.callWebBrowser(context, url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case PK_TYPE:// CHALLENGE
				// Passes the entry's value to Unity under "JumpIntoGameType"; the dialog stays
				// open.
				SingleAPI.sendMessageToUnity("JumpIntoGameType",adData.getValue());
				break;
			case MARKET_TYPE:
				try {
					if (!"".equals(adData.getValue())) {
						goToMarket(adData.getValue());
					} else {
						Toast.makeText(
								context,
								Res.getString(getContext(), "exit_game_market_failed"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(
							context,
							Res.getString(getContext(), "exit_game_market_failed"),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case JUMP_TYPE://通知游戏打开幸运面板
				SingleAPI.sendMessageToUnity("GoLuckyPanel","");
				dismiss();
				break;
			case WEBVIEW_TYPE:
				try {
					final String url = adData.getValue();
	            	try {
	            		
						String url2 = url;
						if (!url2.contains("?")) {
							url2 = url2 + "?";
						}
						url2 = UrlUtils.getInstance().formatUrl(url2);
						// The web view receives two parameters: "data", the encrypted
						// Global.activityList, and "id", the ad's id; the dialog stays open.
						HashMap<String,String> param = new HashMap<String, String>();
						String list = EncryptUtil.encrypt(Global.activityList);
						param.put("data", list);
						param.put("id", adData.getId()+"");
						SingleAPI.showWebViewByDialog(url2, param);
	            	} catch (Exception e) {
	            		e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				case WECHAT_PROGRAM://打开微信小程序
					String msg = adData.getValue();
					// The entry's value is handed unchanged to Tools.gotoWechatProgram.
					Tools.gotoWechatProgram(context, msg);//跳转到微信小程序
					
					break;
			default:
				break;
			}
		}
	}

	private void vpChangeTask() {
		// 对话框显示后，每5秒切换一页
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes 5 seconds after show, and each later one 5 seconds after the
		// previous tick completes.
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5,
				5, TimeUnit.SECONDS);
	}

	/**
	 * 自动翻页任务
	 */
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// Next page with wrap-around, for example with 3 pages, page 2 goes to 0; it only
			// stores the index and leaves the view change to mHandler.
			currentItem = (viewPager.getCurrentItem() + 1) % mListViews.size();
			mHandler.sendEmptyMessage(UPDATE_VIEWPAGE);
		}
	}

	/**
	 * Scales a pixel size by the shorter screen side: full size from 1000 up, 60% from 720 to 999,
	 * otherwise 50%; for example, value 100 with a shorter side of 720 gives 60.
	 */
	private int getWidth(int value) {
		if(width < height){
			if (width >= 1000) {
				return value;
			} else if (width >= 720 && width < 1000) {
				return value * 6 / 10;
			} else {
				return value * 5 / 10;
			}
		}else{
			if (height >= 1000) {
				return value;
			} else if (height >= 720 && height < 1000) {
				return value * 6 / 10;
			} else {
				return value * 5 / 10;
			}
		}
	}
}
