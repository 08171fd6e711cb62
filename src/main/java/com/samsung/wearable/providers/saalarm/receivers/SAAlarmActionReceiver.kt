/*
 * Turns clock alarm broadcasts into requests on the packet sender given at construction. onReceive
 * picks a handler by action and runs it with launch on SAAlarmUtil.coroutineScope, so the sending
 * happens in a coroutine rather than directly in the receiver call. Each handler catches
 * JSONException and any other Exception and logs it with a stack trace instead of rethrowing it.
 * Actions other than the four listed are ignored.
 */
package com.samsung.wearable.providers.saalarm.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.wearable.providers.saalarm.SAAlarmPacketSender
import com.samsung.wearable.providers.saalarm.Utils.ALog
import com.samsung.wearable.providers.saalarm.Utils.SAAlarmUtil
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * A [BroadcastReceiver] implementation that will receive and handle broadcast actions from clock package.
 */
class SAAlarmActionReceiver(private var saAlarmPacketSender: SAAlarmPacketSender) : BroadcastReceiver() {

    companion object {
        const val TAG: String = "SAAlarmActionReceiver"
    }

    /**
     * Sends the mute notice without reading anything from the intent.
     */
    private fun handleAlarmMutedAction() {
        try {
            ALog.i(TAG, "GET_ACTION_ALARM_MUTED_IN_ALERT")
            saAlarmPacketSender.sendMessageMuteAlarmAlertInfoRequest()
        } catch (exception: JSONException) {
            ALog.e(TAG, "JSONException $exception")
            exception.printStackTrace()
        } catch (e: Exception) {
            ALog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Like the mute handler, the stop notice reads nothing from the intent.
     */
    private fun handleAlarmStoppedAction() {
        try {
            ALog.i(TAG, "GET_ACTION_ALARM_STOPPED_IN_ALERT")
            saAlarmPacketSender.sendMessageStopAlarmAlertInfoRequest()
        } catch (exception: JSONException) {
            ALog.e(TAG, "JSONException $exception")
            exception.printStackTrace()
        } catch (e: Exception) {
            ALog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Forwards the ISMARKED flag; when the extra is absent it defaults to true, so the setting is
     * reported as enabled.
     */
    private fun handleAlarmNotificationSettingAction(intent: Intent) {
        try {
            val isEnabled: Boolean = intent.getBooleanExtra("ISMARKED", true)
            ALog.i(TAG, "GET_ACTION_ALARM_NOTIFICATION_SETTINGS isEnabled : $isEnabled")
            saAlarmPacketSender.sendMessageAlarmNotificationSettingRequest(isEnabled)
        } catch (exception: JSONException) {
            ALog.e(TAG, "JSONException $exception")
            exception.printStackTrace()
        } catch (e: Exception) {
            ALog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Looks up the alarm by the alertAlarmID extra, which is -1 if absent, through
     * SAAlarmUtil.getAlarmData; only a found alarm is sent, and a null result is just logged with
     * the id.
     */
    private fun handleAlarmStartedAction(context: Context, intent: Intent) {
        try {
            val mAlarmId: Int = intent.getIntExtra("alertAlarmID", -1)
            ALog.i(TAG, "GET_ACTION_ALARM_STARTED_IN_ALERT and id is : $mAlarmId")
            val alertStartItem = SAAlarmUtil.getAlarmData(context, mAlarmId)
            if (alertStartItem != null) {
                alertStartItem.let {
                    saAlarmPacketSender.sendMessageStartAlarmAlertInfoRequest(it)
                }
            } else {
                ALog.i(TAG, "alertStartItem is NULL for mAlarmId: $mAlarmId")
            }
        } catch (exception: JSONException) {
            ALog.e(TAG, "JSONException $exception")
            exception.printStackTrace()
        } catch (e: Exception) {
            ALog.e(TAG, "Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Handle receive intent.
     * @param context Context.
     * @param intent Intent data.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // A null or empty action returns before any coroutine is launched.
        if (TextUtils.isEmpty(intent.action)) {
            ALog.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        ALog.i(TAG, "onReceive action = $action")
        when (action) {
            "com.samsung.sec.android.clockpackage.alarm.ALARM_MUTED_IN_ALERT" -> {
                SAAlarmUtil.coroutineScope.launch {
                    handleAlarmMutedAction()
                }
            }
            "com.samsung.sec.android.clockpackage.alarm.ALARM_STOPPED_IN_ALERT" -> {
                SAAlarmUtil.coroutineScope.launch {
                    handleAlarmStoppedAction()
                }
            }
            "com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT" -> {
                // The coroutine captures context and intent for the alarm lookup.
                SAAlarmUtil.coroutineScope.launch {
                    handleAlarmStartedAction(context, intent)
                }
            }
            "android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE" -> {
                // A missing APPID defaults to -1, which never equals 11, so only broadcasts
                // carrying APPID 11 reach the notification setting handler.
                val appId = intent.getIntExtra("APPID", -1)
                if (appId == 11) {
                    SAAlarmUtil.coroutineScope.launch {
                        handleAlarmNotificationSettingAction(intent)
                    }
                }
            }
        }
    }

}
