/*
 * Orders backup items by ascending display priority from BackupUtils, so unknown names (-1) come
 * first and "wat" (2) precedes "set" (5); equals returns false for every object.
 */
package com.samsung.wearable.bandplugin.util;

import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem;

import java.util.Comparator;

class BNR_DISPLAY_COMPARATOR implements Comparator<BackupItem> {

    @Override
    public int compare(BackupItem o1, BackupItem o2) {
        return BackupUtils.getBackupItemDispPriority(o1.itemName) - BackupUtils.getBackupItemDispPriority(o2.itemName);
    }

    public BNR_DISPLAY_COMPARATOR() {
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
