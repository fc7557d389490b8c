package com.fxlib.util;

/**
 * 资源文本的对称加解密：每个字符与密钥的一个字节异或，同一密钥再调用一次即还原
 */
public class Encrypt {

    public static String Encryption(String content, int key) {
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ ((key >>> (i % 4 * 8)) & 0xFF));
        }
        return new String(chars);
    }
}
