/*
 * Receives a code and data; SessionBridge.Callback.ExtraHandler passes on only the data.
 */
package elvilia;

public interface ExtraListener {
	void onExtra(int code, Object data);
}
