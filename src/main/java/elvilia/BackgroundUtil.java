package elvilia;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public final class BackgroundUtil {
	/** Sets the drawable of the given name as the view's background. */
	public static void setDrawableBackground(Context context, String name, Resources resources, View view) {
		// getIdentifier gives 0 for an unknown name, and getDrawable then throws
		// Resources.NotFoundException.
		int id = resources.getIdentifier(name, "drawable", context.getPackageName());
		view.setBackground(resources.getDrawable(id, context.getTheme()));
	}
}
