/*
 * Reacts to the clock package being uninstalled or installed, using the packet sender passed in at
 * construction. A true removal, not a replacement, turns every alarm in the sender's cache into
 * one delete request and then reports the clock package as absent. An install builds a new
 * WearableConnectionProvider on the application context and re-initialises the alarm provider
 * agent.
 */
package com.samsung.wearable.providers.saalarm.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.wearable.providers.connection.WearableConnectionProvider
import com.samsung.wearable.providers.saalarm.SAAlarmPacketSender
import com.samsung.wearable.providers.saalarm.Utils.ALog
import com.samsung.wearable.providers.utils.CommonUtils

/**
 * A [BroadcastReceiver] implementation that will receive and handle local added, removed broadcast actions.
 */
class PackageAddRemReceiver(private var saAlarmPacketSender: SAAlarmPacketSender) : BroadcastReceiver() {

    companion object {
        private const val TAG = "PackageAddRemReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            ALog.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        ALog.i(TAG, "onReceive action = $action")
        if (Intent.ACTION_PACKAGE_REMOVED == action) {
            val extra = intent.extras
            // Without extras the removal is not handled
            val isUpdating = extra?.getBoolean(Intent.EXTRA_REPLACING, false) ?: true
            if (!isUpdating) {
                val packageName = intent.data
                // For package broadcasts the scheme-specific part of the data URI is the package
                // name.
                if ("com.sec.android.app.clockpackage" == packageName?.schemeSpecificPart) {
                    ALog.i(TAG, "ClockPackage removed")
                    // Collects the cached alarm ids in cache order, e.g. cached alarms 4 and 9
                    // give [4, 9]; an empty cache still sends an empty delete list before the
                    // package-absent message.
                    val itemList: ArrayList<Int> = ArrayList()
                    val alarmList = saAlarmPacketSender.getCacheAlarmList()
                    for (alarmData in alarmList) {
                        itemList.add(alarmData.alarmId)
                    }
                    saAlarmPacketSender.sendMessageDeleteAlarmListRequest(itemList)
                    saAlarmPacketSender.sendMessageClockPackageInfoRequest(false)
                }
            }
        } else if (Intent.ACTION_PACKAGE_ADDED == action) {
            val packageName = intent.data
            if ("com.sec.android.app.clockpackage" == packageName?.schemeSpecificPart) {
                ALog.i(TAG, "ClockPackage added")
                // The !! throws if CommonUtils has no application context set; this local shadows
                // the context parameter.
                val context = CommonUtils.applicationContext!!
                WearableConnectionProvider(context).initSAAlarmProviderAgent()
            }
        }
    }
}
