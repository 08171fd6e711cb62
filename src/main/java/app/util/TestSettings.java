package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marketing server's test mode: on while the "ppmt_config" preferences hold a "test_data"
 * JSON object, which each request then carries as its "test" block.
 */
public final class TestSettings {
    private static JSONObject testData;

    private TestSettings() {}

    /** Reads the setting; getTestData then returns the block read here. */
    public static boolean isEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ppmt_config", Context.MODE_PRIVATE);
        String value = prefs.getString("test_data", null);
        testData = null;
        if (value != null) {
            try {
                testData = new JSONObject(value);
            } catch (JSONException e) {
                testData = null;
            }
        }
        return testData != null;
    }

    public static JSONObject getTestData() {
        return testData;
    }
}
