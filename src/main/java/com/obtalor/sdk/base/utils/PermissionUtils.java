/*
 * Checks and requests Android runtime permissions in two styles. In the callback style,
 * requestMultiPermissions asks for the ungranted manifest permissions under CODE_MULTI_PERMISSION.
 * That result is handled when the activity's onRequestPermissionsResult arguments are passed to
 * requestPermissionsResult, which reports through PermissionGrant. In the Unity style,
 * requestSinglePermission and requestPermissions register a GEvents listener for
 * "GGameActivity_EVENT" and request through SDKConfig.getActivity(). When an event with their
 * fixed request code arrives, they send the result with UnityHelper.sendMessageToUnity and
 * unregister.
 */
package com.obtalor.sdk.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.event.GEvents;
import com.obtalor.sdk.base.event.GEventsDispatcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionUtils {

	/**
	 * Request code for the batch request; PermissionGrant receives it on full success and -1 on
	 * any denial.
	 */
	public static final int CODE_MULTI_PERMISSION = 100;

	public static final int CODE_READ_PHONE_STATE = 1;
	public static final int CODE_WRITE_EXTERNAL_STORAGE = 2;

	/**
	 * Keeps only the manifest's requested permissions that are platform permissions. The text
	 * after the last dot must name a public field of Manifest.permission whose value equals the
	 * whole string. For example, "android.permission.CAMERA" maps to the field CAMERA and is kept,
	 * while a custom permission whose last segment names no field throws and is skipped. An app
	 * that requests no permissions has a null array, and the resulting exception leaves the list
	 * empty.
	 */
	private static ArrayList<String> getRequestpermissions(Activity activity) {
		ArrayList<String> res = new ArrayList<String>();

		try {
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_PERMISSIONS);
			String[] permissions = packageInfo.requestedPermissions;
			for (int i = 0; i < permissions.length; i++) {
				String permission = permissions[i];
				try {
					Field field = Manifest.permission.class.getField(
							permission.substring(permission.lastIndexOf(".") + 1, permission.length()));
					if (field != null) {
						String filedPermisson = (String) field.get(null);
						if (permission.equals(filedPermisson)) {
							res.add(permission);
							Log.e("Payment", "需要申请权限:" + permission);
						}
					}
				} catch (Exception e) {
					Log.e("Payment", "没有该权限:" + permission);
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			res.clear();
		}
		return res;
	}

	private static void requestMultiResult(Activity activity, String[] permissions, int[] grantResults,
			PermissionGrant mPermissionGrant) {
		if (activity == null) {
			return;
		}
		Map<String, Integer> perms = new HashMap<String, Integer>();
		ArrayList<String> notGranted = new ArrayList<String>();
		// permissions and grantResults are parallel arrays; one denial fails the whole batch, and
		// empty arrays count as success.
		for (int i = 0; i < permissions.length; i++) {
			perms.put(permissions[i], grantResults[i]);
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				notGranted.add(permissions[i]);
			}
		}
		if (notGranted.size() == 0) {
			mPermissionGrant.onPermissionGranted(CODE_MULTI_PERMISSION);
		} else {
			mPermissionGrant.onPermissionGranted(-1);
		}
	}

	public static void requestMultiPermissions(Activity activity, PermissionGrant mPermissionGrant) {
		List<String> permissionsList = getNoGrantedPermission(activity, false);
		// A null list means checking some permission threw, which is reported as failure.
		if (permissionsList == null) {
			if (mPermissionGrant != null)
				mPermissionGrant.onPermissionGranted(-1);
			return;
		}
		if (permissionsList.size() > 0) {
			ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]),
					CODE_MULTI_PERMISSION);
		} else {
			// With nothing left to grant, success is reported at once and no system dialog is
			// shown.
			if (mPermissionGrant != null)
				mPermissionGrant.onPermissionGranted(CODE_MULTI_PERMISSION);
		}
	}

	public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults, PermissionGrant mPermissionGrant) {
		if (activity == null) {
			return;
		}
		if (requestCode == CODE_MULTI_PERMISSION) {
			requestMultiResult(activity, permissions, grantResults, mPermissionGrant);
			return;
		}
		// Other codes are accepted only as indexes into the filtered manifest list. For example,
		// CODE_READ_PHONE_STATE (1) is handled only when that list has at least two entries. The
		// list is rebuilt from PackageManager on every call.
		if (requestCode < 0 || requestCode >= getRequestpermissions(activity).size()) {
			return;
		}
		if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			mPermissionGrant.onPermissionGranted(requestCode);
		} else {
			mPermissionGrant.onPermissionGranted(-1);
		}
	}

	public static boolean hasStoragePermission(Activity activity) {
		return isPermissionGet(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Any exception thrown by the check is reported as not granted.
	 */
	public static boolean isPermissionGet(Activity activity, String permission) {
		try {
			return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean hasReadPhonePermission(Activity activity) {
		return isPermissionGet(activity, Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Returns the filtered manifest permissions that are not yet granted. It returns null as soon
	 * as checkSelfPermission throws a RuntimeException for any of them, while any other failure
	 * just skips that permission.
	 */
	public static ArrayList<String> getNoGrantedPermission(Activity activity, boolean isShouldRationale) {
		ArrayList<String> permissions = new ArrayList<String>();
		ArrayList<String> requestPermissions = getRequestpermissions(activity);
		for (int i = 0; i < requestPermissions.size(); i++) {
			try
			{
				String permission = requestPermissions.get(i);
				
				int checkPermission = PackageManager.PERMISSION_DENIED;
				 try
				 {
					 checkPermission = ActivityCompat.checkSelfPermission(activity, permission);
				 }catch (RuntimeException e) {
					return null;
				}
				 
				if (checkPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(permission);
				}
			} catch (Throwable e) {
				
			}
		}
		
		return permissions;
	}

	public interface PermissionGrant {
		public abstract void onPermissionGranted(int requestCode);
	}

	/**
	 * Requests one permission and reports to Unity: 1 when granted, 0 when denied and no rationale
	 * should be shown, and 2 when denied but a rationale should be shown.
	 */
	public static void requestSinglePermission(final String permission, final String callbackName, final String methodName) {
		final int permissionCode = 65555;
		GEvents events = new GEvents() {
			
			@Override
			public void onEvent(String s, JSONObject jsonObject) {
				// Every GGameActivity_EVENT reaches this listener, so it ignores anything that is
				// not a permission result with this request's code.
				if( ! "GGameActivity_EVENT".equals(s) ) return;
				String name = jsonObject.optString("name");
				if( ! "onRequestPermissionsResult".equals(name) ) return;
				int requestCode = jsonObject.optInt("requestCode");
				if( requestCode != permissionCode ) return;
				
				JSONObject datas = jsonObject.optJSONObject("datas");
				if( datas==null )return;
				
				// datas maps permission names to grant results, and keys are matched ignoring
				// case. If datas is missing or no key matches, the listener stays registered.
				Iterator<String> iterator = datas.keys();
				while( iterator.hasNext()){
					String key = iterator.next();
					if( ! permission.equalsIgnoreCase(key)) continue;
					try {
						int result =  datas.getInt(key) == PackageManager.PERMISSION_GRANTED ? 1 : -1;
						// 1 表示已授权
						if(result != 1 )
						{
							boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(SDKConfig.getActivity(),key);
							if( ! shouldShowRequestPermissionRationale )
							{
								result = 0;//拒绝
							}else {
								result = 2;//再次拒绝
							}
						}
						UnityHelper.sendMessageToUnity(callbackName, methodName, result + "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					GEventsDispatcher.removeEvents("GGameActivity_EVENT",this);
					break;
				}
				
			}
		};
		GLog.i("requestPermissions");
		// The listener is registered before the request so it is already in place when the result
		// event is dispatched.
		GEventsDispatcher.registerEvents("GGameActivity_EVENT", events);
		String[] permissions = {permission};
		ActivityCompat.requestPermissions(SDKConfig.getActivity(), permissions, permissionCode);
	}

	/**
	 * Requests several permissions and forwards the whole datas object to Unity as JSON text, or
	 * an empty string when it is absent. It unregisters after the first event carrying its code.
	 */
	public static void requestPermissions(final String[] permissions, final String callbackName, final String methodName) {
		final int permissionCode = 65554;
		GEvents events = new GEvents() {
			
			@Override
			public void onEvent(String s, JSONObject jsonObject) {
				if( ! "GGameActivity_EVENT".equals(s) ) return;
				String name = jsonObject.optString("name");
				if( ! "onRequestPermissionsResult".equals(name) ) return;
				int requestCode = jsonObject.optInt("requestCode");
				if( requestCode != permissionCode ) return;
				
				JSONObject datas = jsonObject.optJSONObject("datas");
				
				UnityHelper.sendMessageToUnity(callbackName, methodName, datas == null ? "" : datas.toString());
				
				GEventsDispatcher.removeEvents("GGameActivity_EVENT",this);
			}
		};
		GLog.i("requestPermissions");
		GEventsDispatcher.registerEvents("GGameActivity_EVENT", events);
		ActivityCompat.requestPermissions(SDKConfig.getActivity(), permissions, permissionCode);
	}
}
