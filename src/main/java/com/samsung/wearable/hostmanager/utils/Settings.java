package com.samsung.wearable.hostmanager.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The plugin's own copy of the system settings it shares with the host (for phones where it
 * can't write android.provider.Settings): key/value rows in the plugin's settings provider.
 */
public final class Settings {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.wearable.fit3plugin/settings");
    private static final String KEY = "keyField";
    private static final String VALUE = "keyValue";

    private Settings() {
    }

    public static final class System {
        private System() {
        }

        /** The uri that changes of one key are notified on. */
        public static Uri getUriFor(String name) {
            return Uri.withAppendedPath(CONTENT_URI, name);
        }

        public static String getString(Context context, String name)
                throws android.provider.Settings.SettingNotFoundException {
            ContentResolver resolver = context.getContentResolver();
            try (Cursor c = resolver.query(CONTENT_URI, new String[] {VALUE}, KEY + "=?",
                    new String[] {name}, null)) {
                if (c != null && c.moveToFirst()) {
                    return c.getString(0);
                }
            }
            throw new android.provider.Settings.SettingNotFoundException(name);
        }

        public static int getInt(Context context, String name, int def) {
            try {
                return Integer.parseInt(getString(context, name));
            } catch (android.provider.Settings.SettingNotFoundException | NumberFormatException e) {
                return def;
            }
        }

        public static boolean putString(Context context, String name, String value) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(KEY, name);
            values.put(VALUE, value);
            if (resolver.update(CONTENT_URI, values, KEY + "=?", new String[] {name}) <= 0) {
                Uri row = resolver.insert(CONTENT_URI, values);
                if (row == null || row.getLastPathSegment().equals("-1")) {
                    return false;
                }
            }
            resolver.notifyChange(getUriFor(name), null);
            return true;
        }

        public static boolean putInt(Context context, String name, int value) {
            return putString(context, name, Integer.toString(value));
        }

        public static boolean putLong(Context context, String name, long value) {
            return putString(context, name, Long.toString(value));
        }
    }
}
