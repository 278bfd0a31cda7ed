/*
 * Checks the write-storage permission without needing a Context from the caller.
 */
package elvilia;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
	/** Whether the running app holds the external storage write permission. */
	public static boolean hasStoragePermission() {
		try {
			// Gets the current Application by reflection on ActivityThread; any failure, such as
			// the method being absent, yields false.
			Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			return app != null && app.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			return false;
		}
	}
}
