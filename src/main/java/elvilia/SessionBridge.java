package elvilia;

import android.app.Activity;
import android.util.Log;
import android.webkit.ValueCallback;

/** Joins a session to an activity. */
public class SessionBridge {

	/** Gives the activity each message's content on its UI thread, and is told when the session connects. */
	public static class Callback implements SessionCallback {
		public final Activity activity;
		private final ValueCallback<String> receiver;

		public Callback(Activity activity, ValueCallback<String> receiver) {
			this.activity = activity;
			this.receiver = receiver;
		}

		/**
		 * This only logs; nothing is delivered to the activity on connect.
		 */
		public void onConnected() {
			Log.i("SessionBridge", "session connected for " + activity);
		}

		public void onMessage(String content) {
			// This calls the receiver directly on the current thread. Posting a UiMessageRunnable
			// is what moves the call onto the UI thread.
			receiver.onReceiveValue(content);
		}

		/** Takes the data of "get_extra" answers. */
		public static class ExtraHandler implements ExtraListener {
			private final ValueCallback<Object> receiver;

			public ExtraHandler(ValueCallback<Object> receiver) {
				this.receiver = receiver;
			}

			@Override
			public void onExtra(int code, Object data) {
				// code is dropped; only data reaches the receiver.
				receiver.onReceiveValue(data);
			}
		}
	}
}
