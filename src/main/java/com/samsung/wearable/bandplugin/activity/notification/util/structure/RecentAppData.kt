/*
 * AppData in the RECENT category that carries a mutable timestamp set at construction.
 */
package com.samsung.wearable.bandplugin.activity.notification.util.structure

import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants

class RecentAppData(var timeStamp: Long) : AppData(NotificationConstants.AppCategory.RECENT)
