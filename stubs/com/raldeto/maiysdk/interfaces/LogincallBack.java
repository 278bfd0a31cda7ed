/* Stand-in: part of the channel sign-in and billing SDK (com.raldeto.maiysdk), which is not served; see README. */
package com.raldeto.maiysdk.interfaces;

public class LogincallBack {
    public final String altUsername;
    public final String sign;
    public final long logintime;

    public LogincallBack(String altUsername, String sign, long logintime) {
        this.altUsername = altUsername;
        this.sign = sign;
        this.logintime = logintime;
    }
}
