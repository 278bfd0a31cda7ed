/*
 * Writes many strings into one named private SharedPreferences file.
 */
package elvilia;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PrefsWriter {
	/** Writes every entry into the named SharedPreferences. */
	public static void write(Context context, String prefsName, Map<String, String> values) {
		// One editor gathers every entry, so a single commit stores them together; putString with
		// a null value removes that key.
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}
}
