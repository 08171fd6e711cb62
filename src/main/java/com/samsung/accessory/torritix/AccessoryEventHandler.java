/*
 * A single shared object links the auto-update preference, the data charge warning decision and
 * the reporting of an accessory update result. reportUpdateResult ignores a consumer that
 * AccessoryUtil reports as a different device. Otherwise it sets the accessory state, refreshes
 * the stored accessory info and then reports a result code.
 */
package com.samsung.accessory.torritix;

import com.samsung.accessory.torritix.controller.AccessoryUtil;
import com.samsung.accessory.torritix.controller.ConsumerInfo;

import datacharge.DataChargeWarningHelper;

import report.UpdateResultReporter;

import preferences.AutoUpdatePreferences;

import device.FotaVersionProvider;

public final class AccessoryEventHandler {
    /**
     * The instance is created when the class is initialised, so getInstance needs no locking.
     */
    private static final AccessoryEventHandler instance = new AccessoryEventHandler();

    private AccessoryEventHandler() {
    }

    public static AccessoryEventHandler getInstance() {
        return instance;
    }

    /**
     * This returns false whenever a modem exists, whatever the helper says.
     */
    public static boolean needsDataChargeWarningInMenu() {
        return !AccessoryUtil.existsModem() && DataChargeWarningHelper.needsDataChargeWarning();
    }

    public AutoUpdateState getAutoUpdateState() {
        return AutoUpdatePreferences.getAutoUpdateState();
    }

    public boolean isAutoUpdate() {
        // Both WIFI_ONLY and WIFI_AND_MOBILE count as automatic.
        return AutoUpdatePreferences.getAutoUpdateState() != AutoUpdateState.NEVER;
    }

    public void reportUpdateResult(ConsumerInfo consumerInfo, boolean success) {
        // Returning here skips the state change, the info refresh and the report.
        if (AccessoryUtil.isDifferentDevice(consumerInfo)) {
            return;
        }
        int value;
        AccessoryController.getInstance().getAccessoryStateHandler().setStateForReportUpdateResult(consumerInfo);
        new FotaVersionProvider().updateAccessoryInfo(consumerInfo.getAccessoryInfo());
        UpdateResultReporter instance = UpdateResultReporter.getInstance();
        // For example, a failed update reports -1, and a successful one reports 200, both paired
        // with UPDATE_TO_REPORTING's value.
        if (success) {
            value = 200;
        } else {
            value = -1;
        }
        instance.reportResult(value, AccessoryState.UPDATE_TO_REPORTING.getValue());
    }

    public void setAutoUpdateState(AutoUpdateState autoUpdateState) {
        AutoUpdatePreferences.setAutoUpdateState(autoUpdateState);
    }
}
