package device;

import preferences.AutoUpdatePreferences;
import state.UpdateState;

/**
 * The update client's own state, stored in the library's preferences.
 */
public final class PrefStore {
    private static final String KEY_UPDATE_STATE = "update_state";

    private PrefStore() {
    }

    public static void setUpdateState(UpdateState updateState) {
        AutoUpdatePreferences.get().edit().putString(KEY_UPDATE_STATE, updateState.name()).apply();
    }
}
