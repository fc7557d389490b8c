/*
 * Base list adapter that reads the display size once at construction and derives an icon width and
 * a size scale from it. It also finds the on-screen row view for an item id. getView(long) returns
 * null until both a list view and a LoadMoreScrollListener are attached through setUser or
 * setListener; it treats visible child i as adapter position hideCount + i.
 */
package com.obtalor.gamecenter.sdk.offline.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.obtalor.gamecenter.sdk.offline.utils.LoadMoreScrollListener;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SDKDrawableUtil;

public abstract class AbsSDKBaseAdapter extends BaseAdapter {

	protected Context mContext = null;
	protected LoadMoreScrollListener scrollListener = null;
	protected AbsListView listView = null;
	
	protected SDKDrawableUtil util = null;
	
	protected int width = -1;
	protected int height = -1;
	
	protected int iconWidth = 72;
	
	protected float scale;
	
	/**
	 * Width and height are stored before getIconWidth and getScale run, because both read them.
	 */
	public AbsSDKBaseAdapter(Context context) {
		mContext = context;
		
		util = SDKDrawableUtil.getInstance(context);
		
		WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);   
        
        DisplayMetrics dm = new DisplayMetrics();   
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        iconWidth = getIconWidth();
        scale = getScale();
	}
	
	public void setUser(AbsListView listView) {
		this.listView = listView;
	}
	
	public void setListener(LoadMoreScrollListener listener) {
		this.scrollListener = listener;
	}
	
	public void setUser(AbsListView listView, LoadMoreScrollListener listener) {
		this.listView = listView;
		this.scrollListener = listener;
	}

	/**
	 * The item id is cast to int before it is compared, so only the low 32 bits count. Any
	 * exception thrown while walking the children is logged and ends in null.
	 */
	protected View getView(long id) {
		if(scrollListener == null || listView == null) {
			return null;
		}
		
		int hideCount = scrollListener.getHideCount();
		
		try {
			for(int i = 0; listView != null && i < listView.getChildCount(); i++) {
				View view = listView.getChildAt(i);
				int appId = (int) getItemId(hideCount + i);
				if(appId == id) {
					return view;
				}
			}
		}catch (Exception e) {
			Log.printStackTrace(e);
		}
		
		return null;
	}
	
	// 根据屏幕分辨率大小获取一个合适的值.
	protected int adapterWidth(int w) {
		if(width < height) {
			if(width >= 1000) {
				return w;
			}
			else if(width >= 720 && width < 1000) {
				return w * 6 / 10;
			}
			else {
				return w * 4 / 10;					
			}			
		}else {
			if(height >= 1000) {
				return w;
			}
			else if(height >= 720 && height < 1000) {
				return w * 6 / 10;
			}
			else {
				return w * 4 / 10;					
			}
		}
	}
	
	// 根据屏幕设计适配
	protected int getIconWidth() {
		// For example, width 480 gives 84 and width 720 gives 108.
		if(width <= 320) {
			return 60;
		}
		else if(width <= 480) {
			return 84;
		}
		else {
			return 108;
		}
	}
	
	/**
	 * Also writes the field scale. Landscape bands give lower values: a shorter side of 1080
	 * yields 0.8, against 1.0 in portrait.
	 */
	protected float getScale() {
		if(width < height) {
			
			if(width >= 1000) {
				scale = 1f;
			}
			else if(width >= 720 && width < 1000) {
				scale = 0.6f; 
			}
			else {
				scale = 0.4f;
			}
		}
		else {
			if(height >= 1000) {
				scale = 0.8f;
			}
			else if(height >= 720 && height < 1000) {
				scale = 0.5f;
			}
			else {
				scale = 0.3f;
			}
		}
		
		
		return scale;
	}
}
