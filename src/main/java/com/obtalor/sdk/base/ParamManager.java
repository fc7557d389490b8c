/*
 * Stores the last JSON object passed to set and answers lookups from it. set also dispatches
 * EVENT_PARAM_GET with the new object so listeners can react.
 */
package com.obtalor.sdk.base;

import com.obtalor.sdk.base.event.GEventsDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParamManager {
	private static JSONObject _js;
	public static final String EVENT_PARAM_GET = "__EVENT_PARAM_GET__"; 
	
	public static void set(JSONObject js) {
		_js = js;
		GEventsDispatcher.dispatherEvent(EVENT_PARAM_GET, js);
	}
	
	/**
	 * Creates and stores an empty object when none is set, so later reads share it.
	 */
	private static JSONObject getParams() {
		if(_js == null) {
			_js = new JSONObject();
		}
		return _js;
	}
	
	/**
	 * Returns def when "param" is missing or not an object, or when the key is absent. Example:
	 * with {"param":{"a":"1"}}, ("a","x") gives "1" and ("b","x") gives "x".
	 */
	public static String getParamsKey(String key, String def) {
		try {
			JSONObject paramJson = getParams().optJSONObject("param");
			if(paramJson == null) {
				return def;
			}
			
			return paramJson.optString(key, def);
		}catch(Exception ex) {
			ex.printStackTrace();
		}		
		return def;
	}
	
	/**
	 * Returns null when "events" is missing or not an array.
	 */
	public static JSONArray getEventsParam() {
		try {
			JSONObject js = getParams();
			if(js == null) {
				return null;
			}
			
			return js.optJSONArray("events");
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	public static String getAll() {
		return getParams().toString();
	}
}
