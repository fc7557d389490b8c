/*
 * Pairs a registered listener with the id the dispatcher issued, so it can be removed by id.
 */
package com.obtalor.sdk.base.event;

/**
 * 事件包装器
 *
 */
class GEventWrapper {
	int eventId = -1;
	GEvents mEvent = null;

	public GEventWrapper(int id, GEvents event) {
		this.eventId = id;
		this.mEvent = event;
	}
}
