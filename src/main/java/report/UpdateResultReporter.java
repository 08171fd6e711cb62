package report;

import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryState;

import app.notification2.NotificationIndicator;
import library.FotaLibraryManager;
import log.Logger2;
import preferences.AutoUpdatePreferences;
import update.SoftwareUpdater;

/**
 * Records when an accessory update succeeded and tells the app of it; the result's notification
 * opens the last-update screen.
 */
public final class UpdateResultReporter {
    public static final int RESULT_SUCCESS = 200;
    /** The app's receiver takes this action with the app's package name appended. */
    public static final String ACTION_LAST_UPDATE_INFO = "com.sec.android.torritix.LAST_UPDATE_INFO_";
    private static final String KEY_LAST_SUCCESSFUL_UPDATE_TIME = "last_successful_update_time";
    private static final UpdateResultReporter instance = new UpdateResultReporter();

    private UpdateResultReporter() {
    }

    public static UpdateResultReporter getInstance() {
        return instance;
    }

    public void reportResult(int resultCode, int accessoryState) {
        Logger2.info("reportResult: " + resultCode + ", state: " + accessoryState);
        AccessoryController controller = AccessoryController.getInstance();
        if (controller != null) {
            controller.getAccessoryStateHandler().setState(AccessoryState.IDLE);
        }
        if (resultCode == RESULT_SUCCESS) {
            AutoUpdatePreferences.get().edit().putLong(KEY_LAST_SUCCESSFUL_UPDATE_TIME, System.currentTimeMillis()).apply();
            Context context = FotaLibraryManager.getContext();
            context.sendBroadcast(new Intent(ACTION_LAST_UPDATE_INFO + context.getPackageName())
                    .setPackage(context.getPackageName()));
        }
        SoftwareUpdater.show(resultCode == RESULT_SUCCESS ? NotificationIndicator.XUI_INDICATOR_UPDATE_RESULT_SUCCESS
                : NotificationIndicator.XUI_INDICATOR_UPDATE_RESULT_FAILURE, true);
    }

    /** When the accessory last updated successfully (the last-update screens show it); 0 before any. */
    public long getLastSuccessfulUpdateTime() {
        return AutoUpdatePreferences.get().getLong(KEY_LAST_SUCCESSFUL_UPDATE_TIME, 0);
    }
}
