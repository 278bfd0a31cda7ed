/*
 * Parses the "tools" argument into ToolsDTO entries and lists each entry's eventId as one row. The
 * tapped row position goes to ToolsMenuListener, which also holds the fragment and the full list.
 * showToolMessage shows a text in a dialog with one confirm button.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldeto.maiysdk.bean.MineBean;

import java.util.ArrayList;
import java.util.List;

import elvilia.ToolsMenuListener;

/**
 * 个人中心：参数"tools"为服务器给出的工具列表(MineBean.ToolsDTO的JSON)，每个工具一行
 */
public class MLMainMineFragment extends Fragment {
    /**
     * Set in onAttach, before onCreateView runs, and used for the list, its adapter and dialogs.
     */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding a "tools" JSON array; the TypeToken keeps the element type
        // List<ToolsDTO> so Gson builds ToolsDTO objects.
        List<MineBean.ToolsDTO> tools = new Gson().fromJson(getArguments().getString("tools"), new TypeToken<List<MineBean.ToolsDTO>>() { }.getType());
        List<String> rows = new ArrayList<>();
        for (MineBean.ToolsDTO tool : tools) {
            // Rows are added in list order, so row position i is tools.get(i), and the click
            // listener relies on that match.
            rows.add(tool.getEventId());
        }
        ListView list = new ListView(mContext);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
        final ToolsMenuListener listener = new ToolsMenuListener(this, tools);
        list.setOnItemClickListener((parent, view, position, id) -> listener.callBack(position));
        return list;
    }

    /**
     * 显示工具的说明
     */
    public static void showToolMessage(MLMainMineFragment fragment, String msg, String type) {
        // Builds on mContext, so the fragment must be attached; the confirm button has no listener
        // and only closes the dialog.
        new AlertDialog.Builder(fragment.mContext)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
