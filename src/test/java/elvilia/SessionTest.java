/*
 * Drives SessionController against a local SdkServer, advancing the main looper's virtual clock so
 * delays, timeouts, heartbeats and polls fire without real waiting. Every listener and callback
 * appends a tag to seen, so tests can check both the order and the counts of events. The tests
 * check connect and its timeout, delivery of messages and extras, request acknowledgement,
 * heartbeat misses by server version, and pausing the 200 ms poll.
 */
package elvilia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private SdkServer server;
    private SessionController session;
    private final List<String> seen = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer(SdkServer.PORT).start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        session = new SessionController(activity, Looper.getMainLooper(), new SessionController.SessionListener() {
            @Override
            public void onAlive() {
                seen.add("alive");
            }

            @Override
            public void onError(int code) {
                seen.add("error" + code);
            }
        });
        // The content callback and onConnected write into the same list as the status listener, so
        // the order of alive before connected can be asserted.
        session.callback = new SessionBridge.Callback(activity, content -> seen.add("message:" + content)) {
            @Override
            public void onConnected() {
                seen.add("connected");
            }
        };
        session.extraListener = new SessionBridge.Callback.ExtraHandler(data -> seen.add("extra:" + data));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void run(long millis) {
        // idleFor runs every task posted to the main looper within the given span of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private long count(String path) {
        return server.requests.stream().filter(r -> r.startsWith(path)).count();
    }

    @Test
    public void connectsOnceAndCancelsTheTimeout() {
        // A status 105 message must not bring a second onConnected. Running 11 s also passes the
        // 10 s timeout, which must have been cancelled, since error1 is absent.
        server.sessionMessages.add("{\"status\":105}");
        session.connect();
        run(11000);
        assertTrue(session.connected);
        assertEquals(20220901, session.serverVersion);
        assertEquals(1, seen.stream().filter("connected"::equals).count());
        assertEquals("[alive, connected]", seen.subList(0, 2).toString());
        assertFalse(seen.contains("error1"));
        server.stop();
        // With the server stopped, a fresh controller sharing the listener gets no answer, so
        // after 10 s its timeout reports error1.
        new SessionController(activity, Looper.getMainLooper(), session.statusListener).connect();
        run(10000);
        assertTrue(seen.contains("error1"));
    }

    @Test
    public void messagesReachTheActivityAndAcknowledgementsClearRequests() {
        // The status 1 message carries requestId r1 and must remove it from pendingRequests.
        // Statuses 0 and 3 both pass their content to the activity.
        session.pendingRequests.put("r1", new PendingRequest("r1", "sent"));
        server.sessionMessages.add("{\"status\":0,\"requestId\":\"q\",\"content\":\"hello\"}");
        server.sessionMessages.add("{\"status\":3,\"content\":\"again\"}");
        server.sessionMessages.add("{\"status\":1,\"requestId\":\"r1\"}");
        session.connect();
        run(400);
        assertTrue(seen.containsAll(List.of("message:hello", "message:again")));
        assertTrue(session.pendingRequests.isEmpty());
    }

    @Test
    public void heartbeatsFromVersion20220813ReportTheFourthMiss() {
        session.connect();
        run(4100);
        // Two heartbeats in 4.1 s fit one every 2 s, all answered, so no misses are counted.
        assertEquals(2, count("/session/heartbeat"));
        assertEquals(0, session.heartbeatMisses);
        server.answerHeartbeats = false;
        // Answers stop at 4.1 s. By 10.1 s only three heartbeats have been missed, and the fourth,
        // at 12 s, raises error3.
        run(6000);
        assertFalse(seen.contains("error3"));
        run(2000);
        assertTrue(seen.contains("error3"));
    }

    @Test
    public void olderOrEmptyVersionsSendNoHeartbeat() {
        // An empty version string leaves serverVersion at 0, below 20220813, so no heartbeat is
        // scheduled.
        server.sessionVersion = "";
        session.connect();
        run(5000);
        assertEquals(0, session.serverVersion);
        assertEquals(0, count("/session/heartbeat"));
    }

    @Test
    public void pollsEvery200msUnlessPausedAndPassesExtras() {
        server.sessionMessages.add("{\"action\":\"get_extra\",\"data\":\"e1\"}");
        session.connect();
        run(1000);
        // Polls at 0, 200, and so on up to 1000 ms make six. While paused, none is sent, so the
        // count stays at six.
        assertEquals(6, count("/session/poll"));
        assertTrue(seen.contains("extra:e1"));
        session.paused = true;
        run(1000);
        assertEquals(6, count("/session/poll"));
    }
}
