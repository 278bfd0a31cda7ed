/*
 * Robolectric tests for MainActivity. A local SdkServer starts before each test and stops after
 * it, so login and pay calls reach it. Each test builds a fresh activity and waits for login to
 * put a web view into layout_web. It then drives the page hooks, the JavaScript bridge, the back
 * key and the pay sign check. The server records request paths in order, so a test can check which
 * call came first.
 */
package com.dranolix.webshell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranolix.webshell.utils.X5WebView;
import com.lanritra.basicprj.common.UserHelper;
import com.raldeto.maiysdk.Manager.MaiySDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import elvilia.DigestUtil;
import standin.SdkServer;
import support.Host;
import support.ShadowWebIconDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebIconDatabase.class)
public class MainActivityTest {
    /**
     * The signing key that the expected sign values are built from; it must match what the
     * activity signs with.
     */
    private static final String KEY = "h5-sign-key-1001";
    private SdkServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer(SdkServer.PORT).start();
        // Static SDK state, so it is reset for every test and cannot leak in from an earlier one.
        MaiySDKManager.setPaid(false);
        Host.signApp(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View find(String id) {
        // Resolves a view id by its resource name; an unknown name gives id 0, and findViewById
        // then returns null.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private X5WebView webView() {
        ViewGroup web = (ViewGroup) find("layout_web");
        // Null until the first child of layout_web is the web view, that is, before login and
        // after logout.
        return web.getChildCount() > 0 && web.getChildAt(0) instanceof X5WebView ? (X5WebView) web.getChildAt(0) : null;
    }

    private X5WebView loggedIn() {
        // Idles the main looper for 3 simulated seconds so that delayed posts run, then waits with
        // Host.until for the web view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.until(() -> webView() != null);
        return webView();
    }

    private static void toasts(String text) {
        // Matches only the newest toast; an earlier toast with this text no longer counts once a
        // newer one replaces it.
        Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startShowsTheBackgroundAndLoadingViewThenLogsIn() {
        assertNotNull(((ImageView) find("iv_background")).getDrawable());
        assertNotNull(((ImageView) find("iv_loading_background")).getDrawable());
        assertEquals(View.VISIBLE, find("iv_background").getVisibility());
        loggedIn();
        assertEquals(46, find("gif_loading").getMeasuredWidth());
        assertEquals(View.GONE, find("iv_background").getVisibility());
        assertEquals(View.VISIBLE, find("layout_loading").getVisibility());
        // The first request the server saw must be the login call.
        assertTrue(server.requests.get(0).startsWith("/login?"));
    }

    @Test
    public void loginLoadsTheSignedGameUrlAndTheSpeedLogoReachesThePage() {
        X5WebView web = loggedIn();
        String url = shadowOf(web).getLastLoadedUrl();
        // Pulls the time parameter out of the loaded URL, since it changes on every run, and
        // builds the expected URL around it; "...&time=1700&..." gives "1700".
        String time = url.replaceAll(".*&time=(\\d+)&.*", "$1");
        // The sign is md5("android" + time + username + KEY), so for time 1700 it is md5 of
        // "android1700standin_player" followed by KEY.
        assertEquals("http://127.0.0.1:18631/h5/index.html?gid=1001&username=standin_player&os=android&time=" + time
                + "&token=" + UserHelper.getUserInfo().getToken()
                + "&sign=" + DigestUtil.md5("android" + time + "standin_player" + KEY), url);
        // onPageFinished is called by hand because no page really loads here; it injects the speed
        // script and hides the loading layout.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.__qcSetSpeed=function"));
        assertEquals(View.GONE, find("layout_loading").getVisibility());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the child order in android.R.id.content: index 1 is the speed logo and index 2
        // is its panel.
        TextView logo = (TextView) content.getChildAt(1);
        assertEquals("加速", logo.getText().toString());
        logo.performClick();
        ViewGroup panel = (ViewGroup) content.getChildAt(2);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((SeekBar) panel.getChildAt(1)).setProgress(100);
        // Setting the seek bar to progress 100 must lead to a speed of 3.0 in the evaluated call.
        assertEquals("window.__qcSetSpeed&&window.__qcSetSpeed(3.0);", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void jsBridgeChecksPayAndRoleAndLogsOutAndShowsErrors() {
        X5WebView web = loggedIn();
        MainActivity.InJavaScriptYLH5Interface js = (MainActivity.InJavaScriptYLH5Interface) shadowOf(web).getJavascriptInterface("YLH5Interface");
        // An empty account, then amount 0, then valid fields that the server rejects; each call
        // must produce its own toast in turn.
        js.pay("", "6", "o1", "p1", "r1", "role", "s1", "server", "gem", "desc", "t", "extra", "sign");
        toasts("支付账号不得为空");
        js.pay("u", "0", "o1", "p1", "r1", "role", "s1", "server", "gem", "desc", "t", "extra", "sign");
        toasts("请输入正确的充值金额");
        js.pay("u", "6", "o1", "p1", "r1", "role", "s1", "server", "gem", "desc", "t", "extra", "sign");
        toasts("支付失败");
        // Role JSON without a roleid, then with a non-numeric roleLevel; each must be refused with
        // its own toast.
        js.submitRoleInfo("{\"username\":\"u\",\"rolename\":\"r\",\"serverName\":\"s\"}");
        toasts("请输入正确的角色ID");
        js.submitRoleInfo("{\"username\":\"u\",\"roleid\":\"1\",\"rolename\":\"r\",\"serverName\":\"s\",\"roleLevel\":\"x\"}");
        toasts("等级信息必须为数字类型");
        assertEquals("standin_player", js.getUserName());
        assertEquals(UserHelper.getUserInfo().getToken(), js.getToken());
        // logout brings back the background and removes the web view; loggedIn then waits for a
        // new web view that differs from the old one.
        js.logout();
        assertEquals(View.VISIBLE, find("iv_background").getVisibility());
        assertNull(webView());
        assertNotSame(web, loggedIn());
        js.showSource("{\"message\":\"boom\"}");
        // The message field appears in an alert after a fixed prefix; the check polls because the
        // dialog appears later.
        Host.until(() -> "（警告）请联系客服：boom".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void backKeyExitsThroughTheSdk() {
        loggedIn();
        SecurityManager old = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException carrying the
        // status, so the test survives the exit and can check that the status is 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("onExit should end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run without the exit trap.
            System.setSecurityManager(old);
        }
        // The activity must already be finishing when exit is attempted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paySignIsValidOnlyForItsFieldsAndKey() {
        // The pay sign is md5 of the user, the order and the next two fields, followed by KEY;
        // changing any one field, such as the order id, makes the sign invalid.
        String sign = DigestUtil.md5("u1" + "o1" + "x" + "ps" + KEY);
        assertTrue(activity.isPaySignVaild(sign, "u1", "o1", "x", "ps"));
        assertFalse(activity.isPaySignVaild(sign, "u1", "o2", "x", "ps"));
    }
}
