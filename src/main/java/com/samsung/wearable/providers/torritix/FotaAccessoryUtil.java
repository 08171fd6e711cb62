/*
 * Supplies the FOTA library with band-specific readiness checks. Coupling is always reported, and
 * the battery level from TorriTixHelper must be at least 30. Each free-space requirement is the
 * binary size with a 2 MiB floor. The isAvailableFreeSpace checks always return true, so within
 * this class only the battery check can return false.
 */
package com.samsung.wearable.providers.torritix;

import com.samsung.accessory.torritix.controller.AccessoryUtil;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;

import log.Logger2;

public class FotaAccessoryUtil extends AccessoryUtil {
    private static final String TAG = "FotaAccessoryUtil";

    /**
     * The battery threshold; it is compared with >=, so a level of exactly 30 passes.
     */
    private int MINIMUM_BATTERY_LEVEL = 30;
    /**
     * 2 MiB, or 2,097,152 bytes, the floor for all three space requirements. For example, a
     * 500,000-byte binary needs 2,097,152 bytes, while a 3,000,000-byte binary needs 3,000,000.
     */
    private long MINIMUM_FREE_SPACE = 1024 * 1024 * 2;

    @Override
    public boolean isCoupled() {
        return true;
    }

    @Override
    public int getMinimumBatteryLevel() {
        return MINIMUM_BATTERY_LEVEL;
    }

    @Override
    public long getNeededFreeSpaceForCopy(long binarySize) {
        OTALOG.d(TAG, "getNeededFreeSpaceForCopy binarySize: " + binarySize);
        if (binarySize < MINIMUM_FREE_SPACE) {
            return MINIMUM_FREE_SPACE;
        } else {
            return binarySize;
        }
    }

    @Override
    public long getNeededFreeSpaceForDownload(long binarySize) {
        OTALOG.d(TAG, "getNeededFreeSpaceForDownload binarySize: " + binarySize);
        if (binarySize < MINIMUM_FREE_SPACE) {
            return MINIMUM_FREE_SPACE;
        } else {
            return binarySize;
        }
    }

    @Override
    public long getNeededFreeSpaceForInstall(long binarySize) {
        OTALOG.d(TAG, "getNeededFreeSpaceForInstall binarySize: " + binarySize);
        if (binarySize < MINIMUM_FREE_SPACE) {
            return MINIMUM_FREE_SPACE;
        } else {
            return binarySize;
        }
    }


    @Override
    public boolean isAvailableBatteryLevel() {
        OTALOG.d(TAG, "isAvailableBatteryLevel batteryLevel: ");
        int batteryLevel = TorriTixHelper.getInstance().getBatteryLevel();

        if (batteryLevel >= MINIMUM_BATTERY_LEVEL) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isAvailableFreeSpaceForCopy(long binarySize) {
        Logger2.d("isAvailableFreeSpaceForCopy Accessory binarySize : " + binarySize);
        return true;
    }

    @Override
    public boolean isAvailableFreeSpaceForDownload(long binarySize) {
        Logger2.d("isAvailableFreeSpaceForDownload Accessory binarySize : " + binarySize);
        return true;
    }

    @Override
    public boolean isAvailableFreeSpaceForInstall(long binarySize) {
        Logger2.d("isAvailableFreeSpaceForInstall Accessory binarySize : " + binarySize);
        return true;
    }

}
