/*
 * Hex-encodes byte arrays and produces lowercase hex MD5 digests of UTF-8 strings.
 */
package elvilia;

import java.security.MessageDigest;
import java.util.Objects;

public class DigestUtil {
	public final static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
			'c', 'd', 'e', 'f' };

	public static String toHex(byte[] bytes) {
		Objects.requireNonNull(bytes, "bytes is null");
		int length = bytes.length;
		char[] chs = new char[length * 2];
		for (int i = 0, k = 0; i < length; i++) {
			// Masking makes the byte unsigned; for example 0x3C splits into 3 and 12 and is
			// written as 3c, each byte giving two chars, high nibble first.
			int b = bytes[i] & 0xFF;
			chs[k++] = HEX_DIGITS[b >> 4];
			chs[k++] = HEX_DIGITS[b & 0xF];
		}
		return new String(chs);
	}

	public static String md5(String str) {
		try {
			// Null or empty input, like any failure below, yields null rather than a digest.
			if (str == null || str.length() == 0) {
				return null;
			}
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes("UTF-8"));
			return toHex(md.digest());
		} catch (Exception e) {
			return null;
		}
	}

}
