/*
 * Runs an H5 game inside a web view behind the OUniApi game SDK. onCreate reads the game URL and a
 * decrypted key from assets, then asks the SDK to authorize. On success, AuthCallBack registers
 * logout handling and starts login, and the login callback builds a fresh web view and loads the
 * game URL signed with user name, time and key. The page reaches native code through the
 * YLH5Interface object for payment, role reporting, logout and warning dialogs. A logout or
 * account switch tears the web view down, so the next login success rebuilds it; mX5WebView,
 * dialog and key are the state these steps share.
 */
package com.dranolix.webshell;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.gamesdk.model.params.OUniUserInfo;
import com.dranolix.webshell.gif.GifView;
import com.dranolix.webshell.speed.ActionCallBack;
import com.dranolix.webshell.speed.FloatWindowManager;
import com.dranolix.webshell.tool.AESHelper;
import com.dranolix.webshell.tool.Md5Util;
import com.dranolix.webshell.tool.ResUtils;
import com.dranolix.webshell.tool.ScreenUtil;
import com.dranolix.webshell.utils.QCWebViewClient;
import com.dranolix.webshell.utils.X5Util;
import com.dranolix.webshell.utils.X5WebView;

import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Filled from the GameURL entry of H5Setting.ini in initParamsAndScreen; stays "" if the asset
     * or entry is missing.
     */
    private String baseURL = "";
    /**
     * Rewritten on every login success with the signed URL for that session.
     */
    private static String gameURL = "";
    private LinearLayout mLayoutWeb;
    private X5WebView mX5WebView;
    private ImageView mIvLoad;
    private RelativeLayout mLayoutLoad;
    private ImageView mIvBackground;
    /**
     * The warning dialog currently shown by MyHandler, if any; each dismiss path sets it back to
     * null so the isShowing checks stay valid.
     */
    private AlertDialog dialog;
    /**
     * Decrypted PKey from ouni_config.info; it is the last part of both MD5 signatures, and stays
     * "" if reading or decrypting fails.
     */
    private String key = "";
    private X5Util x5Util;
    /**
     * Cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    private int second = 0;
    private GifView mGifViewLoad;
    /**
     * Receives the result of the OUniApi.auth call made in onCreate and starts the login loop.
     */
    class AuthCallBack implements OUniAuthCallBack {

        @Override
        public void onAuthSuccess() {

            // Registered only after authorization succeeds, so logout events are handled from the
            // first login on.
            OUniApi.registerLogoutCallBack(new OUniLogoutCallBack() {
                @Override
                public void onSwitch() {
                    // A switch hides the game and drops the web view but does not call login
                    // itself, unlike onLogoutSuccess below.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    mIvBackground.setVisibility(View.VISIBLE);
                    mLayoutWeb.setVisibility(View.GONE);

                    deleteWebView();
                }

                @Override
                public void onLogoutSuccess() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }

                    mIvBackground.setVisibility(View.VISIBLE);
                    mLayoutWeb.setVisibility(View.GONE);

                    // Speed float views are released on logout so they do not carry over into the
                    // next login's session.
                    FloatWindowManager.getInstance().releaseAllViews();

                    deleteWebView();

                    // Re-login after 500 ms; its success callback builds a new web view because
                    // deleteWebView just set mX5WebView to null.
                    mIvBackground.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OUniApi.login(MainActivity.this, mYlLoginCallBack);
                        }
                    }, 500);
                }

                @Override
                public void onLogoutFail() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
            // First login after authorization, posted on the background view so it runs on the UI
            // thread after a 500 ms delay.
            mIvBackground.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OUniApi.login(MainActivity.this, mYlLoginCallBack);
                }
            }, 500);
        }

        @Override
        public void onAuthFailed() {
            // Only a toast; nothing retries authorization.
            Toast.makeText(MainActivity.this, "应用初始化失败，请退出游戏后重新启动游戏", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by the first login, the re-login after logout and the retries after a cancel.
     */
    private OUniLoginCallBack mYlLoginCallBack = new OUniLoginCallBack() {
        @Override
        public void onLoginSuccess(OUniUserInfo oUniUserInfo) {
            mIvBackground.setVisibility(View.GONE);
            mLayoutWeb.setVisibility(View.VISIBLE);
            mLayoutLoad.setVisibility(View.VISIBLE);


            // The speed logo is turned on only when a speed config exists and its status is 1; a
            // null config or any other status leaves it off.
            boolean isSpeedLogo = oUniUserInfo.getH5SpeedConfig() != null && oUniUserInfo.getH5SpeedConfig().getStatus() == 1;

            // The web view must exist before loadUrl, and addwebView also installs the JS bridge
            // and settings, so this call comes first.
            addwebView(isSpeedLogo);

            // Signing at login time gives the URL this session's token and a fresh timestamp.
            gameURL = getUserGameUrl(baseURL);
            Log.i("TAG", "url:" + baseURL);
            mX5WebView.loadUrl(gameURL);
            if (isSpeedLogo){//打开Logo浮层
                loadSpeedLogo(oUniUserInfo.getH5SpeedConfig().getMin(), oUniUserInfo.getH5SpeedConfig().getMax());
            }
        }

        @Override
        public void onLoginCanceled() {
            // A cancelled login reopens the login screen after 250 ms, so the game cannot be
            // reached without logging in.
            mIvBackground.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OUniApi.login(MainActivity.this, mYlLoginCallBack);
                }
            }, 250);
        }

        // A failure leaves the background image showing and schedules no retry.
        @Override
        public void onLoginFailed() {

        }
    };

    /**
     * Shows the speed float window limited to min and max; each speed picked there is applied to
     * the web view's timer hook. The null check covers a switch, which deletes the web view
     * without releasing the float views.
     */
    private void loadSpeedLogo(double min, double max) {
        FloatWindowManager.getInstance().showLogoFloatView(this, min, max, new ActionCallBack() {
            @Override
            public void onActionResult(double speed) {
                Log.i("TAG", "spped:" + speed);
                if (mX5WebView != null) {
                    mX5WebView.setQCTimerHookSpeed(speed,null);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so the SDK can finish requests it started.
        OUniApi.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which runs inside
        // initParamsAndScreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        OUniApi.onCreate(this);
        // Sets the content view, so it must run before initView looks up views by id.
        initParamsAndScreen();
        initView();
        // Starts the chain: authorization, then login, then loading the game.
        OUniApi.auth(this, null, new AuthCallBack());
        hideNavigationBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("TAG", "onKeyDown:" + keyCode);
        // Once authorized, back opens the SDK exit flow and the key is consumed; before that, the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (OUniApi.isAuth()) {
                OUniApi.exit(MainActivity.this, new OUniExitCallBack() {
                    @Override
                    public void onExit() {
                        System.out.println("游戏退出了");
                        // On confirmed exit the activity finishes and the whole process is ended,
                        // so no state survives into the next launch.
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        OUniApi.onPause(this);
        // The screen is kept on only while the activity is resumed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideNavigationBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OUniApi.onResume(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideNavigationBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        OUniApi.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        OUniApi.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        OUniApi.onStop(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OUniApi.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OUniApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when a logout has already deleted the web view.
        if (mX5WebView!=null) {
            //释放webview
            WebIconDatabase.getInstance().close();
            mX5WebView.setVisibility(View.GONE);
            mX5WebView.stopLoading();
            mX5WebView.clearFormData();
            mX5WebView.clearCache(true);
            mX5WebView.clearHistory();
            mX5WebView.clearView();
            mX5WebView.removeAllViews();
            mLayoutWeb.removeView(mX5WebView);
            mX5WebView.destroy();
            mX5WebView = null;
        }
        timer.cancel();

        OUniApi.onDestroy(this);
    }

    /**
     * 实现全屏的时候，为了防止刘海屏遮挡内容而做的适配
     */
    public void setFullScreenWindowLayout(Window window){
        // Any Throwable is swallowed, so a device that rejects these calls keeps the default
        // window layout.
        try{
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The black status bar applies from API 21, and drawing into the cutout (short edges)
            // from API 28.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                window.setStatusBarColor(0xff000000);
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
        }catch (Throwable throwable){
        }
    }

    /**
     * Reads the two assets in separate try blocks, so a missing H5Setting.ini does not stop the
     * key from loading, then sets the layout.
     */
    private void initParamsAndScreen() {
        InputStream is = null;
        try {
            Properties properties = new Properties();
            AssetManager as = getResources().getAssets();
            is = as.open("H5Setting.ini");
            properties.load(is);
            // A missing GameURL entry makes get return null, and the toString call throws into the
            // catch, leaving baseURL as "".
            baseURL = properties.get("GameURL").toString();
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //获取key 并对秘钥进行解密
        try {
            InputStream in = getAssets().open("ouni_config.info");
            // The asset is read in one call into a buffer sized by available().
            int line = in.available();
            byte[] buffer = new byte[line];
            in.read(buffer);
            in.close();

            String appinfo = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(appinfo);

            // Only the PKey field of the JSON is used; any failure leaves key as "".
            this.key = AESHelper.aesDecrypt(jsonObject.getString("PKey"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout is looked up by name at runtime, not through a generated R constant.
        setContentView(getResources().getIdentifier("main_layout", "layout", getPackageName()));
        setFullScreenWindowLayout(getWindow());
    }

    /**
     * 隐藏虚拟按键
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void hideNavigationBar() {
        // API 19 is KitKat; these flags are applied again from onPause, onResume and
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Every view is found by resource name; the same H5Background.png asset backs the loading
     * image, the background image and the web container.
     */
    private void initView() {
        mLayoutLoad = (RelativeLayout) findViewById(getResources().getIdentifier("layout_loading", "id", getPackageName()));
        mIvLoad = (ImageView) findViewById(getResources().getIdentifier("iv_loading_background", "id", getPackageName()));
        mGifViewLoad = (GifView) findViewById(getResources().getIdentifier("gif_loading", "id", getPackageName()));
        mIvLoad.setImageDrawable(ResUtils.getAssetsDrawable(this, "H5Background.png"));
        // 46 dp converted to pixels gives a square size for the loading GIF.
        int loadSize = ScreenUtil.dip2px(this, 46);
        mGifViewLoad.setShowDimension(loadSize, loadSize);
        mGifViewLoad.setGifImage(ResUtils.getAssetsInputStream(this, "H5Loading.gif"));
        mIvBackground = (ImageView) findViewById(getResources().getIdentifier("iv_background", "id", getPackageName()));
        mLayoutWeb = (LinearLayout) findViewById(getResources().getIdentifier("layout_web", "id", getPackageName()));

        mIvBackground.setImageDrawable(ResUtils.getAssetsDrawable(this, "H5Background.png"));
        mLayoutWeb.setBackgroundDrawable(ResUtils.getAssetsDrawable(this, "H5Background.png"));
    }

    /**
     * Appends username, os, time, token and sign, where sign is the lowercase MD5 of "android" +
     * time + userName + key. Example: base "game/index.html", user "u1", time 1000 gives
     * "game/index.html?username=u1&os=android&time=1000&token=...&sign=" + md5("android1000u1" +
     * key).
     */
    private String getUserGameUrl(String url) {
        String userName = OUniApi.getUserName();
        // Time is in whole seconds, not milliseconds.
        String currTime = String.valueOf(System.currentTimeMillis() / 1000L);
        String Jtoken = OUniApi.getToken();
        String sign = Md5Util.MD5("android" + currTime + userName + this.key).toLowerCase();
        // The separator is chosen by whether a '?' already exists; for "a?x=1" the fields are
        // joined with '&'.
        if (url.lastIndexOf("?") < 0) {
            url += "?username=" + Uri.encode(userName) + "&os=android&time=" + currTime + "&token=" + Uri.encode(Jtoken) + "&sign=" + sign;
        } else {
            url += "&username=" + Uri.encode(userName) + "&os=android&time=" + currTime + "&token=" + Uri.encode(Jtoken) + "&sign=" + sign;
        }

        return url;
    }

    /**
     * Recomputes the lowercase MD5 of userId + orderNo + extraInfo + paySign + key and compares it
     * with sign; the comparison is case-sensitive, so sign must be lowercase hex.
     */
    public boolean isPaySignVaild(String sign, String userId, String orderNo, String extraInfo, String paySign) {
        String str = Md5Util.MD5(userId + orderNo + extraInfo + paySign+ this.key).toLowerCase();
        return str.equals(sign);
    }

    /**
     * Configures mX5WebView, so it must run after addwebView creates the view.
     */
    private void initWebSetting() {
        WebSettings webSettings = mX5WebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // With multiple windows on, window.open calls reach onCreateWindow below instead of being
        // ignored.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        // ";H5toSDK" is appended to the user agent sent with every request from this web view.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+";H5toSDK");
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true); // 是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许,Android 4.1+默认禁止
        }
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        // createInstance must come before getInstance on CookieSyncManager.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);  //关闭安全浏览检查
        }

        webSettings.setBlockNetworkImage(false);  //允许加载网络图片
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mX5WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Creates a new web view for each login and adds it at index 0 of mLayoutWeb; isOpenImage is
     * passed to QCWebViewClient.
     */
    public void addwebView(final boolean isOpenImage) {
        mX5WebView = new X5WebView(this);
        mX5WebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutWeb.addView(mX5WebView, 0);

        //设置WebViewChromeClient
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(MainActivity.this);
                newWebView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            MainActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        //弹窗只用来把链接交给其他应用，交出后释放
                        mLayoutWeb.post(view::destroy);
                        return true;
                    }
                });
                // The transport must receive the new view and the message must be sent, or the
                // popup is never bound.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            // Calls through to the default handling and adds nothing.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);


            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                System.out.println("onJsAlert");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                System.out.println("onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                System.out.println("onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }



        });

        // shouldInterceptRequest only calls the parent, so every request goes through
        // QCWebViewClient unchanged.
        mX5WebView.setWebViewClient(new QCWebViewClient(isOpenImage) {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {


                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // After each finished page the loading layer is hidden and the game container
                // shown.
                hideNavigationBar();
                mLayoutWeb.setVisibility(View.VISIBLE);
                mLayoutLoad.setVisibility(View.GONE);
                // Passes the page body's innerHTML to showSource. Only a body that parses as JSON
                // leads to a dialog, for example an error response like {"message":"x"}; an
                // ordinary HTML page fails to parse and is only logged.
                view.loadUrl("javascript:window.YLH5Interface.showSource(document.getElementsByTagName('body')[0].innerHTML);");
            }
        });

        // The bridge name must match the window.YLH5Interface used by the injected script and the
        // page.
        mX5WebView.addJavascriptInterface(new InJavaScriptYLH5Interface(), "YLH5Interface");
        initWebSetting();
    }

    /**
     * Returns at once when there is no web view, so a second call does nothing.
     */
    public void deleteWebView() {
        if (mX5WebView == null) {
            return;
        }
        // Caches are cleared while the view is still attached, before it is removed and destroyed.
        deleteCache();

        mLayoutWeb.removeView(mX5WebView);
        mX5WebView.destroy();
        mX5WebView = null;
    }

    /**
     * Clears page data, all cookies and the web view databases, so the next login does not reuse
     * the previous account's session.
     */
    private void deleteCache() {
        mX5WebView.stopLoading();//停止加载
        mX5WebView.clearFormData();//清除表单数据
        mX5WebView.clearCache(true);//清除 Application Cache 网页缓存的数据
        mX5WebView.clearHistory();//清除 历史记录
        mX5WebView.clearView();//删除 View 里包含的内容
        mX5WebView.removeAllViews();//删除 加载的 所有 View

        //清除 cookie
        CookieSyncManager.createInstance(this);
        // removeAllCookie clears cookies for every site, not only the game's.
        CookieManager.getInstance().removeAllCookie();
        WebIconDatabase.getInstance().close();

        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    /**
     * JavaScriptYLH5Interface,提供与H5页面交互对外接口
     */
    public class InJavaScriptYLH5Interface {

        InJavaScriptYLH5Interface() {
        }

        @android.webkit.JavascriptInterface
        public void login() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OUniApi.logoutAccount();
                    FloatWindowManager.getInstance().releaseAllViews();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void pay(final String userName/*角色帐号*/, final String payAmount,
                        final String orderNo, final String productId/*游戏编号*/, final String roleId, final String roleName, final String serviceId, final String serviceName,
                        final String productName, final String productDesc, final String payTime, final String extraInfo, final String sign) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(userName)) {
                        Toast.makeText(MainActivity.this, "支付账号不得为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // The amount must be strictly above 0.01, so "0.01" is rejected and "0.02"
                        // accepted; a non-numeric value throws into the catch at the end, which
                        // shows the numeric-amount toast.
                        if (TextUtils.isEmpty(payAmount) || Double.parseDouble(payAmount) <= 0.01) {
                            Toast.makeText(MainActivity.this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(serviceName)) {
                            Toast.makeText(MainActivity.this, "请输入正确的服务器区服名称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(serviceId)) {
                            Toast.makeText(MainActivity.this, "请输入正确的服务器区服id", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(roleName)) {
                            Toast.makeText(MainActivity.this, "请输入正确的玩家游戏角色名", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(roleId)) {
                            Toast.makeText(MainActivity.this, "请输入正确的玩家游戏角色id", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(orderNo)) {
                            Toast.makeText(MainActivity.this, "请输入正确的订单号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(productName)) {
                            Toast.makeText(MainActivity.this, "请输入正确的商品名称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(productDesc)) {
                            Toast.makeText(MainActivity.this, "商品描述不得为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(extraInfo)) {
                            Toast.makeText(MainActivity.this, "扩展信息不得为空", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        OUniPayParams params = new OUniPayParams();
                        params.setUserName(userName);
                        // Parsing again cannot fail here because the same string passed the check
                        // above.
                        params.setAmount(Double.parseDouble(payAmount));
                        params.setOrderId(orderNo);
                        params.setRoleName(roleName);
                        params.setRoleId(roleId);
                        params.setProductName(productName);
                        params.setProductDesc(productDesc);
                        params.setGameServerName(serviceName);
                        params.setGameServerId(serviceId);
                        params.setExtra(extraInfo);

                        if (!TextUtils.isEmpty(productId)) {
                            params.setProductId(productId);
                        }
                        // Each pay result only shows a toast; nothing is reported back to the
                        // page.
                        OUniApi.pay(MainActivity.this, params, new OUniPayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPayFailed() {
                                Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPayCancel() {
                                Toast.makeText(MainActivity.this, "退出支付", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPayChecking() {
                                Toast.makeText(MainActivity.this, "支付检查中", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "充值金额必须为数值类型", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public String getUserName() {
            return OUniApi.getUserName();
        }

        @android.webkit.JavascriptInterface
        public String getToken() {
            return OUniApi.getToken();
        }

        /**
         * Same logout as login() but leaves the float views in place.
         */
        @android.webkit.JavascriptInterface
        public void logout() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OUniApi.logoutAccount();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void submitRoleInfo(String roleData) {
            try {
                if (TextUtils.isEmpty(roleData)) {
                    Log.d("tag", "submitRoleInfo is null:");
                    return;
                }
                JSONObject jsonObject = new JSONObject(roleData);
                //用户的唯一标识
                String userName = jsonObject.has("username") ? jsonObject.getString("username") : "";
                //用户当前的角色ID
                String roleid = jsonObject.has("roleid") ? jsonObject.getString("roleid") : "";
                //当前角色的名称
                String rolename = jsonObject.has("rolename") ? jsonObject.getString("rolename") : "";
                //当前角色所在的区服Id,如果没有分区分服,则默认为”1”
                String serviceId = jsonObject.has("serverId") ? jsonObject.getString("serverId") : "1";
                //当前区服的名称,如：1区
                String serviceName = jsonObject.has("serverName") ? jsonObject.getString("serverName") : "";
                //用户当前角色等级
                String grade = jsonObject.has("roleLevel") ? jsonObject.getString("roleLevel") : "1";
                int datatype;
                if(jsonObject.has("datatype")){
                    // A non-numeric datatype makes getInt throw into the outer catch, which only
                    // logs it.
                    datatype = jsonObject.getInt("datatype");
                } else{
                    //1.选择服务器，2创建角色，3进入游戏，4升级
                    datatype = 3;
                }
                //代币
                String balance = jsonObject.has("balance") ? jsonObject.getString("balance") : "1";
                //VIP等级
                String vipLevel = jsonObject.has("vipLevel") ? jsonObject.getString("vipLevel") : "1";
                //战斗力
                String rolePower = jsonObject.has("rolePower") ? jsonObject.getString("rolePower") : "1";
                //性别
                String roleGender = jsonObject.has("roleGender") ? jsonObject.getString("roleGender") : "男";
                //职业id
                String professionId = jsonObject.has("professionId") ? jsonObject.getString("professionId") : "";
                //职业名称
                String profession = jsonObject.has("profession") ? jsonObject.getString("profession") : "";
                //是否是线上角色 1 是
                String onLineState = jsonObject.has("onLineState") ? jsonObject.getString("onLineState") : "1";
                //国家
                String country = jsonObject.has("country") ? jsonObject.getString("country") : "";
                //爬塔层数
                String towerLevel = jsonObject.has("towerLevel") ? jsonObject.getString("towerLevel") : "";
                //角色当前坐标
                String roleCoord = jsonObject.has("roleCoord") ? jsonObject.getString("roleCoord") : "";
                //角色IP地址
                String roleIP = jsonObject.has("roleIP") ? jsonObject.getString("roleIP") : "";

                // Maps page datatypes 1 to 4 onto SDK submit types 0 to 3; any other value becomes
                // 4. For example, datatype 2 (create role) gives submitType 1.
                int submitType = 0;
                switch (datatype) {
                    case 1://选择
                        submitType = 0;
                        break;
                    case 2://创建
                        submitType = 1;
                        break;
                    case 3://进入
                        submitType = 2;
                        break;
                    case 4://升级
                        submitType = 3;
                        break;
                    default:
                        submitType = 4;
                        break;
                }
                Log.d("tag", "submitRoleInfo datatype:"+datatype+",submitType:"+submitType);
                // Username, role id, role name, server name, server id and level must be
                // non-empty; the first empty one shows a toast and stops.
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(MainActivity.this, "角色采集账号不得为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(roleid)) {
                    Toast.makeText(MainActivity.this, "请输入正确的角色ID", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(rolename)) {
                    Toast.makeText(MainActivity.this, "请输入正确的角色名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(serviceName)) {
                    Toast.makeText(MainActivity.this, "请输入正确的区服名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(serviceId)) {
                    Toast.makeText(MainActivity.this, "请输入正确的区服id", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(grade)) {
                    Toast.makeText(MainActivity.this, "请输入正确的等级信息", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both roleLevel and onLineState go through Integer.parseInt, so "10.5" in either
                // one lands in this catch and shows the level-type toast.
                try {
                    OUniRoleInfo oUniRoleInfo = new OUniRoleInfo();
                    oUniRoleInfo.setRoleId(roleid);
                    oUniRoleInfo.setRoleName(rolename);
                    oUniRoleInfo.setServiceId(serviceId);
                    oUniRoleInfo.setServiceName(serviceName);
                    oUniRoleInfo.setRoleLevel(Integer.parseInt(grade));//等级
                    oUniRoleInfo.setSubmitType(submitType);
                    oUniRoleInfo.setBalance(balance);
                    oUniRoleInfo.setVipLevel(vipLevel);
                    oUniRoleInfo.setRolePower(rolePower);
                    oUniRoleInfo.setRoleGender(roleGender);
                    oUniRoleInfo.setProfessionId(professionId);
                    oUniRoleInfo.setProfession(profession);
                    oUniRoleInfo.setOnLineState(Integer.parseInt(onLineState));
                    oUniRoleInfo.setCountry(country);
                    oUniRoleInfo.setTowerLevel(towerLevel);
                    oUniRoleInfo.setRoleCoord(roleCoord);
                    oUniRoleInfo.setRoleIP(roleIP);

                    // The account passed is the SDK's current user name, not the username from the
                    // JSON, which is only checked for being non-empty.
                    OUniApi.setUserGameRole(MainActivity.this, OUniApi.getUserName(), oUniRoleInfo);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "等级信息必须为数字类型", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("tag", "submitRoleInfo err:" + e.getMessage());
            }
        }

        //H5页面直接调用报错接口，由SDK统一报错
        @android.webkit.JavascriptInterface
        public void showSource(final String s) {
            // Parsing is done on a new thread, and the result goes through MyHandler to the UI
            // thread. A JSON body without a "message" field is shown in full; otherwise only that
            // message is shown.
            if (TextUtils.isEmpty(s)) {
                return;
            }

            final MyHandler myHandler = new MyHandler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObjectNormal = new JSONObject(s);
                        Message message = myHandler.obtainMessage();
                        // handleMessage reads only obj, so this value is not checked.
                        message.what = 0;
                        String error = jsonObjectNormal.optString("message");
                        if (TextUtils.isEmpty(error)) {
                            message.obj = s;
                        } else {
                            message.obj = error;
                        }
                        myHandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("tag", "showSource err:" + e.getMessage());
                    }
                }
            }).start();
        }

        /**
         * Does nothing; role data is handled by submitRoleInfo.
         */
        @android.webkit.JavascriptInterface
        public void submitUserRole(final String userName, final String roleId, final String roleName, final String serviceId, final String serviceName, final String grade) {

        }

        /**
         * Builds and shows the warning dialog on the UI thread and stores it in the shared dialog
         * field, replacing any dialog already stored there.
         */
        class MyHandler extends Handler {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final String error = (String) msg.obj;
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this).setTitle("提示")
                                .setIcon(MainActivity.this.getResources().getDrawable(
                                        MainActivity.this.getResources().getIdentifier("ic_warn", "drawable", MainActivity.this.getPackageName())))
                                .setMessage("（警告）请联系客服：" + error).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            // The OK button clears the shared field, so the logout callbacks find
                            // nothing left to dismiss.
                            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            }
                        });
                        dialog = builder.create();
                        dialog.show();
                    }
                });
            }
        }
    }
}
