/*
 * Static login and server-rank calls. Each method posts a JSON body to one Urls endpoint through
 * HttpClientUtil.postValid and returns the raw response text, or "" if the post throws. The token
 * login and the guest bind also parse the reply and copy the data object's username and aid into
 * AccUserLoginData, so that singleton's platform user fields follow the latest such reply. No
 * other state is kept here.
 */
package com.obtalor.gamecenter.sdk.p50011.acc;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.p50011.AccUserLoginData;
import com.obtalor.sdk.base.GLog;

import org.json.JSONObject;

public class AcmBiz {
	public static String doLogin(String token) {
		GLog.i("游戏登录1");
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
	        // A null or empty token is left out of the body instead of being sent empty.
	        if(!TextUtils.isEmpty(token)){
	        	jsonObject.put("token",token);
			}
			res = HttpClientUtil.postValid(Urls.LOGIN1,
					jsonObject);

			// res is assigned before parsing, so a reply that is not JSON is logged and still
			// returned as is.
			JSONObject resJson = new JSONObject(res);
			JSONObject dataObj = resJson.optJSONObject("data");
			if (dataObj != null) {
				// Missing fields are stored as empty strings and overwrite earlier values; without
				// a data object the stored fields stay unchanged.
				String uname = dataObj.optString("username", "");
				String aid = dataObj.optString("aid", "");
				AccUserLoginData.Instance().setPlatUserName(uname);
				AccUserLoginData.Instance().setPlatUserId(aid);
			}
			
		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}

	public static String doGameServerLogin() {
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
			// Sends an empty body; the guest calls and the activity-config call below do the same.
			res= HttpClientUtil.postValid(Urls.LOGIN2,
                    jsonObject);

		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}

	public static String doGameGuestLogin() {
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
			res = HttpClientUtil.postValid(Urls.GUESTLOGIN,
                    jsonObject);

		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}

	public static String doGuestServerLogin() {
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
			res=HttpClientUtil.postValid(Urls.GUESTLOGIN2,
                    jsonObject);
		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}

	public static String getServerActivityConfig() {
		GLog.i("getServerActivityConfig " );
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
			res = HttpClientUtil.postValid(Urls.SERVER_ACTIVITY_CONFIG,
                    jsonObject);

		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}

	public static String getSeverRankData(String rank_type) {
		GLog.i("getSeverRankData " + rank_type);
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("rank_type",rank_type);
			res = HttpClientUtil.postValid(Urls.GET_SERVER_RANK_CONFIG,
                    jsonObject);
		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}

	public static String setSeverRankData(String rank_type,String score){
		GLog.i("setSeverRankData " + rank_type + "," + score);
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
			// Uses the same rank_type key as getSeverRankData; the score is sent as text exactly
			// as given.
			jsonObject.put("rank_type",rank_type);
			jsonObject.put("score",score);
			res = HttpClientUtil.postValid(Urls.SET_SERVER_RANK_CONFIG,
                    jsonObject);
		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}

	public static String doGuestBindLogin(String token) {
		GLog.i("doGuestBindLogin");
		String res = "";
		try {
			JSONObject jsonObject = new JSONObject();
			if(!TextUtils.isEmpty(token)){
				jsonObject.put("token",token);
			}
			res = HttpClientUtil.postValid(Urls.GUESTBIND,
                    jsonObject);

			// Same parsing as doLogin: a reply that is not JSON is returned unparsed and the
			// stored names are left untouched.
			JSONObject resJson = new JSONObject(res);
			JSONObject dataObj = resJson.optJSONObject("data");
			if (dataObj != null) {
				String uname = dataObj.optString("username", "");
				String aid = dataObj.optString("aid", "");
				AccUserLoginData.Instance().setPlatUserName(uname);
				AccUserLoginData.Instance().setPlatUserId(aid);
			}

		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return res;
	}
}
