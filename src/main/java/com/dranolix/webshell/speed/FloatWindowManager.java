/*
 * Adds a round speed-up button and a hidden slider panel on top of an activity's content view.
 * Tapping the button toggles the panel. Moving the slider reports a speed between min and max,
 * rounded to one decimal, both to a label and to the callback. The single shared instance owns
 * both views, and each showLogoFloatView call first removes the previous pair, so only one button
 * and one panel exist at a time.
 */
package com.dranolix.webshell.speed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranolix.webshell.tool.ScreenUtil;

import java.util.Locale;

/**
 * 游戏上方的加速浮标：点开后拖动滑条在min到max之间选择速度
 */
public class FloatWindowManager {
    /**
     * The singleton is created eagerly. logoView and panelView hold the views currently attached,
     * or null after releaseAllViews.
     */
    private static final FloatWindowManager instance = new FloatWindowManager();
    private TextView logoView;
    private LinearLayout panelView;

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public void showLogoFloatView(Activity activity, final double min, final double max, final ActionCallBack callBack) {
        // Removes the views from any earlier call, even if they sit in another activity, before
        // adding new ones.
        releaseAllViews();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // 40 dp converted to pixels. It serves as the button's width and height, the panel's
        // height and the panel's left margin.
        int size = ScreenUtil.dip2px(activity, 40);

        logoView = new TextView(activity);
        logoView.setText("加速");
        logoView.setTextColor(Color.WHITE);
        logoView.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xCC1E88E5);
        logoView.setBackground(circle);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
        content.addView(logoView, logoParams);

        panelView = new LinearLayout(activity);
        panelView.setOrientation(LinearLayout.HORIZONTAL);
        panelView.setGravity(Gravity.CENTER_VERTICAL);
        panelView.setBackgroundColor(0xCC000000);
        panelView.setVisibility(View.GONE);
        final TextView speedText = new TextView(activity);
        speedText.setTextColor(Color.WHITE);
        // The label starts at x1.0 to match the initial slider position, which is computed for
        // speed 1.
        speedText.setText(format(1));
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(100);
        // Places the thumb where speed 1 falls within [min, max], clamped to 0..1. Example: min
        // 0.5 and max 3 give (1-0.5)/2.5 = 0.2, so progress is 20; min 2 gives a negative ratio,
        // so progress is 0. If max equals min, the thumb ends at 0 or 100. This runs before the
        // listener is attached, so the callback is not fired.
        seekBar.setProgress((int) Math.round(Math.max(0, Math.min(1, (1 - min) / (max - min))) * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Maps progress 0..100 linearly onto min..max and rounds to one decimal. Example:
                // min 0.5, max 3 and progress 37 give 0.5 + 2.5*0.37 = 1.425, which is shown and
                // reported as 1.4. The callback also fires for programmatic changes, because
                // fromUser is not checked.
                double speed = Math.round((min + (max - min) * progress / 100.0) * 10) / 10.0;
                speedText.setText(format(speed));
                callBack.onActionResult(speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        panelView.addView(speedText);
        panelView.addView(seekBar, new LinearLayout.LayoutParams(ScreenUtil.dip2px(activity, 200), ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.START | Gravity.CENTER_VERTICAL);
        // Shifts the panel right by the button's width so the two views sit side by side.
        panelParams.leftMargin = size;
        content.addView(panelView, panelParams);

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel starts as GONE, so the first tap shows it.
                panelView.setVisibility(panelView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    private static String format(double speed) {
        // Locale.US keeps a dot as the decimal separator; for example, speed 1.5 shows as x1.5.
        return String.format(Locale.US, "x%.1f", speed);
    }

    public void releaseAllViews() {
        // Detaches each view from whatever parent holds it. Null or already detached views are
        // skipped, so a second call does nothing.
        for (View view : new View[]{logoView, panelView}) {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        logoView = null;
        panelView = null;
    }
}
