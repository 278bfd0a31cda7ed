/*
 * Posts pid and token to /checkLogin through SdkRequest and passes the reply code and payload
 * straight to the callback.
 */
package com.lanritra.basicprj.control;

import android.app.Activity;

import com.lanritra.basicprj.callback.ActionCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 向SDK服务器校验登录token，应答1为有效
 */
public class CheckLoginControl {
    private final Activity activity;

    public CheckLoginControl(Activity activity) {
        this.activity = activity;
    }

    public void checkLogin(String pid, String token, ActionCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pid", pid);
        params.put("token", token);
        // No data type is given, so on code 1 the callback gets the raw JSONObject data or null. A
        // new SdkRequest is made for each call, so this request cannot be cancelled.
        new SdkRequest().post(activity, "/checkLogin", params, null, callBack);
    }
}
