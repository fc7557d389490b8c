/*
 * Wraps five ranking and scoring calls on PlaneBiz so that each runs on its own new thread, then
 * passes the returned string unchanged to the Unity object named by the callback argument. Calls
 * return at once, results arrive in whatever order the threads finish, and nothing is cached or
 * shared between calls.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;

public class OldGameRanks {

	/**
	 * 获取评分
	 * 
	 * @param score
	 * @param callback
	 */
	public static void getRateT(final String score, final String callback) {
		// The blocking PlaneBiz request stays off the caller's thread; a null result is forwarded
		// to Unity as it is.
		new Thread() {
			public void run() {
				String rank = PlaneBiz.getInstance().getRate(score);
				SingleAPI.sendMessageToUnity(callback, rank);
			}
		}.start();
	}

	/**
	 * 提交排行榜数据
	 * 
	 * @param score
	 * @param callBack
	 */
	public static void addRankDataT(final String score, final String callBack) {
		new Thread() {
			public void run() {
				String ips = PlaneBiz.getInstance().addRankData(score);
				SingleAPI.sendMessageToUnity(callBack, ips);
			}
		}.start();
	}

	/**
	 * 
	 * @param type
	 * @param callback
	 */
	public static void getAddRankT(final String type, final String callback) {
		new Thread() {
			public void run() {
				String ips = PlaneBiz.getInstance().getAddRank(type);
				SingleAPI.sendMessageToUnity(callback, ips);
			}
		}.start();
	}

	/**
	 * 
	 * @param type
	 * @param callback
	 */
	public static void getZhengBaiSaiT(final String type, final String callback) {
		new Thread() {
			public void run() {
				String data = PlaneBiz.getInstance().getZhengBaiSai(type);
				SingleAPI.sendMessageToUnity(callback, data);
			}
		}.start();
	}

	/**
	 * 
	 * @param data
	 * @param type
	 * @param callback
	 */
	public static void addScoreT(final String data, final String type, final String callback) {
		// data and type reach addScore in that order; only the callback name decides where the
		// reply lands.
		new Thread() {
			public void run() {
				String ips = PlaneBiz.getInstance().addScore(data, type);
				SingleAPI.sendMessageToUnity(callback, ips);
			}
		}.start();
	}
}
