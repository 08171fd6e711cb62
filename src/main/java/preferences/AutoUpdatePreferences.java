package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.accessory.torritix.AutoUpdateState;

import device.FotaVersionProvider;
import library.FotaLibraryManager;

/**
 * The update library's settings, in one preferences file of the library's context.
 */
public final class AutoUpdatePreferences {
    private static final String NAME = "fota_agent";
    private static final String KEY_AUTO_UPDATE_STATE = "auto_update_state";
    private static final String KEY_AUTO_UPDATE_ENABLED = "auto_update_enabled";

    private AutoUpdatePreferences() {
    }

    public static SharedPreferences get() {
        return FotaLibraryManager.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AutoUpdateState getAutoUpdateState() {
        return AutoUpdateState.getStateByValue(get().getInt(KEY_AUTO_UPDATE_STATE, AutoUpdateState.NEVER.getValue()));
    }

    public static void setAutoUpdateState(AutoUpdateState autoUpdateState) {
        get().edit().putInt(KEY_AUTO_UPDATE_STATE, autoUpdateState.getValue()).apply();
    }

    /** Whether the accessory takes automatic updates at all. */
    public static boolean isAutoUpdateEnabled() {
        return get().getBoolean(KEY_AUTO_UPDATE_ENABLED, false);
    }

    public static void setAutoUpdateEnabled(boolean enabled) {
        get().edit().putBoolean(KEY_AUTO_UPDATE_ENABLED, enabled).apply();
    }

    /** A device is registered once the library has stored its info. */
    public static boolean isDeviceRegistered() {
        return !new FotaVersionProvider().create().getDeviceId().isEmpty();
    }
}
