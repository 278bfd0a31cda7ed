/*
 * Declares what every channel implementation must supply so the entry layer can drive it without
 * knowing the concrete channel. Methods fall into three groups: application and SDK setup, account
 * and payment actions that report back through the callbacks passed in, and Activity lifecycle
 * events that are passed straight through.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

/**
 * 渠道sdk接口：每个渠道实现这些方法，由MainSDK调用
 */
public abstract class CsdkViewInf {
    public abstract void csdkAppOnCreate(Application application);

    /**
     * The CallBackAll given here is where the channel later reports authorization, login, logout
     * and payment outcomes, apart from any per-call callback.
     */
    public abstract void csdkInit(Activity activity, CallBackAll mCallBackAll);

    public abstract void csdkLogin(Activity activity, ActionCallBack callBack);

    public abstract void csdkSwitchAccount(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkLogout(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack callBack);

    /**
     * The response describes the order already created on the server before this call; the channel
     * pays against it and reports to callBack.
     */
    public abstract void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse response, ActionCallBack callBack);

    public abstract JSONObject setChannelParams(JSONObject json_param);

    public abstract void csdkExit(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkExitFinish(Activity activity);

    public abstract void csdkShowFloatView(Activity activity);

    public abstract void csdkCloseFloatView(Activity activity);

    public abstract void csdkOnResume(Activity activity);

    public abstract void csdkOnPause(Activity activity);

    public abstract void csdkOnStop(Activity activity);

    public abstract void csdkOnRestart(Activity activity);

    public abstract void csdkOnStart(Activity activity);

    public abstract void csdkOnDestroy(Activity activity);

    public abstract void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void csdkOnConfigurationChanged(Activity activity, Configuration newConfig);
}
