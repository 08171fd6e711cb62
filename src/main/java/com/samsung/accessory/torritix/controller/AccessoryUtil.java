package com.samsung.accessory.torritix.controller;

import android.text.TextUtils;

import accessory.FotaVersionProvider;

/**
 * The accessory's own rules for an update that the update library asks before each step: whether
 * it is coupled, the battery level it needs, and the free space it needs and has for copying,
 * downloading and installing a binary of the given size.
 */
public abstract class AccessoryUtil {

    /**
     * Whether the accessory has its own cellular modem (and so downloads without the phone's
     * data): none of the accessories the library serves (earbuds, band, ring) has one.
     */
    public static boolean existsModem() {
        return false;
    }

    /** Whether consumerInfo belongs to another accessory than the one whose info the library holds. */
    public static boolean isDifferentDevice(ConsumerInfo consumerInfo) {
        String current = new FotaVersionProvider().create().getDeviceId();
        return !TextUtils.isEmpty(current) && !current.equals(consumerInfo.getDeviceId());
    }

    public abstract boolean isCoupled();

    public abstract int getMinimumBatteryLevel();

    public abstract boolean isAvailableBatteryLevel();

    public abstract long getNeededFreeSpaceForCopy(long binarySize);

    public abstract long getNeededFreeSpaceForDownload(long binarySize);

    public abstract long getNeededFreeSpaceForInstall(long binarySize);

    public abstract boolean isAvailableFreeSpaceForCopy(long binarySize);

    public abstract boolean isAvailableFreeSpaceForDownload(long binarySize);

    public abstract boolean isAvailableFreeSpaceForInstall(long binarySize);
}
