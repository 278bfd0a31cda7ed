/*
 * Delegates to DigestUtil.md5, the same function the tests use to build signs.
 */
package com.raldeto.maiysdk.util;

import elvilia.DigestUtil;

public class MD5 {
    /**
     * 32位小写md5
     */
    public static String getMD5(String value) {
        return DigestUtil.md5(value);
    }
}
