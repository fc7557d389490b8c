/*
 * Exposes match and score operations to Unity. Each public method logs a short message, then gives
 * execute an Executor that builds a JSON parameter object and posts it with
 * HttpClientUtil.postValid to a UrlConfig endpoint. execute runs that work on the ThreadPool and
 * sends the returned string to the Unity object and method named by the caller's gameObjectName
 * and gameMethodName, so here the callback method is not fixed. Each Executor catches exceptions
 * and returns an empty string, so failures reach the callback as empty data rather than as an
 * exception.
 */
package com.obtalor.sdk.session;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;

import org.json.JSONObject;

public class SessionAPI {

	private interface Executor {
		String doLogic();
	}

	/**
	 * No state is shared between requests; each call builds its own parameter object inside
	 * doLogic.
	 */
	private static void execute(final Executor executor,
			final String gameObjectName, final String gameMethodName) {
		ThreadPool.getThreadPool().execute(new Runnable() {

			@Override
			public void run() {

				String data = executor.doLogic();
				SingleAPI.sendMessageToUnity(gameObjectName, gameMethodName,
						data);
			}
		});
	}

	/**
	 * 增加积分
	 */
	public static void addSessionScore(final String my_score,
			final String rival_score, final String is_win,
			final String gameObjectName, final String gameMethodName) {

		Log.i("UnityGame", "addSessionScore=" + is_win + "," + rival_score
				+ "," + my_score);
		execute(new Executor() {

			@Override
			public String doLogic() {

				JSONObject param_obj = new JSONObject();

				try {
					param_obj.put("is_win", is_win);
					param_obj.put("rival_score", rival_score);
					param_obj.put("my_score", my_score);
					// This request also carries "_v" set to "2" alongside the three score fields;
					// addSessionScoreWithRnd does not send it.
					param_obj.put("_v", "2");

					return HttpClientUtil.postValid(
							UrlConfig.URL_ADD_SESSION_SCORE, param_obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * 获得附近玩家
	 */
	public static void getSessionNearUser(final String gameObjectName,
			final String gameMethodName) {

		Log.i("UnityGame", "getSessionNearUser=");
		execute(new Executor() {

			@Override
			public String doLogic() {

				// Posted with an empty body; this request carries no parameters of its own.
				JSONObject param_obj = new JSONObject();

				try {

					return HttpClientUtil.postValid(
							UrlConfig.URL_GET_SESSION_NEAR_USER, param_obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * 获得排行榜
	 */
	public static void getSessionRankList(final String season_id,
			final String gameObjectName, final String gameMethodName) {

		Log.i("UnityGame", "getSessionRank=" + season_id);
		execute(new Executor() {

			@Override
			public String doLogic() {

				JSONObject param_obj = new JSONObject();

				try {

					// season_id is sent as given with no empty check; on Android's JSONObject,
					// putting a null value removes the key instead of storing it.
					param_obj.put("season_id", season_id);

					return HttpClientUtil.postValid(
							UrlConfig.URL_GET_SESSION_RANKLIST, param_obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * 获得可获得的场次ID
	 */
	public static void getAvailableSessionId(final String gameObjectName,
			final String gameMethodName) {

		Log.i("UnityGame", "getAvailableSessionId=");
		execute(new Executor() {

			@Override
			public String doLogic() {

				JSONObject param_obj = new JSONObject();

				try {
					return HttpClientUtil.postValid(
							UrlConfig.URL_GET_AVAILABLE_SESSIONID, param_obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * 对战场次加1
	 */
	public static void addBattlesNum(final String gameObjectName,
			final String gameMethodName) {

		Log.i("UnityGame", "addBattlesNum=");
		execute(new Executor() {

			@Override
			public String doLogic() {

				JSONObject param_obj = new JSONObject();

				try {

					return HttpClientUtil.postValid(
							UrlConfig.URL_ADD_BATTLES_NUM, param_obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * 增加积分 --增加随机数
	 */
	public static void addSessionScoreWithRnd(final String rnd,
			final String token, final String my_score,
			final String rival_score, final String is_win,
			final String gameObjectName, final String gameMethodName) {

		Log.i("UnityGame", "addSessionScoreWithRnd=");
		execute(new Executor() {

			@Override
			public String doLogic() {

				JSONObject param_obj = new JSONObject();

				try {
					// The random value goes under the key "rand", and the token travels with the
					// score fields to the separate URL_ADD_SCORE_RND endpoint.
					param_obj.put("rand", rnd);
					param_obj.put("is_win", is_win);
					param_obj.put("rival_score", rival_score);
					param_obj.put("my_score", my_score);
					param_obj.put("token", token);

					return HttpClientUtil.postValid(
							UrlConfig.URL_ADD_SCORE_RND, param_obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}
		}, gameObjectName, gameMethodName);
	}

	/**
	 * 对战场次加1	---添加随机数
	 */
	public static void addBattlesNumWithRnd(final String rnd,
			final String gameObjectName, final String gameMethodName) {

		Log.i("UnityGame", "addBattlesNumWithRnd=");
		execute(new Executor() {

			@Override
			public String doLogic() {

				JSONObject param_obj = new JSONObject();

				try {
					// Only the random value is sent, under "rand", to URL_ADD_BATTLES_NUM_RND;
					// addBattlesNum posts an empty object to its own endpoint instead.
					param_obj.put("rand", rnd);

					return HttpClientUtil.postValid(
							UrlConfig.URL_ADD_BATTLES_NUM_RND, param_obj);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return "";
			}
		}, gameObjectName, gameMethodName);
	}
}
