/*
 * Schedules two one-shot wake-up broadcast alarms: one fires 15 minutes out for a periodic
 * location update, and one fires after a caller-given runtime to stop the updates. Both
 * PendingIntents are built once in init with distinct actions and request codes, so setting or
 * cancelling one never touches the other. Each setup method cancels its own earlier alarm first,
 * so at most one of each is pending. From Android 12, when exact alarms are not permitted, it
 * falls back to an inexact alarm that the system may deliver late.
 */
package com.samsung.wearable.hostmanager.sos.location

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

class SOSAlarmManager(val context: Context) {

    private val REQUEST_CODE_PERIODIC_GET_LOCATION = 1
    private val iPeriodicGetLoc: Intent

    private val piPeriodicGetLoc: PendingIntent

    private var REQUEST_CODE_STOP_GET_LOCATION = 0
    private val iStopGetLoc: Intent

    private val piStopGetLoc: PendingIntent

    private val alarmManager: AlarmManager

    init {
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent. FLAG_IMMUTABLE states mutability,
        // which Android 12 targets must do for every PendingIntent.
        val pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        iPeriodicGetLoc = Intent("android.intent.action.GET_PERIODIC_LOCATION_UPDATE")
        piPeriodicGetLoc = PendingIntent.getBroadcast(context, REQUEST_CODE_PERIODIC_GET_LOCATION, iPeriodicGetLoc, pendingIntentFlag)

        iStopGetLoc = Intent("android.intent.action.STOP_PERIODIC_LOCATION_UPDATE")
        piStopGetLoc = PendingIntent.getBroadcast(context, REQUEST_CODE_STOP_GET_LOCATION, iStopGetLoc, pendingIntentFlag)
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Cancels only the scheduled alarms. The PendingIntents stay valid, so either setup method can
     * be called again.
     */
    fun cancelAlarmManager() {
        alarmManager.cancel(piPeriodicGetLoc)
        alarmManager.cancel(piStopGetLoc)
    }

    /**
     * 900000 ms is 15 × 60 × 1000, or 15 minutes of wall-clock time with RTC_WAKEUP. Calling again
     * before it fires moves the alarm 15 minutes past the new call.
     */
    fun setupAlarmManagerToGetBroadcastAfter15Min() {
        alarmManager.cancel(piPeriodicGetLoc)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms exists only from API 31, which is why the SDK check wraps it.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 900000L,
                        piPeriodicGetLoc
                )
            } else {
                // Inexact, so delivery may come later than 15 minutes, but it still runs in idle
                // mode.
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 900000L,
                        piPeriodicGetLoc
                )
            }
        } else {
            // Below Android 12 exact alarms need no permission check.
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 900000L,
                    piPeriodicGetLoc
            )
        }
    }

    /**
     * runtime is in milliseconds from now, so 3600000 fires one hour later. A runtime of zero or
     * less gives a time already passed, which AlarmManager fires promptly.
     */
    fun setupAlarmManagerToGetBroadcastAfterRuntime(
            runtime: Long
    ) {
        alarmManager.cancel(piStopGetLoc)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + runtime,
                        piStopGetLoc
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + runtime,
                        piStopGetLoc
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + runtime,
                    piStopGetLoc
            )
        }
    }

}
