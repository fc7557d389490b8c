/*
 * Builds the alliance service endpoint addresses by appending a fixed action name to one base
 * address. Each public getter returns getPath of its own action, so all URLs share the prefix and
 * differ only in the last segment. Alliance307 calls one getter per request, and the strings are
 * rebuilt on every call rather than cached.
 */
package com.obtalor.gamecenter.sdk.p307;

public class AllianceUrls {
	/**
	 * Base address ending in a slash; getPath appends the action directly, so dropping the
	 * trailing slash would run base and action together.
	 */
	static private String Controller = "https://netapi.service.example/ultalliance/";

	static private String getControlPath() {
		return Controller;
	}

	/**
	 * No separator is inserted, e.g. tag createAlliance yields the base address immediately
	 * followed by createAlliance.
	 */
	static private String getPath(String tag) {
		return getControlPath() + tag;
	}

	static public String getCreateAllianceUrl() {
		return getPath("createAlliance");
	}
	
	static public String getQueryAllianceInfoUrl() {
		return getPath("getAllianceInfo");
	}
	
	static public String getAllianceMembersUrl() {
		return getPath("getAllianceMembers");
	}
	
	static public String getIntentJoinAllianceUrl() {
		return getPath("applyJoinAlliance");
	}

	static public String getIntentsJoinAllianceUrl() {
		return getPath("getApplyInfo");
	}
	
	static public String getAccessJoinAllianceUrl() {
		return getPath("joinAlliance");
	}

	static public String getRefuseJoinAllianceUrl() {
		return getPath("refuseJoinAlliance");
	}
	
	static public String getLeaveAllianceUrl() {
		return getPath("leaveAlliance");
	}

	static public String getUpgradeAllianceUrl() {
		return getPath("upgradeAlliance");
	}

	/**
	 * Shared by updateAllianceInfo and updateAllianceInfoMulti in Alliance307, which differ only
	 * in whether num is a number or a string.
	 */
	static public String getUpdateAllianceInfoUrl() {
		return getPath("updateAllianceInfo");
	}
	
	static public String getModifyAllianceInfoUrl() {
		return getPath("modifyAllianceInfo");
	}

	static public String getUploadEnterGameUrlStatusUrl() {
		return getPath("enterGame");
	}
	
	static public String  getUploadExitGameStatusUrl() {
		return getPath("exitGame");
	}
	
	static public String  getAllianceDynamiInfoUrl() {
		return getPath("dynamicInfo");
	}

	static public String getChangeAlliancePositionUrl() {
		return getPath("changePosition");
	}
	
	static public String getIntentPresidentUrl() {
		return getPath("applyPresident");
	}
	
	static public String getIntentPresidentInfoUrl() {
		return getPath("getApplyPresident");
	}
	
	static public String getQueryUserAllianceIdUrl() {
		return getPath("getAllianceId");
	}
	
	static public String getQueryAllianceRedPackInfoUrl() {
		return getPath("getAllianceRedPack");
	}

	static public String getUploadOpenAllianceRedPackUrl() {
		return getPath("openAllianceRedPack");
	}

	static public String getQueryRoleInfoUrl() {
		return getPath("getRoleInfo");
	}
	
	static public String getAllianceOnlineInfoUrl() {
		return getPath("getAllianceOnlineInfo");
	}
	static public String getLikeSomeoneEventUrl() {
		return getPath("likeNum");
	}
	static public String getAddAllianceSystemMessageUrl() {
		return getPath("addSystemInfo");
	}
	static public String getAllianceSystemMessagesUrl() {
		return getPath("getSystemInfo");
	}
	/**
	 * Used by Alliance307.queryChatServerId, the only request that posts a null body.
	 */
	static public String getQueryChatServerId() {
		return getPath("getChatServer");
	}
}
