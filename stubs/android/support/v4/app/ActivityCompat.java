/* Stand-in: part of the Android support library (android.support.v4), which is not served; see README. */
package android.support.v4.app;

public class ActivityCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
