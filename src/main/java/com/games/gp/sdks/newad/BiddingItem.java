/*
 * Builds a BiddingItem from a JSON message that gives channel, push type, credentials, unit,
 * position and display options. Any parse failure still yields an object, with defaults for the
 * unread fields.
 */
package com.games.gp.sdks.newad;

import com.obtalor.sdk.base.GLog;
import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.models.PushType;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingItem implements Serializable {
    public ChannelType plat;
    public PushType type;
    public String appId;
    public String appKey;
    public String appUnit;
    public Boolean bottom;
    public int bgColor;
    public JSONObject revert;
    public int offsetX;
    public int offsetY;

    public static BiddingItem parse(String message){
        BiddingItem detail = new BiddingItem();
        JSONObject json = null;
        try {
            // Malformed JSON throws here and jumps to the catch, leaving every field at its
            // default except revert, which is filled below.
            json = new JSONObject(message);
            detail.plat = ChannelType.ParesType(json.optString("channel"));
            detail.type = PushType.Parse(json.optInt("type"));
            detail.appId = json.optString("appId");
            detail.appKey = json.optString("appKey");
            detail.appUnit = json.optString("unit");
            detail.revert = json.optJSONObject("revert");
            detail.bottom = json.optBoolean("bottom");
            detail.bgColor = json.optInt("bgColor");

            String xStr = json.optString("offsetX", "0"); // Assume default is "0"
            String yStr = json.optString("offsetY", "0");

            // optString also converts a numeric value, so 12 becomes "12"; a non-integer such as
            // "1.5" makes parseInt throw NumberFormatException, which the catch does not handle.
            detail.offsetX = Integer.parseInt(xStr);
            detail.offsetY = Integer.parseInt(yStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // revert is never null after parse: a missing or non-object "revert" becomes an empty
        // JSONObject.
        if(detail.revert == null){
            GLog.i("revert empty: " + message);
            detail.revert = new JSONObject();
        }
        return detail;
    }
}
