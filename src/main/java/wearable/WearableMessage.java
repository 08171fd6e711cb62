/*
 * Wraps a JSONObject, parsed from a string or passed in, and reads typed fields from it with
 * fallbacks instead of exceptions. Each named getter reads one fixed key through getString, getInt
 * or getDouble. A missing key logs a warning, and a present key that fails conversion logs an
 * error. In both cases the getter returns the same default: null, -1 or 0.0.
 */
package wearable;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class WearableMessage {
  private static final String LOG_TITLE = "[HealthConnectivity]";

  public final JSONObject json;

  public WearableMessage(String jsonString) {
    try {
      this.json = new JSONObject(jsonString);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e.toString());
    }
  }

  /**
   * Keeps the given object itself, so later changes to it show through this message's getters.
   */
  public WearableMessage(JSONObject json) {
    this.json = json;
  }

  /**
   * Returns null both for an absent key and for a failed read, so the caller cannot tell from null
   * alone which one happened. Only the log level differs.
   */
  @Nullable
  public final String getString(String key) {
    if (this.json.has(key)) {
      try {
        return this.json.getString(key);
      } catch (JSONException e) {
        Log.e(LOG_TITLE, "WearableMessage >> getString(" + key + ") : " + e.toString());
        return null;
      }
    }
    Log.w(LOG_TITLE, "WearableMessage >> getString(" + key + ") : value is empty.");
    return null;
  }

  /**
   * Returns 0.0 when the key is absent or unreadable, which a caller cannot tell apart from a
   * stored 0.
   */
  public final double getDouble(@NonNull String key) {
    if (this.json.has(key)) {
      try {
        return this.json.getDouble(key);
      } catch (JSONException e) {
        Log.e(LOG_TITLE, "WearableMessage >> getDouble(" + key + ") : " + e.toString());
        return 0d;
      }
    }
    Log.w(LOG_TITLE, "WearableMessage >> getDouble(" + key + ") : value is empty.");
    return 0d;
  }

  /**
   * -1 is also a value the JSON could hold, so a stored -1 and a missing key look the same to the
   * caller.
   */
  public final int getInt(@NonNull String key) {
    if (this.json.has(key)) {
      try {
        return this.json.getInt(key);
      } catch (JSONException e) {
        Log.e(LOG_TITLE, "WearableMessage >> getInt(" + key + ") : " + e.toString());
        return -1;
      }
    }
    Log.w(LOG_TITLE, "WearableMessage >> getInt(" + key + ") : value is empty.");
    return -1;
  }

  @Nullable public final String getBody() { return getString("body"); }
  @Nullable public final String getDestinationNode() { return getString("destination_node"); }
  @Nullable public final String getDevice() { return getString("device"); }
  @Nullable public final String getMessage() { return getString("message"); }
  @Nullable public final String getReceiver() { return getString("receiver"); }
  @Nullable public final String getSender() { return getString("sender"); }
  /**
   * Boxes the int from getInt, so this never returns null. A missing "sequence_num" yields -1.
   */
  public final Integer getSequenceNum() { return getInt("sequence_num"); }
  @Nullable public final String getSourceNode() { return getString("source_node"); }
  @Nullable public final String getType() { return getString("type"); }
  /**
   * Likewise boxed from getDouble, giving 0.0 rather than null when "version" is missing or
   * unreadable.
   */
  public final Double getVersion() { return getDouble("version"); }

  @Override
  public final @NonNull String toString() { return this.json.toString(); }
}
