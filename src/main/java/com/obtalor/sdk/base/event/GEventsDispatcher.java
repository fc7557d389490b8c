/*
 * Works as a process-wide publish/subscribe registry keyed by event name. Each listener registers
 * under a name and gets a unique id, and it can be removed by instance or by id. A name whose list
 * becomes empty is dropped from the map. Every method synchronizes on the class, and dispatch
 * calls listeners in registration order on the caller's thread while holding that lock.
 */
package com.obtalor.sdk.base.event;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 事件分发类
 *
 */
public class GEventsDispatcher {
	/**事件池*/
	private static HashMap<String, ArrayList<GEventWrapper>> eventMaps = new HashMap<String, ArrayList<GEventWrapper>>();
	/**创建器*/
	private static AtomicInteger IDCreator = new AtomicInteger(1);

	/**注册事件*/
	public synchronized static int registerEvents(String what, GEvents event) {
		if (!eventMaps.containsKey(what)) {
			eventMaps.put(what, new ArrayList<GEventWrapper>());
		} else {
			// 判断是否已经出现过
			ArrayList<GEventWrapper> eventArray = eventMaps.get(what);
			for (int i = 0; i < eventArray.size(); i++) {
				if (eventArray.get(i).mEvent == event) {
					Log.w("GEVENT", "已经添加过该事件了");
					// The same listener object under the same name is rejected with -1, but it may
					// still register under other names.
					return -1;
				}
			}
		}
		// The counter starts at 1 and is incremented before use, so the first id handed out is 2.
		int event_id = IDCreator.addAndGet(1);
		eventMaps.get(what).add(new GEventWrapper(event_id, event));
		return event_id;
	}

	/**移除事件*/
	public synchronized static boolean removeEvents(String what,
                                                    GEvents event) {
		if (!eventMaps.containsKey(what)) {
			return false;
		}
		boolean result = false;
		ArrayList<GEventWrapper> eventsArray = eventMaps.get(what);
		for (int i = 0; i < eventsArray.size(); i++) {
			if (eventsArray.get(i).mEvent == event) {
				// Only the first match is removed. Registration refuses duplicate objects, so
				// there is at most one match.
				eventsArray.remove(i);
				result = true;
				break;
			}
		}
		if (eventsArray.size() == 0) {
			// 移除该数组
			eventMaps.remove(what);
		}

		return result;
	}

	/**移除事件*/
	public synchronized static boolean removeEvents(String what, int event_id) {
		if (!eventMaps.containsKey(what)) {
			return false;
		}
		boolean result = false;
		ArrayList<GEventWrapper> eventsArray = eventMaps.get(what);
		for (int i = 0; i < eventsArray.size(); i++) {
			if (eventsArray.get(i).eventId == event_id) {
				eventsArray.remove(i);
				result = true;
				break;
			}
		}
		if (eventsArray.size() == 0) {
			// 移除该数组
			eventMaps.remove(what);
		}

		return result;
	}

	/**事件分发*/
	public  synchronized static void dispatherEvent(String what, JSONObject param) {
		if (TextUtils.isEmpty(what)) {
			return;
		}
		if (!eventMaps.containsKey(what)) {
			return;
		}
		// The loop works on a copy, so a listener may register or remove events during its
		// callback without disturbing it. The class lock is reentrant, so such calls from the same
		// thread do not block.
		ArrayList<GEventWrapper> array = new ArrayList<GEventWrapper>(eventMaps.get(what));
		if (array == null || array.size() == 0) {
			return;
		}
		for (int i = 0; i < array.size(); i++) {
			GEventWrapper ge = array.get(i);
			ge.mEvent.onEvent(what, param);
		}
	}
}
