package elvilia;

/** Who a session reports to (SessionBridge.Callback). */
public interface SessionCallback {
}
