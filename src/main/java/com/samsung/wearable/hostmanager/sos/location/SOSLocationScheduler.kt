/*
 * Runs the per-device cycle that repeatedly shares the phone's location while an SOS emergency is
 * active, within a 24-hour window from when SOS was triggered. triggerStartScheduler and
 * restartSchedulerIfNeeded both set isSchedulerActive to true inside a coroutine, then call
 * getPeriodicLocationUpdate, which launches SOSShareLocationCommand and arms a 15-minute alarm,
 * and then arm a runtime alarm. getPeriodicLocationUpdate keeps going only while both the stored
 * triggered status and isSchedulerActive are true. Otherwise it cancels the alarm. The two stop
 * methods cancel the alarm and clear the flag, and stopSchedulerOnDisconnect also clears the
 * stored triggered status.
 */
package com.samsung.wearable.hostmanager.sos.location

import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered.SOSChangeEmergencySituationReq
import com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered.SOSShareLocationCommand
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class SOSLocationScheduler(
    private val sosService: SOSService,
    private val sosMediator: SOSMediator
) {

    /***************************** Start companion  ********************************************/
    companion object {
        private const val TAG = "SOSLocationScheduler"
    }
    /***************************** End companion  **********************************************/

    /***************************** Start variable declaration *********************************/
    private val sosAlarmManager = SOSAlarmManager(sosService.context)
    /**
     * Shared between caller threads and coroutines on sosService.coroutineScope. It is set true
     * only inside launched coroutines, just before getPeriodicLocationUpdate, and false by both
     * stop methods.
     */
    private var isSchedulerActive = AtomicBoolean(false)
    /****************************** End variable declaration **********************************/

    /***************************** Start private methods  **********************************************/
    private fun milSecPassedAfterFirstMessageSent(deviceId: String): Long {
        try {
            // The current time is formatted and parsed back, so both sides lose their milliseconds
            // and the difference is in whole seconds.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val nowDate = formatter.format(Date())
            var savedDate = sosService.preferences.getSOSTriggeredAt(deviceId)
            if (!savedDate.isNullOrEmpty()) {
                val nowDateObject = formatter.parse(nowDate)!!
                val savedDateObject = formatter.parse(savedDate)!!
                // abs keeps the result non-negative even if the stored time is later than now, for
                // example after a clock change.
                return abs(nowDateObject.time - savedDateObject.time)
            }
        } catch (exception: Exception) {
            sosE("[$TAG] Exception ${exception.message} in milSecPassedAfterFirstMessageSent")
        }
        // A missing timestamp and a parse failure both give 0, which restartSchedulerIfNeeded
        // reads as "just triggered", so it stays inside the 24-hour window.
        return 0
    }

    private fun milSecPassedAfterLastGetLocation(deviceId: String): Long {
        try {
            // Same whole-second arithmetic as above, measured from the last location attempt. A
            // result of 0 makes restartSchedulerIfNeeded wait a full 15 minutes.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val nowDate = formatter.format(Date())
            var savedDate = sosService.preferences.getLastTryToGetLocationAt(deviceId)
            if (!savedDate.isNullOrEmpty()) {
                val nowDateObject = formatter.parse(nowDate)!!
                val savedDateObject = formatter.parse(savedDate)!!
                return abs(nowDateObject.time - savedDateObject.time)
            }
        } catch (exception: Exception) {
            sosE("[$TAG] Exception ${exception.message} in milSecPassedAfterLastGetLocation")
        }
        return 0
    }
    /***************************** End private methods ************************************************/

    /***************************** Start public methods ************************************************/
    fun getPeriodicLocationUpdate(deviceId: String) {
        val isSOSTriggered = sosService.preferences.getSOSTriggeredStatus(deviceId)
        sosI2("[$TAG] getPeriodicLocationUpdate: [$deviceId][${isSchedulerActive.get()}][$isSOSTriggered]")
        // When this check fails, the alarm is cancelled and nothing is re-armed, so any alarm that
        // fires after a stop ends the cycle.
        if (isSOSTriggered && isSchedulerActive.get()) {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val nowDate = formatter.format(Date())
            // The attempt time is stored before the command runs, so a later restart can line up
            // its delay with this attempt.
            sosService.preferences.storeLastTryToGetLocationAt(deviceId, nowDate)
            sosService.coroutineScope.launch {
                SOSShareLocationCommand(
                    sosService = sosService,
                    deviceId = deviceId,
                    sosMediator = sosMediator
                ).execute()
            }
            // The share command runs asynchronously, so the next 15-minute alarm is armed without
            // waiting for it to finish or succeed.
            sosAlarmManager.setupAlarmManagerToGetBroadcastAfter15Min()
        } else {
            sosAlarmManager.cancelAlarmManager()
        }
    }

    fun restartSchedulerIfNeeded(
        deviceId: String,
        triggerStatus: Int,
    ) {
        val isSOSEmergencySituationStarted = sosService.preferences.getSOSTriggeredStatus(deviceId)
        val milSecPassed = milSecPassedAfterFirstMessageSent(deviceId)
        sosI2("[$TAG] restartSchedulerIfNeeded: [${deviceId}][${milSecPassed / 1000} sec][$isSOSEmergencySituationStarted]")
        // If emergency situation started
        // 86400000 mil sec for 24 hour
        if (milSecPassed < 86400000L && isSOSEmergencySituationStarted && triggerStatus != 0) {
            // This is the time left in the current 15-minute cycle. If the last attempt was 20
            // minutes ago (1,200,000 ms), 1,200,000 % 900,000 = 300,000, giving a 600,000 ms
            // (10-minute) delay. With no stored attempt, the delay is 900,000.
            val delayBeforeNextGetLocation = 900000L - milSecPassedAfterLastGetLocation(deviceId) % 900000L
            // The rest of the 24-hour window, counted from the end of the delay below. For example,
            // 5 hours already passed and a 10-minute delay leave 67,800,000 ms (18 hours 50 min).
            val runtime = 86400000L - milSecPassed - delayBeforeNextGetLocation
            sosService.coroutineScope.launch {
                // After restart rest time in 15 minute, as when location update happens periodically after 15 minute, if there is any restart of service then it will try to fetch the location after remaining time
                delay(delayBeforeNextGetLocation)
                // The flag must be set before the call, because getPeriodicLocationUpdate does
                // nothing while it is false.
                isSchedulerActive.set(true)
                getPeriodicLocationUpdate(deviceId)
                sosAlarmManager.setupAlarmManagerToGetBroadcastAfterRuntime(runtime)
            }
        } else if (triggerStatus == 0 && isSOSEmergencySituationStarted) {
            // A triggerStatus of 0 while SOS is still recorded as triggered ends the session,
            // including the stored status.
            stopSchedulerOnDisconnect(deviceId)
        }
    }

    fun stopPeriodicLocationUpdate(deviceId: String) {
        // Only acts when the stored status is true. Unlike stopSchedulerOnDisconnect, it leaves
        // that status stored and instead sends SOSChangeEmergencySituationReq.
        val isSOSTriggered = sosService.preferences.getSOSTriggeredStatus(deviceId)
        sosI2("[$TAG] stopPeriodicLocationUpdate: [$deviceId][$isSOSTriggered]")
        if (isSOSTriggered) {
            sosAlarmManager.cancelAlarmManager()
            isSchedulerActive.set(false)
            sosService.coroutineScope.launch {
                SOSChangeEmergencySituationReq(
                    deviceId,
                    sosService
                ).execute()
            }
        }
    }

    fun stopSchedulerOnDisconnect(deviceId: String) {
        sosI2("[$TAG] stopSchedulerOnDisconnect: [$deviceId]")
        sosAlarmManager.cancelAlarmManager()
        // Clearing the stored status makes later restartSchedulerIfNeeded and
        // getPeriodicLocationUpdate calls for this device do nothing.
        sosService.preferences.storeSOSTriggeredStatus(
            deviceId = deviceId,
            status = false
        )
        isSchedulerActive.set(false)
    }

    fun triggerStartScheduler(deviceId: String) {
        // sosLastState is read only for the log line below.
        val sosLastState = sosService.preferences.getSOSLastSentSMSState(deviceId)
        val isSOSEmergencySituationStarted = sosService.preferences.getSOSTriggeredStatus(deviceId)
        sosI2("[$TAG] triggerStartScheduler: [$deviceId][${sosLastState}][${isSOSEmergencySituationStarted}]")
        if (isSOSEmergencySituationStarted) {
            sosService.coroutineScope.launch {
                isSchedulerActive.set(true)
                getPeriodicLocationUpdate(deviceId)
                /**
                 * 24*60*60*1000 in miliseconds for 24 hr
                 * 86400000 mil sec for 24 hour
                 */
                sosAlarmManager.setupAlarmManagerToGetBroadcastAfterRuntime(86400000L)
            }
        }
    }
    /***************************** End public methods ************************************************/
}
