/*
 * Drives a login attempt. login() shows a loading dialog, gathers a device id and the app's
 * signature MD5, and passes them with the caller's credentials to a new DeepLoginControl. The
 * single actionCallBack built in the constructor receives the result. On code 1 it stores the user
 * info, shows the float view, may show a notice and run a login check, then reports success to the
 * LoginCallBack. Any other code clears the user, closes the float view, logs out, reports failure
 * and shows an alert. Either way the loading dialog is dismissed last.
 */
package com.lanritra.basicprj.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.LoginResponse;
import com.lanritra.basicprj.dialog.DialogManager;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.DebugConfig;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.Utils;
import com.pudding.phone.DeviceUtil;

public class SimpleLoginCtol {
    private Activity activity;
    private LoginCallBack loginCallBack;
    private DeepLoginControl deepLoginControl;
    private ActionCallBack actionCallBack;

    public SimpleLoginCtol(Activity activity, LoginCallBack loginCallBack) {
        this.activity = activity;
        this.loginCallBack = loginCallBack;
        // Built once and reused by every login() call. result_code 1 means success and object is
        // then read as a LoginResponse; any other code reads object as the failure message String.
        actionCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int result_code, Object object) {
                if (result_code == 1) {
                    LoginResponse loginResponse = (LoginResponse) object;
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setToken(loginResponse.getToken());
                    userInfoBean.setUsername(loginResponse.getUsername());
                    // The speed config is copied only when present, so otherwise the bean keeps
                    // its own default.
                    if (loginResponse.getH5SpeedConfig() != null)
                        userInfoBean.setH5SpeedConfig(loginResponse.getH5SpeedConfig());
                    UserHelper.setUserInfo(userInfoBean);
                    MainSDK.showFloatView(SimpleLoginCtol.this.activity);
                    NoticeBean noticeBean = UserHelper.getNoticeBean();
                    //有公告并且showWhere为1时弹出公告
                    if (noticeBean != null && noticeBean.getShowWhere() == 1) {
                        //当前上下文已被销毁时不弹窗
                        if (SimpleLoginCtol.this.activity != null && !SimpleLoginCtol.this.activity.isDestroyed()) {
                            DialogManager.getInstance().showNotice(SimpleLoginCtol.this.activity, noticeBean, null);
                        }
                    }
                    // A failed check only logs and shows a toast; nothing here waits on it or
                    // undoes the loginSuccess reported below.
                    if (DebugConfig.loginCheckEnabled) {
                        //登录校验
                        CheckLoginControl checkLoginControl = new CheckLoginControl(activity);
                        checkLoginControl.checkLogin(CsdkContants.PID, loginResponse.getToken(), new ActionCallBack() {
                            @Override
                            public void onActionResult(int result_code, Object object) {
                                if (result_code != 1) {
                                    LogUtil.e("登录验证失败！-->" + (String) object);
                                    Toast.makeText(activity, "登录验证失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    SimpleLoginCtol.this.loginCallBack.loginSuccess(userInfoBean);
                } else {
                    // On failure the user info is cleared before the float view is closed and the
                    // SDK logged out. The caller then gets code 0 with the message, and the alert
                    // shows it only if it is non-empty.
                    UserHelper.setUserInfo(null);
                    MainSDK.closeFloatView(SimpleLoginCtol.this.activity);
                    MainSDK.logout(SimpleLoginCtol.this.activity);
                    SimpleLoginCtol.this.loginCallBack.loginFaild(0, (String) object);
                    showAlert(SimpleLoginCtol.this.activity, (String) object);
                }
                // Runs for both outcomes, so the loading dialog opened by login() is closed even
                // after a failure.
                DialogManager.getInstance().dismissLoading();
            }
        };
    }

    public void login(String openID, String token, String loginTime) {
        // A login still held by the previous control is cancelled before a new control replaces
        // it.
        if (deepLoginControl != null) {
            deepLoginControl.cancel();
        }
        // A destroyed activity only skips the loading dialog; the login request below is still
        // sent.
        if (activity != null && !activity.isDestroyed()) {
            DialogManager.getInstance().showLoading(activity, "登录中...");
        } else {
            LogUtil.e("login activity is destroyed !");
        }
        deepLoginControl = new DeepLoginControl(activity);
        String myIMEI = DeviceUtil.getDevID(activity);
        String signatureMD5 = Utils.getAppSignatureMD5(activity, activity.getPackageName());
        deepLoginControl.login(openID, token, loginTime, myIMEI, signatureMD5, actionCallBack);
    }

    /**
     * Shows nothing for a null or empty message; otherwise the alert closes through the back key
     * or its single confirm button.
     */
    public void showAlert(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("提示");
            alert.setMessage(content);
            alert.setCancelable(true);
            alert.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alert.create().show();
        }
    }
}
