package preferences;

import android.content.Context;

import ui.AppContext;

/**
 * The update library's auto-update settings, in the "fota_auto_update" preferences: whether the
 * accessory has automatic updates on, as its consumer info last said.
 */
public final class AutoUpdatePreferences {
    private AutoUpdatePreferences() {
    }

    public static void setAutoUpdateEnabled(boolean enabled) {
        AppContext.get().getSharedPreferences("fota_auto_update", Context.MODE_PRIVATE)
                .edit().putBoolean("autoUpdateEnabled", enabled).apply();
    }
}
