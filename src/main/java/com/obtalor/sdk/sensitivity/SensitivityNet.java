/*
 * Sends nickname and text-check requests to UrlConfig endpoints through HttpClientUtil.postJSON
 * and returns the response text, or an empty string when building or posting throws.
 * modifyNickName first screens the nickname against a key list read from the app's assets. On a
 * match it answers locally and contacts the server only when no key matches.
 */
package com.obtalor.sdk.sensitivity;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Tools;

import org.json.JSONObject;

import java.io.InputStream;

class SensitivityNet {

	/**
	 * 修改昵称
	 */
	public String modifyNickName(String nickname) {

		String invalidKeys = "";
		try {
			InputStream open = SdkAPI.getContext().getAssets()
					.open("invalid_keys.txt");
			invalidKeys= FJFile.read(open);
			// The first five characters are dropped and the rest is passed to Encrypt.Encryption;
			// the result is read as one key per line. If the asset cannot be opened, invalidKeys
			// stays empty and nothing matches below.
			invalidKeys = Encrypt.Encryption(invalidKeys.substring(5), -65537);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String s = Tools.getHanziPinYin(nickname);
		boolean hit = false;
		for (String key : invalidKeys.split("\n")) {
			// Empty keys are skipped because every string contains the empty string.
			hit |= key.length() > 0 && s.contains(key);
		}
		if (hit) {
			Log.i("Payment","进入敏感词");
			JSONObject data = new JSONObject();
			try {
				// A local hit returns this object with status 0 and sends no request.
				data.put("status", 0);
				data.put("type", "本地检测结果");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data.toString();
		}
		Log.i("Payment","未进入敏感词");
		String result = "";

		JSONObject data = new JSONObject();

		try {
			data.put("nickname", nickname);

			result = HttpClientUtil.postJSON(UrlConfig.URL_MODIFY_NICKNAME,
					data);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 上传文本鉴定
	 */
	public String uploadSensitivity(String type, String content, String ext) {

		String result = "";

		try {

			JSONObject param_obj = null;

			// Keys from ext are kept, but type and content replace entries of the same name. An
			// ext that isn't valid JSON throws here, so nothing is posted and an empty string is
			// returned.
			if (!TextUtils.isEmpty(ext)) {
				param_obj = new JSONObject(ext);
			} else {
				param_obj = new JSONObject();
			}
			param_obj.put("type", type);
			param_obj.put("content", content);

			result = HttpClientUtil.postJSON(UrlConfig.URL_UPLOAD_SENSITIVITY,
					param_obj);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获取鉴定结果
	 */
	public String getSensitivityResult() {

		String result = "";

		JSONObject data = new JSONObject();

		try {

			result = HttpClientUtil.postJSON(
					UrlConfig.URL_GET_SENSITIVITY_RESULT, data);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 删除通过鉴定结果
	 */
	public String delSensitivity(String content) {

		String result = "";

		JSONObject data = new JSONObject();

		try {
			data.put("content", content);

			result = HttpClientUtil.postJSON(UrlConfig.URL_DEL_SENSITIVITY,
					data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
