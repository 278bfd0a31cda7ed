/* Stand-in: part of the Android support library (android.support.v4), which is not served; see README. */
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    private final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Gives the fragment its activity and, the first time, makes its view for the container. */
    public View attach(Fragment fragment, ViewGroup container) {
        fragment.activity = activity;
        if (fragment.view == null) {
            // Always null state, unlike the library on restore.
            fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        }
        return fragment.view;
    }
}
