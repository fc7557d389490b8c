/*
 * Sends JSON POST requests to the ad platform's server and returns the raw response body as a
 * string. Every request carries the same adversion field. Each method builds its own body and
 * posts it through Support.post2, turning any exception into an empty string, so callers cannot
 * tell a failed request from an empty reply. getInstance returns one shared instance, which is
 * created eagerly.
 */
package com.games.gp.sdks.ad.net;

import android.text.TextUtils;

import com.games.gp.sdks.ad.models.PushType;
import com.obtalor.sdk.base.ParamManager;
import com.support.utils.Support;

import org.json.JSONObject;

public class ADNet {

    private static ADNet _instance = new ADNet();

    public static ADNet getInstance() {
        if (_instance == null) {
            _instance = new ADNet();
        }
        return _instance;
    }

    /**
     * Sent as "adversion" with every request and never changed in this class.
     */
    private String adVersion = "1";

    public String LoadServerAdConfig() {
        String json;
        try {
            String url = "https://api.adplatform.example/apporder/androidConfigDataNew";
            JSONObject josn = new JSONObject();
            josn.put("adversion", this.adVersion);
            json = Support.post2(url, josn);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    public String GetGMGInfo(boolean mIsHorizontal) {
        String json;
        try {
            String url = "https://api.adplatform.example/apporder/getGmginfo";
            JSONObject josn = new JSONObject();
            josn.put("adversion", this.adVersion);
            // Orientation flag: "1" when horizontal, "2" otherwise. LoadGMGAd encodes it the same
            // way.
            josn.put("screen", mIsHorizontal ? "1" : "2");
            json = Support.post2(url, josn);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    public String LoadGMGAd(boolean mIsHorizontal) {
        String json;
        try {
            String url = "https://api.adplatform.example/apporder/gmgadissue";
            JSONObject josn = new JSONObject();
            josn.put("adversion", this.adVersion);
            josn.put("screen", mIsHorizontal ? "1" : "2");
            json = Support.post2(url, josn);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    public String LoadLTAd(String adid) {
        String json;
        try {
            String url = "https://api.adplatform.example/ltad/adUrl";
            JSONObject josn = new JSONObject();
            josn.put("adversion", this.adVersion);
            // The caller's ad id is sent unchanged as "ad_id". LoadNEWLTAd sends the same body to
            // a different endpoint.
            josn.put("ad_id", adid);
            json = Support.post2(url, josn);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    public String LoadNEWLTAd(String adid) {
        String json;
        try {
            String url = "https://api.adplatform.example/ltad/ltAdConfNew";
            JSONObject josn = new JSONObject();
            josn.put("adversion", this.adVersion);
            josn.put("ad_id", adid);
            json = Support.post2(url, josn);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    public String SendAdResult(String channelName, PushType type, int position, String message, String unit) {
        // A remote switch gates all logging. Only the value "1", which is also the default when
        // the key is absent, lets the log go out; any other value returns an empty string without
        // sending a request.
        String serverControl = ParamManager.getParamsKey("adlogSendControl", "1");
        boolean isLogServerOn = "1".equals(serverControl);
        if (!isLogServerOn) {
            return "";
        }
        String json;
        try {
            String url = "https://api.adplatform.example/apporder/addAndroidLog";
            JSONObject params = new JSONObject();
            params.put("adversion", this.adVersion);
            // Always sent empty.
            params.put("token", "");
            params.put("type", channelName);
            // Numbers are sent as strings: PushType.Video at position 3 gives ad_type "1" and site
            // "3". A null type throws here, is caught, and returns an empty string.
            params.put("ad_type", type.value + "");
            params.put("result", message);
            params.put("site", position + "");
            // When unit is null or empty the field is left out entirely rather than sent blank.
            if (!TextUtils.isEmpty(unit)) {
                params.put("unit", unit);
            }

            json = Support.post2(url, params);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

}
