package com.samsung.accessory.torritix.controller;

import device.FotaVersionProvider;

/**
 * The checks the update library makes of the accessory before it downloads, copies or installs;
 * the app's subclass answers them for its accessory.
 */
public abstract class AccessoryUtil {

    /** The accessories this library updates (band, earbuds, ring) have no modem of their own. */
    public static boolean existsModem() {
        return false;
    }

    /** True when a device was stored and the given info names another one. */
    public static boolean isDifferentDevice(ConsumerInfo consumerInfo) {
        String storedId = new FotaVersionProvider().create().getDeviceId();
        return !storedId.isEmpty() && !storedId.equals(consumerInfo.getDeviceId());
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
