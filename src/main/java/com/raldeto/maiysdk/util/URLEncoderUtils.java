/*
 * Forwards URL encoding of a value to ChannelSDK.encode, unchanged.
 */
package com.raldeto.maiysdk.util;

import com.lanritra.libs_channel.ChannelSDK;

public class URLEncoderUtils {
    /**
     * UTF-8编码，空格为%20，与ChannelSDK.encode相同
     */
    public static String encode(String value) {
        return ChannelSDK.encode(value);
    }
}
