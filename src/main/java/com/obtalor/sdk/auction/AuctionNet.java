/*
 * Turns each auction action into one HTTP request. A method builds a JSON body from its string
 * arguments, posts it with HttpClientUtil.postJSON to the matching UrlConfig endpoint and returns
 * the response text. Every method catches any Exception, prints its stack trace and returns an
 * empty string instead, so callers never see an exception from the request. The class keeps no
 * state between calls.
 */
package com.obtalor.sdk.auction;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

class AuctionNet {

	/**
	 * Example: openBox("1") posts {"box_type":"1"} to URL_AUCTION_OPENBOX. With org.json, putting
	 * a null value removes the key, so a null box_type yields an empty body.
	 */
	public String openBox(String box_type) {
		JSONObject params = new JSONObject();
		try {
			params.put("box_type", box_type);
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_OPENBOX, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * No arguments, so an empty JSON object is posted.
	 */
	public String getOpendBoxRewardList() {
		JSONObject params = new JSONObject();
		try {
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_GETOPEN_BOXREWARD, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getOpendBoxRewardToLoal(String hash_code) {
		JSONObject params = new JSONObject();
		try {
			params.put("hash_code", hash_code);
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_GETOPEN_BOXREWARD_TOLOCAL, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * All three values are put as strings, so a price of "100" is sent as the JSON string "100",
	 * not the number 100.
	 */
	public String auctionOpendBoxReward(String hash_code, String price, String break_price) {
		JSONObject params = new JSONObject();
		try {
			params.put("hash_code", hash_code);
			params.put("price", price);
			params.put("break_price", break_price);
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_OPEN_BOXREWARD, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Posts hash_code to URL_AUCTION_OFF_SHELF.
	 */
	public String cancelAction(String hash_code) {
		JSONObject params = new JSONObject();
		try {
			params.put("hash_code", hash_code);
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_OFF_SHELF, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Posts to URL_AUCTION_ITEMS; the break-price flag travels as a string field next to price.
	 */
	public String bidding(String hash_code, String price, String is_break_price) {
		JSONObject params = new JSONObject();
		try {
			params.put("hash_code", hash_code);
			params.put("price", price);
			params.put("is_break_price", is_break_price);
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_ITEMS, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Builds a four-field body, e.g.
	 * {"sort_type":"1","page":"2","filter_type":"0","filter_value":"x"}.
	 */
	public String getAuctionList(String sort_type, String page, String filter_type, String filter_value) {
		JSONObject params = new JSONObject();
		try {
			params.put("sort_type", sort_type);
			params.put("page", page);
			params.put("filter_type", filter_type);
			params.put("filter_value", filter_value);
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_GETLIST, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String breakDownReward(String hash_code) {
		JSONObject params = new JSONObject();
		try {
			params.put("hash_code", hash_code);
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_BREAKDOWN_REWARD, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Like getOpendBoxRewardList, this posts an empty body.
	 */
	public String getMyAuctionBids() {
		JSONObject params = new JSONObject();
		try {
			return HttpClientUtil.postJSON(UrlConfig.URL_AUCTION_GET_MYLIST, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
