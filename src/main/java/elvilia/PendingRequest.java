/*
 * Immutable id and content of one server request, carried inside ServerMessage.
 */
package elvilia;

public class PendingRequest {
	public final String id;
	public final String content;

	public PendingRequest(String id, String content) {
		this.id = id;
		this.content = content;
	}
}
