/*
 * Thin wrapper that returns DigestUtil.md5 of the given string.
 */
package com.dranolix.webshell.tool;

import elvilia.DigestUtil;

public class Md5Util {
    /**
     * md5的16进制串
     */
    public static String MD5(String value) {
        return DigestUtil.md5(value);
    }
}
