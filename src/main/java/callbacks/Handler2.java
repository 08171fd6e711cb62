/*
 * Callback receiving a Token, a marker type that declares no members.
 */
package callbacks;

public interface Handler2 {
	void handle(Handler2.Token token);

	public interface Token {
	}
}
