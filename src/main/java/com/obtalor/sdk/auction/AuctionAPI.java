/*
 * Exposes static entry points that Unity calls to run auction requests without blocking the
 * caller. Each entry point logs its arguments, wraps the matching AuctionNet call in an Executor
 * and hands it to execute. execute runs the work on the shared ThreadPool and posts the returned
 * string to the given Unity object and method through SingleAPI.sendMessageToUnity. Calls return
 * at once, and the result only arrives later as a Unity message. AuctionNet returns an empty
 * string when a request fails, so a message is still sent, with empty data.
 */
package com.obtalor.sdk.auction;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;

public class AuctionAPI {
	/**
	 * One AuctionNet is shared by every call; getbaseNet creates it on first use and returns the
	 * same instance afterwards.
	 */
	private static AuctionNet mbaseNet;

	private static AuctionNet getbaseNet() {
		if (mbaseNet == null)
			mbaseNet = new AuctionNet();
		return mbaseNet;
	}

	/**
	 * One unit of background work; the string it returns becomes the message data sent to Unity.
	 */
	private interface Executor {
		public String doLogic();
	}

	/**
	 * Returns before the work runs. On a pool thread, doLogic is called first, and its result is
	 * then sent to gameObjectName on method gameMethodName. The two steps run in that order, so
	 * Unity never receives a message before the request has finished.
	 */
	private static void execute(final Executor executor, final String gameObjectName, final String gameMethodName) {
		ThreadPool.getThreadPool().execute(new Runnable() {

			@Override
			public void run() {
				final String data = executor.doLogic();
				SingleAPI.sendMessageToUnity(gameObjectName, gameMethodName, data);
			}
		});
	}

	
	
	/**
	 * box_type is passed to the request unchanged as a string; Unity receives the raw response
	 * text or an empty string.
	 */
	public static void openBox(final String box_type, final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "openBox=" + box_type + "," + gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().openBox(box_type);
			}
		}, gameObjectName, gameMethodName);
	}

	public static void getOpendBoxRewardList(final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "getOpendBoxRewardList=" + gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().getOpendBoxRewardList();
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * hash_code selects the item and is forwarded unchanged.
	 */
	public static void getOpendBoxRewardToLoal(final String hash_code, final String gameObjectName,
			final String gameMethodName) {
		Log.i("UnityGame", "getOpendBoxRewardToLoal=" + hash_code + "," + gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().getOpendBoxRewardToLoal(hash_code);
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * price and break_price stay strings all the way to the request body; nothing here parses or
	 * checks them, so any format the caller sends is posted as is.
	 */
	public static void auctionOpendBoxReward(final String hash_code, final String price, final String break_price,
			final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "auctionOpendBoxReward=" + hash_code + "," + price + "," + break_price + ","
				+ gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().auctionOpendBoxReward(hash_code, price, break_price);
			}
		}, gameObjectName, gameMethodName);
	}

	public static void cancelAction(final String hash_code, final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "cancelAction=" + hash_code + "," + gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().cancelAction(hash_code);
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * is_break_price is a string flag, not a boolean; it is forwarded exactly as Unity passed it.
	 */
	public static void bidding(final String hash_code, final String price, final String is_break_price,
			final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "bidding=" + hash_code + "," + price + "," + is_break_price + "," + gameObjectName + ","
				+ gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().bidding(hash_code, price, is_break_price);
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * All four list arguments, including page, are strings and reach the request body unparsed,
	 * for example page "2" is posted as "2".
	 */
	public static void getAuctionList(final String sort_type, final String page, final String filter_type,
			final String filter_value, final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "getAuctionList=" + sort_type + "," + page + "," + filter_type + "," + filter_value + ","
				+ gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().getAuctionList(sort_type, page, filter_type, filter_value);
			}
		}, gameObjectName, gameMethodName);
	}

	public static void breakDownReward(final String hash_code, final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "breakDownReward=" + hash_code + "," + gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().breakDownReward(hash_code);
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * Takes no request arguments, only the Unity target, and posts an empty body.
	 */
	public static void getMyAuctionBids(final String gameObjectName, final String gameMethodName) {
		Log.i("UnityGame", "getMyAuctionBids=" + "," + gameObjectName + "," + gameMethodName);
		execute(new Executor() {
			@Override
			public String doLogic() {
				return getbaseNet().getMyAuctionBids();
			}
		}, gameObjectName, gameMethodName);
	}

}
