/*
 * Reads typed values from an org.json JSONObject, returning the caller's default when the object
 * is null, the key is missing or the value cannot be converted.
 */
package com.games.gp.sdks.ad.util;

import org.json.JSONObject;

public class JsonUtils {
	public static String GetString(JSONObject json, String key, String defaultVal) {
		if (json != null && json.has(key)){
			try{
                Object val = json.get(key);
				if (val == null) return defaultVal;
				// Any value type is turned into its string form, so the number 5 becomes "5" and
				// JSONObject.NULL becomes "null".
				return val.toString();
            }catch(Exception e){
                e.printStackTrace();
                return defaultVal;
            }
		}
        return defaultVal;
    }

    public static int GetInt(JSONObject json, String key, int defaultVal) {
        if (json != null && json.has(key)){
            try{
                Object val = json.get(key);
                if (val == null) {
                	return defaultVal;
                }
                // Parses the string form, so "12" and 12 both give 12, while 3.5 throws
                // NumberFormatException and the default is returned.
                return Integer.parseInt(val.toString());
            }catch(Exception e){
                e.printStackTrace();
                return defaultVal;
            }
        }
        return defaultVal;
    }
    
    public static float GetFloat(JSONObject json, String key, float defaultVal) {
        if (json != null && json.has(key)){
            try{
                Object val = json.get(key);
                if (val == null) {
                	return defaultVal;
                }
                // "1.5" and 1.5 both give 1.5f; a non-numeric string falls back to the default.
                return Float.parseFloat(val.toString());
            }catch(Exception e){
                e.printStackTrace();
                return defaultVal;
            }
        }
        return defaultVal;
    }
}
