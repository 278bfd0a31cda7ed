/* Stand-in: part of the Android support library (android.support.v4), which is not served; see README. */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of its adapter at a time. Pages within the offscreen limit of the current one are
 * made and kept; setCurrentItem switches pages and tells the listeners.
 */
public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        mCurItem = 0;
        populate();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        // An index outside the adapter is ignored here, whereas the library's ViewPager clamps it
        // to the first or last page.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == mCurItem) {
            return;
        }
        mCurItem = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    private void populate() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Pages that leave the offscreen range stay as hidden children here, whereas the library's
        // ViewPager destroys them through its adapter.
        for (int i = Math.max(0, mCurItem - mOffscreenPageLimit); i < adapter.getCount() && i <= mCurItem + mOffscreenPageLimit; i++) {
            View page = adapter.instantiateItem(this, i);
            if (page != null && page.getParent() == null) {
                addView(page);
            }
        }
        View current = adapter.instantiateItem(this, mCurItem);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == current ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
