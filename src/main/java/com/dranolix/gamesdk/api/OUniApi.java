/*
 * Static entry points the game calls: every lifecycle hook and every auth, login, logout, exit,
 * pay and role call is passed on to MainSDK. The results that MainSDK reports through its own
 * ActionCallBack or LoginCallBack are turned into calls on the game's OUni callback interfaces.
 * Code 1 means success for auth, logout and pay, while exit reacts only to code 5. User name and
 * token are read from whatever UserInfoBean MainSDK holds at the moment of the call.
 */
package com.dranolix.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.LogUtil;

/**
 * 游戏调用的SDK接口，交给MainSDK处理
 */
public class OUniApi {

    public static void onCreate(Activity activity) {
        MainSDK.onCreate(activity);
    }

    public static void onStart(Activity activity) {
        MainSDK.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        MainSDK.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        MainSDK.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MainSDK.onPause(activity);
    }

    public static void onStop(Activity activity) {
        MainSDK.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        MainSDK.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MainSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void auth(Activity activity, Object params, final OUniAuthCallBack callBack) {
        // Auth runs MainSDK.init. Code 1 becomes onAuthSuccess and any other code becomes
        // onAuthFailed.
        MainSDK.init(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                if (result_code == 1) {
                    callBack.onAuthSuccess();
                } else {
                    callBack.onAuthFailed();
                }
            }
        });
    }

    public static boolean isAuth() {
        return MainSDK.isAuth();
    }

    public static void login(Activity activity, final OUniLoginCallBack callBack) {
        // UserInfoBean implements OUniUserInfo, so the SDK's own bean goes to the game unchanged.
        // Every failure reaches onLoginFailed, whatever its code or message.
        MainSDK.login(activity, new LoginCallBack() {
            @Override
            public void loginSuccess(UserInfoBean userInfoBean) {
                callBack.onLoginSuccess(userInfoBean);
            }

            @Override
            public void loginFaild(int code, String msg) {
                callBack.onLoginFailed();
            }
        });
    }

    public static void registerLogoutCallBack(final OUniLogoutCallBack callBack) {
        // Hands the game's logout listener to MainSDK. Code 1 maps to onLogoutSuccess and any
        // other code maps to onLogoutFail.
        MainSDK.setLogoutCallBack(new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                if (result_code == 1) {
                    callBack.onLogoutSuccess();
                } else {
                    callBack.onLogoutFail();
                }
            }
        });
    }

    public static void logoutAccount() {
        MainSDK.logoutAccount();
    }

    public static void exit(Activity activity, final OUniExitCallBack callBack) {
        // Only code 5 counts as a confirmed exit. Any other code reaches no game callback.
        MainSDK.exit(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                if (result_code == 5) {
                    callBack.onExit();
                }
            }
        });
    }

    public static void pay(Activity activity, OUniPayParams params, final OUniPayCallBack callBack) {
        // OUniPayParams is a PayOrderInfoBean, so MainSDK receives it as is. Code 1 maps to
        // onPaySuccess and anything else maps to onPayFailed.
        MainSDK.pay(activity, params, new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                if (result_code == 1) {
                    callBack.onPaySuccess();
                } else {
                    callBack.onPayFailed();
                }
            }
        });
    }

    public static void setUserGameRole(Activity activity, String userName, OUniRoleInfo roleInfo) {
        // The result object of the role report is only logged, so the game gets no success or
        // failure signal from this call.
        MainSDK.upRoleMsg(activity, roleInfo, new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                LogUtil.i(String.valueOf(object));
            }
        });
    }

    public static String getUserName() {
        // Returns an empty string instead of null when MainSDK has no user, so callers need no
        // null check.
        UserInfoBean user = MainSDK.getUserInfo();
        return user == null ? "" : user.getUsername();
    }

    public static String getToken() {
        UserInfoBean user = MainSDK.getUserInfo();
        // Uses the same null guard as getUserName, here for the login token.
        return user == null ? "" : user.getToken();
    }
}
