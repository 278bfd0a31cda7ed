package elvilia;

import android.content.Context;
import android.os.Looper;

import com.lanritra.basicprj.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A session with the server at SERVER_URL/session (assets/AileCSdkConfig.ini), over HTTP: connect,
 * a heartbeat every 2 seconds (servers from version 20220813) and a poll every 200 ms for what
 * arrived. Every answer is a JSON array of messages that SessionHandler runs on the given looper.
 */
public class SessionController {
	public static final int ERROR_CONNECT_TIMEOUT = 1;
	public static final long CONNECT_TIMEOUT_MS = 10000;

	public int serverVersion = -1;
	public SessionCallback callback;
	public final Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
	public final SessionHandler handler;
	public boolean connected;
	public final SessionListener statusListener;
	public int heartbeatMisses;
	public int maxHeartbeatMisses = 3;
	public ExtraListener extraListener;
	public volatile boolean paused;

	private final String baseUrl;
	/**
	 * Each controller gets a new id, and every request sends it as sid.
	 */
	private final String sessionId = UUID.randomUUID().toString();

	public SessionController(Context context, Looper looper, SessionListener statusListener) {
		// The base URL ends in "/", so exchange appends connect, heartbeat or poll directly.
		this.baseUrl = Utils.getSdkConfig(context, "SERVER_URL") + "/session/";
		this.handler = new SessionHandler(this, looper);
		this.statusListener = statusListener;
	}

	/** Connects, then keeps polling; the first heartbeat goes out 2 seconds later. */
	public void connect() {
		// Message 4 is queued CONNECT_TIMEOUT_MS (10 s) ahead.
		handler.sendEmptyMessageDelayed(4, CONNECT_TIMEOUT_MS);
		// The connect request is posted before message 6 and blocks the looper while it runs. So
		// nothing queued after it starts until connect's answer has been handled.
		handler.post(new Runnable() {
			@Override
			public void run() {
				exchange("connect");
			}
		});
		handler.sendEmptyMessage(6);
		// Message 5 is queued 2000 ms after connect, so the first heartbeat comes 2 s later.
		handler.sendEmptyMessageDelayed(5, 2000);
	}

	public void onConnectTimeout() {
		statusListener.onError(ERROR_CONNECT_TIMEOUT);
	}

	public void sendHeartbeat() {
		exchange("heartbeat");
	}

	public void poll() {
		exchange("poll");
	}

	/** Sends one request on the handler's looper and hands each message of the answer to the handler. */
	private void exchange(String what) {
		// The request runs synchronously and blocks the handler's looper for its whole duration.
		HttpRequest request = new HttpRequest(new HttpRequestSpec(baseUrl + what, "POST", "sid=" + sessionId), null);
		// Any nonzero result drops this round without retrying; the next scheduled exchange is the
		// only retry.
		if (request.execute() != 0) {
			return;
		}
		try {
			JSONArray messages = new JSONArray(request.responseBody);
			for (int i = 0; i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				// Messages with an "action" become extras (what 3). All others become server
				// messages (what 1) and must carry an int "status".
				if (m.has("action")) {
					handler.obtainMessage(3, new ExtraMessage(m.getString("action"), m.opt("data"))).sendToTarget();
				} else {
					// optString gives "" for a missing requestId, content or version.
					String requestId = m.optString("requestId");
					handler.obtainMessage(1, new ServerMessage(m.optString("version"), m.getInt("status"),
							new PendingRequest(requestId, m.optString("content")), requestId)).sendToTarget();
				}
			}
		} catch (Exception e) {
			// A malformed message stops the loop at that message. Messages before it have already
			// been sent to the handler.
			android.util.Log.e("SessionController", what + " answer error: " + e.getMessage());
		}
	}

	/** The session's state: alive on connect and heartbeat replies, or an error code. */
	public interface SessionListener {
		void onAlive();

		void onError(int code);
	}
}
