/*
 * Processes messages for a SessionController on the given looper, reading and writing the
 * controller's fields directly. what 1 carries a ServerMessage whose status chooses the action:
 * send content to the UI thread, drop a pending request's timeout, mark the session connected, or
 * count a heartbeat reply. Other codes deliver extra data (3) or report a connect timeout (4).
 * Codes 5 and 6 are self-rescheduling loops: heartbeats every 2000 ms and polling every 200 ms.
 */
package elvilia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

public class SessionHandler extends Handler {

    public final SessionController owner;

    public SessionHandler(SessionController controller, Looper looper) {
        super(looper);
        this.owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                SessionController controller = this.owner;
                ServerMessage resp = (ServerMessage) msg.obj;
                // 首次收到消息时记录服务端版本
                if (controller.serverVersion == -1) {
                    if (!TextUtils.isEmpty(resp.version)) {
                        controller.serverVersion = Integer.parseInt(resp.version);
                    } else {
                        controller.serverVersion = 0;
                    }
                }
                switch (resp.status) {
                    case 0:
                    case 3: {
                        SessionCallback callback = controller.callback;
                        if (callback != null) {
                            // The cast requires the controller's callback to be a
                            // SessionBridge.Callback; the request content is then handled on its
                            // activity's UI thread.
                            SessionBridge.Callback bridgeCallback = (SessionBridge.Callback) callback;
                            bridgeCallback.activity.runOnUiThread(new UiMessageRunnable(bridgeCallback, resp.request.content));
                        }
                        return;
                    }
                    case 1: {
                        // The request is removed in any case. Its timeout message (what 7, keyed
                        // by request id) is dropped only while a callback is set.
                        PendingRequest request = controller.pendingRequests.remove(resp.requestId);
                        if (request != null && controller.callback != null && controller.handler.hasMessages(7, request.id)) {
                            controller.handler.removeMessages(7, request.id);
                        }
                        return;
                    }
                    case 4:
                        // Drops the queued connect timeout, then falls through to the 105
                        // handling.
                        controller.handler.removeMessages(4);
                        // 与105相同的连接处理
                    case 105: {
                        // Because of this guard, onAlive and onConnected fire only for the first
                        // connect reply.
                        if (controller.connected) {
                            return;
                        }
                        controller.connected = true;
                        controller.statusListener.onAlive();
                        SessionCallback callback = controller.callback;
                        if (callback == null) {
                            return;
                        }
                        ((SessionBridge.Callback) callback).onConnected();
                        return;
                    }
                    case 106:
                        controller.statusListener.onAlive();
                        controller.heartbeatMisses = 0;
                        return;
                    default:
                        return;
                }
            }
            case 3: {
                ExtraMessage extraMessage = (ExtraMessage) msg.obj;
                if (extraMessage != null && TextUtils.equals(extraMessage.action, "get_extra")) {
                    ExtraListener extraListener = this.owner.extraListener;
                    if (extraListener != null) {
                        ((SessionBridge.Callback.ExtraHandler) extraListener).onExtra(0, extraMessage.data);
                    }
                }
                return;
            }
            case 4:
                this.owner.onConnectTimeout();
                return;
            case 5:
                // Heartbeats run only once the server version is at least 20220813; below that the
                // message is dropped and the loop stops. Each tick counts a miss and reschedules
                // itself. With a limit of 3, ticks 1 to 3 bring misses to 3, and the fourth
                // unanswered tick and each later one report error 3.
                if (this.owner.serverVersion >= 20220813) {
                    removeMessages(5);
                    this.owner.sendHeartbeat();
                    this.owner.heartbeatMisses++;
                    if (this.owner.heartbeatMisses > this.owner.maxHeartbeatMisses) {
                        this.owner.statusListener.onError(3);
                    }
                    sendEmptyMessageDelayed(5, 2000);
                    return;
                }
                return;
            case 6:
                // Removing queued copies first keeps a single poll loop. Polling is skipped while
                // paused, but the 200 ms loop keeps running.
                removeMessages(6);
                if (!this.owner.paused) {
                    this.owner.poll();
                }
                sendEmptyMessageDelayed(6, 200);
                return;
            default:
                return;
        }
    }
}
