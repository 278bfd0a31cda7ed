/*
 * Builds an Intent with only the given action, without extras or flags.
 */
package elvilia;

import android.content.Intent;

public final class IntentFactory {
	public static Intent create(String action) {
		return new Intent(action);
	}
}
