package report;

import android.content.Context;

import ui.AppContext;

/**
 * Keeps the result of the accessory's last update (a result code and the accessory state it was
 * reported in) in the "fota_update_report" preferences until the update library sends it to the
 * update server.
 */
public final class UpdateResultReporter {
    private static final UpdateResultReporter INSTANCE = new UpdateResultReporter();

    private UpdateResultReporter() {
    }

    public static UpdateResultReporter getInstance() {
        return INSTANCE;
    }

    public void reportResult(int resultCode, int accessoryState) {
        AppContext.get().getSharedPreferences("fota_update_report", Context.MODE_PRIVATE).edit()
                .putBoolean("pending", true)
                .putInt("resultCode", resultCode)
                .putInt("accessoryState", accessoryState)
                .apply();
    }
}
