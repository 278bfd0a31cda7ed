/*
 * Sends a channel login to /login and passes the reply on, after first recording the server's
 * notice. One SdkRequest serves each instance, which lets cancel() suppress the pending reply.
 */
package com.lanritra.basicprj.control;

import android.app.Activity;

import com.lanritra.basicprj.bean.response.LoginResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.UserHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 把渠道登录结果发给SDK服务器，应答(1, LoginResponse)或(code, 错误信息)
 */
public class DeepLoginControl {
    private final Activity activity;
    private final SdkRequest request = new SdkRequest();

    public DeepLoginControl(Activity activity) {
        this.activity = activity;
    }

    public void login(String openID, String token, String loginTime, String imei, String signMD5, final ActionCallBack callBack) {
        // LinkedHashMap keeps insertion order, so the form body lists pid, openId, token,
        // loginTime, imei and signMD5 in that order.
        Map<String, String> params = new LinkedHashMap<>();
        // PID is read when the call is made, so login must come after whatever sets it; until
        // then, the empty default is sent.
        params.put("pid", CsdkContants.PID);
        params.put("openId", openID);
        params.put("token", token);
        params.put("loginTime", loginTime);
        params.put("imei", imei);
        params.put("signMD5", signMD5);
        request.post(activity, "/login", params, LoginResponse.class, new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                // 公告随登录应答下发
                UserHelper.setNoticeBean(result_code == 1 ? ((LoginResponse) object).getNotice() : null);
                // The notice is stored before the caller runs, so the caller can already read it
                // from UserHelper. On any failure code, it is cleared to null.
                callBack.onActionResult(result_code, object);
            }
        });
    }

    public void cancel() {
        // The cancel flag stays set, so this instance delivers no further replies, including those
        // of login calls made later.
        request.cancel();
    }
}
