package com.obtalor.sdk.base.event;

import org.json.JSONObject;

/**
 * 事件
 */
public interface GEvents {

	/**事件回调*/
	public void onEvent(String what, JSONObject param);

}
