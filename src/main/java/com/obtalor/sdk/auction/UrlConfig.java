/*
 * Holds the endpoint URLs that AuctionNet posts to. Each one is SERVER_ROOT plus a path, so
 * changing the root moves all of them. The fields are public static but not final, so code in this
 * package can reassign them at runtime.
 */
package com.obtalor.sdk.auction;

class UrlConfig {
	private static final String SERVER_ROOT = "https://auction-api.example/";
	public static String URL_AUCTION_OPENBOX = SERVER_ROOT + "auc/upk.rol";
	public static String URL_AUCTION_GETOPEN_BOXREWARD = SERVER_ROOT + "auc/upk.lst";
	public static String URL_AUCTION_GETOPEN_BOXREWARD_TOLOCAL = SERVER_ROOT + "auc/bid.lgk";
	public static String URL_AUCTION_OPEN_BOXREWARD = SERVER_ROOT + "auc/bid.sfOn";
	public static String URL_AUCTION_OFF_SHELF = SERVER_ROOT + "auc/bid.sfOff";
	public static String URL_AUCTION_ITEMS = SERVER_ROOT + "auc/bid.offer";
	public static String URL_AUCTION_GETLIST = SERVER_ROOT + "auc/bid.lst";
	public static String URL_AUCTION_BREAKDOWN_REWARD = SERVER_ROOT + "auc/upk.dcp";
	public static String URL_AUCTION_GET_MYLIST = SERVER_ROOT + "auc/bid.myb";

}
