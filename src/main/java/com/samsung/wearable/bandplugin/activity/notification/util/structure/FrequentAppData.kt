/*
 * AppData in the FREQUENT category that keeps a running count of received notifications, which
 * addReceiveCount increases.
 */
package com.samsung.wearable.bandplugin.activity.notification.util.structure

import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants

class FrequentAppData(var receivedCount: Int) : AppData(NotificationConstants.AppCategory.FREQUENT) {

    fun addReceiveCount(count: Int) {
        receivedCount += count
    }
}
