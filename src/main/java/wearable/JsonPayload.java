/*
 * Parses a JSON string into a JSONObject when constructed, rethrowing a parse failure as
 * IllegalArgumentException with the error text. toString serializes the object again.
 */
package wearable;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayload {
  public final JSONObject json;

  public JsonPayload(String jsonString) {
    try {
      this.json = new JSONObject(jsonString);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e.toString());
    }
  }

  @Override
  public final @NonNull String toString() { return this.json.toString(); }
}
