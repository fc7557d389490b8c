/*
 * Signals that a scrolled list has reached its end: onScroll records positions on each scroll
 * event, and onScrollStateChanged reads them when scrolling stops and posts a message to the
 * handler.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class LoadMoreScrollListener  implements AbsListView.OnScrollListener {

	private BaseAdapter adapter;
    private Handler handler;

    
    private int currentCountItem;
    private int totalCount = 0;
    private int hideCount;
    private String tag = null;
    private int showNums = 0;
    
    /**
     *
     * @param handler 处理事件
     * @param adapter adapter
     */
    public LoadMoreScrollListener(Handler handler, BaseAdapter adapter) {
		this.handler = handler;
		this.adapter = adapter;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   
    	
    	this.hideCount = firstVisibleItem;
        // Index of the last visible row; for example, a first visible item of 10 with 5 visible
        // gives 14.
        this.currentCountItem = firstVisibleItem + visibleItemCount -1;
        this.totalCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Compares against the adapter's last index, so with 15 items the case above (14 >=
            // 14) fires; nothing is sent while the list is still moving.
            if (currentCountItem >= adapter.getCount() - 1 && totalCount > showNums) {
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = -1;
                    msg.obj = tag;
                    handler.sendMessage(msg);
                }
            }
        }
    }
    
    
  public int getHideCount(){
	  return hideCount;
  }

}
