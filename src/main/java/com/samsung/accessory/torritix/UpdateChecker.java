/*
 * Keeps, in static fields, the result of the last updatable check and the device version it was
 * made for. shouldCheckUpdatable returns true until setCheckedVersion has recorded a version, and
 * afterwards whenever the provider reports a different current version. The fields have no
 * synchronisation.
 */
package com.samsung.accessory.torritix;

import java.io.Serializable;

import log.Logger2;

import device.FotaVersionProvider;

public class UpdateChecker {
    public static final String CALLBACK_KEY_FOR_CONTENT_PROVIDER = "updateCheckerCallback";
    public static final int UPDATE_CHECKING_FAILED = -1;
    /**
     * Integer.MAX_VALUE differs from -1, 0 and 1, so getCheckedResult can show that no result has
     * been set yet.
     */
    private static final int UPDATE_CHECKING_NOT_CHECKED = Integer.MAX_VALUE;
    public static final int UPDATE_CHECKING_NO_UPDATABLE = 0;
    public static final int UPDATE_CHECKING_UPDATABLE = 1;
    private static int checkedResult = UPDATE_CHECKING_NOT_CHECKED;
    private static String checkedVersion;

    public interface UpdateCheckerCallback extends Serializable {
        void onChecked(int result);
    }

    public static int getCheckedResult() {
        return checkedResult;
    }

    private static boolean isChangedDeviceVersion() {
        String currentVersion = new FotaVersionProvider().getCurrentVersion();
        Logger2.debug("[UpdateChecker] checkedVersion: " + checkedVersion + ", currentVersion: " + currentVersion);
        // This only runs after isInitialCheck has returned false, so checkedVersion is non-null
        // here. A null current version counts as changed.
        return !checkedVersion.equals(currentVersion);
    }

    private static boolean isInitialCheck() {
        if (checkedVersion == null) {
            return true;
        }
        return false;
    }

    public static void setCheckedResult(int result) {
        checkedResult = result;
    }

    /**
     * Calling this right after a check makes shouldCheckUpdatable return false until the provider
     * reports another version.
     */
    public static void setCheckedVersion() {
        checkedVersion = new FotaVersionProvider().getCurrentVersion();
    }

    public static boolean shouldCheckUpdatable() {
        if (isInitialCheck()) {
            Logger2.debug("[UpdateChecker] initial check");
            return true;
        } else if (isChangedDeviceVersion()) {
            return true;
        } else {
            return false;
        }
    }
}
