/*
 * Builds a key from a tag's first character and a sequence number: tag "Watch" with 3 gives
 * "][W3", and an empty tag gives "][?3".
 */
package watchstate;

import androidx.annotation.NonNull;

public class StateLogger {
  public final @NonNull String key;

  public StateLogger(String tag, int sequence) {
    this.key = "][" + (tag.isEmpty() ? '?' : tag.charAt(0)) + sequence;
  }

  public void log(String kind, String value) {}
}
