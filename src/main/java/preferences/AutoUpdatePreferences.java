package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.accessory.torritix.AutoUpdateState;

import ui.AppContext;

/**
 * The update library's auto-update settings, in the "fota_auto_update" preferences: whether the
 * accessory has automatic updates on, as its consumer info last said, and the user's choice of
 * when updates download by themselves (never until chosen).
 */
public final class AutoUpdatePreferences {
    private AutoUpdatePreferences() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("fota_auto_update", Context.MODE_PRIVATE);
    }

    public static void setAutoUpdateEnabled(boolean enabled) {
        prefs().edit().putBoolean("autoUpdateEnabled", enabled).apply();
    }

    public static AutoUpdateState getAutoUpdateState() {
        return AutoUpdateState.getStateByValue(prefs().getInt("autoUpdateState", AutoUpdateState.NEVER.getValue()));
    }

    public static void setAutoUpdateState(AutoUpdateState state) {
        prefs().edit().putInt("autoUpdateState", state.getValue()).apply();
    }
}
