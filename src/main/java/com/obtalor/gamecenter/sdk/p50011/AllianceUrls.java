/*
 * Collects the endpoint addresses that the SDK's network code posts to. Each address joins one
 * shared root, a group prefix and a short path segment. The three group prefixes cover alliance
 * operations, planet war and ranking calls, and bless calls. Every value is a compile-time
 * constant expression, so it is inlined into the classes that use it, and those classes must be
 * recompiled when the root or a prefix changes.
 */
package com.obtalor.gamecenter.sdk.p50011;

public class AllianceUrls {

	/**
	 * Shared base for every endpoint. It ends in a slash, so each group prefix is appended
	 * directly.
	 */
	private static final String ROOT = "https://api.gamehost.example/";
	/**
	 * Prefix for the alliance management and social calls. It is private, so callers only ever see
	 * finished addresses.
	 */
	private static final String ALLIANCE_CONTROL = "al_v2/";

	public static final String ALLIANCE_GET_USER_INIFO = ROOT + ALLIANCE_CONTROL + "gtUif";
	public static final String ALLIANCE_GET_ONLINE_MODEL = ROOT + ALLIANCE_CONTROL + "gtOl";
	public static final String ALLIANCE_CREATE = ROOT + ALLIANCE_CONTROL + "ct";

	public static final String ALLIANCE_INFO_ALL = ROOT + ALLIANCE_CONTROL + "infRd";

	public static final String ALLIANCE_INFO_BY_ID = ROOT + ALLIANCE_CONTROL + "infD";

	public static final String ALLIANCE_INFO_BY_NAME = ROOT + ALLIANCE_CONTROL + "infN";

	public static final String ALLIANCE_GET_APPLY_PRESIDENT_LIST = ROOT + ALLIANCE_CONTROL + "lstM";

	public static final String ALLIANCE_APPLY_PRESIDENT = ROOT + ALLIANCE_CONTROL + "askM";
	
	public static final String ALLIANCE_GET_JOIN_LIST = ROOT + ALLIANCE_CONTROL + "lstJ";

	public static final String ALLIANCE_APPLY_JOIN = ROOT + ALLIANCE_CONTROL + "askJ";

	public static final String ALLIANCE_JOIN = ROOT + ALLIANCE_CONTROL + "J";

	public static final String ALLIANCE_JOIN_REFUSE = ROOT + ALLIANCE_CONTROL + "noJ";

	public static final String ALLIANCE_UPGRADE = ROOT + ALLIANCE_CONTROL + "upA";

	public static final String ALLIANCE_UPLOAD_FIGHT = ROOT + ALLIANCE_CONTROL + "upAIf";

	public static final String ALLIANCE_CHANGE_INFO = ROOT + ALLIANCE_CONTROL + "chAif";

	public static final String ALLIANCE_QUIT = ROOT + ALLIANCE_CONTROL + "qtA";

	public static final String ALLIANCE_MEMBERS = ROOT + ALLIANCE_CONTROL + "mbs";

	public static final String ALLIANCE_GET_MESSAGES = ROOT + ALLIANCE_CONTROL + "gtSms";

	public static final String ALLIANCE_GET_DYNAMICS = ROOT + ALLIANCE_CONTROL + "gtAMs";

	/**
	 * Prefix for the planet war and ranking calls. Its constants sit among the alliance ones, and
	 * declaration order does not matter because each is a constant expression.
	 */
	private static final String ALLIANCE_PLANET = "wr_v2/";

	public static final String ALLIANCE_GET_PLANET_LIST = ROOT + ALLIANCE_PLANET + "/lt";

	public static final String ALLIANCE_GET_PLANET_WARRIVALINFO = ROOT + ALLIANCE_PLANET + "/rv";

	public static final String ALLIANCE_GET_PLANET_WARRANK = ROOT + ALLIANCE_PLANET + "/rnk";

	public static final String ALLIANCE__FETCH_RANK_BYTYPE = ROOT + ALLIANCE_PLANET + "rnkT";

	public static final String ALLIANCE_SET_PLANET_WARRESULT = ROOT + ALLIANCE_PLANET + "/uf";

	/**
	 * From here the alliance prefix is used again, so a constant's place in the file does not tell
	 * which prefix it uses.
	 */
	public static final String ALLIANCE_SEND_MESSAGES = ROOT + ALLIANCE_CONTROL + "SdSMs";

	public static final String ALLIANCE_GET_ID = ROOT + ALLIANCE_CONTROL + "id";

	public static final String ALLIANCE_CHANGE_POSITIOIN = ROOT + ALLIANCE_CONTROL + "chP";

	public static final String ALLIANCE_LIKE = ROOT + ALLIANCE_CONTROL + "clkP";

	public static final String ALLIANCE_CREATE_REDPACK = ROOT + ALLIANCE_CONTROL + "ctRed";

	public static final String ALLIANCE_OPEN_REDPACK = ROOT + ALLIANCE_CONTROL + "opRed";

	public static final String ALLIANCE_GET_REDPACKS = ROOT + ALLIANCE_CONTROL + "gtRed";

	public static final String ALLIANCE_ENTER_GAME = ROOT + ALLIANCE_CONTROL + "en";

	public static final String ALLIANCE_QUIT_GAME = ROOT + ALLIANCE_CONTROL + "ex";

	public static final String ALLIANCE_GET_CHATSERVER_ID = ROOT + ALLIANCE_CONTROL + "saySv";

	/**
	 * Prefix for the bless calls. Bless50011 reads these four addresses.
	 */
	private static final String ALLIANCE_BLESS = "bless_v2/";

	/**
	 * Publish and pray are posted with a one-field JSON body. The list and prayers addresses are
	 * posted with a null body.
	 */
	public static final String ALLIANCE_BLESS_LIST = ROOT + ALLIANCE_BLESS + "list";
	public static final String ALLIANCE_PUBLISH_BLESS = ROOT + ALLIANCE_BLESS + "publish";
	public static final String ALLIANCE_PRAY_BLESS = ROOT + ALLIANCE_BLESS + "pray";
	public static final String ALLIANCE_BLESS_UID_LIST = ROOT + ALLIANCE_BLESS + "myPrayers";

}
