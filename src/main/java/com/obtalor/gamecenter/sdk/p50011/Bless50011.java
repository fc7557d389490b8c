/*
 * Implements IBless by posting to the bless endpoints through HttpClientUtil.postJSON and
 * returning the raw response text. Publish and pray send a one-field JSON object, while the two
 * listing calls send null. Any exception is logged and turned into an empty string, so an empty
 * result may mean either a failed request or an empty reply.
 */
package com.obtalor.gamecenter.sdk.p50011;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.IBless;

import org.json.JSONObject;

public class Bless50011 implements IBless{

	@Override
	public String blessPublish(String bless_content) {
        JSONObject params = new JSONObject();
        // The put call sits inside the try because JSONObject.put declares JSONException, and that
        // exception also ends in the empty-string result.
        try {
			params.put("bless_content", bless_content);
			String ret = HttpClientUtil.postJSON(AllianceUrls.ALLIANCE_PUBLISH_BLESS,params);
			return ret;
		} catch (Exception e) {
			Log.printStackTrace(e);
			return "";
		}
	}

	@Override
	public String blessPray(String bless_id) {
        JSONObject params = new JSONObject();
        try {
			params.put("bless_id", bless_id);
			String ret = HttpClientUtil.postJSON(AllianceUrls.ALLIANCE_PRAY_BLESS,params);
			return ret;
		} catch (Exception e) {
			Log.printStackTrace(e);
			return "";
		}
	}

	@Override
	public String blessList() {
		String ret;
		try {
			// Null is passed as the body instead of an empty object, so how the request is sent is
			// left to HttpClientUtil.
			ret = HttpClientUtil.postJSON(AllianceUrls.ALLIANCE_BLESS_LIST,null);
			return ret;
		} catch (Exception e) {
			Log.printStackTrace(e);
			return "";
		}
	}

	@Override
	public String blessBeenWs() {
		String ret;
		try {
			ret = HttpClientUtil.postJSON(AllianceUrls.ALLIANCE_BLESS_UID_LIST,null);
			return ret;
		} catch (Exception e) {
			Log.printStackTrace(e);
			return "";
		}
	}

}
