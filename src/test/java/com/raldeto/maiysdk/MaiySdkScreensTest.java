package com.raldeto.maiysdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.getXhList;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.fragment.MLChooseTrumpetFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainMineFragment;
import com.raldeto.maiysdk.ui.fragment.MLSelectAreaCodeFragment;
import com.raldeto.maiysdk.ui.fragment.MLWebviewFragment;
import com.raldeto.maiysdk.util.SetThemeColorUtil;
import com.ssy185.app.sdk.GMTBOX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import elvilia.JumpClickListener;
import elvilia.SideIndexTouchListener;
import elvilia.ToolsMenuListener;
import standin.SdkServer;
import support.Host;

@RunWith(RobolectricTestRunner.class)
public class MaiySdkScreensTest {
    private SdkServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer(SdkServer.PORT).start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaiySDKManager.init(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void pref(String key, String value) {
        activity.getSharedPreferences(SPUtils.SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private <T extends Fragment> T attach(T fragment) {
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void everySkinFindsEachOfItsResources() throws Exception {
        pref("theme_color", "#123456");
        for (String flag : new String[]{"1", "2", "3", "4", "5", "9"}) {
            pref("agent_flag", flag);
            for (Method m : SetThemeColorUtil.class.getDeclaredMethods()) {
                if (!Modifier.isPublic(m.getModifiers())) continue;
                for (int index = 0; index < 8; index++) {
                    for (boolean b : new boolean[]{true, false}) {
                        Class<?>[] types = m.getParameterTypes();
                        Object[] args = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            args[i] = types[i] == Context.class ? activity : types[i] == int.class ? index : types[i] == boolean.class ? b
                                    : types[i] == ImageView.class ? new ImageView(activity) : types[i] == TextView.class ? new TextView(activity) : new View(activity);
                        }
                        Object result = m.invoke(null, args);
                        String where = m.getName() + " flag " + flag + " index " + index;
                        assertNotEquals(where, 0, result);
                        for (Object arg : args) {
                            if (arg instanceof ImageView) assertNotNull(where, ((ImageView) arg).getDrawable());
                            else if (arg instanceof View && !(arg instanceof TextView)) assertNotNull(where, ((View) arg).getBackground());
                        }
                        if (result == null) assertEquals(where, void.class, m.getReturnType());
                    }
                }
            }
            assertEquals(SetThemeColorUtil.getThemeColor16(activity), activity.getColor(SetThemeColorUtil.getThemeColor(activity)));
        }
        TextView text = new TextView(activity);
        text.setTextColor(0xFF00FF00);
        pref("theme_color", "");
        SetThemeColorUtil.setTextThemeColor(activity, text);
        assertEquals(0xFF00FF00, text.getCurrentTextColor());
        pref("theme_color", "#FF0000");
        SetThemeColorUtil.setTextThemeColor(activity, text);
        assertEquals(0xFFFF0000, text.getCurrentTextColor());
    }

    @Test
    public void toolsMenuReportsRefusesOnCloudPhonesAndOpensTools() {
        MLMainMineFragment mine = attach(new MLMainMineFragment());
        List<Object> tools = new Gson().fromJson("[{id:'1',type:'jumpBox',eventId:'e1'},{id:'2',eventId:'e2'},"
                + "{id:'3',type:'tip',msg:'挂机说明',eventId:'e3'},{id:'5',eventId:'e5'},{id:'6',eventId:'e6'},{id:'7',eventId:'e7'}]",
                new TypeToken<List<com.raldeto.maiysdk.bean.MineBean.ToolsDTO>>() { }.getType());
        ToolsMenuListener listener = new ToolsMenuListener(mine, tools);
        MaiySDKManager.DrawerPopupView drawer = MaiySDKManager.getInstance(activity).drawerPopupView;
        pref("sp_key_is_yun", "云手机");
        listener.callBack(0);
        assertEquals("云手机暂不支持！", ShadowToast.getTextOfLatestToast());
        assertTrue(drawer.isOpen());
        Host.until(() -> server.requests.contains("/event?event=e1"));
        pref("sp_key_is_yun", "");
        listener.callBack(0);
        Intent box = nextStarted();
        assertEquals("com.gznb.game.ui.manager.activity.AuxiliarySpaceActivity", box.getComponent().getClassName());
        assertEquals("double_space", box.getStringExtra("page"));
        assertFalse(drawer.isOpen());
        listener.callBack(2);
        assertEquals("挂机说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        listener.callBack(1);
        assertEquals("speed", GMTBOX.getOpenPanel());
        GMTBOX.closePanel();
        assertEquals("加速器", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        listener.callBack(3);
        assertEquals("pip", GMTBOX.getOpenPanel());
        assertTrue(GMTBOX.getPipExcludeViewClassNames().contains("android.widget.RelativeLayout"));
        listener.callBack(4);
        assertEquals("screenRecord", GMTBOX.getOpenPanel());
        listener.callBack(5);
        assertEquals("cloudSimulateClickPlans", GMTBOX.getOpenPanel());
    }

    @Test
    public void popupJumpsOpenTheScreenOfTheirType() {
        MLChooseTrumpetFragment trumpet = attach(new MLChooseTrumpetFragment());
        String[][] jumps = {{"doTask", "", "MainActivity"}, {"monthCard", "", "NewFuliWebViewActivity"},
                {"gameId", "g7", "GameDetailActivity"}, {"tradeId", "", "HomeTradeActivity"}, {"tradeId", "t9", "TradeDetailActivity"},
                {"memberRecharge", "", "NewFuliWebViewActivity"}, {"box", "", "MainActivity"}, {"onlineRecharge", "", "PayWebActivity"},
                {"submitRebate", "", "FlsqAlreadyActivity"}, {"browser", "https://b.example/", null}, {"newsId", "https://n.example/", null},
                {"sdk", "https://s.example/", null}};
        for (String[] jump : jumps) {
            getXhList info = new Gson().fromJson("{alertInfo:{jumpType:'" + jump[0] + "',value:'" + jump[1] + "'}}", getXhList.class);
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.show();
            new JumpClickListener(trumpet, info, activity, dialog).onClick(null);
            assertFalse(jump[0], dialog.isShowing());
            Intent started = nextStarted();
            if (jump[2] != null) {
                assertTrue(jump[0], started.getComponent().getClassName().endsWith("." + jump[2]));
            } else if (jump[0].equals("browser")) {
                assertEquals(jump[1], started.getData().toString());
            } else {
                assertNull(started);
            }
        }
        trumpet.getChildFragmentManager().executePendingTransactions();
        assertEquals(2, trumpet.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MLWebviewFragment).count());
        Host.until(() -> server.requests.stream().filter("/event?event=ClickPop-upAds"::equals).count() == 2);
    }

    @Test
    public void sideIndexScrollsToTheTouchedBandAndShowsItsLetter() {
        MLSelectAreaCodeFragment codes = attach(new MLSelectAreaCodeFragment());
        assertEquals(10, codes.i.size());
        codes.e.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        SideIndexTouchListener touch = new SideIndexTouchListener(codes);
        touch.onTouch(codes.e, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 45, 0));
        assertEquals("D", codes.d.getText().toString());
        assertEquals(View.VISIBLE, codes.d.getVisibility());
        assertEquals(2, codes.j.getSelectedItemPosition());
        touch.onTouch(codes.e, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 130, 0));
        assertEquals("R", codes.d.getText().toString());
        assertEquals(6, codes.j.getSelectedItemPosition());
        touch.onTouch(codes.e, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 130, 0));
        assertEquals(View.GONE, codes.d.getVisibility());
    }
}
