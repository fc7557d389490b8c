/*
 * Bridges Unity callers to Android runtime permissions, mapping an integer type to a permission
 * (only 2, camera, is mapped). reqPermission replies through a Unity callback and saves a
 * "permission_<type>" flag in shared preferences. getPermissionStatus reads that flag, so its
 * answer depends on whether reqPermission ran first.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.Manifest;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.utils.PermissionUtils;

public class PermissionAPI {


	public static void requestPermissions(String[] permissions,
			final String callbackName, final String methodName){

		Log.i("SDKApi", "requestPermissions =" + permissions.toString()
				+ "," + callbackName + ","+ methodName);

		PermissionUtils.requestPermissions(permissions, callbackName,
				methodName);
	}

	public static boolean isPermissionGranted(String permissions){

		Log.i("SDKApi", "isPermissionGranted =" + permissions);

		return PermissionUtils.isPermissionGet(SDKConfig.getActivity(),
				permissions);
	}

	/**
	 * 请求单个权限
	 *
	 * @param type 权限类型，2为相机
	 * @param callbackName
	 * @param methodName
	 */
	public static void reqPermission(final int type, final String callbackName,
			final String methodName){

		Log.i("SDKApi", "requestPermissions =" + type + ","
				+ callbackName + "," + methodName);

		String permission = "";

		if (type == 2) {
			permission = Manifest.permission.CAMERA;
		}

		// If the permission is already granted, reply "1" at once, with no request and no flag
		// written.
		if (PermissionUtils.isPermissionGet(SDKConfig.getActivity(), permission)) {
			UnityHelper.sendMessageToUnity(callbackName, methodName, "1");
			return;
		}

		if (TextUtils.isEmpty(permission)) {
			UnityHelper.sendMessageToUnity(callbackName, methodName, "0");
		}else {
			PermissionUtils.requestSinglePermission(permission, callbackName, methodName);
			// Marks this type as asked, which lets getPermissionStatus tell denied (3) from never
			// asked (2).
			SharePreSaver.set(SDKConfig.getActivity(), "permission_" + type, "1");
		}
	}


	public static int getPermissionStatus(int type){

		Log.i("SDKApi", "getPermissionStatus =" + type);

		int status;
		String permission = "";

		if (type == 2) {
			permission = Manifest.permission.CAMERA;
		}

		if (PermissionUtils.isPermissionGet(SDKConfig.getActivity(), permission)) {
			status = 1;
		}else {
			status = 3;
		}

		// 从未请求过该权限
		String sp = SharePreSaver.get(SDKConfig.getActivity(), "permission_" + type, "0");
		// Example: camera not granted and reqPermission never called for type 2 leaves the stored
		// "0", so the status is 2. After a request it stays 3.
		if (status != 1 && "0".equals(sp)) {
			status = 2;
		}

		return status;
	}
}
