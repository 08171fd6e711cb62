/*
 * Schedules and carries out automatic watch updates through two kinds of tagged one-time
 * WorkManager jobs: a daily check whose delay is the utils' next-slot offset, and update attempts
 * spaced by the utils' periodic offset while the current slot is open. When an attempt fires
 * inside the slot, a fresh HandlerThread is started and battery updates are subscribed and
 * requested. After WAITING_TIME_FOR_BATTERY_RESPONSE the eligibility test runs on that thread,
 * then either starts the update or queues another attempt. It always drops the battery listener
 * and quits the thread afterwards; currentBatteryInfo is the state shared between the listener
 * callback and that thread.
 */
package com.samsung.wearable.hostmanager.suota.autoupdate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.samsung.accessory.torritix.AutoUpdateState
import com.samsung.accessory.torritix.TorriTixEventHandler
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import com.samsung.wearable.hostmanager.suota.interfaces.FotaAutoUpdateInitiatorHandler
import com.samsung.wearable.hostmanager.suota.logs.OTALOG
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils
import com.samsung.wearable.providers.bandInfo.BandInfoListener
import com.samsung.wearable.providers.torritix.TorriTixHelper
import bandinfo.BandInfoProvider
import java.util.concurrent.TimeUnit

class FotaAutoUpdateInitiator(private val context: Context)
    : FotaAutoUpdateInitiatorHandler {

    private val TAG: String = FotaAutoUpdateInitiator::class.java.simpleName
    private val utils: FotaAutoUpdateUtils = FotaAutoUpdateUtils()
    private var isConnected: Boolean = false
    /**
     * Non-null only between prepareLooper and destroyLooper; callers use safe calls, so a message
     * sent after teardown is silently dropped.
     */
    private var autoUpdateHandler: Handler? = null
    /**
     * Latest battery reading from bandInfoListener; it is reset to null at the start of each
     * attempt and read by isEligibleForAutoUpdate, which fails while it is null.
     */
    private var currentBatteryInfo: WearableBatteryInfo? = null
    private val handlerThreadName = "auto_update_checker_thread"
    /**
     * Message code for the delayed eligibility check; the handler callback ignores any other code
     * by returning false.
     */
    private val msgAutoUpdateCheck = 1
    private var handlerThread: HandlerThread? = null

    /**
     * Each tag groups one kind of request so it can be cancelled or queried on its own without
     * touching the other kind.
     */
    enum class WorkManagerConst(val value: String) {
        TAG_DAILY_AUTO_UPDATE_CHECK("hostmanager.suota.autoupdate.DAILY_AUTO_UPDATE"),
        TAG_PERIODIC_UPDATE_ATTEMPT("hostmanager.suota.autoupdate.PERIODIC_UPDATE_ATTEMPT"),
    }

    // listener to monitor battery change
    private val bandInfoListener: BandInfoListener = object : BandInfoListener {
        // A null reading is ignored, so the last non-null reading stays in place rather than being
        // cleared.
        override fun onReceiveBatteryInfo(batteryInfo: WearableBatteryInfo?) {
            OTALOG.i(
                TAG, "[onReceiveBatteryInfo] chargingStatus: [${batteryInfo?.chargingStatus}] " +
                        "batteryLevel: [${batteryInfo?.batteryLevel}]"
            )
            // return back if null
            batteryInfo ?: return
            // update the battery status
            currentBatteryInfo = batteryInfo
        }
    }

    /**
     * Every time this function is called, it checks if there is any pending work request in working manager queue,
     * if yes, it removes them, and creates {@see AutoUpdateAttemptWorker} work request, with initial delay time being
     * [initialDelayInMillis] milliseconds.
     */
    private fun createOneTimeRequestForAutoUpdateAttempt(initialDelayInMillis: Long) {
        // Cancellation happens before validation, so an invalid delay still removes any pending
        // attempt and leaves none queued until updateWorkRequest or onStartDailyAutoUpdateCheck
        // schedules one again.
        OTALOG.i(TAG, "[createOneTimeRequestForAutoUpdateAttempt] initialDelayInMillis: [$initialDelayInMillis]")
        OTALOG.i(
            TAG, "[createOneTimeRequestForAutoUpdateAttempt] " +
                    "scheduling at: [${utils.getTimestampOffsetToFormattedString(initialDelayInMillis)}]"
        )

        // clear all the existing work requests
        WorkManager.getInstance(context).cancelAllWorkByTag(WorkManagerConst.TAG_PERIODIC_UPDATE_ATTEMPT.value)

        // check parameter validity and if delays are in the past, ignore it
        if (!validateDelaysForWorkManager(initialDelayInMillis)) {
            OTALOG.e(
                TAG, "[createOneTimeRequestForAutoUpdateAttempt] " +
                        "initialDelayInMillis is invalid, so skipping attempt"
            )
            return
        }

        // build constraint
        val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // The worker starts only once a network is connected, so an attempt can run later than the
        // requested delay; no backoff is set because AutoUpdateAttemptWorker never returns retry.
        val request = OneTimeWorkRequestBuilder<AutoUpdateAttemptWorker>()
                .setConstraints(constraint)
                .setInitialDelay(initialDelayInMillis, TimeUnit.MILLISECONDS)
                .addTag(WorkManagerConst.TAG_PERIODIC_UPDATE_ATTEMPT.value)
                .build();

        // attempt to enqueue the request
        WorkManager.getInstance(context).enqueue(request)
    }

    /**
     * Unlike the attempt request, an invalid delay is replaced rather than dropped: an offset of
     * -1 (TIMESTAMP_IS_IN_SLOT) or 0 fails validation and the check is scheduled 86,400,000 ms
     * (one day) ahead, so a bad offset does not end the daily chain.
     */
    private fun createOneTimeRequestForDailyAutoUpdate(initialDelayInMillis: Long) {
        OTALOG.i(TAG, "[createOneTimeRequestForDailyAutoUpdate] initialDelayInMillis: [$initialDelayInMillis]")
        OTALOG.i(
            TAG, "[createOneTimeRequestForDailyAutoUpdate] " +
                    "scheduling at: [${utils.getTimestampOffsetToFormattedString(initialDelayInMillis)}]"
        )

        // sanitize the delays in millis and stop it from scheduling it in the past
        val validDelaysInMillis = if (validateDelaysForWorkManager(initialDelayInMillis)) {
            initialDelayInMillis
        } else {
            OTALOG.e(
                TAG, "[createOneTimeRequestForDailyAutoUpdate] " +
                        "initialDelayInMillis is invalid, setting it to 24 hour"
            )
            FotaAutoUpdateConstants.ONE_DAY_IN_MILLIS
        }

        // build constraint
        val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // Linear backoff with a one-day base applies when DailyAutoUpdateCheckWorker returns retry
        // after an exception.
        val request = OneTimeWorkRequestBuilder<DailyAutoUpdateCheckWorker>()
            .setConstraints(constraint)
            .setBackoffCriteria(BackoffPolicy.LINEAR, FotaAutoUpdateConstants.ONE_DAY_IN_MILLIS, TimeUnit.MILLISECONDS)
            .setInitialDelay(validDelaysInMillis, TimeUnit.MILLISECONDS)
            .addTag(WorkManagerConst.TAG_DAILY_AUTO_UPDATE_CHECK.value)
            .build()

        // attempt to cancel existing work and then schedule the given one.
        WorkManager.getInstance(context).cancelAllWorkByTag(WorkManagerConst.TAG_DAILY_AUTO_UPDATE_CHECK.value)
        // The cancel by tag is issued before the enqueue, so it targets earlier daily requests
        // rather than this new one.
        WorkManager.getInstance(context).enqueue(request)
    }

    private fun destroyAllWorkRequests() {
        OTALOG.i(TAG, "[destroyAllWorkRequests]")
        WorkManager.getInstance(context).cancelAllWorkByTag(WorkManagerConst.TAG_DAILY_AUTO_UPDATE_CHECK.value)
        WorkManager.getInstance(context).cancelAllWorkByTag(WorkManagerConst.TAG_PERIODIC_UPDATE_ATTEMPT.value)
    }

    /**
     * quitSafely lets messages already due finish but discards delayed ones, so a pending
     * eligibility check is dropped; when called from inside handleMessage the current message
     * completes first. Nulling the handler turns later safe-call sends into no-ops, and exceptions
     * are only logged.
     */
    private fun destroyLooper() {
        return try {
            autoUpdateHandler?.removeMessages(msgAutoUpdateCheck)
            handlerThread?.quitSafely()
            autoUpdateHandler = null
        } catch (e: Exception) {
            OTALOG.i(TAG, "[destroyLooper] exception occurred: [${e.stackTrace}]")
        }
    }

    /**
     * Begin the fota update if all the conditions are met in the right time slot else attempt after a while
     */
    private fun executeOrRescheduleAutoUpdateAttempt() {
        OTALOG.i(TAG, "[executeOrRescheduleAutoUpdateAttempt]")
        if (isEligibleForAutoUpdate()) {
            OTALOG.i(TAG, "[executeOrRescheduleAutoUpdateAttempt] executeAutoUpdate invoked!!")
            TorriTixEventHandler.executeAutoUpdate(context)
        } else {
            OTALOG.i(TAG, "[executeOrRescheduleAutoUpdateAttempt] condition failed, reserve for next attempt")
            // On failure a new attempt is queued only while the current slot is still open;
            // outside it nothing is queued and attempts resume only when updateWorkRequest or
            // onStartDailyAutoUpdateCheck runs again.
            if (utils.getTimestampToSlot(FotaAutoUpdateConstants.Companion.AutoUpdateSlot.CURRENT)
                == FotaAutoUpdateConstants.TIMESTAMP_IS_IN_SLOT) {

                // schedule the next periodic attempt
                createOneTimeRequestForAutoUpdateAttempt(utils.timestampToNextPeriodicAttempt())
            }
        }
        // Teardown runs on both branches, so each attempt holds the listener and thread only for
        // its own check.
        unregisterForBatteryChanges()
        destroyLooper()
    }

    /**
     * Update availability is not checked; an update is always reported as available
     */
    private fun hasUpdateAvailable(): Boolean {
        return true
    }

    /**
     * Relies on the ordering of AutoUpdateState: any state greater than NEVER counts as supported.
     */
    private fun isAutoUpdateSupported(): Boolean {
        val currentState = TorriTixHelper.getInstance().autoUpdateState
        OTALOG.i(TAG, "[isAutoUpdateSupported] currentState: [$currentState] ")
        return currentState > AutoUpdateState.NEVER
    }

    /**
     * get() blocks the calling thread until WorkManager answers. The result is true only when
     * exactly one daily request is unfinished; zero, two or more, or an exception all give false,
     * which lets onConnect reschedule through updateWorkRequest.
     */
    private fun isDailyWorkRequestRunning(): Boolean {
        val workInfoListenableFuture = WorkManager.getInstance(context)
            .getWorkInfosByTag(WorkManagerConst.TAG_DAILY_AUTO_UPDATE_CHECK.value)
        return try {
            val workInfoList = workInfoListenableFuture.get()
            OTALOG.i(TAG, "[isDailyWorkRequestRunning] workInfoList size [${workInfoList.size}]")
            val runningWorkRequestCount = workInfoList.map{ workItem -> workItem.state}.filter { state -> !state.isFinished }.size
            OTALOG.i(TAG, "[isDailyWorkRequestRunning] runningWorkRequestCount [$runningWorkRequestCount]")
            runningWorkRequestCount == 1
        } catch (e: Exception) {
            OTALOG.i(TAG, "[isDailyWorkRequestRunning] exception occurred [${e.printStackTrace()}]")
            false
        }
    }

    /**
     * Check if the device satisfies the eligibility criteria for fota
     */
    private fun isEligibleForAutoUpdate(): Boolean {
        // A missing reading is only logged here; the null case skips the let block below and
        // reaches return false.
        if (currentBatteryInfo == null) {
            OTALOG.i(TAG, "[isEligibleForAutoUpdate] currentBatteryInfo null, return")
        }
        currentBatteryInfo?.let {
            val isOobeDone = FotaSharedPrefUtils.getFotaCheckAfterFirstConnectionStatus(context)
            // A missing charging flag counts as not charging and a missing level as 0, so partial
            // readings fail the check.
            val isInCharging = it.chargingStatus ?: false
            val batteryLevel = it.batteryLevel ?: 0
            val currentTimeToSlot = utils.getTimestampToSlot(FotaAutoUpdateConstants.Companion.AutoUpdateSlot.CURRENT)
            val hasUpdate = hasUpdateAvailable()
            val autoUpdateSupported = isAutoUpdateSupported()
            val isNetworkCompatible = isNetworkCompatibleWithAutoUpdateOption()
            OTALOG.i(
                TAG,
                "[isEligibleForAutoUpdate] isOobeDone: [$isOobeDone] isInCharging [$isInCharging]" +
                        " batteryLevel: [$batteryLevel]"
            )
            OTALOG.i(
                TAG,
                "[isEligibleForAutoUpdate] currentTimeToSlot: [$currentTimeToSlot] " +
                        " autoUpdateSupported: [$autoUpdateSupported] isNetworkCompatible: [$isNetworkCompatible]"
            )
            // All conditions must hold; for example a charging watch at level 29 fails while level
            // 30 passes the MINIMUM_BATTERY_TO_FOTA test, and the slot test needs exactly
            // TIMESTAMP_IS_IN_SLOT.
            return isOobeDone &&
                    isInCharging &&
                    batteryLevel >= FotaAutoUpdateConstants.MINIMUM_BATTERY_TO_FOTA &&
                    currentTimeToSlot == FotaAutoUpdateConstants.TIMESTAMP_IS_IN_SLOT &&
                    hasUpdate &&
                    autoUpdateSupported && isNetworkCompatible
        }
        return false
    }

    private fun isNetworkCompatibleWithAutoUpdateOption(): Boolean {
        val currentAutoUpdateState = TorriTixHelper.getInstance().autoUpdateState
        OTALOG.i(
            TAG,
            "[isNetworkCompatibleWithAutoUpdateOption] currentAutoUpdateState: [$currentAutoUpdateState] "
        )
        if (currentAutoUpdateState == AutoUpdateState.NEVER)
            return false

        // A missing connectivity service, no capabilities for the active network, or no internet
        // capability all fall through to false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let {
            val network = it.activeNetwork
            val networkCapabilities = it.getNetworkCapabilities(network)
            networkCapabilities?.let { capabilities ->
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    OTALOG.i(TAG, "[isNetworkCompatibleWithAutoUpdateOption] internet available")
                    // Only WIFI_ONLY restricts the transport: a cellular network with internet
                    // gives false there, while any other non-NEVER state accepts it.
                    return if (currentAutoUpdateState == AutoUpdateState.WIFI_ONLY) {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    } else {
                        true
                    }
                }
            }
        }
        return false
    }

    private fun prepareLooper() {
        // Each call starts a new thread and handler and replaces the stored references, so the
        // delayed check runs on this thread, not the caller's.
        val handlerThread = HandlerThread(handlerThreadName)
        handlerThread.start()
        this.handlerThread = handlerThread
        autoUpdateHandler = Handler(handlerThread.looper, object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                OTALOG.i(TAG, "[autoUpdateHandler] msg.what [${msg.what}]")
                return if (msg.what == msgAutoUpdateCheck) {
                    // Queued duplicates are removed first, so a single check runs even if several
                    // messages were queued.
                    autoUpdateHandler?.removeMessages(msgAutoUpdateCheck)
                    executeOrRescheduleAutoUpdateAttempt()
                    true
                } else {
                    false
                }
            }
        })
    }

    /**
     * Register for battery status changes
     */
    private fun registerForBatteryChanges() {
        OTALOG.i(TAG, "[registerForBatteryChanges]")
        try {
            // The listener is keyed by its hashCode; the same key is unregistered here first and
            // again in unregisterForBatteryChanges, so all three calls must keep using it.
            BandInfoProvider.INSTANCE.unRegisterBandInfoListener(bandInfoListener.hashCode())
            BandInfoProvider.INSTANCE.registerBandInfoListener(bandInfoListener.hashCode(), bandInfoListener)
        } catch (e: Exception) {
            OTALOG.i(TAG, "[registerForBatteryChanges] Exception: [${e.stackTrace}]")
        }
    }

    /**
     * Stop the looper, cancel all work requests and stop monitoring the battery
     */
    private fun resetAllSettings() {
        OTALOG.i(TAG, "[resetAllSettings]")
        destroyLooper()
        destroyAllWorkRequests()
        unregisterForBatteryChanges()
    }

    /**
     * Attempt to unregister the battery status
     */
    private fun unregisterForBatteryChanges() {
        OTALOG.i(TAG, "[unregisterForBatteryChanges]")
        try {
            BandInfoProvider.INSTANCE.unRegisterBandInfoListener(bandInfoListener.hashCode())
        } catch (e: Exception) {
            OTALOG.i(TAG, "[unregisterForBatteryChanges] Exception: [${e.stackTrace}]")
        }
    }

    /**
     * Check the new state of auto update received and do the required steps:
     * Add workmanager daily check for auto update
     */
    private fun updateWorkRequest() {
        val currentState = TorriTixHelper.getInstance().autoUpdateState
        OTALOG.i(TAG, "[updateWorkRequest] currentState: [$currentState]")

        // NEVER tears everything down, including any running attempt's thread and listener, and
        // schedules nothing.
        if (currentState == AutoUpdateState.NEVER) {
            resetAllSettings()
            return
        }

        // any other auto update state
        createOneTimeRequestForDailyAutoUpdate(utils.getTimestampToSlot(FotaAutoUpdateConstants.Companion.AutoUpdateSlot.NEXT))

        // The daily check is always rescheduled first; an attempt is added only when the current
        // slot is open now, otherwise the first attempt waits for onStartDailyAutoUpdateCheck.
        if (utils.getTimestampToSlot(FotaAutoUpdateConstants.Companion.AutoUpdateSlot.CURRENT)
            == FotaAutoUpdateConstants.TIMESTAMP_IS_IN_SLOT) {
            // Start the periodic check for the remaining slot time
            OTALOG.i(TAG, "[updateWorkRequest] TIMESTAMP_IS_IN_SLOT, start periodic attempt")
            createOneTimeRequestForAutoUpdateAttempt(utils.timestampToNextPeriodicAttempt())
        }
    }

    private fun validateDelaysForWorkManager(delaysInMillis: Long): Boolean {
        // Zero and negatives, including TIMESTAMP_IS_IN_SLOT (-1), are rejected, so neither
        // builder hands WorkManager a delay of zero or less.
        return delaysInMillis > 0
    }

    /**
     * Will be called by workmanager for periodic auto update check and attempt
     */
    override fun onAutoPeriodicUpdateAttempt() {
        OTALOG.i(TAG, "[onAutoPeriodicUpdateAttempt]")
        // The slot is checked again when the worker fires, since WorkManager may run the request
        // late, for instance after waiting for a network.
        if (utils.getTimestampToSlot(FotaAutoUpdateConstants.Companion.AutoUpdateSlot.CURRENT)
            == FotaAutoUpdateConstants.TIMESTAMP_IS_IN_SLOT) {
            // prepareLooper must run before the send below, or the safe call on a null handler
            // would drop the check.
            prepareLooper()
            // Clearing the old reading means only a reading received after this point can make the
            // device eligible; if none arrives in time the check fails and reschedules.
            currentBatteryInfo = null
            registerForBatteryChanges()
            autoUpdateHandler?.removeMessages(msgAutoUpdateCheck)
            /**
             * We wait for {@value FotaAutoUpdateConstants.WAITING_TIME_FOR_BATTERY_RESPONSE} milliseconds before
             * checking eligibility, so that the battery information requested below can arrive first.
             */
            autoUpdateHandler?.sendEmptyMessageDelayed(msgAutoUpdateCheck, FotaAutoUpdateConstants.WAITING_TIME_FOR_BATTERY_RESPONSE)
            BandInfoProvider.INSTANCE.requestBatteryInfo()
        } else {
            OTALOG.i(TAG, "[onAutoPeriodicUpdateAttempt] current timestamp is out of slot")
        }
    }

    fun onAutoUpdateStateChanged() {
        OTALOG.i(TAG, "[onAutoUpdateStateChanged]")
        updateWorkRequest()
    }

    fun onBadgeUpdated() {
        OTALOG.i(TAG, "[onBadgeUpdated]")
    }

    fun onConnect() {
        isConnected = true
        OTALOG.i(TAG, "[onConnect]")

        /**
         * Create work request only if oobe is done, else handle it later.
         */
        val isOobeDone = FotaSharedPrefUtils.getFotaCheckAfterFirstConnectionStatus(context)
        // Scheduling needs OOBE done, a non-NEVER state, and not exactly one unfinished daily
        // request; otherwise existing work is left as it is.
        if (isOobeDone) {
            if (isAutoUpdateSupported()) {
                if (!isDailyWorkRequestRunning()) {
                    updateWorkRequest()
                }
            }
        } else {
            OTALOG.i(TAG, "[onConnect] OOBE not done")
        }
    }

    fun onDisconnect() {
        isConnected = false
        OTALOG.i(TAG, "[onDisconnect]")
    }

    /**
     * Schedules the next daily check and the next periodic update attempt.
     */
    override fun onStartDailyAutoUpdateCheck() {
        OTALOG.i(TAG, "[onStartDailyAutoUpdateCheck]")
        // Both requests are queued without a slot check; onAutoPeriodicUpdateAttempt checks the
        // slot when the attempt fires, so an out-of-slot attempt does nothing.
        createOneTimeRequestForDailyAutoUpdate(utils.getTimestampToSlot(FotaAutoUpdateConstants.Companion.AutoUpdateSlot.NEXT))
        createOneTimeRequestForAutoUpdateAttempt(utils.timestampToNextPeriodicAttempt())
    }

    fun resetOnOOBE() {
        OTALOG.i(TAG, "[resetOnOOBE]")
        // Clears work requests, looper and listener regardless of the current auto update state.
        resetAllSettings()
    }
}
