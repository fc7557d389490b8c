/*
 * Builds and posts one heartbeat request with the game, day and total running times, then records
 * the day total with GameTimeChecker.
 */
package com.obtalor.sdk.heart;

import android.content.Context;

import com.obtalor.sdk.base.utils.Utils;
import com.support.utils.Support;

import org.json.JSONObject;

public class NetConnection {

    private final static String url = "https://analytics.joyapi.com/HeartBeat/hb";
    private final static long MILLIS_ONE_MINUTE = 1 * 1000;

    static String heart(Context context, long timeMillis, long curGameMillis, long curDayMillis, long totalGameRunningTime) {

        //毫秒转化成秒
        long curTimeMins = curGameMillis / MILLIS_ONE_MINUTE;
        long dayTotalMins = curDayMillis / MILLIS_ONE_MINUTE;
        long totalTimesMins = totalGameRunningTime / MILLIS_ONE_MINUTE;

        JSONObject params = new JSONObject();

        try {

            params.put("ct", curTimeMins);
            params.put("dt", dayTotalMins);
            params.put("tt", totalTimesMins);

            params.put("lt_realname", Utils.getParamKey(context, "certiPi", "lt_realname"));
            params.put("pi", Utils.getParamKey(context, "certiPi", "certifiaction_pi_"));
            params.put("type", "2");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is sent even if filling params failed partway, carrying whatever fields were
        // set; its return value is what heart returns.
        String response = Support.post2(url, params);

        try {

            // Stores dayTotalMins, the day total after the division by 1000; a failure here is
            // only printed, and the response is still returned.
            GameTimeChecker.setLastGameTime(context, dayTotalMins);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return response;
    }
}
