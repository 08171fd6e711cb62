package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import core.FotaContext;
import log.Logger2;

/**
 * Opens the phone's settings screens that the update dialogs send the user to.
 */
public final class DataCacheManager {
    private DataCacheManager() {
    }

    public static void openWifiSettings() {
        open(Settings.ACTION_WIFI_SETTINGS);
    }

    public static void openStorageSettings() {
        open(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
    }

    private static void open(String action) {
        Context context = FotaContext.getContext();
        try {
            context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logger2.error("no settings screen for " + action);
        }
    }
}
