/*
 * Handles the software-update broadcast for this package. After logging the action, it accepts
 * only the action built from the package name, reads the caller extra and asks a new
 * SoftwareUpdater to either install or check for an update. Other actions are logged and dropped.
 */
package com.samsung.android.torritix.externalevent;

import android.text.TextUtils;

import com.samsung.android.fotaagent.SafeBroadcastReceiver;

import log.Logger2;

import installconfirm.InstallConfirmDataRepository;
import update.SoftwareUpdater;

import library.FotaLibraryManager;

public class ExternalEventReceiver extends SafeBroadcastReceiver {
    /**
     * Built once when the class loads, so FotaLibraryManager must already hold a context; a
     * package named p gives "wearable.SOFTWARE_UPDATE_p".
     */
    public static final String softwareUpdateAction =
        "wearable.SOFTWARE_UPDATE_" + FotaLibraryManager.getContext().getPackageName();

    @Override
    public void handleBroadcast() {
        Logger2.info("Receive broadcast message:" + this.action);
        if (softwareUpdateAction.equals(this.action)) {
            handleCallerIntent();
            return;
        }
        Logger2.warn("not acceptable intent, do nothing");
    }

    public void handleCallerIntent() {
        String caller = intent.getStringExtra("caller");
        // A broadcast without a non-empty caller extra is dropped; a scheduled install's alarm
        // installs, any other caller checks for an update.
        if (TextUtils.isEmpty(caller)) {
            Logger2.warn("caller is empty, return");
            return;
        }
        Logger2.info("caller: " + caller);
        if (InstallConfirmDataRepository.CALLER_SCHEDULED_INSTALL.equals(caller)) {
            newSoftwareUpdater().requestInstall();
            return;
        }
        newSoftwareUpdater().requestUpdate();
    }

    /**
     * Each request builds a new updater, so no updater state carries over between broadcasts.
     */
    public SoftwareUpdater newSoftwareUpdater() {
        return new SoftwareUpdater();
    }
}
