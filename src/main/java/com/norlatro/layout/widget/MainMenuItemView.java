/*
 * One entry in the float menu bar, built in code: a centered name filling the cell and a small red
 * dot in the top end corner, shown only when the item's dotTag is "1". A click passes the item's
 * FloatItemInfo to the registered listener, and two methods switch between selected and normal
 * text color.
 */
package com.norlatro.layout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.layout.bean.FloatItemInfo;

/**
 * 悬浮菜单底部的一项：模块名和红点，选中时高亮
 */
public class MainMenuItemView extends FrameLayout {
    private static final int COLOR_SELECTED = 0xFFFF8A00;
    private static final int COLOR_NORMAL = 0xFF666666;
    private final TextView tvName;
    private final ImageView ivRed;
    private MainMenuItemClickListener listener;

    public MainMenuItemView(Context context, final FloatItemInfo floatItemInfo) {
        super(context);
        tvName = new TextView(context);
        tvName.setText(floatItemInfo.getModuleName());
        tvName.setGravity(Gravity.CENTER);
        addView(tvName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivRed = new ImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFE53935);
        ivRed.setImageDrawable(dot);
        // 8dp converted to pixels and truncated: density 2.0 gives 16 px, 1.5 gives 12 px, 2.625
        // gives 21 px.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(ivRed, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        ivRed.setVisibility("1".equals(floatItemInfo.getDotTag()) ? View.VISIBLE : View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(floatItemInfo);
                }
            }
        });
    }

    /** 菜单项平分菜单栏：竖排时平分高度，横排时平分宽度 */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on attach so the parent's orientation is known; any parent other than a vertical
        // LinearLayout gets the horizontal form. Each item gets weight 1 and zero size along that
        // axis, so three items each take a third.
        boolean vertical = getParent() instanceof LinearLayout && ((LinearLayout) getParent()).getOrientation() == LinearLayout.VERTICAL;
        setLayoutParams(vertical ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1)
                : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setMainMenuItemClickListener(MainMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void reSetItemMenuStyle() {
        setSelected(false);
        tvName.setTextColor(COLOR_NORMAL);
    }

    public void reSetItemMenuStyleToTrue() {
        setSelected(true);
        tvName.setTextColor(COLOR_SELECTED);
    }

    /**
     * Exposes the dot so callers can change its visibility after construction.
     */
    public ImageView getIvRedView() {
        return ivRed;
    }

    public interface MainMenuItemClickListener {
        void onItemClick(FloatItemInfo floatItemInfo);
    }
}
