package core;

import android.content.Context;

import library.FotaLibraryManager;
import preferences.AutoUpdatePreferences;

/**
 * The update library's context and its settings, as the library's classes reach them.
 */
public final class FotaContext {
    private static final Settings settings = new Settings();

    private FotaContext() {
    }

    /** The context the app handed to FotaLibraryManager. */
    public static Context getContext() {
        return FotaLibraryManager.getContext();
    }

    public static Settings getSettings() {
        return settings;
    }

    /** The library's stored settings, in its preferences file. */
    public static final class Settings {
        private static final String KEY_RETRY_COUNT = "download_retry_count";

        /** How often a failed download has been retried; 0 starts over. */
        public void setRetryCount(int retryCount) {
            AutoUpdatePreferences.get().edit().putInt(KEY_RETRY_COUNT, retryCount).apply();
        }
    }
}
