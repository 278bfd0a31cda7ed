/*
 * Adapts the CsdkViewInf lifecycle and account calls to MaiySDKManager and forwards its results to
 * the game through CallBackAll and ActionCallBack. csdkInit reads the game id and app key from
 * manifest meta-data. Two seconds later, on the Handler, it initializes the manager, reports
 * authSuccess and registers a logout callback. Login stores the user id that csdkPay later puts
 * into the signed order, so the expected order of calls is init, login, role upload, then pay.
 * Lifecycle hooks show the float ball on resume and hide it on stop, on switch account and on
 * logout.
 */
package com.lanritra.libs_channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.utils.LogUtil;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.interfaces.LoginErrorMsg;
import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.interfaces.OnLoginListener;
import com.raldeto.maiysdk.interfaces.OnPaymentListener;
import com.raldeto.maiysdk.interfaces.OnReportedDataListener;
import com.raldeto.maiysdk.interfaces.PaymentCallbackInfo;
import com.raldeto.maiysdk.interfaces.PaymentErrorMsg;
import com.raldeto.maiysdk.interfaces.PersonalCenterCallBack;
import com.raldeto.maiysdk.interfaces.ReporteErrorMsg;
import com.raldeto.maiysdk.interfaces.ReportedDataCallback;
import com.raldeto.maiysdk.util.MD5;
import com.raldeto.maiysdk.util.URLEncoderUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 渠道sdk
 */

public class ChannelSDK extends CsdkViewInf {

    /**
     * Set when a login dialog is requested and cleared by either login callback, so repeated
     * csdkLogin calls open only one dialog at a time.
     */
    private boolean isLogining = false;
    //上下文对象
    private Activity mActivity;
    //回调接口
    private CallBackAll mCallBackAll;

    /**
     * Null until the delayed runnable in csdkInit has run. The float-ball and destroy hooks check
     * for null; login, role upload and pay do not.
     */
    private MaiySDKManager miluSDKManager;

    /**
     * Created at field initialization, so it posts to the looper of the thread that constructs
     * this object.
     */
    private Handler handler = new Handler();

    private RoleInfoBean roleInfoBean;

    /**
     * Stays "" if the package lookup fails. It is built from the int meta-data MAIY_GAMEID and is
     * signed into every payment.
     */
    private String gameId = "";
    private String extra_param;
    private String appkey;
    private long channelLoginTime;

    /**
     * The channel user id from the most recent successful login, used as the uid field of the
     * payment signature.
     */
    private String uid;

    @Override
    public void csdkAppOnCreate(Application application) {

    }

    @Override
    public void csdkInit(final Activity activity, CallBackAll mCallBackAll) {
        //初始化回调接口
        this.mCallBackAll = mCallBackAll;
        mActivity = activity;


        //添加渠道信息
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // getInt returns 0 when MAIY_GAMEID is missing or not an int, so gameId becomes "0" in
            // that case.
            gameId = applicationInfo.metaData.getInt("MAIY_GAMEID") + "";
            appkey = applicationInfo.metaData.getString("MAIY_APPKEY");
            System.out.println("gameId===" + gameId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        /**
         * 初始化
         */
        // 延迟2秒后初始化sdk
        handler.postDelayed(new Runnable() {
            public void run() {
                Log.i("channel_sdk", "csdkInit mActivity=" + mActivity);
                // The manager is initialized before getInstance is called, and only then is
                // authSuccess reported. The game therefore learns that login is allowed only once
                // miluSDKManager is set.
                MaiySDKManager.init(activity);

                miluSDKManager = MaiySDKManager.getInstance(activity);

                //渠道sdk初始化成功之后，调用回调接口，告诉游戏初始化成功，可以调用登录了
                ChannelSDK.this.mCallBackAll.authSuccess();

                LogOutInitialize();

            }
        }, 2000);


    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack callBack) {
        // Returns without calling back when a login is already pending, so the caller's
        // ActionCallBack gets no result for that request.
        if (isLogining) {
            Log.i("csdkLogin", "csdkLogin isLogining");
            return;
        }
        isLogining = true;

        // The ActionCallBack parameter is not used here; both outcomes go to mCallBackAll.
        miluSDKManager.showLogin(activity, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                isLogining = false;
                // The channel account name serves as both OpenId and user id, and it is kept in
                // uid for the payment signature.
                uid = logincallBack.altUsername;
                CsdkLoginBean loginBean = new CsdkLoginBean();
                loginBean.setOpenId(logincallBack.altUsername); //OpenId
                loginBean.setToken(logincallBack.sign); //有些渠道登录之后返回的是Token
                loginBean.setUserId(logincallBack.altUsername); //用户ID
                loginBean.setLogintime(logincallBack.logintime + ""); //用户登录时间
                channelLoginTime = logincallBack.logintime;
                //登录成功之后，通过回调通知登录成功
                if (mCallBackAll != null) {
                    mCallBackAll.loginSuccess(loginBean);
                }
                LogUtil.i("sdk登录成功,userid = " + logincallBack.altUsername);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                isLogining = false;
                if (mCallBackAll != null) {
                    // Failures are reported with code 2 and the channel's message.
                    mCallBackAll.loginFaild(2, loginErrorMsg.msg);
                }
            }
        });


    }

    /**
     * 切换账号：通知游戏退出登录成功，并隐藏悬浮球
     */
    @Override
    public void csdkSwitchAccount(Activity activity, final ActionCallBack actionCallBack) {
        //通知游戏退出登录成功，以便游戏切换账号
        if (mCallBackAll != null) {
            mCallBackAll.logoutSuccess();
        }
        // Both switch account and logout notify the game first and then hide the float ball.
        // Neither calls into the channel's own logout.
        csdkCloseFloatView(activity);
    }

    /**
     * 登出回调
     */
    @Override
    public void csdkLogout(Activity activity, ActionCallBack actionCallBack) {
        if (mCallBackAll != null) {
            mCallBackAll.logoutSuccess();
        }
        Log.d("channel_sdk", "logoutSuccess");
        csdkCloseFloatView(activity);
    }

    /**
     * 接口说明： 调用游戏根据情况适时调用setRoleDates 向SDK传递角色数据。
     */
    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, final ActionCallBack callBack) {
        // The bean is kept as a field. callBack must be non-null, because both outcomes call
        // onActionResult on it.
        this.roleInfoBean = roleInfoBean;

        Log.i("channel_sdk", "csdkUpRoleMsg rolename=" + roleInfoBean.getRole_name());
        // The level is passed as a string, and the remaining channel fields are filled with "" and
        // 0.0. Success reports code 1 and failure code 2.
        miluSDKManager.setRoleDates(roleInfoBean.getRole_id(), roleInfoBean.getRole_name(), roleInfoBean.getRole_level() + "", roleInfoBean.getServer_id(), roleInfoBean.getServer_name(), "", "", 0.0, "", new OnReportedDataListener() {
            @Override
            public void reporteSuccess(ReportedDataCallback callback) {
                callBack.onActionResult(1, "sdk上传角色回调：上传角色成功");
            }

            @Override
            public void reporteError(ReporteErrorMsg error) {
                callBack.onActionResult(2, "sdk上传角色回调：上传角色失败");
            }
        });

    }

    /**
     * 支付：按 key=val 以"&"拼接订单参数，最后拼接app_key，取其md5作为签名传入支付接口。
     */
    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse response, final ActionCallBack callBack) {
        // The fields go in a fixed order (amount, attach, gameid, product_desc, product_name,
        // role_id, service_id, uid), with app_key last. Each value is URL-encoded, so amount 6
        // with order id A1 starts "amount=6&attach=A1&gameid=…".
        StringBuilder builder = new StringBuilder();

        builder.append("amount=").append(URLEncoderUtils.encode(payOrderInfoBean.getAmount() + ""));
        // The order id from the server response goes into the signature as attach and is also
        // passed to showPay below.
        builder.append("&attach=").append(URLEncoderUtils.encode(response.getOrderid()));
        builder.append("&gameid=").append(URLEncoderUtils.encode(gameId));
        builder.append("&product_desc=").append(URLEncoderUtils.encode(payOrderInfoBean.getProductDesc()));
        builder.append("&product_name=").append(URLEncoderUtils.encode(payOrderInfoBean.getProductName()));
        builder.append("&role_id=").append(URLEncoderUtils.encode(payOrderInfoBean.getPlayerCode()));
        builder.append("&service_id=").append(URLEncoderUtils.encode(payOrderInfoBean.getServerNum()));
        builder.append("&uid=").append(URLEncoderUtils.encode(uid));
        builder.append("&app_key=").append(URLEncoderUtils.encode(appkey));

        String value = builder.toString();
        // The MD5 of the whole joined string is the sign argument. Any change to field order,
        // encoding or values must match what the channel checks.
        String md5sign = MD5.getMD5(value);

        miluSDKManager.showPay(activity, payOrderInfoBean.getPlayerCode(), payOrderInfoBean.getAmount() + "",
                payOrderInfoBean.getServerNum(), payOrderInfoBean.getProductName(),
                payOrderInfoBean.getProductDesc(), response.getOrderid(), md5sign, new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                        if (mCallBackAll != null) {
                            mCallBackAll.paySuccess("PAY SUCCESS");
                        }

                    }

                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        if (mCallBackAll != null) {
                            mCallBackAll.payFail(2, paymentErrorMsg.msg);
                        }

                    }
                });
    }

    /**
     * 设置channels参数
     */
    @Override
    public JSONObject setChannelParams(JSONObject json_param) {
        return json_param;
    }

    @Override
    public void csdkExit(Activity activity, ActionCallBack actionCallBack) {
        // Exit is reported at once with code 5 and "exit"; no channel exit dialog is shown.
        actionCallBack.onActionResult(5, "exit");
    }

    @Override
    public void csdkExitFinish(Activity activity) {
    }

    @Override
    public void csdkShowFloatView(Activity activity) {
        if (miluSDKManager != null) {
            miluSDKManager.showFloatball();
        }
    }

    @Override
    public void csdkCloseFloatView(Activity activity) {
        if (miluSDKManager != null) {
            miluSDKManager.hideFloatball();
        }
    }

    /**
     * 所有游戏中回调OnResume方法的回调
     */
    @Override
    public void csdkOnResume(Activity activity) {
        Log.d("channel_sdk", "csdkOnResume activity=" + activity);
        // Resume shows the float ball and stop hides it. Both are no-ops before the delayed init
        // has run.
        csdkShowFloatView(activity);
    }

    @Override
    public void csdkOnPause(Activity activity) {

    }

    /**
     * 所有游戏中回调OnStop方法的回调
     */
    @Override
    public void csdkOnStop(Activity activity) {
        Log.d("channel_sdk", "csdkOnStop");
        csdkCloseFloatView(activity);
    }

    @Override
    public void csdkOnRestart(Activity activity) {

    }

    @Override
    public void csdkOnStart(Activity activity) {

    }

    @Override
    public void csdkOnDestroy(Activity activity) {
        if (miluSDKManager != null) {
            // Releases the channel manager; csdkInit must run again before the manager is used
            // after this.
            miluSDKManager.recycle();
        }
    }

    @Override
    public void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * 屏幕旋转方向变化
     */
    @Override
    public void csdkOnConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    private void LogOutInitialize() {
        Log.d("channel_sdk", "LogOutInitialize");
        // Registers a callback with the manager's logout call. When the channel invokes it, the
        // game receives logoutSuccess. mCallBackAll is not null-checked here, but csdkInit always
        // sets it first.
        miluSDKManager.logout(new PersonalCenterCallBack() {
            @Override
            public void getCallBack() {
                Log.d("channel_sdk", "logoutSuccess");
                mCallBackAll.logoutSuccess();
            }
        });
    }
    //编码默认使用 UTF-8

    public static String encode(String encodeStr) {
        // Form-encodes as UTF-8 and then adjusts the output. A space becomes %20 and * becomes
        // %2A, %7E is turned back into ~, and %2B is turned back into +.
        try {
            String encoded_s = URLEncoder.encode(encodeStr, "UTF-8");
            // The "+" from spaces must be replaced before %2B is turned back into "+". In the
            // reverse order a literal plus would end up as %20. Example: "a b*~+" becomes
            // "a+b*%7E%2B", then "a%20b*%7E%2B", and finally "a%20b%2A~+".
            encoded_s = encoded_s.replace("+", "%20");
            encoded_s = encoded_s.replace("*", "%2A");
            encoded_s = encoded_s.replace("%7E", "~");
            encoded_s = encoded_s.replace("%2B", "+");
            return encoded_s;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform, so this wrapper only satisfies the
            // checked exception.
            throw new RuntimeException(e);
        }
    }
}
