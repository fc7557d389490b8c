/*
 * A thin client for the game's server endpoints. Most methods pack their arguments as string
 * fields of a JSONObject, post it to one Urls endpoint through HttpClientUtil and return the raw
 * response. The methods that use postJSON return an empty string on any exception, while the two
 * mail methods that use postValid return null, so callers must check for the right one. No state
 * is kept between calls; only the heartbeat reads a stored token from SharePreSaver.
 */
package com.obtalor.gamecenter.sdk.p50011.acc;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

import org.json.JSONObject;

public class AccNet {

	/**
	 * 把乐推参数发给服务器，拿返回的参数
	 */
	public String getGameParam(String gamejson) {
		JSONObject params = new JSONObject();
		try {
			params.put("user_data", gamejson);
			// The game parameters travel as one string field, not as nested JSON.
			return HttpClientUtil.postJSON(Urls.PVP_VALIDATE, params);
		} catch (Exception e) {
			Log.printStackTrace(e);
			return "";
		}
	}

	/**
	 * 上传存档数据
	 * @param gameData 上传的游戏数据
	 */
	public String gameArchive(String gameData) {
		try {
			JSONObject params = new JSONObject();
			params.put("data", gameData);
			return HttpClientUtil.postJSON(Urls.SET_ARCHIEVE, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 获取存档数据
	 * @param archive_type 存档类型
	 */
	public String getgameArchive(String archive_type) {
		try {
			JSONObject params = new JSONObject();
			params.put("archive_type", archive_type);
			return HttpClientUtil.postJSON(Urls.GET_ARCHIEVE, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 存档清空
	 */
	public String resetgameArchive() {
		try {
			// No body object is passed here; the PVP nearby list, 3V3 rival and 3V3 top-10
			// requests do the same.
			return HttpClientUtil.postJSON(Urls.DELETE_ARCHIEVE, null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 心跳
	 */
	public String checkHeart() {
		try {
			JSONObject params = new JSONObject();
			// VIVO1平台需要额外发送缺单标记
			try {
				// Probes for the platform payment class. When it is absent, Class.forName throws
				// and the inner catch skips only the flag, so the heartbeat is still sent.
				Class.forName("com.obtalor.PaymentSdkV2.model.PlatformVIVO1");
				params.put("missOrder", "1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sends an empty token when none has been stored.
			params.put("token", SharePreSaver.get(SDKConfig.getActivity(), "token", ""));
			return HttpClientUtil.postJSON(Urls.HEART, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 删除邮件
	 * @param mail_ids
	 */
	public String delMailList(String mail_ids) {
		try {
			JSONObject params = new JSONObject();
			params.put("mail_ids", mail_ids);
			return HttpClientUtil.postValid(Urls.DEL_MAIL, params);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the postJSON methods, a failure here returns null.
			return null;
		}
	}

	/**
	 * 获得有效邮件列表
	 */
	public JSONObject getUserMailList() {
		try {
			JSONObject params = new JSONObject();
			String data = HttpClientUtil.postValid(Urls.URL_GET_MAIL_LIST, params);
			// A response text that cannot be parsed also ends in the catch and yields null.
			return new JSONObject(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 拿PVP附近的人的列表
	 */
	public String getPvpUserList() {
		try {
			return HttpClientUtil.postJSON(Urls.PVP1_NEAR_FIGHT_USERS, null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 拿PVP对手的详细数据
	 * @param rival_id
	 */
	public String getPvpUserData(String rival_id) {
		try {
			JSONObject params = new JSONObject();
			params.put("rival_id", rival_id);
			return HttpClientUtil.postJSON(Urls.PVP1_GET_RIVAL, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * PVP增加分数
	 */
	public String addPvpScore(String is_win, String rival_score,
			String max_count, String my_score) {
		try {
			JSONObject params = new JSONObject();
			// All four values are sent as strings exactly as given; no numeric checks are made
			// here.
			params.put("is_win", is_win);
			params.put("rival_score", rival_score);
			params.put("max_count", max_count);
			params.put("my_score", my_score);
			return HttpClientUtil.postJSON(Urls.PVP1_ADD_SCORE, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 获取PVP1排行榜
	 */
	public String getPvpRank(String limit) {
		try {
			JSONObject params = new JSONObject();
			params.put("limit", limit);
			return HttpClientUtil.postJSON(Urls.PVP1_RANK, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 拿3V3对战的对手
	 */
	public String get3V3RandomByRange() {
		try {
			return HttpClientUtil.postJSON(Urls.PVP3_RIVAL, null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 保存3V3结果
	 */
	public String save3V3Score(String is_win, String max_count) {
		try {
			JSONObject params = new JSONObject();
			params.put("is_win", is_win);
			params.put("max_count", max_count);
			return HttpClientUtil.postJSON(Urls.PVP3_WIN, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 3V3 最后一次的前10
	 */
	public String get3V3Top10() {
		try {
			return HttpClientUtil.postJSON(Urls.PVP3_TOP10, null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 3V3 排行
	 * @param limit
	 */
	public String get3V3Rank(int limit) {
		try {
			JSONObject params = new JSONObject();
			// The int is turned into text, e.g. 10 becomes "10", matching the string limit of
			// getPvpRank.
			params.put("limit", "" + limit);
			return HttpClientUtil.postJSON(Urls.PVP3_WIN_RANKS, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Posts a value under a rank type; getAllRanks queries with the same type field.
	 */
	public String setAllRanks(String type, String value) {
		try {
			JSONObject params = new JSONObject();
			params.put("type", type);
			params.put("value", value);
			return HttpClientUtil.postJSON(Urls.PVP_SET_RANKS, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public String getAllRanks(String type) {
		try {
			JSONObject params = new JSONObject();
			params.put("type", type);
			return HttpClientUtil.postJSON(Urls.PVP_GET_RANKS, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 更新用户昵称
	 * 
	 * @param nickName
	 *            用户昵称
	 * @param phoneNumber
	 *            手机号，为空时不发送
	 */
	public String updateUser(String nickName, String phoneNumber) {
		// The object is built apart from the request, so a failure while filling it is only logged
		// and the request still goes out with whatever fields were set.
		JSONObject param = new JSONObject();
		try {
			param.put("nickname", nickName);
			// The phone is left out for null or empty input, so only the nickname is sent.
			if (phoneNumber != null && !"".equals(phoneNumber)) {
				param.put("phone", phoneNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			return HttpClientUtil.postJSON(Urls.UPDATE_NICKNAME, param);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 领取PVP战争奖励
	 * 
	 * @param type
	 */
	public String getPVPWarRewardList(String type) {
		try {
			JSONObject params = new JSONObject();
			// String concatenation turns a null type into the text "null".
			params.put("type", "" + type);
			return HttpClientUtil.postJSON(Urls.PVP_WARREWARD, params);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
