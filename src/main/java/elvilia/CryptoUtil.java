package elvilia;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with Base64 text. A key of 16, 24 or 32 bytes is used as it is; any
 * other key is turned into 16 bytes by MD5.
 */
public final class CryptoUtil {
	private static final String DEFAULT_KEY = "elvilia.storage!";

	public static String defaultKey() {
		return DEFAULT_KEY;
	}

	public static String encrypt(String key, String value) throws Exception {
		// NO_WRAP keeps the Base64 text on one line. decrypt uses DEFAULT, so it accepts wrapped
		// or unwrapped text.
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decrypt(String key, String value) throws Exception {
		// A wrong key or corrupted text usually fails here with a padding exception.
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.DEFAULT)), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] bytes = key.getBytes("UTF-8");
		// The length counts UTF-8 bytes, not characters. A 16-character key containing a non-ASCII
		// letter is longer than 16 bytes and gets hashed.
		if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
			// MD5 yields 16 bytes, so every such key becomes an AES-128 key.
			bytes = MessageDigest.getInstance("MD5").digest(bytes);
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(bytes, "AES"));
		return cipher;
	}
}
