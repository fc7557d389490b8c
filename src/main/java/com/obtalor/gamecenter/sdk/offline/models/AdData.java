package com.obtalor.gamecenter.sdk.offline.models;

import org.json.JSONObject;

/**
 * 启动广告/公告（getAllParam 的 getAdList 项）
 */
public class AdData {
	private int index;
	private int id;
	/** 广告类型，11 为微信小程序，1 为公告 */
	private int type;
	/** 图片地址（公告时为标题） */
	private String image;
	/** 点击参数：链接、包名、活动 id 等 */
	private String value;
	/** 付费条件：<0 仅未付费，0 所有人，>0 最低累计充值 */
	private int pay;
	/** 注册满多少天才显示 */
	private int payTime;
	/** 最多显示次数，-1 不限 */
	private int notice_times;

	public AdData(int idx, JSONObject json) {
		index = idx;
		id = json.optInt("id", 0);
		type = json.optInt("type", 0);
		image = json.optString("image", "");
		value = json.optString("value", "");
		pay = json.optInt("pay", 0);
		payTime = json.optInt("payTime", 0);
		notice_times = json.optInt("notice_times", -1);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getImage() {
		return image;
	}

	public String getValue() {
		return value;
	}

	public int getPay() {
		return pay;
	}

	public int getPayTime() {
		return payTime;
	}

	public int getNotice_times() {
		return notice_times;
	}
}
