/*
 * Immutable action name and payload, built by SessionController for answers that carry "action".
 */
package elvilia;

public class ExtraMessage {
	public final String action;
	public final Object data;

	public ExtraMessage(String action, Object data) {
		this.action = action;
		this.data = data;
	}
}
