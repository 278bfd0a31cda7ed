package com.raldeto.maiysdk.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 选择小号；p在本页中打开其他页面
 */
public class MLChooseTrumpetFragment extends Fragment {
    private final int containerId = View.generateViewId();
    public final Pages p = new Pages();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(containerId);
        return root;
    }

    public class Pages {
        public void addFragment(Fragment fragment) {
            getChildFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
        }
    }
}
