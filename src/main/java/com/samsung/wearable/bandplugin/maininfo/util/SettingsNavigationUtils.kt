/*
 * Sends a "find my band" request from Settings main to one of three places. launchFindMyBand asks
 * FindMyBandUtils for a destination based on the device id and the connection state. It turns off
 * that device's inline card flag, then acts on the destination type: the Samsung Find app, its
 * Galaxy Store page, or FMBMainFragment as a second-level fragment. The private helpers only log
 * whether their launch call succeeded.
 */
package com.samsung.wearable.bandplugin.maininfo.util

import android.content.Context

import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.fmb.main.FMBMainFragment
import com.samsung.wearable.bandplugin.fmb.main.FindMyBandJumpDestination
import com.samsung.wearable.bandplugin.util.FindMyBandUtils

/**
 * Utility functions regarding navigation from Settings main
 */
object SettingsNavigationUtils {
    private const val TAG = "[BandSettings] SettingsNavigationUtils"

    private fun launchSamsungFind(
        context: Context,
        deviceId: String
    ) {
        // The launcher reports success as a Boolean; a failure is only logged and nothing else is
        // tried.
        if (FindMyBandUtils.launchSamsungFind(context, deviceId)) {
            HomeLog.i(TAG, "launchSamsungFind - launch samsung Find")
        } else {
            HomeLog.i(TAG, "launchSamsungFind - failed to launch samsung Find")
        }
    }

    private fun launchSamsungFindInGalaxyStore(context: Context) {
        if (FindMyBandUtils.openSamsungFindInGalaxyStore(context)) {
            HomeLog.i(TAG, "launchSamsungFindInGalaxyStore - launch galaxy store..")
        } else {
            HomeLog.i(TAG, "launchSamsungFindInGalaxyStore - failed to launch galaxy store")
        }
    }

    private fun navigateToFindMyBandFragment(context: Context) {
        HomeLog.i(TAG, "navigateToFindMyBandFragment")
        Navigator.startSecondLvlFragment(context, FMBMainFragment::class.java)
    }

    fun launchFindMyBand(context: Context, deviceId: String, isConnected: Boolean) {
        var destination =
            FindMyBandUtils.calculateJumpDestination(context, deviceId, isConnected)
        HomeLog.i(TAG, "launchFindMyBand: for $deviceId destination - $destination")
        // The inline card flag is cleared before the dispatch, so it is cleared even when the
        // destination is unsupported.
        FindMyBandUtils.setInlineCardCanShowState(context, deviceId, false)
        when (destination) {
            is FindMyBandJumpDestination.SamsungFind -> {
                launchSamsungFind(context, deviceId)
            }

            is FindMyBandJumpDestination.SupportSamsungFind -> {
                launchSamsungFindInGalaxyStore(context)
            }

            is FindMyBandJumpDestination.FindMyBandHome -> {
                navigateToFindMyBandFragment(context)
            }

            else -> {
                // Any destination type other than the three handled above ends here, and nothing
                // is launched.
                HomeLog.i(TAG, "launchFindMyBand - Not supported")
            }
        }
    }
}
