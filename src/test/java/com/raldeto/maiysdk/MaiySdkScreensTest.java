/*
 * Drives Maiy SDK screens against a local SdkServer: SetThemeColorUtil across agent flags, the
 * mine tools menu, popup jumps and the area-code side index. setUp starts the server and calls
 * MaiySDKManager.init on a plain activity. Settings are written straight into the SPUtils
 * preferences file through pref. Fragments are attached to the content view with commitNow, and
 * the intents the activity started are read back from its shadow in launch order.
 */
package com.raldeto.maiysdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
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
import java.util.function.IntConsumer;

import elvilia.SideIndexTouchListener;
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

    /**
     * commit writes synchronously, so the next SDK call reads the new value.
     */
    private void pref(String key, String value) {
        activity.getSharedPreferences(SPUtils.SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private <T extends Fragment> T attach(T fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists when attach
        // returns.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private Intent nextStarted() {
        // Removes and returns the next intent the activity started, or null when none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void everySkinFindsEachOfItsResources() throws Exception {
        pref("theme_color", "#123456");
        // Each agent_flag value selects a skin; every public SetThemeColorUtil method is called
        // reflectively for indices 0 to 7 and both boolean values.
        for (String flag : new String[]{"1", "2", "3", "4", "5", "9"}) {
            pref("agent_flag", flag);
            for (Method m : SetThemeColorUtil.class.getDeclaredMethods()) {
                if (!Modifier.isPublic(m.getModifiers())) continue;
                for (int index = 0; index < 8; index++) {
                    for (boolean b : new boolean[]{true, false}) {
                        Class<?>[] types = m.getParameterTypes();
                        Object[] args = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            // Arguments come from parameter types: the activity for Context, the
                            // loop index for int, the loop flag for boolean, a new ImageView or
                            // TextView for those, and a plain View for any other type.
                            args[i] = types[i] == Context.class ? activity : types[i] == int.class ? index : types[i] == boolean.class ? b
                                    : types[i] == ImageView.class ? new ImageView(activity) : types[i] == TextView.class ? new TextView(activity) : new View(activity);
                        }
                        Object result = m.invoke(null, args);
                        String where = m.getName() + " flag " + flag + " index " + index;
                        // A result of 0 fails the skin; each ImageView passed in must end up with
                        // a drawable and each other non-text view with a background.
                        assertNotEquals(where, 0, result);
                        for (Object arg : args) {
                            if (arg instanceof ImageView) assertNotNull(where, ((ImageView) arg).getDrawable());
                            else if (arg instanceof View && !(arg instanceof TextView)) assertNotNull(where, ((View) arg).getBackground());
                        }
                        // A null result is accepted only from a void method.
                        if (result == null) assertEquals(where, void.class, m.getReturnType());
                    }
                }
            }
            // getThemeColor16 must equal the color of the resource that getThemeColor returns.
            assertEquals(SetThemeColorUtil.getThemeColor16(activity), activity.getColor(SetThemeColorUtil.getThemeColor(activity)));
        }
        // With the preferences cleared, the background falls back to 0xFFFFC000; a theme_color of
        // #FF0000 then becomes the opaque text color 0xFFFF0000.
        activity.getSharedPreferences(SPUtils.SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        View fresh = new View(activity);
        SetThemeColorUtil.setBackgroundThemeColor(activity, fresh);
        assertEquals(0xFFFFC000, ((ColorDrawable) fresh.getBackground()).getColor());
        TextView text = new TextView(activity);
        pref("theme_color", "#FF0000");
        SetThemeColorUtil.setTextThemeColor(activity, text);
        assertEquals(0xFFFF0000, text.getCurrentTextColor());
    }

    @Test
    public void toolsMenuReportsRefusesOnCloudPhonesAndOpensTools() {
        MLMainMineFragment mine = new MLMainMineFragment();
        mine.setArguments(new Bundle());
        // Lenient JSON of six tools in row order; the adapter's item for row 2 is that tool's
        // eventId, "e3".
        mine.getArguments().putString("tools", "[{id:'1',type:'jumpBox',eventId:'e1'},{id:'2',eventId:'e2'},"
                + "{id:'3',type:'tip',msg:'挂机说明',eventId:'e3'},{id:'5',eventId:'e5'},{id:'6',eventId:'e6'},{id:'7',eventId:'e7'}]");
        ListView rows = (ListView) attach(mine).getView();
        assertEquals("e3", rows.getAdapter().getItem(2));
        // Clicks a row by position, passing the row number as both position and id.
        IntConsumer listener = row -> rows.performItemClick(null, row, row);
        MaiySDKManager.DrawerPopupView drawer = MaiySDKManager.getInstance(activity).drawerPopupView;
        // With sp_key_is_yun set, the jumpBox row only shows a toast and leaves the drawer open,
        // but its event e1 still reaches the server.
        pref("sp_key_is_yun", "云手机");
        listener.accept(0);
        assertEquals("云手机暂不支持！", ShadowToast.getTextOfLatestToast());
        assertTrue(drawer.isOpen());
        Host.until(() -> server.requests.contains("/event?event=e1"));
        pref("sp_key_is_yun", "");
        // With the value cleared, the same row starts the auxiliary-space activity with
        // page=double_space and closes the drawer.
        listener.accept(0);
        Intent box = nextStarted();
        assertEquals("com.gznb.game.ui.manager.activity.AuxiliarySpaceActivity", box.getComponent().getClassName());
        assertEquals("double_space", box.getStringExtra("page"));
        assertFalse(drawer.isOpen());
        // A tip row shows its msg in an alert; rows 1, 3, 4 and 5 open the GMTBOX panels speed,
        // pip, screenRecord and cloudSimulateClickPlans.
        listener.accept(2);
        assertEquals("挂机说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        listener.accept(1);
        assertEquals("speed", GMTBOX.getOpenPanel());
        // Closing the speed panel leads to an alert with a title.
        GMTBOX.closePanel();
        assertEquals("加速器", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        listener.accept(3);
        assertEquals("pip", GMTBOX.getOpenPanel());
        assertTrue(GMTBOX.getPipExcludeViewClassNames().contains("android.widget.RelativeLayout"));
        listener.accept(4);
        assertEquals("screenRecord", GMTBOX.getOpenPanel());
        listener.accept(5);
        assertEquals("cloudSimulateClickPlans", GMTBOX.getOpenPanel());
    }

    @Test
    public void popupJumpsOpenTheScreenOfTheirType() {
        attach(new MLChooseTrumpetFragment());
        // Without a popup argument, the fragment shows no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Each row holds jumpType, value and the simple name of the activity expected to start, or
        // null when no activity class is checked.
        String[][] jumps = {{"doTask", "", "MainActivity"}, {"monthCard", "", "NewFuliWebViewActivity"},
                {"gameId", "g7", "GameDetailActivity"}, {"tradeId", "", "HomeTradeActivity"}, {"tradeId", "t9", "TradeDetailActivity"},
                {"memberRecharge", "", "NewFuliWebViewActivity"}, {"box", "", "MainActivity"}, {"onlineRecharge", "", "PayWebActivity"},
                {"submitRebate", "", "FlsqAlreadyActivity"}, {"browser", "https://b.example/", null}, {"newsId", "https://n.example/", null},
                {"sdk", "https://s.example/", null}};
        for (String[] jump : jumps) {
            MLChooseTrumpetFragment trumpet = new MLChooseTrumpetFragment();
            trumpet.setArguments(new Bundle());
            trumpet.getArguments().putString("popup", "{alertInfo:{jumpType:'" + jump[0] + "',value:'" + jump[1] + "'}}");
            attach(trumpet);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // Clicking the dialog's view dismisses it and runs the jump.
            shadowOf(dialog).getView().performClick();
            assertFalse(jump[0], dialog.isShowing());
            Intent started = nextStarted();
            if (jump[2] != null) {
                assertTrue(jump[0], started.getComponent().getClassName().endsWith("." + jump[2]));
            } else if (jump[0].equals("browser")) {
                assertEquals(jump[1], started.getData().toString());
            } else {
                assertNull(started);
                trumpet.getChildFragmentManager().executePendingTransactions();
                assertTrue(trumpet.getChildFragmentManager().getFragments().get(0) instanceof MLWebviewFragment);
            }
        }
        // Waits until the server has seen the ClickPop-upAds event exactly twice across the twelve
        // jumps.
        Host.until(() -> server.requests.stream().filter("/event?event=ClickPop-upAds"::equals).count() == 2);
    }

    @Test
    public void sideIndexScrollsToTheTouchedBandAndShowsItsLetter() {
        MLSelectAreaCodeFragment codes = attach(new MLSelectAreaCodeFragment());
        assertEquals(10, codes.areaCodes.size());
        // An exact 60 by 200 measure gives the index a known height, so a touch's y maps to one of
        // ten 20 px bands, one per area code.
        codes.sideIndexView.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        SideIndexTouchListener touch = new SideIndexTouchListener(codes);
        // y=45 falls in band 2, showing D and selecting list position 2; y=130 falls in band 6,
        // showing R at position 6; lifting the finger hides the letter.
        touch.onTouch(codes.sideIndexView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 45, 0));
        assertEquals("D", codes.letterView.getText().toString());
        assertEquals(View.VISIBLE, codes.letterView.getVisibility());
        assertEquals(2, codes.areaCodeList.getSelectedItemPosition());
        touch.onTouch(codes.sideIndexView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 130, 0));
        assertEquals("R", codes.letterView.getText().toString());
        assertEquals(6, codes.areaCodeList.getSelectedItemPosition());
        touch.onTouch(codes.sideIndexView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 130, 0));
        assertEquals(View.GONE, codes.letterView.getVisibility());
        // Remeasured to 414 px, the bands are 41.4 px, so y=413 lands in the last band: the letter
        // is the last area code's key and the position is 9.
        codes.sideIndexView.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(414, View.MeasureSpec.EXACTLY));
        touch.onTouch(codes.sideIndexView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 413, 0));
        assertEquals(codes.areaCodes.get(9).getKey(), codes.letterView.getText().toString());
        touch.onTouch(codes.sideIndexView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 413, 0));
        assertEquals(9, codes.areaCodeList.getSelectedItemPosition());
    }
}
