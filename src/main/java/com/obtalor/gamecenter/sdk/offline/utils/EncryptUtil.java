/*
 * Encrypts a string through a DES instance built from a fixed key, returning null on failure.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

public class EncryptUtil {

	public static String encrypt(String data) {
		String key = "YOUR_DES_KEY";

		// 首先要获得一个加密/解密的实例
		DES crypt = new DES(key);
		try {
			return crypt.encrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when encryption threw.
		return null;
	}

}
