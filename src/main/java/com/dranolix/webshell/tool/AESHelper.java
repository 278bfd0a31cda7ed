package com.dranolix.webshell.tool;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密assets中ouni_config.info的PKey(AES/ECB/PKCS5Padding，Base64)，资源用同一个密钥生成
 */
public class AESHelper {
    private static final String KEY = "dranolixH5Shell!";

    public static String aesDecrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
    }
}
