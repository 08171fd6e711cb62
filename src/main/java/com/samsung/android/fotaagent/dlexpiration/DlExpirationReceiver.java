/*
 * Runs the download-expiration handler for a received broadcast, but only when the device is
 * registered and the action is the download-expiration-date action; every received action is
 * logged first, including ignored ones.
 */
package com.samsung.android.fotaagent.dlexpiration;

import log.Logger2;

import com.samsung.android.fotaagent.SafeBroadcastReceiver;

import download.DlExpirationHandler;

import preferences.AutoUpdatePreferences;

public class DlExpirationReceiver extends SafeBroadcastReceiver {
    @Override
    public void handleBroadcast() {
        Logger2.info("Receive broadcast message:" + this.action);
        if (!AutoUpdatePreferences.isDeviceRegistered()) {
            Logger2.warn("device is not registered, do nothing");
            return;
        }
        if ("com.samsung.android.torritix.action.DL_EXPIRATION_DATE".equals(this.action)) {
            DlExpirationHandler.onDownloadExpired();
        }
    }
}
