package settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.samsung.wearable.hostmanager.utils.Settings;

/**
 * Reads and writes the plugin's shared settings (the rows of hostmanager.utils.Settings' provider)
 * through a content resolver, with a default for a key that has no row.
 */
public final class SettingsHelper {
    private static final String KEY = "keyField";
    private static final String VALUE = "keyValue";

    private SettingsHelper() {
    }

    public static final class Secure {
        private Secure() {
        }

        public static String getString(ContentResolver resolver, String name, String def) {
            try (Cursor c = resolver.query(Settings.CONTENT_URI, new String[] {VALUE}, KEY + "=?",
                    new String[] {name}, null)) {
                if (c != null && c.moveToFirst()) {
                    return c.getString(0);
                }
            }
            return def;
        }

        public static boolean putString(ContentResolver resolver, String name, String value) {
            ContentValues values = new ContentValues();
            values.put(KEY, name);
            values.put(VALUE, value);
            if (resolver.update(Settings.CONTENT_URI, values, KEY + "=?", new String[] {name}) <= 0
                    && resolver.insert(Settings.CONTENT_URI, values) == null) {
                return false;
            }
            resolver.notifyChange(Settings.System.getUriFor(name), null);
            return true;
        }
    }
}
