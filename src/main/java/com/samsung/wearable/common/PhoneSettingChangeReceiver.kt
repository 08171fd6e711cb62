/*
 * Reacts to screen on/off and power save broadcasts by reading the current screen and power save
 * state on an IO coroutine and passing both to SettingManager.sendScreenInfoToBand. The intent
 * only decides whether to send. The values sent are queried fresh when the coroutine runs, not
 * taken from the intent.
 */
package com.samsung.wearable.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.samsung.wearable.hostmanager.utils.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import cj.SettingManager
import kotlinx.coroutines.Dispatchers

class PhoneSettingChangeReceiver : BroadcastReceiver() {

    private val tag = "PhoneSettingChangeReceiver"

    override fun onReceive(context: Context, intent: Intent?) {
        Log.i(tag, "onReceive() action:${intent?.action}")
        // A null intent or null action is ignored entirely, and no coroutine is launched.
        var action = intent?.action
        if (action != null) {
            CoroutineScope(Dispatchers.IO).launch {
                var screenStatus = SettingManager.isScreenOn(context)
                var psmStatus = SettingManager.isPowerSaveModeEnabled(context)
                Log.i(tag, "onReceive() screenStatus:${screenStatus}, psmStatus:${psmStatus}")
                // Every listed action, including the two vendor power save actions, falls through
                // to the send below; any other action returns from the coroutine before it.
                when (action) {
                    Intent.ACTION_SCREEN_ON -> {
                    }

                    Intent.ACTION_SCREEN_OFF -> {
                    }

                    PowerManager.ACTION_POWER_SAVE_MODE_CHANGED -> {
                    }

                    "miui.intent.action.POWER_SAVE_MODE_CHANGED" -> {
                        // Xiaomi Power Save mode
                    }

                    "huawei.intent.action.POWER_MODE_CHANGED_ACTION" -> {
                        // Huawei Power Save mode
                    }

                    else -> {
                        Log.d(tag, "onReceive() action unknown")
                        return@launch
                    }
                }

                Log.d(tag, "onReceive() Screen on/off or PSM mode changed")
                SettingManager.sendScreenInfoToBand(screenStatus, psmStatus)
            }
        }
    }
}
