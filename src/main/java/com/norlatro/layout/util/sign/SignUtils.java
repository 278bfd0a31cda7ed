/*
 * Encodes the argument string as UTF-8 Base64 with the URL-safe alphabet, no line breaks and no
 * trailing padding; for "ab" it returns "YWI" rather than "YWI=".
 */
package com.norlatro.layout.util.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SignUtils {
    /**
     * 福利页的sign：参数串的URL安全Base64，服务端从中取回参数
     */
    public static String sign(String args) {
        return Base64.encodeToString(args.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
