/*
 * Shows the float menu in a transparent activity: a row of menu item views at the bottom and a
 * pager of fragment pages, both built from the item list passed in the intent. initActivity runs
 * initView, initData, initFragment and initListener in that order, and each step uses views or
 * lists the step before it filled. A menu tap goes through setIndexSelected, which maps the item
 * to its page and scrolls the pager. onPageSelected then pauses the old page, resumes the new one,
 * reports the visit and clears the item's red dot in the saved float info. Back presses and
 * outside taps close the activity through cancelActivity, which any page can veto.
 */
package com.norlatro.layout.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.log.Logger;
import com.pudding.resloader.ReflectResource;
import com.pudding.toast.ToastUtils;
import com.norlatro.layout.adapter.ViewPagerFragmentAdapter;
import com.norlatro.layout.base.BaseActivity;
import com.norlatro.layout.base.BaseHViewPagerFragment;
import com.norlatro.layout.bean.FloatItemInfo;
import com.norlatro.layout.bean.ScreenType;
import com.norlatro.layout.bean.response.FloatInfoResponse;
import com.norlatro.layout.callback.PointVisibilityCallBack;
import com.norlatro.layout.constant.ApiConstants;
import com.norlatro.layout.data.SessionManager;
import com.norlatro.layout.manager.ActionReporter;
import com.norlatro.layout.manager.FloatStateManager;
import com.norlatro.layout.manager.FloatCallbackManager;
import com.norlatro.layout.manager.FloatNavigator;
import com.norlatro.layout.fragment.gift.GiftMainFragment;
import com.norlatro.layout.fragment.h5.H5MainFragment;
import com.norlatro.layout.fragment.h5.H5WelfareFragment;
import com.norlatro.layout.fragment.integral.IntegralMainFragment;
import com.norlatro.layout.fragment.personal.PersonalMainFragment;
import com.norlatro.layout.fragment.servicecenter.ServiceCenterMainFragment;
import com.norlatro.layout.util.KeyboardUtils;
import com.norlatro.layout.util.sign.SignUtils;
import com.norlatro.layout.widget.HorizontalViewPager;
import com.norlatro.layout.widget.MainMenuItemView;
import com.norlatro.layout.widget.VerticalViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Transparent host for the float menu. The bottom menu items and the pager pages are built from
 * the same "menu_item_lists" extra. Each item's position is an index into the menu view list, and
 * mPageItems gives the item of each page in the fragment list.
 */
public class Float$TransPluginActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,View.OnClickListener {
    //当前页面的下标
    private int mIndexOld=0;
    /**
     * Both indices count pages in mFragments, not menu items. mIndexOld is set only by
     * setIndexSelected, just before it scrolls the pager, so that onPageSelected knows which page
     * to pause.
     */
    private int mIndex=0;
    //菜单底部的布局
    private LinearLayout mBodyMenuItem;
    //菜单子布局集合
    private ArrayList<MainMenuItemView> mMainMenuItemViewList;
    /**
     * initView accepts either the VerticalViewPager or the HorizontalViewPager that the layout
     * provides, and only ViewPager methods are used on it.
     */
    private  ViewPager mVerticalViewPager;
    //两次点击菜单的间隔时间
    private  long mTwiceClickTimeOffset=0;
    /**
     * Pages in pager order. An item gets a page only if its type builds one without error, so this
     * list can be shorter than mMenuItemLists.
     */
    private ArrayList<Fragment> mFragments;
    //每个页面对应的菜单下标
    private ArrayList<Integer> mPageItems;
    /**
     * Lets onResume resume page 0 exactly once. Later page changes resume pages from
     * onPageSelected.
     */
    private boolean firstOpenTheActivity = true;
    private View mRootView;
    private RelativeLayout mLayoutInput;
    private EditText mEtInput;
    private TextView mTvSend;
    /**
     * Stays null when the intent carries no item list, which leaves both the menu row and the
     * pager empty.
     */
    private ArrayList<FloatItemInfo> mMenuItemLists;
    @Override
    public  View getContentView() {
        getWindow().setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("mixsdk_background_transparent"));
        if(ApiConstants.screenOrientation==ScreenType.SCREEN_LAND){
            return ReflectResource.getInstance(Float$TransPluginActivity.this).getLayoutView("mixsdk_activity_float_main_land");
        }else{
            return ReflectResource.getInstance(Float$TransPluginActivity.this).getLayoutView("mixsdk_activity_float_main");
        }
    }

    @Override
    public void initActivity() {
        // initView must come first, because initData adds views to mBodyMenuItem and initFragment
        // sets the pager's adapter, and both are found there. initFragment must follow initData
        // because it re-highlights entries of mMainMenuItemViewList.
        initView();
        initData();
        initFragment();
        initListener();
    }
    private void initData(){
        mMainMenuItemViewList = new ArrayList<>();
        mMenuItemLists = (ArrayList<FloatItemInfo>) getIntent().getSerializableExtra("menu_item_lists");
        if(mMenuItemLists!=null&&mMenuItemLists.size()>0){
            for(int i=0;i<mMenuItemLists.size();i++) {
                // The position equals the index in both mMenuItemLists and mMainMenuItemViewList,
                // so the click listener below can pass it straight to setIndexSelected.
                mMenuItemLists.get(i).setPosition(i);
                if ("5".equals(mMenuItemLists.get(i).getModuleType())) {
                    // Copied into an effectively final local so that the callback can capture it.
                    int position = i;
                    // The type "5" item has its red dot driven from outside. onShow sets the dot's
                    // visibility and stores dotTag "1" when it is View.VISIBLE (0), and "0" for
                    // anything else, such as View.GONE (8). The saved float info list is indexed
                    // with the same position, so the two lists are taken to be in the same order.
                    FloatCallbackManager.getInstance().setPointVisibilityCallBack(new PointVisibilityCallBack() {
                        @Override
                        public void onShow(int visibility) {
                            mMainMenuItemViewList.get(position).getIvRedView().setVisibility(visibility);
                            //保存红点状态
                            FloatInfoResponse floatInfo = SessionManager.getFloatInfo();
                            if (floatInfo != null && floatInfo.getFloatBallAnother() != null && floatInfo.getFloatBallAnother().size() > 0) {
                                floatInfo.getFloatBallAnother().get(position).setDotTag(visibility == 0 ? "1" : "0");
                                SessionManager.saveFloatInfo(floatInfo);
                            }
                        }
                    });
                }
                MainMenuItemView mainMenuItem = new MainMenuItemView(this, mMenuItemLists.get(i));
                mainMenuItem.setMainMenuItemClickListener(new MainMenuItemView.MainMenuItemClickListener() {
                    @Override
                    public void onItemClick(FloatItemInfo floatItemInfo) {
                        setIndexSelected(floatItemInfo.getPosition());
                    }
                });
                // Only the first item starts highlighted; initFragment moves it when that item has no page.
                if (i == 0) {
                    mainMenuItem.reSetItemMenuStyleToTrue();
                } else {
                    mainMenuItem.reSetItemMenuStyle();
                }
                mMainMenuItemViewList.add(mainMenuItem);
                mBodyMenuItem.addView(mainMenuItem);
            }
        }
    }
    private void reSetItemMenuStyle(){
        for(MainMenuItemView item:mMainMenuItemViewList){
            item.reSetItemMenuStyle();
        }
    }
    /**
     * Builds one page per menu item whose module type it knows, in item order, and records in
     * mPageItems which item each page came from. Types "2", "7" and "8" become H5MainFragment
     * pages with different URLs and fromWhere values. Types "9" and "11" become signed welfare
     * pages, and types "3", "4", "5" and "6" get their own fragments. Other types, and welfare
     * pages whose building throws, get no page.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mPageItems = new ArrayList<>();
        if(mMenuItemLists!=null&&mMenuItemLists.size()>0){
            for(int i=0;i<mMenuItemLists.size();i++){
                Fragment fragment=null;
                FloatItemInfo floatItemInfo = mMenuItemLists.get(i);
                if("2".equals(floatItemInfo.getModuleType())){
                    fragment = new H5MainFragment();
                    // Appends the user token to the zone URL, or the literal "userinfo_is_null"
                    // when no user info is saved. Types "4" and "7" build their URLs the same way.
                    setArguments(fragment, floatItemInfo,
                            floatItemInfo.getZone() +"&token=" + (SessionManager.getUserInfo()==null?"userinfo_is_null":SessionManager.getUserInfo().getToken()),
                            1, false);
                    ((H5MainFragment) fragment).initFragment();
                    mFragments.add(fragment);
                    // Only item 0 reports here, because page 0 is shown first without a selection.
                    // Later visits report from onPageSelected with the same code for each type,
                    // while types "8" and "11" never report here.
                    if(i==0) {
                        ActionReporter.getInstance().report(this, "1");
                    }
                }else if("3".equals(floatItemInfo.getModuleType())){
                    fragment = new GiftMainFragment();
                    ((GiftMainFragment) fragment).initFragment();
                    mFragments.add(fragment);
                    if(i==0) {
                        ActionReporter.getInstance().report(this, "3");
                    }
                } else if ("4".equals(floatItemInfo.getModuleType())) {
                    fragment = new IntegralMainFragment();
                    // Sets KEY_TITLE and KEY_URL directly instead of using setArguments, so this
                    // page gets no fromWhere value or close flags.
                    Bundle args = new Bundle();
                    args.putString("KEY_TITLE", floatItemInfo.getModuleName());
                    args.putString("KEY_URL",floatItemInfo.getIntegral()+"&token="+(SessionManager.getUserInfo()==null?"userinfo_is_null":SessionManager.getUserInfo().getToken()));
                    fragment.setArguments(args);
                    ((IntegralMainFragment) fragment).initFragment();
                    mFragments.add(fragment);
                    if(i==0) {
                        ActionReporter.getInstance().report(this, "5");
                    }
                }else if("5".equals(floatItemInfo.getModuleType())){
                    fragment = new PersonalMainFragment();
                    ((PersonalMainFragment) fragment).initFragment();
                    mFragments.add(fragment);
                    if(i==0) {
                        ActionReporter.getInstance().report(this, "4");
                    }
                }else if("6".equals(floatItemInfo.getModuleType())){
                    fragment = new ServiceCenterMainFragment();
                    Bundle args=new Bundle();
                    // Only the service center page receives the item's saved dot tag among its
                    // arguments.
                    args.putString("dot_tag",floatItemInfo.getDotTag());
                    fragment.setArguments(args);
                    ((ServiceCenterMainFragment) fragment).initFragment();
                    mFragments.add(fragment);
                    if(i==0) {
                        ActionReporter.getInstance().report(this, "6");
                    }
                }else if("7".equals(floatItemInfo.getModuleType())){
                    fragment = new H5MainFragment();
                    setArguments(fragment, floatItemInfo,
                            floatItemInfo.getInformation()+"&token="+(SessionManager.getUserInfo()==null?"userinfo_is_null":SessionManager.getUserInfo().getToken()),
                            2, false);
                    ((H5MainFragment) fragment).initFragment();
                    mFragments.add(fragment);
                    if(i==0) {
                        ActionReporter.getInstance().report(this, "2");
                    }
                }else if("9".equals(floatItemInfo.getModuleType())){
                    // Any exception here skips adding the page, for example a NullPointerException
                    // when no user info is saved, so the item is left without a page. The visit
                    // report for item 0 below still runs.
                    try {
                        fragment=new H5WelfareFragment();
                        // The query string is signed with SignUtils, and only the signature goes
                        // into the URL below. Orientation is "true" in landscape and "false"
                        // otherwise.
                        StringBuilder urlArgs=new StringBuilder();
                        urlArgs.append("platform=").append("android");
                        urlArgs.append("&userid=").append(SessionManager.getUserInfo().getUserId());
                        urlArgs.append("&username=").append(SessionManager.getUserInfo().getUserName());
                        urlArgs.append("&platId=").append(ApiConstants.apiVersion);
                        urlArgs.append("&originalGamePid=").append(ApiConstants.deviceIp);
                        urlArgs.append("&introduction=").append(ApiConstants.deviceUuid);
                        urlArgs.append("&user_lang=").append("zh");
                        urlArgs.append("&orientation=");
                        if(ApiConstants.screenOrientation==ScreenType.SCREEN_LAND){
                            urlArgs.append("true");
                        }else{
                            urlArgs.append("false");
                        }
                        urlArgs.append("&moduleType=").append("9");
                        // Server and role fields are added only when role info exists with a
                        // non-empty role id.
                        if (SessionManager.getRoleInfo() == null || TextUtils.isEmpty(SessionManager.getRoleInfo().getRoleId())) {
                            //未设置角色信息
                        }else{
                            urlArgs.append("&serverName=").append(SessionManager.getRoleInfo().getServerName());
                            urlArgs.append("&serverId=").append(SessionManager.getRoleInfo().getServerId());
                            urlArgs.append("&roleName=").append(SessionManager.getRoleInfo().getRoleName());
                            urlArgs.append("&roleId=").append(SessionManager.getRoleInfo().getRoleId());
                        }
                        String sign=SignUtils.sign(urlArgs.toString());
                        Bundle args=new Bundle();
                        args.putString("title","");
                        // Welfare pages use the lowercase keys "title", "url" and "from_where"
                        // rather than the KEY_ keys that setArguments writes. from_where is 9 here
                        // and 8 for type "11".
                        args.putString("url","https://portal.example/welfare.html/home?sign="+sign);
                        args.putInt("from_where",9);
                        args.putBoolean("is_show_close_btn",true);
                        args.putBoolean("h5_welfare",true);
                        fragment.setArguments(args);
                        ((H5WelfareFragment)fragment).initFragment();
                        mFragments.add(fragment);
                    }catch (Exception error){
                        Log.e("TAG","TYPE_SQ_WELFARE err:"+error.getMessage());
                    }
                    if(i==0) {
                        ActionReporter.getInstance().report(this, "7");
                    }
                }else if("8".equals(floatItemInfo.getModuleType())){
                    // Type "8" opens the item's link URL as given, with no token, fromWhere -1 and
                    // no visit report.
                    fragment = new H5MainFragment();
                    setArguments(fragment, floatItemInfo,
                            floatItemInfo.getLinkUrl(),
                            -1, false);
                    ((H5MainFragment) fragment).initFragment();
                    mFragments.add(fragment);
                }else if("11".equals(floatItemInfo.getModuleType())){
                    // Same as type "9" except for the partnerWelfare path, moduleType "11" in the
                    // signed string, from_where 8, and no visit report for item 0.
                    try{
                        fragment=new H5WelfareFragment();
                        StringBuilder urlArgs=new StringBuilder();
                        urlArgs.append("platform=").append("android");
                        urlArgs.append("&userid=").append(SessionManager.getUserInfo().getUserId());
                        urlArgs.append("&username=").append(SessionManager.getUserInfo().getUserName());
                        urlArgs.append("&platId=").append(ApiConstants.apiVersion);
                        urlArgs.append("&originalGamePid=").append(ApiConstants.deviceIp);
                        urlArgs.append("&introduction=").append(ApiConstants.deviceUuid);
                        urlArgs.append("&user_lang=").append("zh");
                        urlArgs.append("&orientation=");
                        if(ApiConstants.screenOrientation==ScreenType.SCREEN_LAND){
                            urlArgs.append("true");
                        }else{
                            urlArgs.append("false");
                        }
                        urlArgs.append("&moduleType=").append("11");
                        if (SessionManager.getRoleInfo() == null || TextUtils.isEmpty(SessionManager.getRoleInfo().getRoleId())) {
                            //未设置角色信息
                        }else{
                            urlArgs.append("&serverName=").append(SessionManager.getRoleInfo().getServerName());
                            urlArgs.append("&serverId=").append(SessionManager.getRoleInfo().getServerId());
                            urlArgs.append("&roleName=").append(SessionManager.getRoleInfo().getRoleName());
                            urlArgs.append("&roleId=").append(SessionManager.getRoleInfo().getRoleId());
                        }
                        String sign=SignUtils.sign(urlArgs.toString());
                        Bundle args=new Bundle();
                        args.putString("title","");
                        args.putString("url","https://portal.example/welfare.html/partnerWelfare?sign="+sign);
                        args.putInt("from_where",8);
                        args.putBoolean("is_show_close_btn",true);
                        args.putBoolean("h5_welfare",true);
                        fragment.setArguments(args);
                        ((H5WelfareFragment)fragment).initFragment();
                        mFragments.add(fragment);
                    }catch (Exception error){
                        Log.e("TAG","TYPE_SQ_WELFARE err:"+error.getMessage());
                    }
                }
                // A page was added for item i exactly when mFragments grew past mPageItems, which
                // keeps the two lists the same length. Example: items of types "10", "2" and "3"
                // give pages for items 1 and 2, so mPageItems becomes [1, 2].
                if(mFragments.size()>mPageItems.size()){
                    mPageItems.add(i);
                }
            }
        }
        // Page 0 is shown first, so its item is the highlighted one.
        if(mPageItems.size()>0&&mPageItems.get(0)>0){
            // In the example above, item 0 has no page, so its highlight from initData is cleared
            // and item 1 is highlighted instead.
            reSetItemMenuStyle();
            mMainMenuItemViewList.get(mPageItems.get(0)).reSetItemMenuStyleToTrue();
        }
        ViewPagerFragmentAdapter viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        // An empty title list is passed, so the adapter gets no page titles.
        viewPagerAdapter.setData(mFragments, new ArrayList<String>());
        mVerticalViewPager.setAdapter(viewPagerAdapter);
        // Lets the pager keep all of its pages alive. This way, page lifecycle is
        // driven by pauseFragment and resumeFragment rather than by pages being destroyed.
        mVerticalViewPager.setOffscreenPageLimit(mFragments.size());
    }
    /**
     * Fills the arguments shared by the H5MainFragment pages: the item's title, the given URL and
     * fromWhere, the close-all flag, KEY_PORT false and key_isshowinmain true. The new Bundle
     * replaces any arguments set earlier on the fragment.
     */
    private void setArguments(Fragment fragment, FloatItemInfo floatItemInfo, String url,
                              int fromWhere,boolean isShowCloseAll) {
        Bundle args = new Bundle();
        args.putString("KEY_TITLE", floatItemInfo.getModuleName());
        args.putString("KEY_URL", url);
        args.putInt("KEY_FROM_WHERE", fromWhere);
        args.putBoolean("KEY_SHOW_CLOSE_ALL", isShowCloseAll);
        args.putBoolean("KEY_PORT", false);
        args.putBoolean("key_isshowinmain", true);
        fragment.setArguments(args);
    }
    private void initView(){
        // Every view is found by its resource name inside mContentView through ReflectResource.
        mRootView = ReflectResource.getInstance(Float$TransPluginActivity.this).getWidgetView(mContentView, "mixsdk_float_layout_decor_view");
        //菜单底部本体布局
        mBodyMenuItem = (LinearLayout) ReflectResource.getInstance(this).getWidgetView(mContentView,"mixsdk_float_main_menuitem_body");
        mVerticalViewPager = (ViewPager)ReflectResource.getInstance(this).getWidgetView(mContentView,"mixsdk_float_view_pager");
        // Through reflection, sets the pager's private offscreen page limit fields to 0 and then
        // calls its private populate method. Any failure, such as populate not being found, is
        // caught and logged, and setup continues. initFragment later sets the limit again through
        // setOffscreenPageLimit.
        try {
            for(Field f : ViewPager.class.getDeclaredFields()){
                String name = f.getName();
                if(name.equals("mOffscreenPageLimit")){
                    f.setAccessible(true);
                    f.setInt(mVerticalViewPager, 0);
                }else if(name.equals("DEFAULT_OFFSCREEN_PAGES")){
                    f.setAccessible(true);
                    f.setInt(mVerticalViewPager, 0);
                }
            }
            Method populate=ViewPager.class.getDeclaredMethod("populate");
            populate.setAccessible(true);
            populate.invoke(mVerticalViewPager);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("悬浮球Tab-VerticalViewPager修改默认预加载页面失败");
        }
        if(mVerticalViewPager instanceof VerticalViewPager){
            mVerticalViewPager=(VerticalViewPager)ReflectResource.getInstance(Float$TransPluginActivity.this).getWidgetView(mContentView,"mixsdk_float_view_pager");
        }else if(mVerticalViewPager instanceof HorizontalViewPager){
            mVerticalViewPager=(HorizontalViewPager)ReflectResource.getInstance(Float$TransPluginActivity.this).getWidgetView(mContentView,"mixsdk_float_view_pager");
        }
        // The input bar is made of its layout, the text field and the send button. showInputView
        // and hideInputView toggle it.
        mLayoutInput = (RelativeLayout) ReflectResource.getInstance(Float$TransPluginActivity.this).getWidgetView(mContentView,"mixsdk_float_layout_input");
        mEtInput = (EditText) ReflectResource.getInstance(Float$TransPluginActivity.this).getWidgetView(mContentView,"mixsdk_float_layout_et_msg_detail_input");
        mTvSend = (TextView) ReflectResource.getInstance(Float$TransPluginActivity.this).getWidgetView(mContentView,"mixsdk_float_layout_tv_msg_detail_send");
    }
    private void initListener(){
        // The root view and the input layout act as clickable backgrounds: onClick closes the
        // activity for the root and hides the input bar for the input layout.
        mLayoutInput.setOnClickListener(this);
        mRootView.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mVerticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    BaseHViewPagerFragment fragmentOld = (BaseHViewPagerFragment) mFragments.get(mIndexOld);
                    BaseHViewPagerFragment fragmentNew = (BaseHViewPagerFragment) mFragments.get(position);
                    int item = mPageItems.get(position);
                    fragmentOld.pauseFragment();
                    long timeOffset = System.currentTimeMillis();
                    // Example: a last selection at 10,000 ms and this one at 10,500 ms give 500,
                    // so there is no report and no red dot change. The stored time still moves to
                    // 10,500, so rapid switching keeps suppressing both.
                    mTwiceClickTimeOffset = timeOffset - mTwiceClickTimeOffset;
                    if (mTwiceClickTimeOffset > 1000) {
                        FloatItemInfo floatItemInfo = mMenuItemLists.get(item);
                        if ("2".equals(floatItemInfo.getModuleType())) {
                            ActionReporter.getInstance().report(Float$TransPluginActivity.this, "1");
                        } else if ("3".equals(floatItemInfo.getModuleType())) {
                            ActionReporter.getInstance().report(Float$TransPluginActivity.this, "3");
                            // Besides reporting, type "3" calls FloatNavigator with "2", and type
                            // "7" below calls it with "1".
                            FloatNavigator.getInstance().navigate(Float$TransPluginActivity.this, "2", null);
                        } else if ("4".equals(floatItemInfo.getModuleType())) {
                            ActionReporter.getInstance().report(Float$TransPluginActivity.this, "5");
                        } else if ("5".equals(floatItemInfo.getModuleType())) {
                            ActionReporter.getInstance().report(Float$TransPluginActivity.this, "4");
                        } else if ("6".equals(floatItemInfo.getModuleType())) {
                            ActionReporter.getInstance().report(Float$TransPluginActivity.this, "6");
                        } else if ("7".equals(floatItemInfo.getModuleType())) {
                            ActionReporter.getInstance().report(Float$TransPluginActivity.this, "2");
                            FloatNavigator.getInstance().navigate(Float$TransPluginActivity.this, "1", null);
                        } else if ("8".equals(floatItemInfo.getModuleType())) {

                        }
                        //修改红点
                        if ("5".equals(floatItemInfo.getModuleType()) || "9".equals(floatItemInfo.getModuleType())) {
                        } else {//修改红点状态
                            // Visiting any item other than types "5" and "9" clears its red dot
                            // and stores dotTag "0" at the same index in the saved float info, so
                            // the dot stays cleared next time. Type "5" dots are driven instead by
                            // the callback set in initData.
                            mMainMenuItemViewList.get(item).getIvRedView().setVisibility(View.GONE);
                            FloatInfoResponse floatInfo = SessionManager.getFloatInfo();
                            if (floatInfo != null && floatInfo.getFloatBallAnother() != null && floatInfo.getFloatBallAnother().size() > 0) {
                                floatInfo.getFloatBallAnother().get(item).setDotTag("0");
                                SessionManager.saveFloatInfo(floatInfo);
                            }
                        }
                    }
                    mTwiceClickTimeOffset = timeOffset;
                    fragmentNew.resumeFragment();
                }catch (Exception error){
                    // A page that is not a BaseHViewPagerFragment ends up here before anything is
                    // paused. If the exception comes after pauseFragment, such as an index past
                    // the end of the saved float info list, the new page is not resumed.
                    error.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on page 0, which matches mIndex 0. That page is resumed from onResume, once.
        mVerticalViewPager.setCurrentItem(0);
    }
    /**
     * Acts only when every menu item has its view, that is when both lists have the same non-zero
     * size. Every item whose module type equals moduleType gets the visibility. VISIBLE stores
     * dotTag "1" and GONE stores "0" at the same index of the saved float info, while INVISIBLE
     * changes only the view.
     */
    public void setRedIvIsVisibility(String moduleType,int visibility){
       if(mMenuItemLists!=null&&mMenuItemLists.size()>0&&mMenuItemLists.size()==mMainMenuItemViewList.size()){
           for(int i=0;i<mMenuItemLists.size();i++){
               if(mMenuItemLists.get(i).getModuleType().equals(moduleType)){
                   mMainMenuItemViewList.get(i).getIvRedView().setVisibility(visibility);
                   //保存红点状态
                   FloatInfoResponse floatInfo = SessionManager.getFloatInfo();
                   if(visibility==View.VISIBLE){
                       if(floatInfo!=null&&floatInfo.getFloatBallAnother()!=null&&floatInfo.getFloatBallAnother().size()>0){
                           floatInfo.getFloatBallAnother().get(i).setDotTag("1");
                           SessionManager.saveFloatInfo(floatInfo);
                       }
                   }else if(visibility==View.GONE){
                       if(floatInfo!=null&&floatInfo.getFloatBallAnother()!=null&&floatInfo.getFloatBallAnother().size()>0){
                           floatInfo.getFloatBallAnother().get(i).setDotTag("0");
                           SessionManager.saveFloatInfo(floatInfo);
                       }
                   }
               }
           }
       }
    }

    @Override
    public void onBackPressed() {
        // Back goes through cancelActivity, so a page can consume it instead of the activity
        // closing.
        cancelActivity();
    }

    @Override
    public void onClick(View v) {
        // A tap on the root view closes the activity as back does. The send button forwards the
        // trimmed text, preferring the send callback over the send input listener, and only shows
        // a toast when the text is empty or all spaces. A tap on the input layout hides the input
        // bar.
        if(v.getId()==mRootView.getId()){
            cancelActivity();
        }else if(v.getId()==mTvSend.getId()){
            String content=mEtInput.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                ToastUtils.show("(MixSDK)请输入内容");
                return;
            }
            if(FloatCallbackManager.getInstance().getSendCallBack()!=null){
                FloatCallbackManager.getInstance().getSendCallBack().send(content);
            }else if(FloatCallbackManager.getInstance().getSendInputListener()!=null){
                FloatCallbackManager.getInstance().getSendInputListener().send(content);
            }
        }else if(v.getId()==mLayoutInput.getId()){
            hideInputView();
        }
    }
    public void cancelActivity(){
        //有Fragment拦截返回时不关闭页面
        if (mFragments != null && mFragments.size() > 0) {
            // Every page is asked in pager order, not only the current one. The first that returns
            // true keeps the activity open.
            for (Fragment fragment : mFragments) {
                if (fragment instanceof BaseHViewPagerFragment &&
                        ((BaseHViewPagerFragment) fragment).onBackIntercepted()) {
                    return;
                }
            }
        }
        this.finish();
        // The slide animations are looked up by name in the system resources. getIdentifier
        // returns 0 for a name it cannot find, and 0 means no animation for that side.
        overridePendingTransition(Resources.getSystem().getIdentifier("slide_in_left", "anim", "android"),
                Resources.getSystem().getIdentifier("slide_out_left", "anim", "android"));
    }
    /**
     * Reselecting the current page, or an entry with no page, does nothing. Otherwise this moves
     * the highlight, remembers the old page index for onPageSelected, and scrolls the pager.
     */
    public void setIndexSelected(int index){
        // Maps the menu position to its page. Example: with mPageItems [1, 2], item 2 gives page 1
        // and item 0 gives -1, so a tap on item 0 is ignored.
        int page=mPageItems.indexOf(index);
        if(mIndex==page||page<0){
            return;
        }
        reSetItemMenuStyle();
        mMainMenuItemViewList.get(index).reSetItemMenuStyleToTrue();
        // mIndexOld must be set before setCurrentItem, because onPageSelected runs as a result of
        // that call and pauses the page mIndexOld names.
        mIndexOld=mIndex;
        mIndex=page;
        mVerticalViewPager.setCurrentItem(mIndex);
    }
    public void goChildFragmentBack(){
        // Forwards to the current page, or to page 0 when mIndex is out of range. Either way at
        // least one page must exist for the call to work.
        if (mIndex < mFragments.size() && mIndex >= 0) {
            ((BaseHViewPagerFragment) mFragments.get(mIndex)).goBack();
        } else {
            ((BaseHViewPagerFragment) mFragments.get(0)).goBack();
        }
    }
    public void goChildFragmentForword(Fragment fragment){
        // Same fallback rule as goChildFragmentBack, handing the fragment to the chosen page's
        // goForward.
        if (mIndex < mFragments.size() && mIndex >= 0) {
            ((BaseHViewPagerFragment) mFragments.get(mIndex)).goForward(fragment);
        } else {
            ((BaseHViewPagerFragment) mFragments.get(0)).goForward(fragment);
        }
    }

    /**
     * Selects the first item whose module type equals modelType and returns false, even when that
     * item has no page and setIndexSelected ignores it. Returns true when nothing matched,
     * including for a null type or a missing item list.
     */
    public boolean selectMainItemPage(String modelType){
        for (int i = 0; mMenuItemLists != null && i < mMenuItemLists.size(); i++) {
            FloatItemInfo floatItemInfo = mMenuItemLists.get(i);
            if(modelType!=null&&modelType.equals(floatItemInfo.getModuleType())){
                setIndexSelected(i);
                return false;
            }
        }
        return true;
    }

    public void goForwordAndClose(Fragment fragment){
        // Same fallback rule as goChildFragmentBack, handing the fragment to the chosen page's
        // goForwordAndClose.
        if (mIndex < mFragments.size() && mIndex >= 0) {
            ((BaseHViewPagerFragment) mFragments.get(mIndex)).goForwordAndClose(fragment);
        } else {
            ((BaseHViewPagerFragment) mFragments.get(0)).goForwordAndClose(fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A registered activity result callback takes the result alone. The permission callback
        // sees it only when no such callback is set, and exceptions from either callback are
        // swallowed.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (FloatCallbackManager.getInstance().getActivityResultCallBack() != null) {
                FloatCallbackManager.getInstance().getActivityResultCallBack().onActivityResult(requestCode, resultCode, data);
                return;
            }
            if (FloatCallbackManager.getInstance().getPermissionCallBack() != null) {
                FloatCallbackManager.getInstance().getPermissionCallBack().onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception e){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatStateManager.getInstance().markResumed();
        if(mFragments!=null&&mFragments.size()>0){
            if(firstOpenTheActivity) {//第一次进来 Resume
                firstOpenTheActivity=false;
                // Page 0 is the first page shown, so it is resumed here, and only on the first
                // resume.
                BaseHViewPagerFragment fragment = (BaseHViewPagerFragment) mFragments.get(0);
                fragment.resumeFragment();
            }
        }
    }

    @Override
    public void onDestroy() {
        //先暂停当前选中的Fragment
        if(mFragments!=null&&mIndex>=0&&mFragments.size()>mIndex){
            ((BaseHViewPagerFragment)mFragments.get(mIndex)).pauseFragment();
        }
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this,mContentView);
        // The callbacks cleared here include the point visibility callback set in initData, which
        // refers to this activity's menu views.
        FloatCallbackManager.getInstance().setInputListener(null);
        FloatCallbackManager.getInstance().removeInputListener(null);
        FloatCallbackManager.getInstance().setWebPicSelectCallBack(null);
        FloatCallbackManager.getInstance().setPointVisibilityCallBack(null);
        FloatCallbackManager.getInstance().removePointVisibilityCallBack(null);
        FloatCallbackManager.getInstance().setCallBack(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to every page, not only the current one.
        if(mFragments!=null&&mFragments.size()>0){
            for(Fragment fragment:mFragments){
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void showInputView(boolean isPrivateOrPublic){
        // true clears the field before showing the bar, while false keeps any earlier text.
        if(isPrivateOrPublic){
            mEtInput.setText("");
        }
        mLayoutInput.setVisibility(View.VISIBLE);
        KeyboardUtils.showSoftInput(this,mContentView);
    }
    public void clearInput(){
        mEtInput.setText("");
    }
    public void hideInputView(){
            // When the input bar is showing, this hides the keyboard from the text field and then
            // hides the bar. Otherwise it only hides the keyboard, using the content view.
            if(mLayoutInput.getVisibility() == View.VISIBLE) {
                KeyboardUtils.hideSoftInput(this, mEtInput);
                mLayoutInput.setVisibility(View.GONE);
            }else {
                KeyboardUtils.hideSoftInput(this, mContentView);
            }
    }
}
