/*
 * Shared SDK constants: a mutable product id and the key strings for the two online log switches.
 */
package com.lanritra.basicprj.common;

public class CsdkContants {
    // 由MainSDK初始化时从assets的AileCSdkConfig.ini读取(Utils.getPID)
    public static String PID = "";
    public static final String LOG_SWITCH_ONLINE_KEY = "log_switch_online";
    public static final String LOG_SWITCH_SDCARD_ONLINE_KEY = "log_switch_sdcard_online";
}
