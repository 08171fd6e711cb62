package command;

import android.content.Context;
import android.net.ConnectivityManager;

import com.samsung.accessory.torritix.AutoUpdateState;

import library.FotaLibraryManager;
import log.Logger2;
import preferences.AutoUpdatePreferences;
import update.SoftwareUpdater;

/**
 * The automatic update: runs when the accessory takes automatic updates, its setting is on, and
 * the network fits the setting (Wi-Fi only takes no metered network).
 */
public class CheckSoftwareUpdateCommand implements PackageRunnable {
    @Override
    public void execute() {
        AutoUpdateState state = AutoUpdatePreferences.getAutoUpdateState();
        if (!AutoUpdatePreferences.isAutoUpdateEnabled() || state == AutoUpdateState.NEVER) {
            Logger2.info("auto update is off: " + state);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                FotaLibraryManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (state == AutoUpdateState.WIFI_ONLY && connectivityManager.isActiveNetworkMetered()) {
            Logger2.info("auto update waits for Wi-Fi");
            return;
        }
        new SoftwareUpdater().requestDownload(false);
    }
}
