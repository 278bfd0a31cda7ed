/* Stand-in: part of the Android support library (android.support.v4), which is not served; see README. */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

/** Hands a ViewPager the view of each of its fragments. */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /**
     * Returns the view, not the library's Fragment.
     */
    public View instantiateItem(ViewGroup container, int position) {
        return fragmentManager.attach(getItem(position), container);
    }
}
