package com.raldeto.maiysdk.net;

import android.content.Context;

/**
 * 渠道皮肤数据：代理标识(agent_flag，1到5，其他为默认皮肤)和主题色(theme_color，如"#FFC000")，每次调用都重新读取
 */
public class DataUtil {
    public static int getAgentFlag(Context context) {
        try {
            return Integer.parseInt(SPUtils.getSharedStringData(context, "agent_flag"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getThemeColor(Context context) {
        return SPUtils.getSharedStringData(context, "theme_color");
    }
}
