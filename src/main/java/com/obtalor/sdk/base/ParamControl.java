/*
 * Lets the host register a provider of a JSONObject. getParams returns the provider's result, or a
 * new empty JSONObject when no provider is set or the provider returns null, so callers never get
 * null.
 */
package com.obtalor.sdk.base;

import org.json.JSONObject;

public class ParamControl {
	private static IFillParamInterface _impl = null;
	
	public static interface IFillParamInterface {
		public JSONObject getParams();
	}
	
	public static void setFillParamImpl(IFillParamInterface impl) {
		_impl = impl;
	}
	
	public static JSONObject getParams() {
		JSONObject json = null;
		if(_impl != null) {
			json = _impl.getParams();
		}
		
		if(json == null) {
			json = new JSONObject();
		}
		return json;
	}
}
