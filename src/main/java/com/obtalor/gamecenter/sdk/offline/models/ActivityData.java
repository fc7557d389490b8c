package com.obtalor.gamecenter.sdk.offline.models;

import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONObject;

/**
 * 游戏设置的玩家数据，作为活动页的 data 参数
 */
public class ActivityData {
	private int score;
	private String data = "";
	private int dayCharge;
	private int totalPrice;
	private int level;
	private String dropCount = "";

	public void setScore(int score) {
		this.score = score;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDayCharge(int dayCharge) {
		this.dayCharge = dayCharge;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setDropCount(String dropCount) {
		this.dropCount = dropCount;
	}

	public String toJson(ActivityData d) {
		JSONObject json = new JSONObject();
		if (d == null)
			return json.toString();
		try {
			json.put("score", d.score);
			json.put("data", d.data);
			json.put("dayCharge", d.dayCharge);
			json.put("totalPrice", d.totalPrice);
			json.put("level", d.level);
			json.put("dropCount", d.dropCount);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return json.toString();
	}
}
