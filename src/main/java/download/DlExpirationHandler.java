package download;

import java.io.File;

import log.Logger2;
import preferences.AutoUpdatePreferences;
import update.SoftwareUpdater;

/**
 * Drops a downloaded update package that was not sent to the accessory in time.
 */
public final class DlExpirationHandler {
    private DlExpirationHandler() {
    }

    public static void onDownloadExpired() {
        String path = AutoUpdatePreferences.get().getString(SoftwareUpdater.KEY_PACKAGE_PATH, null);
        Logger2.info("download expired: " + path);
        if (path != null && new File(path).delete()) {
            Logger2.info("expired package deleted");
        }
        AutoUpdatePreferences.get().edit().remove(SoftwareUpdater.KEY_PACKAGE_PATH).apply();
    }
}
