/*
 * Writes app-list entries to the long-life log under the NS_APP category: a header with the
 * category and count, one line per app, then a closing line.
 */
package com.samsung.wearable.hostmanager.notification.util

import com.samsung.wearable.hostmanager.log.LongLifeLogger

object NSAppLog {

    fun LIST_BEGIN(category: String, size: Int) {
        LongLifeLogger.info(LongLifeLogger.Category.NS_APP, "------- $category ($size) -------")
    }

    fun LIST_ENDS(category: String) {
        LongLifeLogger.info(LongLifeLogger.Category.NS_APP, "------- $category ENDS -------")
    }

    /**
     * Callers supply counter, so numbering is theirs to keep.
     */
    fun i(counter: Int, appName: String, packageName: String, category: String) {
        LongLifeLogger.info(LongLifeLogger.Category.NS_APP, "$category [$counter] Name: $appName, Package: $packageName")
    }
}
