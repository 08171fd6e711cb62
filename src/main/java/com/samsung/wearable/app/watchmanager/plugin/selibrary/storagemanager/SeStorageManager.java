/*
 * Finds the path of a removable SD card by asking the storage service for its volumes and reading
 * each volume's subsystem tag and path through reflection. It returns the NO_SDCARD marker when no
 * volume matches.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.storagemanager;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.storagemanager.StorageManagerInterface;

import java.util.List;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class SeStorageManager implements StorageManagerInterface {
    /**
     * Default result, kept unchanged when no volume passes both checks.
     */
    public static final String NO_SDCARD = "/NoSdCard/";

    @Override
    public String getSdCardPath(final Context context) {
        String sdcardPath = NO_SDCARD;
        final StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        final List<StorageVolume> volumes = sm.getStorageVolumes();
        for (int index = 0; index < volumes.size(); index++) {
            final StorageVolume volume = volumes.get(index);
            // Both checks must pass, so a volume tagged "sd" that is not removable is skipped.
            if ("sd".equals(ReflectUtil.callMethodThrowsException(volume, "semGetSubSystem")) && volume.isRemovable()) {
                // this is SDCard
                sdcardPath = (String) ReflectUtil.callMethodThrowsException(volume, "semGetPath");
                // The first matching volume wins, and later volumes are never examined.
                break;
            }
        }
        return sdcardPath;
    }
}
