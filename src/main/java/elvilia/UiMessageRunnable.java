package elvilia;

/** Hands a message's content to the callback's activity; posted with runOnUiThread. */
public class UiMessageRunnable implements Runnable {
	public final SessionBridge.Callback callback;
	public final String content;

	public UiMessageRunnable(SessionBridge.Callback callback, String content) {
		this.callback = callback;
		this.content = content;
	}

	@Override
	public void run() {
		// This runs on whatever thread executes it; only posting it with runOnUiThread puts it on
		// the UI thread.
		callback.onMessage(content);
	}
}
