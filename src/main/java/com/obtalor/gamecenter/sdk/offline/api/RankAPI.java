/*
 * Bridges ranking and archive requests from Unity to the CommonRankBiz singleton. Every public
 * method logs its name and arguments, starts a new Thread for that call, runs one CommonRankBiz
 * request on it, and sends the returned string back to Unity through SingleAPI. The reply goes
 * either to a callback name alone or to an object name plus method name. Calls return immediately,
 * so results arrive later and in no guaranteed order when several are issued together. Only
 * getCommonDataT changes the result, tagging it with its actionCode before delivery.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.biz.CommonRankBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 用ActionCode 要在后台提前配置
 * ActionCode 对应的rank_type，black_ext_rules，score，extra_data 要和后台配置对应.
 * 没有扣分功能，后台没有配置，不能用.
 * setR组接口要和getR组用相同的actionCode.
 *
 * 实例:
 *		reviveCamcaAction    1 3/6/4
 *	    powerPromoteAction   2 2/7/5
 *		dailyMissionAction   3 3/6/2
 */
public class RankAPI {


	/**
	 * Log tag used for every message written by printLog.
	 */
	private static final String TAG = "SdkAPI";

	/**
	 * The varargs are logged as a bracketed list; e.g. printLog("getPvpRankT", "10104", "0", "9")
	 * writes "call method getPvpRankT and param is [10104, 0, 9]". Callers turn numbers into
	 * strings with "" + value because only strings are accepted.
	 */
	private static void printLog(String method, String... params) {


        Log.i(TAG, "call method " + method + " and param is " + Arrays.deepToString(params));
	}


	/************************************** 组一 **********************************************/


	/**
	 * 提交积分档案信息
	 *
	 * @param jsonData 档案信息数据 json格式 ，例如：
	 *                 {"version":6,"playerInReading":false,"rankPoint":0,"rankPower":0,"rankRedPoint":0,"rankWin":0}
	 */
	public static void setPvpArchiveT(final String jsonData, final String callbackName) {

		printLog("setArchiveT", jsonData, callbackName);


		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				String ret = CommonRankBiz.getInstance().setPvpArchive(jsonData);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 获取积分档案信息
	 *
	 * @param rank_type 档案信息 id, 例如：10103
	 */
	public static void getPvpArchiveT(final String rank_type, final String callbackName) {

		printLog("getPvpArchiveT", rank_type, callbackName);

		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				String ret = CommonRankBiz.getInstance().getPvpArchive(rank_type);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 读取排行榜上的全部数据
	 *
	 * @param rank_type 档案信息 id, 例如：10104
	 * @param from       排行 from >=0
	 * @param to         排行 to <= 10000
	 * @param get_filed  是否获取上榜信息
	 */
	public static void getPvpRankT(final String rank_type, final int from, final int to, final boolean get_filed, final String callbackName) {

		printLog("getPvpRankT", rank_type, "" + from, "" + to, "" + get_filed, callbackName);


		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				// from, to and get_filed are passed through unchanged; the ranges in the doc
				// comment are not checked in this method.
				String ret = CommonRankBiz.getInstance().getPvpRank(rank_type, from, to, get_filed);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 通知服务器更新玩家的排名积分
	 * @param rank_type  档案信息 id, 例如：10104
	 * @param scoreChange>0  scoreChange<10000
	 */
	public static void setPvpRankT(final String rank_type, final float scoreChange, final String callbackName) {

		printLog("setPvpRankT", rank_type, "" + scoreChange, callbackName);

		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				// scoreChange is forwarded as given, so any range rule applies only if
				// CommonRankBiz enforces it.
				String ret = CommonRankBiz.getInstance().setPvpRank(rank_type, scoreChange);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 获得在线玩家的排名
	 *
	 * @param rank_type 档案信息 id, 例如：10104
	 * @param matchFUID MD5(玩家的角色id_平台uid_平台channelID)
	 */
	public static void getPvpRivalT(final String rank_type, final String matchFUID, final String callbackName) {

		printLog("getPvpRivalT", rank_type, matchFUID, callbackName);

		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				String ret = CommonRankBiz.getInstance().getPvpRival(rank_type, matchFUID);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 获得在线玩家的邻近排名玩家的匹配信息
	 *
	 * @param rank_type 档案信息 id, 例如：10104
	 * @param score score>0
	 */
	public static void getPvpNearUsersT(final String rank_type, final float score, final String callbackName) {

		printLog("getPvpNearUsersT", rank_type, "" + score, callbackName);


		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				String ret = CommonRankBiz.getInstance().getPvpNearUsers(rank_type, score);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();
	}


	/************************************** 组二 **********************************************/


	/**
	 * 获取公共数据（包含红点）
	 */

	public static void getCommonDataT(final String actionCode, final String version, final String callbackName) {

		// Only the callback name is logged here; actionCode and version are not.
		printLog("getCommonDataT", callbackName);

		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				String ret = CommonRankBiz.getInstance().getCommonData(actionCode, version);

				// A null callback name or a null biz result ends the thread with no message at
				// all, unlike the other methods, which deliver whatever came back.
				if (callbackName == null || ret == null) {

					return;
				}

				String result = "";
				// If ret is not a JSON object, the exception is printed and result stays empty. In
				// that case Unity receives an empty string instead of the raw response.
				try {

					JSONObject jb = new JSONObject(ret);

					// Adds the request's actionCode to the response object; e.g. {"a":1} with
					// actionCode "dailyMissionAction" becomes
					// {"a":1,"actionCode":"dailyMissionAction"} (key order may vary).
					jb.put("actionCode", actionCode);

					result = jb.toString();

				} catch (Exception e) {
					e.printStackTrace();
				}

				SingleAPI.sendMessageToUnity(callbackName, result);
			}
		}.start();

	}


	/**
	 * 取消红点
	 *
	 * @param actionCode， 接口类型
	 * @param data
	 */
	public static void checkCommonFilterT(final String actionCode, final String data, final String callbackObjectName) {

		printLog("checkCommonFilterT", callbackObjectName);
		new Thread() {

			@Override
			public void run() {

				String ret = CommonRankBiz.getInstance().checkCommonFilter(actionCode, data);

				// The result goes to a fixed "OnResult" method on the named object rather than to
				// a method the caller picks.
				SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", ret);
			}
		}.start();
	}


	/************************************** 组三 **********************************************/

	/**
	 * 角色提交排行榜分数
	 *
	 * @param actionCode      业务值
	 * @param score          用户最新排名积分
	 * @param score_ext
	 * @param black_ext_rules 黑名单规则
	 */
	public static void setRanksT(final String actionCode, final float score, final float score_ext, final String black_ext_rules, final String callbackName) {

		printLog("setRanksT", actionCode, "" + score, "" + score_ext, black_ext_rules, callbackName);


		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				// This overload sends an empty string as user_ext_info; the six-argument overload
				// below lets the caller supply it.
				String ret = CommonRankBiz.getInstance().setRanks(actionCode, score, score_ext, "", black_ext_rules);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 角色提交排行榜分数
	 *
	 * @param actionCode
	 * @param score
	 * @param score_ext
	 * @param user_ext_info
	 * @param black_ext_rules
	 */
	public static void setRanksT(final String actionCode, final float score, final float score_ext, final String user_ext_info, final String black_ext_rules, final String callbackName) {

		printLog("setRanksT", actionCode, "" + score, "" + score_ext, black_ext_rules, callbackName);


		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				// Same request as the five-argument form, except that user_ext_info comes from the
				// caller.
				String ret = CommonRankBiz.getInstance().setRanks(actionCode, score, score_ext, user_ext_info, black_ext_rules);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 角色获取排行榜分数
	 *
	 * @param actionCode
	 * @param limit
	 * @param black_ext_rules
	 */
	public static void getRanksT(final String actionCode, final int limit, final String black_ext_rules, final String callbackName) {

		printLog("setRanksT", actionCode, "" + limit, black_ext_rules, callbackName);


		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				// limit and black_ext_rules go to getRanks unchanged, and the ranking string is
				// returned to callbackName.
				String ret = CommonRankBiz.getInstance().getRanks(actionCode, limit, black_ext_rules);

				SingleAPI.sendMessageToUnity(callbackName, ret);
			}
		}.start();

	}


	/**
	 * 获取公共数据附近的排行
	 *
	 * @param actionCode 业务值
	 * @param count      分数附近的人数， 大于等于3
	 */
	public static void getNearRank(final String actionCode, final int count, final String ObjectName, final String methodName) {

		printLog("getNearRank", actionCode, "" + count);

		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				// count is forwarded without checking the minimum of 3 noted above. The result
				// goes to the object and method named by the caller.
				String ret = CommonRankBiz.getInstance().getNearRank(actionCode, count);

				SingleAPI.sendMessageToUnity(ObjectName, methodName, ret);
			}
		}.start();

	}


	/**
	 * 获取排行榜一百排名的数据
	 *
	 * @param actionCode 业务值
	 */
	public static void getR100(final String actionCode, final String ObjectName, final String methodName) {

		printLog("getR100", actionCode, ObjectName);

		// 异步执行，完成后回调
		new Thread() {

			@Override
			public void run() {

				// Like getNearRank, this routes the result to an explicit object and method name
				// rather than to a single callback name.
				String ret = CommonRankBiz.getInstance().getR100(actionCode);

				SingleAPI.sendMessageToUnity(ObjectName, methodName, ret);
			}
		}.start();

	}

}
