/*
 * Implements IPlanetWar by posting JSON bodies to fixed endpoints through HttpClientUtil.postJSON
 * and returning the reply as a string. Each method except the planet list builds a new JSONObject
 * from its arguments. Any exception from building or posting is logged and turned into an empty
 * string, so callers get "" on failure instead of an exception.
 */
package com.obtalor.gamecenter.sdk.p50011;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.IPlanetWar;

import org.json.JSONObject;

public class PlaneWar50011 implements IPlanetWar {

    @Override
    public String getPlanetList() {
        try {
            // Takes no arguments and passes null as the body parameters.
            return HttpClientUtil.postJSON("https://api.example/wr_v2//lt",null);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String getPlanetWarRank(String allianceId, String planet_id) {
        // With org.json, putting a null value removes the key, so a null planet or alliance id is
        // left out of the body.
        JSONObject params = new JSONObject();
        try {
            params.put("planet_id",planet_id);
            params.put("alliance_id",allianceId);
            return HttpClientUtil.postJSON("https://api.example/wr_v2//rnk",params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String getPlanetWarRivalInfo(String allianceId,String planet_id) {
        JSONObject params = new JSONObject();
        try {
            params.put("planet_id",planet_id);
            params.put("alliance_id",allianceId);
            return HttpClientUtil.postJSON("https://api.example/wr_v2//rv",params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String setPlanetWarResult(String planet_id, String max_count, String is_win) {
        // max_count and is_win go into the body as the strings received, not converted to numbers.
        JSONObject params = new JSONObject();
        try {
            params.put("planet_id",planet_id);
            params.put("max_count",max_count);
            params.put("is_win",is_win);
            return HttpClientUtil.postJSON("https://api.example/wr_v2//uf",params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String fetchRankByType(String type, String planet_id, String alliance_id) {
        // Adds a "type" field on top of the planet and alliance ids sent by the rank and rival
        // calls.
        JSONObject params = new JSONObject();
        try {
            params.put("type",type);
            params.put("planet_id",planet_id);
            params.put("alliance_id",alliance_id);

            return HttpClientUtil.postJSON("https://api.example/wr_v2/rnkT",params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }
}
