package com.obtalor.gamecenter.sdk.offline.models;

import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邮件
 */
public class Mail {
	public String id = "";
	public String title = "";
	public String content = "";
	/** 按钮类型 1~10，见 MailDetailDialog */
	public int type;
	/** 按钮参数：奖励、链接、包名、计费点等 */
	public String value = "";
	/** 0 未读，1 已读 */
	public int isRead;
	/** 0 未领取，1 已领取 */
	public int isReward;

	public Mail() {
	}

	public Mail(JSONObject json) {
		id = json.optString("id", "");
		title = json.optString("title", "");
		content = json.optString("content", "");
		type = json.optInt("type", 0);
		value = json.optString("value", "");
		isRead = json.optInt("isRead", 0);
		isReward = json.optInt("isReward", 0);
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("title", title);
			json.put("content", content);
			json.put("type", type);
			json.put("value", value);
			json.put("isRead", isRead);
			json.put("isReward", isReward);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return json;
	}

	/**
	 * 邮件列表转成 JSON 数组字符串，可用 Mail(JSONObject) 读回
	 */
	public String toJson(ArrayList<Mail> list) {
		JSONArray array = new JSONArray();
		if (list != null) {
			for (Mail mail : list) {
				array.put(mail.toJson());
			}
		}
		return array.toString();
	}
}
