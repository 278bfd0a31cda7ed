/*
 * Shows an empty frame that child fragments are stacked into. When the "popup" argument exists, it
 * also shows a dialog holding one text view, and clicks on that view go to JumpClickListener along
 * with the parsed PopupInfo and the dialog itself.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldeto.maiysdk.bean.PopupInfo;

import elvilia.JumpClickListener;

/**
 * 选择小号；pages在本页中打开其他页面；参数"popup"有弹窗(PopupInfo的JSON)时显示弹窗，点击后按alertInfo跳转
 */
public class MLChooseTrumpetFragment extends Fragment {
    /**
     * Generated once per fragment instance; onCreateView gives the root frame this id, so
     * Pages.addFragment adds into that frame.
     */
    private final int containerId = View.generateViewId();
    public final Pages pages = new Pages();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(containerId);
        // Both checks are needed: with no arguments, or with no "popup" key, no dialog is built.
        if (getArguments() != null && getArguments().getString("popup") != null) {
            PopupInfo info = new Gson().fromJson(getArguments().getString("popup"), PopupInfo.class);
            TextView go = new TextView(getActivity());
            go.setText("立即前往");
            go.setPadding(48, 48, 48, 48);
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(go).create();
            go.setOnClickListener(new JumpClickListener(this, info, getActivity(), dialog));
            dialog.show();
        }
        return root;
    }

    /**
     * A non-static inner class, so it can reach the outer fragment's child manager and
     * containerId; each add goes on the back stack, so back removes it again.
     */
    public class Pages {
        public void addFragment(Fragment fragment) {
            getChildFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
        }
    }
}
