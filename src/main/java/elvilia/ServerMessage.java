package elvilia;

/** One message of the server: its version, status (0 and 3 carry a request, 1 acknowledges requestId, 4 and 105 connect, 106 answers a heartbeat). */
public class ServerMessage {
	public final String version;
	public final int status;
	public final PendingRequest request;
	/**
	 * When built by SessionController, this is the same id as request.id.
	 */
	public final String requestId;

	public ServerMessage(String version, int status, PendingRequest request, String requestId) {
		this.version = version;
		this.status = status;
		this.request = request;
		this.requestId = requestId;
	}
}
