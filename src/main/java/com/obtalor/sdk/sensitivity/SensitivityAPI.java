/*
 * Exposes nickname and text-check operations to Unity as fire-and-forget static calls. Each method
 * logs its input, wraps the matching SensitivityNet call in an Executor and passes it to execute.
 * execute runs the call on the ThreadPool and forwards the returned string to the OnResult method
 * of the object named by callbackObjectName, so results are seen only through that callback.
 */
package com.obtalor.sdk.sensitivity;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;

public class SensitivityAPI {
	/**
	 * Created by getSensitivityNet on first use and shared by all four operations.
	 */
	private static SensitivityNet sensitivityNet;

	private static SensitivityNet getSensitivityNet() {

		if (sensitivityNet == null) {
			sensitivityNet = new SensitivityNet();
		}

		return sensitivityNet;
	}

	private interface Executor {
		String doLogic();
	}

	private static void execute(final Executor executor,
			final String callbackObjectName) {
		ThreadPool.getThreadPool().execute(new Runnable() {

			@Override
			public void run() {

				String data = executor.doLogic();
				SingleAPI.sendMessageToUnity(callbackObjectName,
						"OnResult", data);
			}
		});
	}

	/**
	 * 修改昵称
	 * @param nickname  新的昵称
	 */
	public static void modifyNickName(final String nickname, final String callbackObjectName) {
		
		Log.i("UnityGame", "modifyNickName=" + nickname + ","
				+ callbackObjectName);
		// The whole nickname check, including the local key-list lookup in SensitivityNet, runs on
		// the pool thread rather than the caller's.
		execute(new Executor() {
			
			@Override
			public String doLogic() {
				
				return getSensitivityNet().modifyNickName(nickname);
			}
		}, callbackObjectName);
	}
	
	/**
	 * 上传文本
	 */
	public static void uploadSensitivity(final String type, final String content, final String ext, final String callbackObjectName) {
		
		Log.i("UnityGame", "uploadSensitivity=" + type + ","
				+ content + "," + callbackObjectName);
		execute(new Executor() {
			
			@Override
			public String doLogic() {
				// ext is passed through as a raw string; SensitivityNet parses it as JSON and
				// merges type and content into it.
				return getSensitivityNet().uploadSensitivity(type, content, ext);
			}
		}, callbackObjectName);
	}

	/**
	 * 获取文本鉴定结果
	 */
	public static void getSensitivityResult(final String callbackObjectName) {
		Log.i("UnityGame", "getSensitivityResult=" + callbackObjectName);
		execute(new Executor() {
			
			@Override
			public String doLogic() {
				return getSensitivityNet().getSensitivityResult();
			}
		}, callbackObjectName);
	}

	/**
	 * 删除通过鉴定结果
	 */
	public static void delSensitivity(final String content, final String callbackObjectName) {
		
		Log.i("UnityGame", "delSensitivityResult=,"
				+ content + "，" + callbackObjectName);
		execute(new Executor() {
			
			@Override
			public String doLogic() {
				return getSensitivityNet().delSensitivity(content);
			}
		}, callbackObjectName);
	}
}
