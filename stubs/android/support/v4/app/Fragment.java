/* Stand-in: part of the Android support library (android.support.v4), which is not served; see README. */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A page object whose view its FragmentManager creates once, on first show. */
public class Fragment {
    private Bundle arguments;
    FragmentActivity activity;
    View view;

    /**
     * Always stores; the library throws for an active fragment.
     */
    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
