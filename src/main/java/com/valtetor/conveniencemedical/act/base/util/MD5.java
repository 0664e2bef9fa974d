/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters, two per
 * byte.
 */
package com.valtetor.conveniencemedical.act.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，32位小写十六进制（密码在发给服务器前这样处理）。
 */
public class MD5 {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * 字符串按 UTF-8 编码后的 MD5 值
	 */
	public static String GetMD5Code(String str) {
		byte[] digest;
		try {
			// The string is turned into UTF-8 bytes before hashing.
			digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			// The checked exception is rethrown unchecked so callers need no try block.
			throw new IllegalStateException(e);
		}
		char[] out = new char[digest.length * 2];
		for (int i = 0; i < digest.length; i++) {
			// The & 0x0f undoes sign extension. For example, byte 0xA3 (-93) >> 4 gives
			// 0xFFFFFFFA, and masking leaves 0xA, which is 'a'.
			out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
			out[i * 2 + 1] = HEX[digest[i] & 0x0f];
		}
		return new String(out);
	}
}
