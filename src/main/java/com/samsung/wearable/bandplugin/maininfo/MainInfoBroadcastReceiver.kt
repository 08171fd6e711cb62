/*
 * Clears the main_pref_file_home_config preference file when the ACTION_OOBE_FINISHED broadcast
 * arrives. Every other action is only logged.
 */
package com.samsung.wearable.bandplugin.maininfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils

class MainInfoBroadcastReceiver : BroadcastReceiver() {
    private val TAG = MainInfoBroadcastReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        HomeLog.i(TAG, "onReceive : Action - $action")

        // A null intent gives a null action, which matches no branch, so nothing happens beyond
        // the log.
        when (action) {
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> {
                initializeHome(context!!)
            }
        }
    }

    private fun initializeHome(context: Context) {
        MainInfoUtils.clearPreference(context, "main_pref_file_home_config")
    }
}
