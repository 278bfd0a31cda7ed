/*
 * Exercises MainSDK against a local SdkServer: auth after init, login, pay, role upload, exit,
 * logout, lifecycle calls and the Utils helpers. setUp starts the server, resets MaiySDKManager's
 * paid flag and DebugConfig.loginCheckEnabled, and signs the app. It then calls onCreate,
 * setLogoutCallBack and init in that order. Every callback appends a "name:code:object" string to
 * the shared events list, which tests compare directly or poll with Host.until. authed idles the
 * main looper so init's delayed auth result arrives, and loggedIn adds a login and waits for its
 * outcome.
 */
package com.lanritra.basicprj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.util.Log;

import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.DebugConfig;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.Utils;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.SdkServer;
import support.Host;

@RunWith(RobolectricTestRunner.class)
public class MainSDKTest {
    private SdkServer server;
    private Activity activity;
    /**
     * Callback results in arrival order; JUnit builds a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set only by loginSuccess, so tests poll it for non-null to know a login finished.
     */
    private UserInfoBean user;

    /**
     * Wraps a name into an ActionCallBack; for example record("pay") receiving code 2 and "unpaid"
     * appends "pay:2:unpaid".
     */
    private ActionCallBack record(final String name) {
        return new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object object) {
                events.add(name + ":" + code + ":" + object);
            }
        };
    }

    /**
     * Both outcomes append an entry starting with "login" ("login" or "loginFaild:msg"), which is
     * what loggedIn waits for.
     */
    private final LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void loginSuccess(UserInfoBean userInfoBean) {
            user = userInfoBean;
            events.add("login");
        }

        @Override
        public void loginFaild(int code, String msg) {
            events.add("loginFaild:" + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new SdkServer(SdkServer.PORT).start();
        // The paid flag and DebugConfig switches are static, so they are reset here to keep one
        // test's values out of the next.
        MaiySDKManager.setPaid(false);
        DebugConfig.loginCheckEnabled = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signApp(activity);
        MainSDK.onCreate(activity);
        MainSDK.setLogoutCallBack(record("logout"));
        // The auth result is not delivered during this call; initReportsAuthAfterTheChannelsDelay
        // checks that isAuth is still false right after it.
        MainSDK.init(activity, record("auth"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MaiySDKManager authed() {
        // Two seconds of simulated time is enough for init's delayed auth callback to run on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return MaiySDKManager.getInstance(activity);
    }

    private MaiySDKManager loggedIn() {
        MaiySDKManager manager = authed();
        MainSDK.login(activity, loginCallBack);
        // Waits until the latest event begins with "login", which covers both success and failure.
        Host.until(() -> !events.isEmpty() && events.get(events.size() - 1).startsWith("login"));
        return manager;
    }

    @Test
    public void initReportsAuthAfterTheChannelsDelay() {
        assertFalse(MainSDK.isAuth());
        authed();
        assertEquals("[auth:1:null]", events.toString());
        assertTrue(MainSDK.isAuth());
        assertEquals("10086", CsdkContants.PID);
    }

    @Test
    public void loginSendsTheChannelAccountAndStoresTheUser() {
        server.notice = "{\"showWhere\":1,\"title\":\"公告\",\"content\":\"维护\"}";
        MaiySDKManager manager = authed();
        MainSDK.login(activity, loginCallBack);
        // The dialog shown by login is already up before the server has answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Host.until(() -> user != null);
        // The first request the server saw is the login, carrying the pid from the app's meta-data
        // and the channel account.
        String sent = server.requests.get(0);
        assertTrue(sent, sent.startsWith("/login?pid=10086&openId=standin_player&token="));
        assertTrue(sent, sent.contains("&imei=") && sent.contains("&signMD5="));
        assertEquals("standin_player", user.getUsername());
        assertEquals(1, user.getH5SpeedConfig().getStatus());
        assertEquals(3, user.getH5SpeedConfig().getMax(), 0);
        assertSame(user, UserHelper.getUserInfo());
        assertTrue(manager.isFloatballShown());
        // After login the latest dialog is the notice configured through server.notice, a
        // different dialog from the first one shown, which is dismissed by now.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotSame(ShadowDialog.getShownDialogs().get(0), notice);
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        // A second request, checkLogin with the new user's token, follows asynchronously after the
        // login succeeds.
        Host.until(() -> server.requests.size() == 2);
        assertTrue(server.requests.get(1).startsWith("/checkLogin?pid=10086&token=" + user.getToken()));
    }

    @Test
    public void refusedLoginClearsTheUserAndShowsTheServersMessage() {
        server.refuseLoginWith = "账号已冻结";
        // A stored user and a shown float ball are set up first so the test can see both cleared
        // by the refusal, which also fires the logout callback.
        UserHelper.setUserInfo(new UserInfoBean());
        MaiySDKManager manager = authed();
        manager.showFloatball();
        MainSDK.login(activity, loginCallBack);
        Host.until(() -> events.contains("loginFaild:账号已冻结"));
        assertNull(UserHelper.getUserInfo());
        assertFalse(manager.isFloatballShown());
        assertTrue(events.contains("logout:1:null"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号已冻结", shadowOf(alert).getMessage().toString());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void aSecondLoginCancelsTheFirst() {
        authed();
        MainSDK.login(activity, loginCallBack);
        MainSDK.login(activity, loginCallBack);
        // Both logins reach the server, but only one success may be reported; the extra second of
        // idling gives a late second callback the chance to surface.
        Host.until(() -> server.requests.size() >= 2 && user != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, events.stream().filter("login"::equals).count());
    }

    @Test
    public void payCreatesAnOrderSignsItAndAnswersUnpaidUntilPaid() {
        loggedIn();
        OUniPayParams params = new OUniPayParams();
        params.setAmount(6);
        params.setOrderId("cp-1");
        params.setProductName("gem");
        params.setProductDesc("60 gems");
        params.setRoleId("r1");
        params.setGameServerId("s1");
        // With setPaid(false), pay answers code 2 with "unpaid".
        MainSDK.pay(activity, params, record("pay"));
        Host.until(() -> events.get(events.size() - 1).startsWith("pay"));
        assertEquals("pay:2:unpaid", events.get(events.size() - 1));
        // Expected sign: MD5 of the parameters in key order, with amount printed as 6.0, spaces in
        // product_desc encoded as %20, and app_key appended last outside that order.
        assertEquals(MD5.getMD5("amount=6.0&attach=10086-1&gameid=1001&product_desc=60%20gems&product_name=gem"
                + "&role_id=r1&service_id=s1&uid=standin_player&app_key=maiy_app_key_1001"), MaiySDKManager.lastPaySign);
        MaiySDKManager.setPaid(true);
        MainSDK.pay(activity, params, record("pay"));
        Host.until(() -> events.get(events.size() - 1).startsWith("pay:1"));
        // An amount of 0 is refused with code 0 and the order-parameter error message.
        params.setAmount(0);
        MainSDK.pay(activity, params, record("pay"));
        Host.until(() -> events.get(events.size() - 1).equals("pay:0:订单参数错误"));
    }

    @Test
    public void roleExitLogoutAndLifecycleReachTheChannel() {
        MaiySDKManager manager = authed();
        OUniRoleInfo role = new OUniRoleInfo();
        role.setRoleName("hero");
        MainSDK.upRoleMsg(activity, role, record("role"));
        MainSDK.exit(activity, record("exit"));
        // Role upload and exit answer synchronously, so both entries already follow the auth entry
        // in call order.
        assertEquals("[auth:1:null, role:1:sdk上传角色回调：上传角色成功, exit:5:exit]", events.toString());
        events.clear();
        MainSDK.onResume(activity);
        assertTrue(manager.isFloatballShown());
        // logoutAccount, switchAccount and the float ball's own logout each hide the ball and each
        // append one logout:1:null.
        MainSDK.logoutAccount();
        assertFalse(manager.isFloatballShown());
        manager.showFloatball();
        MainSDK.switchAccount(activity);
        assertFalse(manager.isFloatballShown());
        manager.clickLogout();
        assertEquals("[logout:1:null, logout:1:null, logout:1:null]", events.toString());
        MainSDK.onResume(activity);
        // onResume shows the ball and onStop hides it again; onDestroy then leaves the manager
        // recycled.
        MainSDK.onStop(activity);
        assertFalse(manager.isFloatballShown());
        MainSDK.onDestroy(activity);
        assertTrue(manager.isRecycled());
    }

    @Test
    public void utilsReadSettingsAndTheHiddenLogSwitch() {
        assertEquals("maiy_app_key_1001", Utils.getApplicationMetaData(activity, "MAIY_APPKEY"));
        assertEquals("", Utils.getMetaDataParam(activity, "NOT_THERE"));
        assertEquals("10086", Utils.getPID(activity));
        // Removing the application's meta-data makes both lookups fall back to an empty string.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        assertEquals("", Utils.getApplicationMetaData(activity, "MAIY_APPKEY"));
        assertEquals("", Utils.getMetaDataParam(activity, "MAIY_APPKEY"));
        // hexDigest returns lowercase hex; the expected value is the MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.hexDigest("abc".getBytes(), "MD5"));
        DebugConfig.logSwitchOnline = false;
        LogUtil.i("hidden");
        // Thirteen calls turn logSwitchOnline on but not the sdcard switch; six more turn the
        // sdcard switch on and persist it to the csdk_prefs preferences.
        for (int i = 0; i < 13; i++) {
            Utils.darkSwitchMenuOfLog(activity);
        }
        assertTrue(DebugConfig.logSwitchOnline);
        assertFalse(DebugConfig.logSwitchSdcardOnline);
        LogUtil.i("shown");
        for (int i = 0; i < 6; i++) {
            Utils.darkSwitchMenuOfLog(activity);
        }
        assertTrue(DebugConfig.logSwitchSdcardOnline);
        assertTrue(activity.getSharedPreferences("csdk_prefs", 0).getBoolean(CsdkContants.LOG_SWITCH_SDCARD_ONLINE_KEY, false));
        List<String> logged = new ArrayList<>();
        // Only "shown" appears under the csdk tag, because LogUtil.i wrote nothing while
        // logSwitchOnline was false.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("csdk")) {
            logged.add(item.msg);
        }
        assertEquals("[shown]", logged.toString());
        // The static switches are reset so later tests do not inherit them.
        DebugConfig.logSwitchOnline = DebugConfig.logSwitchSdcardOnline = false;
    }
}
