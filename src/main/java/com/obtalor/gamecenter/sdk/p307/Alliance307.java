/*
 * Implements the alliance interface on the client side. Each alliance operation becomes one JSON
 * POST to a fixed server endpoint, and the raw response text is handed back. Most public methods
 * build a fresh JSONObject from their arguments, take the endpoint from AllianceUrls and call
 * HttpClientUtil.postJSON. The three query methods instead fill a string map and go through
 * queryAlliance, which copies the map into JSON. No fields are kept, so the calls need no
 * particular order, and any exception while building or sending a request is logged and turned
 * into an empty-string result.
 */
package com.obtalor.gamecenter.sdk.p307;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.IAlliance;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class Alliance307 implements IAlliance {

	/**
	 * Single source of the key used for the alliance identifier in every request body that carries
	 * one, so renaming it here changes the wire name for all of them at once.
	 */
	private String getAllianceParamName() {
		return "allianceId";
	}

	/**
	 * Sends the name, the icon and the minimum fight value under the key fighting; the fight limit
	 * goes out as a JSON number, not a string.
	 */
	@Override
	public String createAlliance(String allianceName, String allianceIconName,
			int allianceFightLimitMin) {
		JSONObject params = new JSONObject();
		try {
			params.put("name", allianceName);
			params.put("icon", allianceIconName);
			params.put("fighting", allianceFightLimitMin);
			return HttpClientUtil.postJSON(AllianceUrls.getCreateAllianceUrl(),
					params);
		} catch (Exception e) {
			// Both JSONObject.put and the HTTP call can throw inside the try; the exception is
			// only logged, and control falls through to the empty-string return, so callers see a
			// failure as "".
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String getAllAlliance() {
		// The type field selects the query mode: the all variant sends only type, while the name
		// and id variants add their matching key alongside it.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "all");
		return queryAlliance(map);
	}

	@Override
	public String queryAllianceByName(String allianceName) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "name");
		map.put("name", allianceName);
		return queryAlliance(map);
	}
	
	@Override
	public String queryAllianceById(int allianceId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "id");
		// The id is turned into a string because queryAlliance takes a string map, so unlike the
		// other methods this request carries allianceId as a JSON string, e.g. 42 is sent as "42".
		map.put(getAllianceParamName(), "" + allianceId);
		return queryAlliance(map);
	}

	/**
	 * Shared sender for the three query variants. A null map is allowed and results in an empty
	 * JSON object being posted. Every map entry becomes a string-valued field in the body.
	 */
	private String queryAlliance(HashMap<String, String> map) {
		JSONObject params = new JSONObject();
		try {
			if (map != null) {
				for (Iterator<String> it = map.keySet().iterator(); it
						.hasNext();) {
					String key = it.next();
					String val = map.get(key);
					params.put(key, val);
				}
			}
			return HttpClientUtil.postJSON(AllianceUrls
					.getQueryAllianceInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String getAllianceUsers(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getAllianceMembersUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * Posts a join application with the player's level and fight value as numbers; the stored
	 * applications are read back by getIntentJoinAllianceDatas through the getApplyInfo endpoint.
	 */
	@Override
	public String intentJoinAlliance(int allianceId, int userLevel,
			int userFight) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("level", userLevel);
			params.put("fighting", userFight);
			return HttpClientUtil.postJSON(AllianceUrls
					.getIntentJoinAllianceUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String getIntentJoinAllianceDatas(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getIntentsJoinAllianceUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * Accepting and refusing both identify the applicant under join_uid; accepting also sends the
	 * applicant's fight value under fighting, the same key createAlliance uses for its limit.
	 */
	@Override
	public String accessJoinAlliance(int allianceId, String accesserUid,
			int accesserFight) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("join_uid", accesserUid);
			params.put("fighting", accesserFight);
			return HttpClientUtil.postJSON(AllianceUrls
					.getAccessJoinAllianceUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String refuseJoinAlliance(int allianceId, String refuseUid) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("join_uid", refuseUid);
			return HttpClientUtil.postJSON(AllianceUrls
					.getRefuseJoinAllianceUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * The leaving member is sent under target_id, the same key used for the user targeted by
	 * changeAlliancePosition, queryRoleInfo and the red pack and like calls.
	 */
	@Override
	public String leaveAlliance(int allianceId, String accesserUid) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("target_id", accesserUid);
			return HttpClientUtil.postJSON(AllianceUrls.getLeaveAllianceUrl(),
					params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String upgradeAlliance(int allianceId, int currentAllianceLevel) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("level", currentAllianceLevel);
			return HttpClientUtil.postJSON(AllianceUrls
					.getUpgradeAllianceUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * updateType names what to change and updateNum goes as a JSON number under num;
	 * updateAllianceInfoMulti posts to the same endpoint with the same keys but a string num.
	 */
	@Override
	public String updateAllianceInfo(int allianceId, String updateType,
			int updateNum) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("type", updateType);
			params.put("num", updateNum);
			return HttpClientUtil.postJSON(AllianceUrls
					.getUpdateAllianceInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * Unlike updateAllianceInfo, the new value is free text and is sent under data rather than
	 * num.
	 */
	@Override
	public String modifyAllianceInfo(int allianceId, String modifyType,
			String modifyContent) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("type", modifyType);
			params.put("data", modifyContent);
			return HttpClientUtil.postJSON(AllianceUrls
					.getModifyAllianceInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String uploadEnterGameStatus(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getUploadEnterGameUrlStatusUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String uploadExitGameStaus(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getUploadExitGameStatusUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String getAllianceDynamicInfo(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getAllianceDynamiInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * type is converted to a string before sending, e.g. 2 goes out as "2", while level and
	 * fighting elsewhere stay JSON numbers.
	 */
	@Override
	public String changeAlliancePosition(int allianceId, int type,
			String targetUserId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("type", "" + type);
			params.put("target_id", targetUserId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getChangeAlliancePositionUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String intentAlliancePresident(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getIntentPresidentUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String getIntentAlliancePresidentInfo(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getIntentPresidentInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * Posts an empty JSON object, since no argument here identifies the user or alliance.
	 */
	@Override
	public String queryUserAllianceId() {
		JSONObject params = new JSONObject();
		try {
			return HttpClientUtil.postJSON(AllianceUrls.getQueryUserAllianceIdUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String queryAllianceRedPackInfo(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getQueryAllianceRedPackInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * The opened red pack is identified by its owner's uid under target_id together with its
	 * publish time string under time.
	 */
	@Override
	public String uploadOpenAllianceRedPack(int allianceId,
			String redPackOwnerUID, String redPackPublishTime) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("target_id", redPackOwnerUID);
			params.put("time", redPackPublishTime);
			return HttpClientUtil.postJSON(AllianceUrls
					.getUploadOpenAllianceRedPackUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	@Override
	public String queryRoleInfo(String roleId) {
		JSONObject params = new JSONObject();
		try {
			params.put("target_id", roleId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getQueryRoleInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}
	@Override
	public String getAllianceOnlineInfo(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getAllianceOnlineInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}
	@Override
	public String uploadLikeSomeoneEvent(String targetUserId) {
		JSONObject params = new JSONObject();
		try {
			params.put("target_id", targetUserId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getLikeSomeoneEventUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}
	@Override
	public String addAllianceSystemMessage(int allianceId, String type,
			String message) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("message", message);
			return HttpClientUtil.postJSON(AllianceUrls
					.getAddAllianceSystemMessageUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}
	@Override
	public String getAllianceSystemMessages(int allianceId) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			return HttpClientUtil.postJSON(AllianceUrls
					.getAllianceSystemMessagesUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * No JSONObject is built here; the body argument is null, so what is sent depends on how
	 * HttpClientUtil.postJSON handles a null body.
	 */
	@Override
	public String queryChatServerId() { 
		try {
			return HttpClientUtil.postJSON(AllianceUrls
					.getQueryChatServerId(), null);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

	/**
	 * Same endpoint and keys as updateAllianceInfo, but num keeps the caller's string, e.g. "10"
	 * is sent as "10" instead of the number 10.
	 */
	@Override
	public String updateAllianceInfoMulti(int allianceId, String updateType,
			String updateNum) {
		JSONObject params = new JSONObject();
		try {
			params.put(getAllianceParamName(), allianceId);
			params.put("type", updateType);
			params.put("num", updateNum);
			return HttpClientUtil.postJSON(AllianceUrls
					.getUpdateAllianceInfoUrl(), params);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

}
