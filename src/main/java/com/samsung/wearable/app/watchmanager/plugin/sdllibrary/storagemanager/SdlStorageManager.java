/*
 * Finds the mount path of a removable SD card by scanning the storage volumes and reading each
 * one's subsystem through reflection, and returns the NO_SDCARD marker when no volume matches.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.storagemanager;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.storagemanager.StorageManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class SdlStorageManager implements StorageManagerInterface {
    /**
     * Returned in place of a path when no volume qualifies, so callers compare against this value
     * rather than null.
     */
    public static final String NO_SDCARD = "/NoSdCard/";

    @Override
    public String getSdCardPath(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService("storage");
        StorageVolume[] list = sm.getVolumeList();
        int i = 0;
        while (i < list.length) {
            // A volume qualifies only if its subsystem is "sd" and it is removable; putting the
            // constant first also handles a null subsystem. The first match wins.
            if (!"sd".equals(ReflectUtil.callMethodThrowsException(list[i], "getSubSystem")) || !list[i].isRemovable()) {
                i++;
            } else {
                return list[i].getPath();
            }
        }
        return NO_SDCARD;
    }
}
