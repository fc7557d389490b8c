/*
 * Exposes static red-packet operations to Unity. Each public method logs its arguments, wraps a
 * call on a shared RedPacketNet in an Executor and hands it to execute. execute runs that call on
 * the ThreadPool and passes the returned string to the "OnResult" method of the Unity object named
 * by callbackObjectName. The public methods return at once, so results reach the caller only
 * through that callback.
 */
package com.obtalor.sdk.redpacket;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;

public class RedPacketAPI {

	/**
	 * Created by getRedPacketNet on first use and reused by every later request.
	 */
	private static RedPacketNet redPacketNet;

	private static RedPacketNet getRedPacketNet() {

		if (redPacketNet == null) {
			redPacketNet = new RedPacketNet();
		}

		return redPacketNet;
	}

	private interface Executor {
		String doLogic();
	}

	/**
	 * Runs doLogic off the caller's thread and forwards whatever string it returns to OnResult
	 * unchanged, including the empty string RedPacketNet returns on failure.
	 */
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
	 * 发红包
	 */
	public static void sendRedPacket(final String type, final String total,
			final String num, final String valid_time,
			final String get_packet_uid, final String alliance_id,
			final String callbackObjectName) {

		Log.i("UnityGame", "sendRedPacket=" + type + "," + total + "," + num
				+ "," + valid_time + "," + get_packet_uid + "," + alliance_id
				+ "," + callbackObjectName);

		execute(new Executor() {

			@Override
			public String doLogic() {

				return getRedPacketNet().sendRedPacket(type, total, num,
						valid_time, get_packet_uid, alliance_id);
			}
		}, callbackObjectName);

	}

	/**
	 * 领取红包
	 */
	public static void receiveRedPacket(final String alliance_id,
			final String red_packet_id, final String callbackObjectName) {

		Log.i("UnityGame", "receiveRedPacket=" + alliance_id + ","
				+ red_packet_id + "," + callbackObjectName);

		execute(new Executor() {

			@Override
			public String doLogic() {
				return getRedPacketNet().receiveRedPacket(alliance_id,
						red_packet_id);
			}
		}, callbackObjectName);

	}

	/**
	 * 获取红包列表
	 */
	public static void getRedPacketList(final String alliance_id,
			final String callbackObjectName) {

		Log.i("UnityGame", "getRedPacketList=" + alliance_id + ","
				+ callbackObjectName);

		execute(new Executor() {

			@Override
			public String doLogic() {
				return getRedPacketNet().getRedPacketList(alliance_id);
			}
		}, callbackObjectName);
	}
}
