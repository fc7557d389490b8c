/*
 * Holds one run's ranking values in public static fields that any code may set; toJson serializes
 * them under keys equal to the field names, and unset ints read as 0.
 */
package com.obtalor.gamecenter.sdk.pbase;

import org.json.JSONObject;

public class OldRankData {
	public static int     time;
	public static int     distance;
	public static int     deadRoadName;
	public static int     score;
	public static int     otherScore;
	public static int     baseScore;
	public static String  data;

	public static String toJson() {
		try {
			JSONObject json = new JSONObject();
			json.put("time", time);
			json.put("distance", distance);
			json.put("deadRoadName", deadRoadName);
			json.put("score", score);
			json.put("otherScore", otherScore);
			json.put("baseScore", baseScore);
			// Under org.json a null data removes the key, so it is absent from the output.
			json.put("data", data);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
