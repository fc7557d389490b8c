/*
 * Base dialog that measures the default display once at construction into width, height and dm,
 * derives a size tier from the shorter screen side, and exposes that tier as scale and through the
 * integer scalers getWidth and adapterWidth for subclasses that build layouts in code. It also
 * starts a HomeWatcher whose home-press callback dismisses the dialog, and dismiss() stops that
 * watcher. Subclass constructors and later methods can read width, height and scale, because this
 * constructor fills them before any subclass code runs.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.listener.HomeWatcher;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SDKDrawableUtil;

public class BaseDialog extends Dialog{
	/**
	 * 自适应缩放比例
	 */
	protected float scale;
	/**
	 * 获取屏幕宽度，高度
	 */
	protected int width,height;
	/**
	 * LinearLayout的ViewGroup.LayoutParams
	 */
	protected static final int LL_WP = LinearLayout.LayoutParams.WRAP_CONTENT;
	protected static final int LL_MP = LinearLayout.LayoutParams.MATCH_PARENT;
	/**
	 * RelativeLayout的ViewGroup.LayoutParams
	 */
	protected static final int RL_WP = RelativeLayout.LayoutParams.WRAP_CONTENT;
	protected static final int RL_MP = RelativeLayout.LayoutParams.MATCH_PARENT;
	
	protected Context context =null;
	
	protected SDKDrawableUtil util = null;
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		
		this.context = context;
		util = SDKDrawableUtil.getInstance(context);
		// 设置无标题
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// calc runs in the constructor so that width, height and scale are ready before subclasses
		// build views.
		calc();
		
		startHomeWatcher();
	}
	
	/**
	 * Subclasses return false to keep the dialog open on a home press.
	 */
	protected boolean canDismissAfterHome(){
	    return true;
	}
	
	 private HomeWatcher mHomeWatcher=null;
	 protected DisplayMetrics dm=null;
	 
	 // Dismisses the dialog when the Home key is pressed
	 private void startHomeWatcher(){
		 try {
			mHomeWatcher = new HomeWatcher(context);
			mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
		            @Override
		            public void onHomePressed() {
		                // A home press dismisses only when both this override and
		                // Constants.isNeedFrame are true.
		                if(canDismissAfterHome() && Constants.isNeedFrame){
		                    dismiss();
		                }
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
	
	
	private void calc() {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		
		width = dm.widthPixels;
		height = dm.heightPixels; 
		Log.i("BaseDialog", "width ="+width);
		Log.i("BaseDialog", "height ="+height);
		Log.i("BaseDialog", "dpi ="+dm.densityDpi);
		Log.i("BaseDialog", "density ="+dm.density);
		
		// The tier uses the shorter side, width in portrait and height otherwise, with equal sides
		// using height: 1000 or more gives 1, 720 to 999 gives 0.7 and below 720 gives 0.4, e.g.
		// 0.7 on a 720x1280 screen.
		if (width < height) {
			if (width >= 1000){
				scale = 1;
			}else if (width>=720 && width <1000){
				scale = 0.7f;
			}else {
				scale = 0.4f;
			}
		}else {
			if (height>=1000){
				scale = 1;
			}else if(height>=720 && height<1000){
				scale = 0.7f;
			}else{
				scale = 0.4f;
			}
			
		}
	}
	
	/**
	 * Integer form of the same tiers at 7/10 and 4/10; integer division truncates, e.g. n=15 on a
	 * 480 px short side gives 60/10=6.
	 */
	protected int adapterWidth(int n){
		int tmp = n;
		if (width < height) {
			if (width>=1000){
				tmp = n;
			}else if (width>=720 && width <1000){
				tmp = n*7/10;
			}else {
				tmp = n*4/10;
			}
		}else {
			if (height>=1000){
				tmp = n;
			}else if (height>=720 && height <1000){
				tmp = n*7/10;
			}else {
				tmp = n*4/10;
			}
		}
		return tmp;
	}
	
	/**
	 * Like adapterWidth but with 6/10 and 5/10 for the two lower tiers, e.g. getWidth(40) gives 24
	 * on a 720 px short side and 20 below 720.
	 */
	protected int getWidth(int n){
		int tmp = n;
		if (width < height) {
			if (width>=1000){
				tmp = n;
			}else if (width>=720 && width <1000){
				tmp = n*6/10;
			}else {
				tmp = n*5/10;
			}
		}else {
			if (height>=1000){
				tmp = n;
			}else if (height>=720 && height <1000){
				tmp = n*6/10;
			}else {
				tmp = n*5/10;
			}
		}
		return tmp;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		// The watcher is stopped after super.dismiss(); exceptions from stopping it are printed
		// and ignored.
		try {
			if (mHomeWatcher!=null) {
				mHomeWatcher.stopWatch();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
