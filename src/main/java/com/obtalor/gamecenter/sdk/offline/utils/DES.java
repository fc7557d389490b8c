package com.obtalor.gamecenter.sdk.offline.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding 加解密，密钥取 key 的 UTF-8 前 8 字节，密文为 Base64
 */
public class DES {
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
	private final String key;

	public DES(String key) {
		this.key = key;
	}

	private Cipher getCipher(int mode) throws Exception {
		DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
		return cipher;
	}

	public String encrypt(String data) throws Exception {
		byte[] out = getCipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8"));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public String decrypt(String data) throws Exception {
		byte[] out = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
		return new String(out, "UTF-8");
	}
}
