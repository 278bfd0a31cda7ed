/*
 * Static facade between the game and one channel implementation: it creates the channel in
 * onCreate, forwards account, payment and lifecycle calls to it, and routes the channel's
 * asynchronous events back to callbacks the game registered. Login travels from the channel to
 * CallBackAll.loginSuccess, then SimpleLoginCtol, then loginBridge, then the game's LoginCallBack.
 * Payment first creates an order on the server, then hands it to the channel. All state lives in
 * static fields, so onCreate must run before any method that uses channel.
 */
package com.lanritra.basicprj.main;

import android.app.Activity;
import android.content.Intent;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.control.SdkRequest;
import com.lanritra.basicprj.control.SimpleLoginCtol;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.Utils;
import com.lanritra.libs_channel.ChannelSDK;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK入口：持有渠道(ChannelSDK)和游戏的回调，把渠道的CallBackAll事件交给游戏
 */
public class MainSDK {
    private static CsdkViewInf channel;
    private static Activity activity;
    private static SimpleLoginCtol simpleLoginCtol;
    private static boolean isAuth;
    private static ActionCallBack authCallBack;
    private static LoginCallBack loginCallBack;
    private static ActionCallBack logoutCallBack;
    private static ActionCallBack payCallBack;

    /**
     * Single listener handed to the channel in init; each event goes to whichever game callback
     * was stored last, so a new login or pay call replaces the earlier receiver.
     */
    private static final CallBackAll callBackAll = new CallBackAll() {
        @Override
        public void authSuccess() {
            isAuth = true;
            authCallBack.onActionResult(1, null);
        }

        @Override
        public void loginSuccess(CsdkLoginBean loginBean) {
            // The channel's token is not given to the game directly: SimpleLoginCtol completes
            // login with it and answers through loginBridge.
            simpleLoginCtol.login(loginBean.getOpenId(), loginBean.getToken(), loginBean.getLogintime());
        }

        @Override
        public void loginFaild(int code, String msg) {
            loginCallBack.loginFaild(code, msg);
        }

        @Override
        public void logoutSuccess() {
            // Clearing the cached user means later pay calls send an empty token; the logout
            // callback is optional.
            UserHelper.setUserInfo(null);
            if (logoutCallBack != null) {
                logoutCallBack.onActionResult(1, null);
            }
        }

        @Override
        public void paySuccess(String msg) {
            // Success is always reported as 1 with the channel message; payFail passes the
            // channel's own code through.
            payCallBack.onActionResult(1, msg);
        }

        @Override
        public void payFail(int code, String msg) {
            payCallBack.onActionResult(code, msg);
        }
    };

    // SimpleLoginCtol只回调当前游戏登录回调
    private static final LoginCallBack loginBridge = new LoginCallBack() {
        @Override
        public void loginSuccess(UserInfoBean userInfoBean) {
            loginCallBack.loginSuccess(userInfoBean);
        }

        @Override
        public void loginFaild(int code, String msg) {
            loginCallBack.loginFaild(code, msg);
        }
    };

    /**
     * Creates the channel, lets it do application setup, resets authorization and builds the login
     * controller bound to loginBridge; act is kept for logoutAccount.
     */
    public static void onCreate(Activity act) {
        activity = act;
        isAuth = false;
        channel = new ChannelSDK();
        channel.csdkAppOnCreate(act.getApplication());
        simpleLoginCtol = new SimpleLoginCtol(act, loginBridge);
    }

    /**
     * 初始化渠道，成功后callBack收到1
     */
    public static void init(Activity act, ActionCallBack callBack) {
        // Stored before csdkInit so the callback is in place even if the channel reports
        // authSuccess during that call.
        authCallBack = callBack;
        CsdkContants.PID = Utils.getPID(act);
        channel.csdkInit(act, callBackAll);
    }

    public static boolean isAuth() {
        return isAuth;
    }

    public static void login(Activity act, LoginCallBack callBack) {
        loginCallBack = callBack;
        // This callback only logs; the real login result reaches callBack through callBackAll and
        // loginBridge.
        channel.csdkLogin(act, new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                LogUtil.i("csdkLogin " + result_code);
            }
        });
    }

    public static void setLogoutCallBack(ActionCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void logout(Activity act) {
        // No per-call callback; the result arrives as logoutSuccess on callBackAll.
        channel.csdkLogout(act, null);
    }

    public static void logoutAccount() {
        logout(activity);
    }

    public static void switchAccount(Activity act) {
        channel.csdkSwitchAccount(act, null);
    }

    /**
     * 先在SDK服务器下单，再调用渠道支付；结果1为成功
     */
    public static void pay(final Activity act, final PayOrderInfoBean payOrderInfoBean, final ActionCallBack callBack) {
        // Kept for paySuccess and payFail on callBackAll; the order request result below goes to
        // callBack directly.
        payCallBack = callBack;
        UserInfoBean user = UserHelper.getUserInfo();
        // LinkedHashMap keeps the insertion order shown here when iterated.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pid", CsdkContants.PID);
        // With no logged-in user the token is sent as an empty string.
        params.put("token", user == null ? "" : user.getToken());
        params.put("amount", String.valueOf(payOrderInfoBean.getAmount()));
        params.put("cpOrderId", payOrderInfoBean.getOrderId());
        params.put("productName", payOrderInfoBean.getProductName());
        params.put("roleId", payOrderInfoBean.getPlayerCode());
        params.put("serverId", payOrderInfoBean.getServerNum());
        params.put("extra", payOrderInfoBean.getExtra());
        new SdkRequest().post(act, "/createOrder", params, DeepCreateResponse.class, new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                // Code 1 means the server created the order; the parsed DeepCreateResponse goes to
                // the channel with the original order. Any other code and its object go back to
                // the game unchanged and the channel is not called.
                if (result_code == 1) {
                    channel.csdkPay(act, payOrderInfoBean, (DeepCreateResponse) object, callBack);
                } else {
                    callBack.onActionResult(result_code, object);
                }
            }
        });
    }

    public static void upRoleMsg(Activity act, RoleInfoBean roleInfoBean, ActionCallBack callBack) {
        channel.csdkUpRoleMsg(act, roleInfoBean, callBack);
    }

    public static void exit(Activity act, ActionCallBack callBack) {
        channel.csdkExit(act, callBack);
    }

    public static void showFloatView(Activity act) {
        channel.csdkShowFloatView(act);
    }

    public static void closeFloatView(Activity act) {
        channel.csdkCloseFloatView(act);
    }

    public static UserInfoBean getUserInfo() {
        return UserHelper.getUserInfo();
    }

    /**
     * Each lifecycle method forwards the host Activity's matching event to the channel one to one.
     */
    public static void onStart(Activity act) {
        channel.csdkOnStart(act);
    }

    public static void onRestart(Activity act) {
        channel.csdkOnRestart(act);
    }

    public static void onResume(Activity act) {
        channel.csdkOnResume(act);
    }

    public static void onPause(Activity act) {
        channel.csdkOnPause(act);
    }

    public static void onStop(Activity act) {
        channel.csdkOnStop(act);
    }

    public static void onDestroy(Activity act) {
        channel.csdkOnDestroy(act);
    }

    public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        channel.csdkOnActivityResult(act, requestCode, resultCode, data);
    }
}
