/*
 * Orders backup items so that those BNRUtil does not flag as watch face or app entries come first,
 * because compareValues ranks false before true.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem

@Suppress("UNCHECKED_CAST")
class BackupItemComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        a as BackupItem
        val isFirstApp = BNRUtil.isWatchFaceOrAppsItems(a.itemName)
        b as BackupItem
        val isAfterSecondApp = BNRUtil.isWatchFaceOrAppsItems(b.itemName)
        return compareValues(isFirstApp, isAfterSecondApp)
    }
}
