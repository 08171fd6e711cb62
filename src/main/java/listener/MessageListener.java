/*
 * Callback contract that hands one text message to an implementer.
 */
package listener;

public interface MessageListener {
    void onMessage(String message);
}
