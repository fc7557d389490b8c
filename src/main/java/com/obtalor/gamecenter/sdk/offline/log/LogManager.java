/*
 * Buffers JSON log records in memory, one queue per log type, and sends them to the server in
 * batches of at most 40. addCache appends a record. For the types that isSendImmediate selects, it
 * then calls sendToServer at once. sendToServer takes a batch through getDatas and posts it on a
 * pool thread. If the reply is empty or has status 0, the batch goes back into the cache. flushLog
 * drains every type by calling sendToServer until it returns false, and a home-key watcher created
 * with the first record also triggers it.
 */
package com.obtalor.gamecenter.sdk.offline.log;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.listener.HomeWatcher;
import com.obtalor.sdk.base.utils.ThreadPool;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogManager {
	private static int batchMax = 40;
	//日志先按类型缓存在内存中，再分批发送到服务器
	public static HashMap<Integer, JSONArray> cache = new HashMap<Integer, JSONArray>();
	private static HomeWatcher mHomeWatcher = null;
	private static void init(Context context) {
		mHomeWatcher = new HomeWatcher(SdkAPI.getContext());
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				LogManager.flushLog();
			}
			@Override
			public void onHomeLongPressed() {
				LogManager.flushLog();
			}
		});
		mHomeWatcher.startWatch();
	}

	public static synchronized void addCache(int type, JSONObject value) {
		if(mHomeWatcher == null)
		{
			// The watcher is created only when the first record is added, so home-key flushes
			// start only once something has been cached.
			LogManager.init(SdkAPI.getContext());
		}
		if(!cache.containsKey(type)){
			cache.put(type, new JSONArray());
		}
		cache.get(type).put(value);

		boolean shouldBatch = isSendImmediate(type);
		if(shouldBatch)
		{
			sendToServer(type);
		}
	}
	private static boolean isSendImmediate(int type)
	{
		if(type == LogParam.CHARGE_TYPE)
		{
			return true;
		}
		if(type == LogParam.DEATH_TYPE)
		{
			return true;
		}
		if(type == LogParam.PAGE_TYPE)
		{
			return false;
		}
		// Types other than charge, death and page depend on the app id: the listed ids send each
		// record at once, and other apps wait for a flush.
		if(SdkAPI.getAppId() == 307)
		{
			return true;
		}
		if(SdkAPI.getAppId() == 342)
		{
			return true;
		}
		if(SdkAPI.getAppId() == 50011)
		{
			return true;
		}

		return false;
	}
	/**
	 * Puts a failed batch back at the end of the type's queue, behind records added while it was
	 * in flight; a null or empty array is ignored.
	 */
	private static synchronized void addCache(int type, JSONArray value) {
		if(value == null || value.length() == 0)
		{
			return;
		}
		if(!cache.containsKey(type)){
			cache.put(type, new JSONArray());
		}
		JSONArray newList = cache.get(type);
		for(int i = 0; i < value.length(); i++)
		{
			try {

				newList.put(value.getJSONObject(i));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	public static synchronized JSONArray getDatas(int type)
	{
		if(cache.containsKey(type)){
			JSONArray ret = cache.get(type);
			JSONArray result = new JSONArray();
			JSONArray _cache = new JSONArray();
			// Example: with 95 queued records, result gets the first 40 and the cache keeps the
			// other 55; with 40 or fewer, all are returned and an empty array is left.
			if(ret == null || ret.length() <= batchMax){
				result = ret;
			}
			else{
				int len = ret.length();
				for(int i = 0; i < len; i++){
					try {
						JSONObject item = ret.getJSONObject(i);
						if(item == null){
							continue;
						}
						if(result.length() < batchMax){
							result.put(item);
						} else {
							_cache.put(item);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			try {
				cache.put(type, _cache);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		return null;
	}
	//把数据发送到服务器
	// 返回值 true:需要继续发送 false:不需要继续发送
	public static boolean sendToServer(final int type)
	{
		{
			if(Constants.arrLogInit==null)
			{
				return false;
			}
			// The array is indexed by type minus one, so types start at 1; a 0 entry disables the
			// type and leaves its records in the cache.
			if(Constants.arrLogInit[type-1]==0)
			{
				return false;
			}
		}
		// getDatas removes the batch from the cache before the upload starts, so the next call
		// takes the following batch.
		final JSONArray array = getDatas(type);
		if(array == null || array.length() == 0){
			return false;
		}
		ThreadPool pool = ThreadPool.getThreadPool();
		pool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject logJson = new JSONObject();
					logJson.put("logid", type);
					logJson.put("version", "2");
					logJson.put("data", array);
					String ret = PlaneBiz.getInstance().addRechargeLog(logJson.toString());
					//失败，放回缓存
					if("".equals(ret)){
						addCache(type, array);
						return;
					}

					JSONObject obj = new JSONObject(ret);
					int status = obj.optInt("status", 0);
					if(status == 0){
						addCache(type, array);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Returns true once the task is queued, not when the upload succeeds; flushLog reads this
		// as "there may be more to send".
		return true;
	}
	//清空log记录队上送服务器
	public static synchronized void flushLog() {
		Iterator<Integer> iter = cache.keySet().iterator();
		while(iter.hasNext()){
			int k = iter.next();
			boolean sended = true;
			// Each pass removes up to 40 records, so the loop stops once the type's queue is empty
			// or the type is disabled.
			do{
				sended = sendToServer(k);
			}while(sended);
		}
	}
}
