/*
 * Turns an activity JSON array into ActivityCenter objects, starts their image downloads and
 * forwards the data to a Unity callback as {"status":1,"data":[...]}. The raw array is cached in a
 * static string. Whichever call comes second, the data or SetOnGotActivityDataCallback, sends the
 * message, so the order of the two calls does not matter.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.utils.ImageDownloader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityCenterBiz {
	private static ActivityCenterBiz instance = null;

	private ImageDownloader downloader = null;

	public ActivityCenterBiz() {
		downloader = new ImageDownloader();
	}

	public static ActivityCenterBiz getInstance() {
		if (instance == null) {
			instance = new ActivityCenterBiz();
		}
		return instance;
	}

	public ArrayList<ActivityCenter> activityCenters = null;
	private static String _OnGotActDataCallbackName;
	private static String activityCentersdatas;
	public void getActData(JSONArray array) {
		try {
			// A null or empty array changes nothing and sends nothing, so the earlier cache and
			// list stay as they were.
			if (array != null && array.length() > 0) {
				// 缓存活动数据
				activityCentersdatas = array.toString();
				activityCenters = new ArrayList<ActivityCenter>(array.length());
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					ActivityCenter activityCenter = new ActivityCenter(json);
					if (!"".equals(activityCenter.getImageUrl())) {
						downloader.getPic(activityCenter.getImageUrl());
						activityCenters.add(activityCenter);
					}
				}

				String msg = "";
				if(activityCentersdatas == null){
					msg = "";
				}else{
					msg = activityCentersdatas;
				}

				try {
					JSONObject _json = new JSONObject();
					_json.put("status", 1);
					_json.put("data", new JSONArray(msg));
					msg = _json.toString();
					SingleAPI.sendMessageToUnity(_OnGotActDataCallbackName, msg);
				} catch (Throwable e) {
					// If building the envelope fails, Unity receives an empty string instead.
					SingleAPI.sendMessageToUnity(_OnGotActDataCallbackName, "");
				}
			}
		} catch (Exception e) {
			// The cached string was already replaced above, so it can hold data that the list
			// lacks.
			activityCenters = null;
			e.printStackTrace();
		}
	}
	
	public static void SetOnGotActivityDataCallback(String callbackName) {
		_OnGotActDataCallbackName = callbackName;

		String msg = activityCentersdatas;
		if(msg == null)
			msg = "";
		
		// With nothing cached, new JSONArray("") throws and msg stays empty, while the null cache
		// passes the check below, so the callback receives an empty string.
		try {

			JSONObject _json = new JSONObject();
			_json.put("status", 1);
			_json.put("data", new JSONArray(msg));
			msg = _json.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if(!"".equals(activityCentersdatas)) {
			SingleAPI.sendMessageToUnity(callbackName, msg);
		}
	}
}
