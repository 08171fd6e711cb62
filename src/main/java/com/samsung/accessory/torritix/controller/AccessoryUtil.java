package com.samsung.accessory.torritix.controller;

/**
 * The accessory's own rules for an update that the update library asks before each step: whether
 * it is coupled, the battery level it needs, and the free space it needs and has for copying,
 * downloading and installing a binary of the given size.
 */
public abstract class AccessoryUtil {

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
