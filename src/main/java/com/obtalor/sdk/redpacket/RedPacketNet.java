/*
 * Builds the JSON body for each red-packet request, posts it with HttpClientUtil.postJSON to the
 * matching UrlConfig endpoint and returns the response text. Each method starts with an empty
 * result. Any exception while building or posting is printed and becomes an empty string for the
 * caller instead of propagating.
 */
package com.obtalor.sdk.redpacket;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

class RedPacketNet {

	/**
	 * 发红包
	 * 
	 * @param type
	 *            红包类型
	 * @param total
	 *            红包总金额
	 * @param num
	 *            红包领取数量
	 * @param valid_time
	 *            过期时间
	 * @param get_packet_uid
	 *            分配到个人时的玩家id
	 * @param alliance_id
	 *            联盟id或公会id
	 */
	public String sendRedPacket(String type, String total, String num,
			String valid_time, String get_packet_uid, String alliance_id) {

		String result = "";

		JSONObject data = new JSONObject();

		try {
			data.put("type", type);
			data.put("total", total);
			data.put("num", num);
			data.put("valid_time", valid_time);
			data.put("get_packet_uid", get_packet_uid);
			data.put("alliance_id", alliance_id);
			// All six arguments are sent as strings under keys of the same names; nothing is
			// converted or validated here.
			result = HttpClientUtil.postJSON(UrlConfig.URL_SEND_REDPACKET, data);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 领取红包
	 */
	public String receiveRedPacket(String alliance_id, String red_packet_id) {

		String result = "";

		JSONObject data = new JSONObject();

		try {
			data.put("alliance_id", alliance_id);
			data.put("red_packet_id", red_packet_id);

			result = HttpClientUtil.postJSON(
					UrlConfig.URL_RECEIVE_REDPACKET, data);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获取红包列表
	 */
	public String getRedPacketList(String alliance_id) {

		String result = "";

		JSONObject data = new JSONObject();

		try {
			data.put("alliance_id", alliance_id);

			result = HttpClientUtil.postJSON(UrlConfig.URL_GET_REDPACKET_LIST,
					data);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
