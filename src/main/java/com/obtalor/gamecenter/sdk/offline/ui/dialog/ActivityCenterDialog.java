/*
 * Shows a full-screen translucent dialog with one image slot per ActivityCenter entry, fills the
 * slots from a background download thread and sends a tap on a slot to SDKHelper.activityPage.
 * show() builds the views, wires the close button and then starts the downloads, in that order,
 * because download results index into imageList, which initView fills. The worker thread never
 * touches views: it posts each bitmap with its slot index to mHandler, which sets the image and
 * counts successes so the loading overlay can be hidden once every slot has loaded. Landscape
 * screens get a horizontal strip of slots; portrait and square screens get a vertical list.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.utils.AnimationUtil;
import com.obtalor.gamecenter.sdk.offline.utils.ImageDownloader;
import com.obtalor.gamecenter.sdk.pbase.SDKHelper;

import java.util.ArrayList;

public class ActivityCenterDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Copies of width and height, set only in the portrait branch of initView and used for its
	 * sizes.
	 */
	private int curWidth = 0;
	private int curHeight = 0;
	private ArrayList<ActivityCenter> activityCenters = null;
	private ArrayList<ImageView> imageList = new ArrayList<ImageView>();

	private ImageView ivClose = null;
	private ImageView ivLoading = null;
	private TextView tvLoading = null;
	/**
	 * Fixed at construction from the list size and bounds both slot creation and the download
	 * loop; center must be non-null or the constructor throws NullPointerException.
	 */
	private int activityCenterSize = 0;
	private ImageDownloader downloader = new ImageDownloader();
	/**
	 * Only entries whose getType() equals this value open a page in onClick.
	 */
	private final static int url_type = 0;
	private final static int LOAD_IMAGE_SUCCESS = 1;
	private final static int LOAD_IMAGE_FAILED = 2;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the dialog; handleMessage runs there, which lets it update views with results
	 * sent from the download thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_IMAGE_SUCCESS:
				Bitmap bitmap = (Bitmap) msg.obj;
				// arg1 is the slot index set by loadPic; it matches imageList order because
				// initView adds one ImageView per entry in list order.
				int index = msg.arg1;
				ImageView view = imageList.get(index);
				view.setImageBitmap(util.getBitmap(bitmap, scale));
				removeLoading();
				break;
			// A failure carries no index, so no slot changes; the overlay text shows the failure
			// message, the spinner image is removed, and loadingSuccessNum is not incremented, so
			// the overlay is never hidden afterwards.
			case LOAD_IMAGE_FAILED:
				tvLoading.setVisibility(View.VISIBLE);
				tvLoading.setText("加载资源图片失败");
				ivLoading.setImageDrawable(null);
				break;
			default:
				break;
			}
		}
	};

	public ActivityCenterDialog(Context context, ArrayList<ActivityCenter> center) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.activityCenters = center;
		this.activityCenterSize = center.size();
	}

	@Override
	public void show() {
		super.show();
		initView();
		// Needs ivClose, which initView has just created.
		setFunction();
		loadPic();
	}

	private void initView() {
		// 设置背景透明
		this.getWindow().setBackgroundDrawable(util.getDrawable("assets/adImg/translate.png"));
		// Landscape only when width exceeds height; a square screen takes the portrait branch.
		if (width > height) {
			RelativeLayout mContent = new RelativeLayout(context);
			mContent.setPadding(getWidth(40), getWidth(40), getWidth(40), getWidth(40));
			LayoutParams mContentLp = new LayoutParams(RL_MP, RL_MP);
			mContent.setLayoutParams(mContentLp);
			// The panel is 7/8 of screen width by 3/4 of height, e.g. 1680x810 on a 1920x1080
			// screen.
			LayoutParams llParams = new LayoutParams(width * 7 / 8,
					height * 3 / 4);
			RelativeLayout mDetail = new RelativeLayout(context);
			llParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mDetail.setLayoutParams(llParams);
			mDetail.setBackgroundDrawable(util.getDrawable("assets/center/draw_activity_center_bg.png",scale));
			ivClose = new ImageView(context);
			LayoutParams ivCloseParam = new LayoutParams(RL_WP,
					RL_WP);
			ivCloseParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivCloseParam.setMargins(0, getWidth(30),getWidth(30), 0);
			ivClose.setLayoutParams(ivCloseParam);
			ivClose.setImageDrawable(util.getDrawable("assets/mail/draw_mail_detail_close.png",scale));

			HorizontalScrollView rlDetailContent = new HorizontalScrollView(context);
			rlDetailContent.setVerticalScrollBarEnabled(false);
			rlDetailContent.setHorizontalScrollBarEnabled(false);
			LayoutParams sll = new LayoutParams(RL_WP, height*7/8);
			sll.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The strip is pushed down by a quarter of the screen height, 270 px at 1080 tall, and
			// inset left and right by getWidth(180).
			sll.setMargins(getWidth(180), height/4, getWidth(180), 0);
			rlDetailContent.setLayoutParams(sll);

			final LinearLayout actCenterContent = new LinearLayout(context);
			actCenterContent.setGravity(Gravity.CENTER);
			actCenterContent.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams pharams = new RelativeLayout.LayoutParams(
					LL_MP, LL_WP);
			actCenterContent.setLayoutParams(pharams);
			for (int i = 0; i < activityCenterSize; i++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);
				// The slot's id is its list index; onClick reads it back to find the matching
				// ActivityCenter.
				layout.setId(i);
				layout.setOnClickListener(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LL_WP, LL_WP);
				layout.setLayoutParams(layoutParams);
				actCenterContent.addView(layout);
				final ImageView imgItem = new ImageView(context);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
						height * 3 / 5, width * 1 / 5);
				imgItem.setLayoutParams(layoutParams2);
				layout.addView(imgItem);
				imageList.add(imgItem);
			}
			// 加载中界面
			RelativeLayout rlLoading = new RelativeLayout(context);
			LayoutParams loadingarams = new LayoutParams(RL_WP,
					RL_WP);
			loadingarams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlLoading.setLayoutParams(loadingarams);

			ivLoading = new ImageView(context);
			// The spinner needs an id so that the text's RIGHT_OF rule below can refer to it.
			ivLoading.setId(Res.id.shake_loading);
			LayoutParams ivLoadingParams = new LayoutParams(
					getWidth(100), getWidth(100));
			ivLoading.setImageDrawable(util.getDrawable("assets/adImg/ad_loading.png",scale));
			ivLoading.setLayoutParams(ivLoadingParams);

			tvLoading = new TextView(context);
			tvLoading.setText("正在拼命加载中.....");
			tvLoading.setTextColor(Color.WHITE);
			tvLoading.setTextSize(16);
			LayoutParams tvLoadingParams = new LayoutParams(
					RL_WP, RL_WP);
			tvLoadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
			tvLoadingParams.addRule(RelativeLayout.RIGHT_OF, Res.id.shake_loading);
			tvLoading.setLayoutParams(tvLoadingParams);

			rlLoading.addView(ivLoading);
			rlLoading.addView(tvLoading);

			rlDetailContent.addView(actCenterContent);

			mDetail.addView(rlDetailContent);
			mDetail.addView(ivClose);
			mContent.addView(mDetail);
			// rlLoading is added after mDetail, so it draws on top of the panel, centered.
			mContent.addView(rlLoading);
			setContentView(mContent);

			AnimationUtil.getInstance().rotateView(ivLoading,0,359,4000,getWidth(100), getWidth(100),true);

		} else {
			curWidth = width;
			curHeight = height;
			RelativeLayout mContent = new RelativeLayout(context);
			mContent.setPadding(getWidth(40), getWidth(40), getWidth(40), getWidth(40));
			LayoutParams mContentLp = new LayoutParams(RL_MP, RL_MP);
			mContent.setLayoutParams(mContentLp);
			// The portrait panel is 7/8 of width by height minus a quarter of width, e.g. 945x1650
			// on 1080x1920.
			LayoutParams llParams = new LayoutParams(curWidth * 7 / 8,
					curHeight - curWidth * 1 / 4);
			RelativeLayout mDetail = new RelativeLayout(context);
			llParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mDetail.setLayoutParams(llParams);
			mDetail.setBackgroundDrawable(util.getDrawable("assets/center/draw_activity_center_bg.png",scale));
			ivClose = new ImageView(context);
			LayoutParams ivCloseParam = new LayoutParams(RL_WP,
					RL_WP);
			ivCloseParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivCloseParam.setMargins(0, getWidth(30),getWidth(30), 0);
			ivClose.setLayoutParams(ivCloseParam);
			ivClose.setImageDrawable(util.getDrawable("assets/mail/draw_mail_detail_close.png",scale));

			ScrollView rlDetailContent = new ScrollView(context);
			LayoutParams sll = new LayoutParams(RL_MP, curHeight * 3 / 4);
			sll.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The top margin is a quarter of the height less getWidth(100), e.g. 480-100=380 on
			// 1080x1920.
			sll.setMargins(0, curHeight/4- getWidth(100), 0, getWidth(40));
			rlDetailContent.setLayoutParams(sll);

			final LinearLayout actCenterContent = new LinearLayout(context);
			actCenterContent.setGravity(Gravity.CENTER);
			actCenterContent.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams pharams = new RelativeLayout.LayoutParams(
					LL_MP, LL_WP);
			actCenterContent.setLayoutParams(pharams);
			for (int i = 0; i < activityCenterSize; i++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);
				layout.setId(i);
				layout.setOnClickListener(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LL_WP, LL_WP);
				layoutParams.setMargins(0, getWidth(10), 0, 0);
				layout.setLayoutParams(layoutParams);
				actCenterContent.addView(layout);
				final ImageView imgItem = new ImageView(context);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
						curWidth * 4 / 5, curHeight * 1 / 4);
				imgItem.setLayoutParams(layoutParams2);
				layout.addView(imgItem);
				imageList.add(imgItem);
			}
			// 加载中界面
			RelativeLayout rlLoading = new RelativeLayout(context);
			LayoutParams loadingarams = new LayoutParams(RL_WP,
					RL_WP);
			loadingarams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlLoading.setLayoutParams(loadingarams);

			ivLoading = new ImageView(context);
			ivLoading.setId(Res.id.shake_loading);
			LayoutParams ivLoadingParams = new LayoutParams(
					getWidth(100), getWidth(100));
			ivLoading.setImageDrawable(util.getDrawable("assets/adImg/ad_loading.png",scale));
			ivLoading.setLayoutParams(ivLoadingParams);

			tvLoading = new TextView(context);
			tvLoading.setText("正在拼命加载中.....");
			tvLoading.setTextColor(Color.WHITE);
			tvLoading.setTextSize(16);
			LayoutParams tvLoadingParams = new LayoutParams(
					RL_WP, RL_WP);
			tvLoadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
			tvLoadingParams.addRule(RelativeLayout.RIGHT_OF, Res.id.shake_loading);
			tvLoading.setLayoutParams(tvLoadingParams);

			rlLoading.addView(ivLoading);
			rlLoading.addView(tvLoading);

			rlDetailContent.addView(actCenterContent);

			mDetail.addView(rlDetailContent);
			mDetail.addView(ivClose);
			mContent.addView(mDetail);
			mContent.addView(rlLoading);
			setContentView(mContent);

			AnimationUtil.getInstance().rotateView(ivLoading,0,359,4000,getWidth(100), getWidth(100),true);
		}

	}

	private void loadPic() {
		// Downloads run one after another on a new thread in list order, so network work stays off
		// the handler's thread; only messages cross back.
		new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < activityCenterSize; i++) {
					String url = activityCenters.get(i).getImageUrl();
					Bitmap map = downloader.getPic(url);
					// A null bitmap is reported as a failure, without its index.
					if (map != null) {
						Message msg = new Message();
						msg.obj = map;
						msg.arg1 = i;
						msg.what = LOAD_IMAGE_SUCCESS;
						mHandler.sendMessage(msg);
					} else {
						mHandler.sendEmptyMessage(LOAD_IMAGE_FAILED);
					}
				}
			}

		}.start();
	}

	private void setFunction() {
		// 设置监听事件
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Counts successful loads; only the success case of handleMessage increments it, through
	 * removeLoading.
	 */
	private int loadingSuccessNum = 0;

	private void removeLoading() {
		// The pre-increment compares the new count, so with three slots the third success makes it
		// 3 and hides the overlay; with no slots no message arrives and the overlay stays.
		if (++loadingSuccessNum == imageList.size()) {
			tvLoading.setVisibility(View.GONE);
			ivLoading.setImageDrawable(null);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			int id = v.getId();
			// v.getId() is the index set in initView; an index outside the list throws and is
			// caught below.
			ActivityCenter activityCenter = activityCenters.get(id);
			if (activityCenter != null) {
				int type = activityCenter.getType();
				if (type == url_type) {
					SDKHelper.activityPage(Global.activityList,
							activityCenter.getId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
