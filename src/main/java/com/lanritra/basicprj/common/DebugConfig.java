/*
 * Process-wide mutable flags; the defaults below apply until some code assigns new values.
 */
package com.lanritra.basicprj.common;

public class DebugConfig {
    // 登录成功后是否向SDK服务器校验登录
    public static boolean loginCheckEnabled = true;
    // 隐藏的日志开关，见Utils.darkSwitchMenuOfLog
    public static boolean logSwitchOnline = false;
    public static boolean logSwitchSdcardOnline = false;
}
