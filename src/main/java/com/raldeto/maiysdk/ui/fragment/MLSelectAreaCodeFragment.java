/*
 * Loads area codes from an asset file and shows each one as a row of key, name and code. Over the
 * list it lays a narrow touch strip on the right and a centered letter box that starts hidden.
 * SideIndexTouchListener receives the whole fragment, so the public fields areaCodes,
 * areaCodeList, letterView and sideIndexView are reachable from it. The list can be moved with
 * AreaCodeList.scrollToPosition.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import elvilia.SideIndexTouchListener;

/**
 * 选择手机区号：列表(areaCodeList)、右侧索引条(sideIndexView)和触摸索引时显示的字母(letterView)；区号来自assets的ml_area_codes.txt
 */
public class MLSelectAreaCodeFragment extends Fragment {
    public TextView letterView;
    public View sideIndexView;
    /**
     * Filled by loadAreaCodes in file order, and row i of the list shows areaCodes.get(i), so an
     * index into this list is also a list position.
     */
    public List<AreaCode> areaCodes = new ArrayList<>();
    public AreaCodeList areaCodeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Must run before the rows are built; otherwise the adapter gets an empty list.
        loadAreaCodes(context);
        FrameLayout root = new FrameLayout(context);
        areaCodeList = new AreaCodeList(context);
        List<String> rows = new ArrayList<>();
        for (AreaCode code : areaCodes) {
            // For example, the line "A,Alpha,+1" becomes the row "A  Alpha  +1", with two spaces
            // between the parts.
            rows.add(code.getKey() + "  " + code.name + "  " + code.code);
        }
        areaCodeList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        root.addView(areaCodeList);
        sideIndexView = new View(context);
        sideIndexView.setBackgroundColor(0x22000000);
        sideIndexView.setOnTouchListener(new SideIndexTouchListener(this));
        // Sizes are raw pixels, not dp; Gravity.END pins the strip to the right edge at full
        // height, above the list.
        root.addView(sideIndexView, new FrameLayout.LayoutParams(60, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        letterView = new TextView(context);
        letterView.setTextSize(40);
        letterView.setTextColor(Color.WHITE);
        letterView.setBackgroundColor(0x99000000);
        letterView.setGravity(Gravity.CENTER);
        // Starts hidden; nothing in this class makes it visible.
        letterView.setVisibility(View.GONE);
        root.addView(letterView, new FrameLayout.LayoutParams(160, 160, Gravity.CENTER));
        return root;
    }

    private void loadAreaCodes(Context context) {
        // Cleared first, so building the view a second time does not append every code again.
        areaCodes.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("ml_area_codes.txt"), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // split drops trailing empty strings, so "A,Alpha," gives 2 parts and is skipped;
                // a name containing a comma gives 4 or more parts and is skipped too.
                String[] parts = line.split(",");
                if (parts.length == 3) {
                    areaCodes.add(new AreaCode(parts[0], parts[1], parts[2]));
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a missing asset, is only logged; codes read before the failure
            // stay in the list.
            android.util.Log.e("MLSelectAreaCode", "area codes: " + ex.getMessage());
        }
    }

    public static class AreaCode {
        private final String key;
        private final String name;
        private final String code;

        AreaCode(String key, String name, String code) {
            this.key = key;
            this.name = name;
            this.code = code;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * 区号列表，可滚动到指定位置
     */
    public static class AreaCodeList extends ListView {
        public AreaCodeList(Context context) {
            super(context);
        }

        public void scrollToPosition(int position) {
            // setSelection moves the given row to the top of the visible list.
            setSelection(position);
        }
    }
}
