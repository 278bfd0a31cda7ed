/*
 * Stand-in for the channel's sign-in and billing SDK (com.raldeto.maiysdk), which is not served and
 * is not rebuilt; see README. Its login answers with a stand-in account, its pay answers unpaid
 * unless a test has called setPaid(true), role upload succeeds, and the float ball and drawer keep
 * their shown state.
 */
package com.raldeto.maiysdk.Manager;

import android.app.Activity;
import android.content.Context;

import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.interfaces.OnLoginListener;
import com.raldeto.maiysdk.interfaces.OnPaymentListener;
import com.raldeto.maiysdk.interfaces.OnReportedDataListener;
import com.raldeto.maiysdk.interfaces.PaymentCallbackInfo;
import com.raldeto.maiysdk.interfaces.PaymentErrorMsg;
import com.raldeto.maiysdk.interfaces.PersonalCenterCallBack;
import com.raldeto.maiysdk.interfaces.ReportedDataCallback;
import com.raldeto.maiysdk.util.MD5;

public class MaiySDKManager {
    public static final String STAND_IN_ACCOUNT = "standin_player";
    private static MaiySDKManager instance;
    private static boolean paid;
    /** The sign of the last pay, as the channel checks it. */
    public static String lastPaySign;

    public final DrawerPopupView drawerPopupView = new DrawerPopupView();
    private boolean floatballShown;
    private boolean recycled;
    private PersonalCenterCallBack logoutCallBack;

    public static void init(Activity activity) {
        instance = new MaiySDKManager();
    }

    public static MaiySDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaiySDKManager();
        }
        return instance;
    }

    /** Only a test's own call makes pay answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void showLogin(Activity activity, OnLoginListener listener) {
        long loginTime = System.currentTimeMillis() / 1000;
        listener.loginSuccess(new LogincallBack(STAND_IN_ACCOUNT, MD5.getMD5(STAND_IN_ACCOUNT + loginTime), loginTime));
    }

    public void setRoleDates(String roleId, String roleName, String level, String serverId, String serverName,
                             String balance, String vip, double power, String partyName, OnReportedDataListener listener) {
        listener.reporteSuccess(new ReportedDataCallback());
    }

    public void showPay(Activity activity, String roleId, String amount, String serverId, String productName,
                        String productDesc, String orderId, String sign, OnPaymentListener listener) {
        lastPaySign = sign;
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo(orderId));
        } else {
            listener.paymentError(new PaymentErrorMsg("unpaid"));
        }
    }

    public void showFloatball() {
        floatballShown = true;
    }

    public void hideFloatball() {
        floatballShown = false;
    }

    public boolean isFloatballShown() {
        return floatballShown;
    }

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    /** Registers what the SDK's own logout button calls. */
    public void logout(PersonalCenterCallBack callBack) {
        logoutCallBack = callBack;
    }

    /** The player taps logout in the SDK's personal center. */
    public void clickLogout() {
        logoutCallBack.getCallBack();
    }

    public static class DrawerPopupView {
        private boolean open = true;

        public void putAway(int delay, String reason) {
            open = false;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
