/*
 * Static read and write access to the app's default SharedPreferences.
 */
package elvilia;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads and writes the app's default SharedPreferences. */
public final class PreferenceHelper {
	public static String getString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, unlike apply, so the value is stored when the call returns;
		// it blocks the calling thread meanwhile.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
