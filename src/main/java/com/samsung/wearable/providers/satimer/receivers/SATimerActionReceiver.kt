/*
 * Turns clock timer broadcasts and host-manager notification-list updates into calls on the packet
 * sender. onReceive drops intents without an action and picks a handler by exact action string.
 * Each handler reads its extras, logs them and calls one sender method inside a try block, so an
 * exception thrown while reading or sending is logged and swallowed rather than escaping
 * onReceive.
 */
package com.samsung.wearable.providers.satimer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.wearable.providers.satimer.SATimerPacketSender
import com.samsung.wearable.providers.satimer.Utils.TLog
import org.json.JSONException

class SATimerActionReceiver internal constructor(private val saTimerPacketSender: SATimerPacketSender) :
    BroadcastReceiver() {

    companion object {
        const val TAG = "SATimerActionReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {

        if (TextUtils.isEmpty(intent.action)) {
            TLog.i(TAG, "Intent or Action is NULL")
            return
        }

        val action: String? = intent.action
        TLog.i(TAG, "onReceiveAction = $action")

        // Any other action falls through the when, leaving only the log line above.
        when (action) {
            "com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_ALERT_STOP" -> handleTimerStoppedAction(intent)
            "com.samsung.sec.android.clockpackage.timer.EXPLICIT_TIMER_ALERT" -> handleTimerStartedAction(context, intent)
            "com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_MUTED_IN_ALERT" -> handleTimerMutedAction()
            "android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE" -> {
                // A missing APPID reads as -1, which never equals 11, so only updates carrying
                // APPID 11 reach the setting handler.
                intent.getIntExtra("APPID", -1).let {
                    TLog.i(TAG, "APP ID RECEIVED IS: $it")
                    if (it == 11) {
                        handleTimerNotificationSettingAction(intent)
                    }
                }
            }
        }
    }

    private fun handleTimerStoppedAction(intent: Intent) {
        try {
            intent.getStringExtra("timerStoppedCase")
            TLog.i(TAG, "GET_ACTION_TIMER_STOPPED_IN_ALERT")
            saTimerPacketSender.sendMessageStopTimerAlertInfoRequest()
        } catch (e: JSONException) {
            TLog.e(TAG, "JSONException $e")
            e.printStackTrace()
        } catch (e: Exception) {
            TLog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    private fun handleTimerStartedAction(context: Context, intent: Intent) {
        try {
            // -1 marks a missing extra, but only inputMillis is checked for it, so an absent
            // currentTime is still sent as -1.
            val inputMillis: Long = intent.getLongExtra("inputMillis", -1)
            val ongoingTimerName: String? = intent.getStringExtra("ongoingTimerName")
            val currentTime: Long = intent.getLongExtra("currentTime", -1)
            // completedTimers falls back to 1 when absent, so an alert intent without it reports a
            // single finished timer.
            val completedTimers: Int =
                if (intent.hasExtra("completedTimers")) intent.getIntExtra("completedTimers", 1) else 1

            TLog.i(
                TAG,
                "GET_ACTION_TIMER_STARTED_IN_ALERT and inputMillis : $inputMillis, OngoingTimerName: $ongoingTimerName, CurrentTime: $currentTime, CompletedTimers: $completedTimers"
            )
            // Example: an alert intent without inputMillis yields -1, so no packet is sent and
            // only the log line below records it.
            if (inputMillis != (-1).toLong()) {
                saTimerPacketSender.sendMessageStartTimerAlertInfoRequest(
                    inputMillis,
                    ongoingTimerName,
                    currentTime,
                    completedTimers
                )
            } else {
                TLog.i(TAG, "InputMillis is -1 for Timer Start Intent")
            }
        } catch (e: JSONException) {
            TLog.e(TAG, "JSONException $e")
            e.printStackTrace()
        } catch (e: Exception) {
            TLog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    private fun handleTimerMutedAction() {
        try {
            TLog.i(TAG, "GET_ACTION_TIMER_MUTED_IN_ALERT")
            saTimerPacketSender.sendMessageMuteTimerAlertInfoRequest()
        } catch (e: JSONException) {
            TLog.e(TAG, "JSONException $e")
            e.printStackTrace()
        } catch (e: Exception) {
            TLog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    private fun handleTimerNotificationSettingAction(intent: Intent) {
        try {
            // ISMARKED defaults to true, so an update that lacks it is reported as notifications
            // enabled.
            val isEnabled = intent.getBooleanExtra("ISMARKED", true)
            TLog.i(TAG, "GET_ACTION_TIMER_NOTIFICATION_SETTINGS isEnabled : $isEnabled")
            saTimerPacketSender.sendMessageTimerNotificationSettingRequest(isEnabled)
        } catch (e: JSONException) {
            TLog.e(TAG, "JSONException $e")
            e.printStackTrace()
        } catch (e: Exception) {
            TLog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }
}
