/*
 * Decrypts a config value with a fixed key held in this class, passing the cipher work to
 * CryptoUtil; any failure is thrown to the caller.
 */
package com.dranolix.webshell.tool;

import elvilia.CryptoUtil;

/**
 * 解密assets中ouni_config.info的PKey(AES/ECB/PKCS5Padding，Base64)，资源用同一个密钥生成
 */
public class AESHelper {
    private static final String KEY = "dranolixH5Shell!";

    public static String aesDecrypt(String encrypted) throws Exception {
        return CryptoUtil.decrypt(KEY, encrypted);
    }
}
