/*
 * Reads skin settings on every call, preferring the SDK SharedPreferences and falling back to the
 * SDK config file when the stored value is empty.
 */
package com.raldeto.maiysdk.net;

import android.content.Context;

import com.lanritra.basicprj.utils.Utils;

/**
 * 渠道皮肤数据：代理标识(agent_flag，1到5，其他为默认皮肤)和主题色(theme_color，如"#FFC000")，每次调用都重新读取；
 * SharedPreferences中没有值时读取AileCSdkConfig.ini中的AGENT_FLAG和THEME_COLOR
 */
public class DataUtil {
    public static int getAgentFlag(Context context) {
        try {
            // A value that is not an integer, such as "abc", raises NumberFormatException, which
            // the catch turns into flag 0.
            return Integer.parseInt(read(context, "agent_flag", "AGENT_FLAG"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getThemeColor(Context context) {
        return read(context, "theme_color", "THEME_COLOR");
    }

    private static String read(Context context, String key, String configKey) {
        String value = SPUtils.getSharedStringData(context, key);
        // getSharedStringData returns "" for an absent key, so a key that was never saved reaches
        // the config lookup.
        return value.isEmpty() ? Utils.getSdkConfig(context, configKey) : value;
    }
}
