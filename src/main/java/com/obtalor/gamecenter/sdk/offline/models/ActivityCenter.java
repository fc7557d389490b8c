package com.obtalor.gamecenter.sdk.offline.models;

import org.json.JSONObject;

/**
 * 活动中心的一项（getAllParam 的 getActData 项）
 */
public class ActivityCenter {
	private String id;
	private int type;
	private String imageUrl;

	public ActivityCenter(JSONObject json) {
		id = json.optString("id", "");
		type = json.optInt("type", 0);
		imageUrl = json.optString("imageUrl", "");
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
