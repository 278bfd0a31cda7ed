package com.raldeto.maiysdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;

/**
 * 个人中心
 */
public class MLMainMineFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 显示工具的说明
     */
    public static void showToolMessage(MLMainMineFragment fragment, String msg, String type) {
        new AlertDialog.Builder(fragment.mContext)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
