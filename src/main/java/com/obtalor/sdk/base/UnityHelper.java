/*
 * Forwards string messages to Unity through UnityPlayer.UnitySendMessage and logs each send under
 * tag "Unity". Any exception is caught and logged, so a failed send is never thrown to the caller.
 * The three variants differ in what is fixed: one targets object "SDKLinkUI" with a given method,
 * one targets a given object with method "OnResult", and one takes both.
 */
package com.obtalor.sdk.base;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class UnityHelper {
	/**
	 * A null or empty callback name stops the send, and a null msg is sent as an empty string.
	 */
	public static void sendMessageToUnity(String callbackName, String msg) {
		try {
			if (callbackName == null || "".equals(callbackName)) {
				log("callbackName is null");
				return;
			}
			if (msg == null)
				msg = "";
			log("send msg to " + callbackName + " and message is " + msg);
			UnityPlayer.UnitySendMessage("SDKLinkUI", callbackName, msg);

		} catch (Exception e) {
			log("send error " + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Same guards as the two-argument sendMessageToUnity, applied to objectName instead.
	 */
	public static void sendDyamicObjectMessageToUnity(String objectName, String msg) {
		try {
			if (objectName == null || "".equals(objectName)) {
				log("objectName is null");
				return;
			}
			if (msg == null)
				msg = "";
			log("send msg to " + objectName + " and message is " + msg);
			UnityPlayer.UnitySendMessage(objectName, "OnResult", msg);

		} catch (Exception e) {
			log("send error " + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Only callbackName is checked; objName and msg are passed on unchanged, even when null.
	 */
	public static void sendMessageToUnity(String objName, String callbackName, String msg) {
		try {
			if (callbackName == null || "".equals(callbackName)) {
				log("callbackName is null");
				return;
			}
			log("send msg to " + objName + " on method " + callbackName + " and message is " + msg);
			UnityPlayer.UnitySendMessage(objName, callbackName, msg);
			log("send finish ");

		} catch (Exception e) {
			log("send error " + e.toString());
			e.printStackTrace();
		}

	}

	private static void log(String msg) {
		GLog.i("Unity", msg);
	}

	public static Activity getUnityPlayerActivity() {
		return UnityPlayer.currentActivity;
	}
}
