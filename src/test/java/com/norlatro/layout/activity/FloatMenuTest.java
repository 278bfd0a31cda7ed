/*
 * Covers Float$TransPluginActivity, the floating menu: its row of items and pager of pages, red
 * dots, the input bar, back and result routing, and child-fragment navigation. setUp clears the
 * static SessionManager data, the screen orientation, the reported actions and the result
 * callback, because these singletons outlive each test. start builds one item list and uses it
 * twice. It is saved as the float info that dotTag reads back, then passed as the menu_item_lists
 * extra before the activity runs through setup. The helpers find views by resource name and read
 * pages from the pager's adapter by position.
 */
package com.norlatro.layout.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlatro.layout.base.BaseHViewPagerFragment;
import com.norlatro.layout.bean.FloatItemInfo;
import com.norlatro.layout.bean.RoleInfo;
import com.norlatro.layout.bean.ScreenType;
import com.norlatro.layout.bean.UserInfo;
import com.norlatro.layout.bean.response.FloatInfoResponse;
import com.norlatro.layout.constant.ApiConstants;
import com.norlatro.layout.data.SessionManager;
import com.norlatro.layout.manager.ActionReporter;
import com.norlatro.layout.manager.FloatCallbackManager;
import com.norlatro.layout.manager.FloatNavigator;
import com.norlatro.layout.widget.HorizontalViewPager;
import com.norlatro.layout.widget.MainMenuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {
    private static final Gson GSON = new Gson();
    /**
     * Session user JSON; its token is appended to page URLs, and its userId and userName fill the
     * welfare sign.
     */
    private static final String USER = "{\"token\":\"tk\",\"userId\":\"u1\",\"userName\":\"name\"}";
    private Float$TransPluginActivity activity;
    private final List<String> got = new ArrayList<>();

    @Before
    public void setUp() {
        SessionManager.saveUserInfo(null);
        SessionManager.saveRoleInfo(null);
        SessionManager.saveFloatInfo(null);
        ApiConstants.screenOrientation = 0;
        ActionReporter.getInstance().getActions().clear();
        FloatCallbackManager.getInstance().setActivityResultCallBack(null);
    }

    /** Starts the menu with one item per "type:name" and the float info saved for the same items. */
    private Float$TransPluginActivity start(String... items) {
        // For example start("2:a", "3:b") yields two objects with moduleType 2 and 3, dotTag "1"
        // and zone ending m=a and m=b; a comma is added only once the builder holds more than its
        // opening bracket.
        StringBuilder json = new StringBuilder("[");
        for (String item : items) {
            String[] p = item.split(":");
            json.append(json.length() > 1 ? "," : "").append("{\"moduleType\":\"").append(p[0]).append("\",\"moduleName\":\"")
                    .append(p[1]).append("\",\"dotTag\":\"1\",\"zone\":\"https://z.example/?m=").append(p[1]).append("\"}");
        }
        String list = json.append("]").toString();
        // Saved under floatBallAnother so each item's dot tag can later be read back by index
        // through dotTag.
        SessionManager.saveFloatInfo(GSON.fromJson("{\"floatBallAnother\":" + list + "}", FloatInfoResponse.class));
        ArrayList<FloatItemInfo> menu = GSON.fromJson(list, new TypeToken<ArrayList<FloatItemInfo>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Float$TransPluginActivity.class).putExtra("menu_item_lists", menu);
        // Also kept in the field so that find, pager and item act on the most recently started
        // activity.
        return activity = Robolectric.buildActivity(Float$TransPluginActivity.class, intent).setup().get();
    }

    private View find(String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private ViewPager pager() {
        return (ViewPager) find("mixsdk_float_view_pager");
    }

    /**
     * Reads the page at pager position i, which need not match item index i when some entry has no
     * page.
     */
    private BaseHViewPagerFragment page(int i) {
        return (BaseHViewPagerFragment) pager().getAdapter().getItem(i);
    }

    private MainMenuItemView item(int i) {
        return (MainMenuItemView) ((ViewGroup) find("mixsdk_float_main_menuitem_body")).getChildAt(i);
    }

    private String dotTag(int i) {
        return SessionManager.getFloatInfo().getFloatBallAnother().get(i).getDotTag();
    }

    /**
     * Minimal fragment with a bare View, used to push child pages without loading any content.
     */
    private static Fragment child() {
        return new Fragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
                return new View(inflater.getContext());
            }
        };
    }

    @Test
    public void opensAnItemForEachEntryAndAPageForEachKnownType() {
        SessionManager.saveUserInfo(GSON.fromJson(USER, UserInfo.class));
        // Ten entries give ten items but only nine pages, since type 10 gets no page, as the next
        // test shows.
        start("2:a", "3:b", "4:c", "5:d", "6:e", "7:f", "8:g", "9:h", "11:i", "10:j");
        assertEquals(10, ((ViewGroup) find("mixsdk_float_main_menuitem_body")).getChildCount());
        assertEquals(9, pager().getAdapter().getCount());
        assertTrue(item(0).isSelected());
        assertFalse(item(1).isSelected());
        assertTrue(page(0).isPageResumed());
        // Opening the menu reports a single action, "1", for the page shown first.
        assertEquals(List.of("1"), ActionReporter.getInstance().getActions());
        WebView web = (WebView) ((ViewGroup) page(0).getView()).getChildAt(0);
        // The page's WebView loads the item's zone with the session token appended as &token=.
        assertEquals("https://z.example/?m=a&token=tk", shadowOf(web).getLastLoadedUrl());
        ApiConstants.screenOrientation = ScreenType.SCREEN_LAND;
        // Restarting in landscape uses HorizontalViewPager; the earlier "1" stays in the list
        // because ActionReporter is a singleton.
        start("5:d");
        assertTrue(pager() instanceof HorizontalViewPager);
        assertEquals(List.of("1", "4"), ActionReporter.getInstance().getActions());
        // Started with no intent extra, the menu has no pages.
        activity = Robolectric.buildActivity(Float$TransPluginActivity.class).setup().get();
        assertEquals(0, pager().getAdapter().getCount());
    }

    @Test
    public void anEntryWithNoPageLeavesTheOthersTheirOwnPages() {
        // Entry 0 is type 10 with no page, so item 1 (type 2) is selected and shows page 0; items
        // after it sit one position ahead of their pages.
        start("10:x", "2:a", "3:b");
        assertTrue(item(1).isSelected() && !item(0).isSelected());
        // Item 2 maps to page 1; the click clears its dot tag to "0", while item 1 keeps "1".
        item(2).performClick();
        assertEquals(1, pager().getCurrentItem());
        assertTrue(page(1).isPageResumed() && !page(0).isPageResumed());
        assertEquals("0", dotTag(2));
        assertEquals("1", dotTag(1));
        // Clicking the page-less item changes nothing: the pager stays on page 1 and item 2 stays
        // selected.
        item(0).performClick();
        assertEquals(1, pager().getCurrentItem());
        assertTrue(item(2).isSelected());
    }

    @Test
    public void tappingAnItemSelectsItsPageReportsAndClearsTheDot() throws Exception {
        start("2:a", "3:b", "5:c", "6:d");
        // Moving to page 2 pauses page 0 and resumes page 2; item 2's dot stays visible after this
        // click, unlike item 3's later.
        item(2).performClick();
        assertEquals(2, pager().getCurrentItem());
        assertFalse(page(0).isPageResumed());
        assertTrue(page(2).isPageResumed());
        assertTrue(item(2).isSelected() && !item(0).isSelected());
        assertEquals(View.VISIBLE, item(2).getIvRedView().getVisibility());
        // This click comes right after the previous one and is ignored: no action is reported and
        // item 1's dot tag stays "1". The 1100 ms sleeps let the next click through.
        item(1).performClick();
        assertEquals(List.of("1", "4"), ActionReporter.getInstance().getActions());
        assertEquals("1", dotTag(1));
        Thread.sleep(1100);
        item(3).performClick();
        assertEquals(List.of("1", "4", "6"), ActionReporter.getInstance().getActions());
        assertEquals(View.GONE, item(3).getIvRedView().getVisibility());
        assertEquals("0", dotTag(3));
        // An immediate second tap on item 3 adds no action.
        item(3).performClick();
        assertEquals(3, ActionReporter.getInstance().getActions().size());
        Thread.sleep(1100);
        item(1).performClick();
        // After the wait, tapping item 1 sets the navigator route to "2".
        assertEquals("2", FloatNavigator.getInstance().getRoute());
    }

    @Test
    public void welfarePagesSignTheSessionsUserAndRole() {
        // Without a session user, types 9 and 11 get no pages.
        start("9:w", "11:p");
        assertEquals(0, pager().getAdapter().getCount());
        SessionManager.saveUserInfo(GSON.fromJson(USER, UserInfo.class));
        start("11:p");
        // Decoded sign payload: fixed query fields from the session user, empty values for unset
        // fields, then moduleType; a saved role appends server and role fields after it.
        String base = "platform=android&userid=u1&username=name&platId=&originalGamePid=&introduction=&user_lang=zh&orientation=false&moduleType=";
        assertEquals(base + "11", signedArgs("partnerWelfare"));
        SessionManager.saveRoleInfo(GSON.fromJson("{\"roleId\":\"r1\",\"roleName\":\"R\",\"serverId\":\"s1\",\"serverName\":\"S\"}", RoleInfo.class));
        start("9:w");
        assertEquals(base + "9&serverName=S&serverId=s1&roleName=R&roleId=r1", signedArgs("home"));
    }

    /**
     * Takes the URL loaded in page 0's WebView, checks that it starts with the welfare path and
     * ?sign=, and returns the URL-safe Base64 payload decoded to text.
     */
    private String signedArgs(String path) {
        String url = shadowOf((WebView) ((ViewGroup) page(0).getView()).getChildAt(0)).getLastLoadedUrl();
        String prefix = "https://portal.example/welfare.html/" + path + "?sign=";
        assertTrue(url, url.startsWith(prefix));
        return new String(Base64.decode(url.substring(prefix.length()), Base64.URL_SAFE));
    }

    @Test
    public void redDotsShowAndSaveTheirTag() {
        start("2:a", "3:b", "5:c");
        // The item is found by its type ("3" is item 1); its dot is hidden or shown, and its saved
        // tag is set to "0" or "1" to match.
        activity.setRedIvIsVisibility("3", View.GONE);
        assertEquals(View.GONE, item(1).getIvRedView().getVisibility());
        assertEquals("0", dotTag(1));
        activity.setRedIvIsVisibility("3", View.VISIBLE);
        assertEquals("1", dotTag(1));
        // The point-visibility callback the activity registered hides item 2's dot (type 5) and
        // saves that item's tag as "0".
        FloatCallbackManager.getInstance().getPointVisibilityCallBack().onShow(View.GONE);
        assertEquals(View.GONE, item(2).getIvRedView().getVisibility());
        assertEquals("0", dotTag(2));
    }

    @Test
    public void inputBarSendsToTheSendCallbackElseTheInputListener() {
        start("2:a");
        EditText input = (EditText) find("mixsdk_float_layout_et_msg_detail_input");
        input.setText("draft");
        // Showing the input bar clears any text typed earlier.
        activity.showInputView(true);
        assertEquals(View.VISIBLE, find("mixsdk_float_layout_input").getVisibility());
        assertEquals("", input.getText().toString());
        // Empty input is refused with a toast and reaches no listener.
        find("mixsdk_float_layout_tv_msg_detail_send").performClick();
        assertEquals("(MixSDK)请输入内容", ShadowToast.getTextOfLatestToast());
        FloatCallbackManager.getInstance().setInputListener(c -> got.add("input:" + c));
        // With only an input listener set, the trimmed text goes to it; once a send callback is
        // set, that callback receives the text instead, and the text is not cleared between sends.
        input.setText(" hi ");
        find("mixsdk_float_layout_tv_msg_detail_send").performClick();
        FloatCallbackManager.getInstance().setCallBack(c -> got.add("send:" + c));
        find("mixsdk_float_layout_tv_msg_detail_send").performClick();
        assertEquals(List.of("input:hi", "send:hi"), got);
        activity.clearInput();
        assertEquals("", input.getText().toString());
        activity.hideInputView();
        assertEquals(View.GONE, find("mixsdk_float_layout_input").getVisibility());
    }

    @Test
    public void closesUnlessAPageInterceptsAndRoutesResults() {
        start("2:a", "3:b");
        item(1).performClick();
        // With a child fragment pushed on the current page, back removes it and the activity does
        // not finish.
        activity.goChildFragmentForword(child());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        FloatCallbackManager.getInstance().setPermissionCallBack((q, r, d) -> got.add("permission:" + q));
        // With no activity-result callback, request 7 goes to the permission callback; once a
        // result callback is set, request 8 goes only to it.
        activity.onActivityResult(7, 0, null);
        FloatCallbackManager.getInstance().setActivityResultCallBack((q, r, d) -> got.add("result:" + q));
        activity.onActivityResult(8, 0, null);
        assertEquals(List.of("permission:7", "result:8"), got);
        // Tapping the decor view finishes the activity.
        find("mixsdk_float_layout_decor_view").performClick();
        assertTrue(activity.isFinishing());
        // A send callback is set just before onDestroy so the test can see destroy clear it, along
        // with the point-visibility callback, and pause the current page.
        FloatCallbackManager.getInstance().setCallBack(c -> { });
        assertTrue(page(1).isPageResumed());
        activity.onDestroy();
        assertFalse(page(1).isPageResumed());
        assertNull(FloatCallbackManager.getInstance().getSendCallBack());
        assertNull(FloatCallbackManager.getInstance().getPointVisibilityCallBack());
    }

    @Test
    public void pageNavigationReachesTheCurrentPage() {
        start("2:a", "3:b");
        // selectMainItemPage returns true when no item has the type ("7") and false after
        // selecting an existing one ("3"), which moves the pager to page 1.
        assertTrue(activity.selectMainItemPage("7"));
        assertFalse(activity.selectMainItemPage("3"));
        assertEquals(1, pager().getCurrentItem());
        ViewGroup current = (ViewGroup) page(1).getView();
        Fragment first = child(), second = child();
        // Forward adds first beside the page's own view; goForwordAndClose then puts second in
        // first's place, keeping two children, and goChildFragmentBack removes it.
        activity.goChildFragmentForword(first);
        activity.goForwordAndClose(second);
        assertEquals(2, current.getChildCount());
        assertSame(second.getView(), current.getChildAt(1));
        activity.goChildFragmentBack();
        assertEquals(1, current.getChildCount());
    }
}
