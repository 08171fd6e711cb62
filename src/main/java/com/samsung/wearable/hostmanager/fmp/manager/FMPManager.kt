/*
 * Shows and closes a phone-side alert activity in response to start and stop alert requests sent
 * by a watch. Incoming bytes are parsed in handleOnFMPDataReceived and turned into start or stop
 * commands on a queue. One processing pass at a time takes the newest command and acts on it
 * according to a four-value activity state. The activity reports back through
 * fmpActivityGetsResumed and fmpActivityGetsDestroyed, and fallback timers force those same
 * transitions if it does not. Fold, cover-case and call state watchers decide which display the
 * activity opens on and whether an alert may start, and a call that becomes active stops an open
 * alert.
 */
package com.samsung.wearable.hostmanager.fmp.manager

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Display
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.fmp.TimerWithDeviceId
import com.samsung.wearable.hostmanager.fmp.manager.FoldStateManager.FoldState
import com.samsung.wearable.hostmanager.fmp.message.FMPFoundDeviceRes
import com.samsung.wearable.hostmanager.fmp.message.FMPMessageParser
import com.samsung.wearable.hostmanager.fmp.message.FMPMessageSender
import com.samsung.wearable.hostmanager.fmp.message.FMPStartAlertReq
import com.samsung.wearable.hostmanager.fmp.message.FMPStopAlertReq
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Deque
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FMPManager(
    private val context: Context,
    private val messageSender: FMPMessageSender
) {
    /**
     * Commands waiting to be handled, guarded by cmdProcessingLock. Each pass acts only on the
     * last element and clears the rest, so older commands are dropped. A command that hits a
     * transitional state is put back at the front to be retried.
     */
    private val pendingCmdQueue: Deque<Int> = LinkedList()
    private val cmdProcessingLock = ReentrantLock()
    private val foldStateManager = FoldStateManager(context)
    private val coverCaseStateManager = CoverCaseStateManager(context)
    private val callStateManager = CallStateManager(context)
    private var coverDisplay: Display? = null
    /**
     * Set under the lock by the caller that begins a pass and cleared under the lock when the pass
     * ends or finds the queue empty. Between those two points no second pass is started.
     */
    private var isCmdProcessing = false
    private val mCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Device whose alert activity is shown. It is seeded from the connected address in init, set
     * on resume and cleared on destroy. Call-triggered stops use it, and onConnectionStateChanged
     * compares against it.
     */
    private var linkedDeviceId: String? = null
    /**
     * Moves CLOSED → OPENING (open) → OPENED (resume callback or timer) → CLOSING (close) → CLOSED
     * (destroy callback or timer). A failed open rolls back to CLOSED and a failed close rolls
     * back to OPENED.
     */
    private var activityState = ACTIVITY_STATE_CLOSED
    private var activityResumeTimer: TimerWithDeviceId? = null
    private var activityDestroyTimer: TimerWithDeviceId? = null

    companion object {
        private const val TAG = "FMPManager"
        private const val EXTRA_BUILT_IN_DISPLAY = 1
        private const val DISPLAY_CATEGORY_BUILTIN =
            "com.samsung.android.hardware.display.category.BUILTIN"
        private const val DISPLAY_CATEGORY_VIEW_COVER_DISPLAY =
            "com.samsung.android.hardware.display.category.VIEW_COVER_DISPLAY"
        private const val ACTIVITY_STATE_CLOSED = 0
        private const val ACTIVITY_STATE_OPENING = 1
        private const val ACTIVITY_STATE_OPENED = 2
        private const val ACTIVITY_STATE_CLOSING = 3
        /**
         * Passed to TimerWithDeviceId as the time after which the activity state is forced; its
         * unit is whatever TimerWithDeviceId expects.
         */
        private const val FORCE_CHANGE_ACTIVITY_STATE_DELAY = 5L
        private const val PENDING_CMD_START_FMP = 1
        private const val PENDING_CMD_STOP_FMP = 2
        private const val FMP_MSG_RESULT_OK = 0
        private const val FMP_MSG_RESULT_NOT_OK = 1
        private const val FMG_MSG_REASON = 0
        /**
         * Milliseconds, as taken by java.util.Timer.schedule, between the end of one pass and the
         * follow-up pass.
         */
        private const val NEXT_PROCESSING_TIME_DELAY = 100L
    }

    /**
     * Starts a pass without queueing anything; the timers use this to drain retried commands. It
     * returns at once if a pass is already running.
     */
    private fun processPendingCmdIfNotStarted(fromWatchId: String?) {
        cmdProcessingLock.withLock {
            if (isCmdProcessing) return
            isCmdProcessing = true
        }
        processPendingCmdAnyHow(fromWatchId)
    }

    /**
     * The add and the flag check share one lock, so a command added during a running pass stays
     * queued for that pass's follow-up. Example: START then STOP queued before a pass takes the
     * lock gives [START, STOP], and only STOP is acted on.
     */
    private fun processPendingCmdIfNotStarted(cmd: Int, fromWatchId: String?) {
        cmdProcessingLock.withLock {
            pendingCmdQueue.add(cmd)
            if (isCmdProcessing) return
            isCmdProcessing = true
        }
        processPendingCmdAnyHow(fromWatchId)
    }

    /**
     * Collects call state on the IO dispatcher. Any non-idle state while the activity is not
     * CLOSED queues STOP for linkedDeviceId, so an incoming or ongoing call takes the alert down.
     */
    private fun addObserver() = mCoroutineScope.launch {
        callStateManager.callState.collectLatest { state ->
            FMPLogManager.i(TAG, "onCallStateChanged: $state")
            if (state != TelephonyManager.CALL_STATE_IDLE && activityState != ACTIVITY_STATE_CLOSED) {
                processPendingCmdIfNotStarted(PENDING_CMD_STOP_FMP, linkedDeviceId)
            }
        }
    }

    /**
     * Marks CLOSING before broadcasting the close request; if the broadcast throws, the state
     * returns to OPENED. True only means the broadcast was sent; the CLOSED state arrives later
     * through fmpActivityGetsDestroyed or the destroy timer.
     */
    private fun closeFmpMainActivity(watchId: String?, reason: String?): Boolean {
        var ok = false

        try {
            activityState = ACTIVITY_STATE_CLOSING
            val intent = Intent("com.samsung.wearable.bandplugin.FMP_ACTIVITY_CLOSING_REQ").apply {
                putExtra("device_id", watchId)
                putExtra("reason", reason)
            }
            context.sendBroadcast(intent)
            ok = true
        } catch (e: Exception) {
            activityState = ACTIVITY_STATE_OPENED
            FMPLogManager.e(TAG, "closeFmpMainActivity: problem occurs [${e.message}]")
            e.printStackTrace()
        }

        FMPLogManager.i2(TAG, "closeFmpMainActivity: $ok [$watchId][$reason]")
        return ok
    }

    /**
     * Keeps the first display of the cover category in coverDisplay for showInCoverDisplay. The
     * result is true whenever coverDisplay has been set by this call or an earlier one.
     */
    private fun isCoverCaseON(): Boolean {
        val dm: DisplayManager? = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        val displays = dm?.getDisplays(DISPLAY_CATEGORY_VIEW_COVER_DISPLAY)
        FMPLogManager.i2(TAG, "isCoverCaseON: invoked")
        if (displays?.size!! > 0) {
            coverDisplay = displays[0]
        }
        return if (coverDisplay != null) {
            true
        } else {
            FMPLogManager.i2(TAG, "isCoverCaseON: coverDisplay? null")
            false
        }
    }

    /**
     * Only logs; a found-device response changes no state.
     */
    private fun onFMPFoundDeviceResReceived(deviceId: String?) {
        FMPLogManager.i2(TAG, "Received FoundDeviceRes: [$deviceId][$activityState]")
    }

    /**
     * Starts the call listener if needed, then reads the current call state. When the phone is
     * idle it queues START. Otherwise it queues STOP: an open activity is then closed, or a CLOSED
     * activity answers start-not-possible in processPendingCmdAnyHow.
     */
    private fun onFMPStartAlertReqReceived(deviceId: String?) {
        if (!callStateManager.isListening)
            callStateManager.startListening()
        val callState = callStateManager.callState.value

        FMPLogManager.i2(TAG, "Received StartAlertReq: [$deviceId][$activityState][$callState]")
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            processPendingCmdIfNotStarted(PENDING_CMD_START_FMP, deviceId)
        } else {
            processPendingCmdIfNotStarted(PENDING_CMD_STOP_FMP, deviceId)
        }
    }

    private fun onFMPStopAlertReqReceived(deviceId: String?) {
        FMPLogManager.i2(TAG, "Received StopAlertReq: [$deviceId][$activityState]")
        processPendingCmdIfNotStarted(PENDING_CMD_STOP_FMP, deviceId)
    }

    /**
     * Sets OPENING before launching, and an exception reverts to CLOSED. When folded it uses the
     * landscape class on the built-in display with id EXTRA_BUILT_IN_DISPLAY. When unfolded with
     * the cover switch CLOSED it launches on the cover display; otherwise it uses the default
     * launch. True means startActivity returned, and OPENED is set later.
     */
    private fun openFmpMainActivity(watchId: String?): Boolean {
        var ok = false

        try {
            activityState = ACTIVITY_STATE_OPENING
            val intent = Intent()
            intent.component = ComponentName(
                context.packageName,
                when (foldStateManager.state.value == FoldState.FOLDED) {
                    true -> "com.samsung.wearable.bandplugin.fmp.activity.FMPActivityLandscape"
                    false -> "com.samsung.wearable.bandplugin.fmp.activity.FMPActivityPortrait"
                }
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("device_id", watchId)
            FMPLogManager.i(
                TAG,
                "attachedState: ${coverCaseStateManager.attachedState.value} SwitchState: ${coverCaseStateManager.coverSwitchState.value}"
            )
            FMPLogManager.i(TAG, "isFlip phone: ${foldStateManager.state.value}")
            if (foldStateManager.state.value == FoldState.FOLDED) {
                showViewInExternalDisplay(intent)
            } else {
                if (coverCaseStateManager.coverSwitchState.value == CoverCaseStateManager.SwitchState.CLOSED) {
                    showInCoverDisplay(intent)
                } else {
                    context.startActivity(intent)
                }
            }
            ok = true
        } catch (e: Exception) {
            activityState = ACTIVITY_STATE_CLOSED
            FMPLogManager.e(TAG, "openFmpMainActivity: problem occurs [${e.message}]")
            e.printStackTrace()
        }
        FMPLogManager.i2(TAG, "openFmpMainActivity: $ok [$watchId]")
        return ok
    }

    /**
     * Runs one pass: it takes the newest command, clears the queue and acts by activityState.
     * Afterwards it clears the flag, re-queues a retried command and always schedules a follow-up
     * pass after 100 ms. This polls about every 100 ms while a retried command waits for the state
     * to settle. Example: STOP while OPENING is retried until the state is OPENED, then it closes.
     */
    private fun processPendingCmdAnyHow(fromDeviceId: String?) {
        // Zero matches neither command; it can only remain zero on an empty queue, and that case
        // returns before the when.
        var retainOrPop = 0
        cmdProcessingLock.withLock {
            FMPLogManager.i(TAG, "processPendingCmdAnyHow: ${pendingCmdQueue.size}")
            if (pendingCmdQueue.isEmpty()) {
                FMPLogManager.i(TAG, "All pending cmd is processed [RETURN]")
                isCmdProcessing = false
                return@processPendingCmdAnyHow
            }
            // The newest command wins; everything queued before it is discarded by clear().
            retainOrPop = pendingCmdQueue.last
            pendingCmdQueue.clear()
        }

        FMPLogManager.i(TAG, "cmdQueue lastCommand: $retainOrPop")
        // Commands that hit a transitional activity state are re-queued and retried later
        var retryCmd = false
        when (retainOrPop) {
            PENDING_CMD_START_FMP -> {
                when (activityState) {
                    ACTIVITY_STATE_CLOSED -> {
                        if (openFmpMainActivity(fromDeviceId)) {
                            startActivityResumeTimer(fromDeviceId)
                            sendResponseFmpStarted(fromDeviceId)
                        } else {
                            sendResponseFmpStartNotPossible(fromDeviceId)
                        }
                    }
                    // A start during closing waits for the CLOSED state and then opens a fresh
                    // activity.
                    ACTIVITY_STATE_CLOSING -> {
                        retryCmd = true
                    }
                    ACTIVITY_STATE_OPENED, ACTIVITY_STATE_OPENING -> {
                        // Do Nothing...
                    }
                }
            }
            PENDING_CMD_STOP_FMP -> {
                when (activityState) {
                    // Answers start-not-possible only while a call is active, which is the path a
                    // start request takes during a call; otherwise a stop on a closed activity is
                    // silent. STOP while CLOSING matches no branch and is dropped.
                    ACTIVITY_STATE_CLOSED -> {
                        if (callStateManager.callState.value != TelephonyManager.CALL_STATE_IDLE) {
                            sendResponseFmpStartNotPossible(fromDeviceId)
                        }
                    }
                    // On a successful close it starts the destroy fallback timer and confirms the
                    // stop; if the broadcast fails it reports stop-not-possible.
                    ACTIVITY_STATE_OPENED -> {
                        if (closeFmpMainActivity(fromDeviceId, "cmd_received")) {
                            startActivityDestroyTimer(fromDeviceId)
                            sendResponseFmpStopped(fromDeviceId)
                        } else {
                            sendResponseFmpStopNotPossible(fromDeviceId)
                        }
                    }
                    ACTIVITY_STATE_OPENING -> {
                        retryCmd = true
                    }
                }
            }
            else -> {
                FMPLogManager.e(TAG, "pending cmd none [ERROR]")
            }
        }

        // The flag is cleared before the retried command is re-added, both under the lock. A
        // command enqueued in between therefore starts its own pass, and that pass sees both
        // commands, newest last.
        cmdProcessingLock.withLock {
            isCmdProcessing = false
            if (retryCmd) {
                pendingCmdQueue.addFirst(retainOrPop)
            }
        }

        // Follow-up pass for the same device. On an empty queue it just resets the flag and ends,
        // so the polling stops.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                processPendingCmdIfNotStarted(fromDeviceId)
            }
        }, NEXT_PROCESSING_TIME_DELAY)
    }

    /**
     * Each sender does nothing for a null deviceId. This one reports a refused start with result 1
     * and reason 0; its callbacks only log.
     */
    private fun sendResponseFmpStartNotPossible(deviceId: String?) {
        deviceId?.let { messageSender.sendFmpStartAlertRes(it, FMP_MSG_RESULT_NOT_OK, FMG_MSG_REASON,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    FMPLogManager.i(TAG, "sendFmpStartAlertRes onMessageSendSuccessful()")
                }
            }, object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    FMPLogManager.e(TAG, "sendFmpStartAlertRes onMessageSendFailed()")
                }
            })
        }
    }

    /**
     * Reports an accepted start with result 0 and reason 0.
     */
    private fun sendResponseFmpStarted(deviceId: String?) {
        deviceId?.let { messageSender.sendFmpStartAlertRes(it, FMP_MSG_RESULT_OK, 0,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    FMPLogManager.i(TAG, "sendFmpStartAlertRes onMessageSendSuccessful()")
                }
            }, object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    FMPLogManager.e(TAG, "sendFmpStartAlertRes onMessageSendFailed()")
                }
            })
        }
    }

    /**
     * Reports a refused stop with result 1.
     */
    private fun sendResponseFmpStopNotPossible(deviceId: String?) {
        deviceId?.let { messageSender.sendFmpStopAlertRes(it, FMP_MSG_RESULT_NOT_OK,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    FMPLogManager.i(TAG, "sendFmpStopAlertRes onMessageSendSuccessful()")
                }
            }, object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    FMPLogManager.e(TAG, "sendFmpStopAlertRes onMessageSendFailed()")
                }
            })
        }
    }

    /**
     * Reports an accepted stop with result 0.
     */
    private fun sendResponseFmpStopped(deviceId: String?) {
        deviceId?.let { messageSender.sendFmpStopAlertRes(it, FMP_MSG_RESULT_OK,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    FMPLogManager.i(TAG, "sendFmpStopAlertRes onMessageSendSuccessful()")
                }
            }, object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    FMPLogManager.e(TAG, "sendFmpStopAlertRes onMessageSendFailed()")
                }
            })
        }
    }

    /**
     * Launches on the cover display by passing its id through ActivityOptions. If no cover display
     * has been found, it falls back to the default launch.
     */
    private fun showInCoverDisplay(intent: Intent) {
        FMPLogManager.i2(TAG, "showInCoverDisplay: invoked")
        if (isCoverCaseON()) {
            val options = ActivityOptions.makeBasic().apply {
                launchDisplayId =
                    coverDisplay!!.displayId
            }
            FMPLogManager.i2(TAG, "showInCoverDisplay: Launching FMPMainActivity")
            context.startActivity(intent, options.toBundle())
        } else {
            FMPLogManager.i2(TAG, "isCoverCaseON:return false")
            FMPLogManager.i2(TAG, "isCoverCaseON:open default activity")
            context.startActivity(intent)
        }
    }


    /**
     * Searches the built-in displays for the one whose id equals EXTRA_BUILT_IN_DISPLAY and
     * launches there. If there is no DisplayManager or no match, it falls through to the default
     * launch without options.
     */
    private fun showViewInExternalDisplay(intent: Intent) {
        val displayManager =
            context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        var builtInDisplay: Display? = null
        val displays =
            displayManager?.getDisplays(DISPLAY_CATEGORY_BUILTIN)

        displays?.let {
            for (display in it) {
                if (display.displayId == EXTRA_BUILT_IN_DISPLAY) {
                    builtInDisplay = display
                    break
                }
            }

            var options: Bundle? = null
            builtInDisplay?.let { display ->
                val activityOptions = ActivityOptions.makeBasic()
                activityOptions.setLaunchDisplayId(display.displayId)
                options = activityOptions.toBundle()
            }

            if (options != null) {
                FMPLogManager.i2(
                    TAG,
                    "showViewInExternalDisplay: showing with options"
                )
                context.startActivity(intent, options)
                return
            }
        }

        FMPLogManager.i2(
            TAG,
            "showViewInExternalDisplay: showing without options"
        )
        context.startActivity(intent)
    }

    /**
     * The cancel and the creation are both posted to the main looper, so they run in that order
     * and the timer fields are touched only on the main thread. On expiry the timer forces
     * fmpActivityGetsDestroyed with "cmd_received", so no found-device request is sent.
     */
    private fun startActivityDestroyTimer(watchId: String?) {
        stopActivityDestroyTimer()
        Handler(Looper.getMainLooper()).post {
            this.activityDestroyTimer = object : TimerWithDeviceId(
                FORCE_CHANGE_ACTIVITY_STATE_DELAY,
                watchId
            ) {
                override fun onExpired(watchId: String?) {
                    FMPLogManager.e2(
                        TAG,
                        "onExpired: startActivityDestroyTimer [$watchId]"
                    )
                    fmpActivityGetsDestroyed(watchId, "cmd_received")
                }
            }
            activityDestroyTimer?.start()
        }
    }

    /**
     * Same posting order as the destroy timer. On expiry it forces fmpActivityGetsResumed, so a
     * command retried while OPENING is not stuck when the activity never reports.
     */
    private fun startActivityResumeTimer(watchId: String?) {
        stopActivityResumeTimer()
        Handler(Looper.getMainLooper()).post {
            this.activityResumeTimer = object : TimerWithDeviceId(
                FORCE_CHANGE_ACTIVITY_STATE_DELAY,
                watchId
            ) {
                override fun onExpired(watchId: String?) {
                    FMPLogManager.e2(
                        TAG,
                        "onExpired: startActivityResumeTimer [$watchId]"
                    )
                    fmpActivityGetsResumed(watchId)
                }
            }
            activityResumeTimer?.start()
        }
    }

    /**
     * Runs on the main looper, like the creation, so a cancel posted before a new timer is created
     * cannot remove that new timer.
     */
    private fun stopActivityDestroyTimer() {
        Handler(Looper.getMainLooper()).post {
            if (activityDestroyTimer != null) {
                activityDestroyTimer?.cancel()
                activityDestroyTimer = null
            }
        }
    }

    private fun stopActivityResumeTimer() {
        Handler(Looper.getMainLooper()).post {
            if (activityResumeTimer != null) {
                activityResumeTimer?.cancel()
                activityResumeTimer = null
            }
        }
    }

    /**
     * Seeds linkedDeviceId from the current connection, starts all three state listeners and
     * begins observing calls.
     */
    init {
        val connectionManager = HMApplication.getWearableConnectionMgr()
        linkedDeviceId = connectionManager.connectedBTAddress
        foldStateManager.startListening()
        coverCaseStateManager.startListening()
        callStateManager.startListening()
        addObserver()
    }

    /**
     * Stops the three listeners.
     */
    fun destroy() {
        foldStateManager.stopListening()
        coverCaseStateManager.stopListening()
        callStateManager.stopListening()
    }

    /**
     * Reached from the activity or from the destroy timer. It cancels the timer, marks CLOSED and
     * unlinks the device. A found-device request goes out only when both arguments are non-null
     * and the reason is not "cmd_received". It then schedules a pass so that a START retried while
     * CLOSING can run.
     */
    fun fmpActivityGetsDestroyed(deviceId: String?, reason: String?) {
        stopActivityDestroyTimer()
        activityState = ACTIVITY_STATE_CLOSED
        linkedDeviceId = null
        if (deviceId != null && reason != null) {
            if (reason != "cmd_received") {
                messageSender.sendFmpFoundDeviceReq(deviceId, object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        FMPLogManager.i(TAG, "sendFmpFoundDeviceReq onMessageSendSuccessful()")
                    }
                }, object : OnFailedCallBack {
                    override fun onMessageSendFailed() {
                        FMPLogManager.e(TAG, "sendFmpFoundDeviceReq onMessageSendFailed()")
                    }
                })
            }
        }

        Timer().schedule(object : TimerTask() {
            override fun run() {
                processPendingCmdIfNotStarted(deviceId)
            }
        }, NEXT_PROCESSING_TIME_DELAY)
    }

    /**
     * Reached from the activity or from the resume timer. It marks OPENED, links the device and
     * schedules a pass for any STOP retried while OPENING.
     */
    fun fmpActivityGetsResumed(deviceId: String?) {
        stopActivityResumeTimer()
        activityState = ACTIVITY_STATE_OPENED
        linkedDeviceId = deviceId
        Timer().schedule(object : TimerTask() {
            override fun run() {
                processPendingCmdIfNotStarted(deviceId)
            }
        }, NEXT_PROCESSING_TIME_DELAY)
    }

    /**
     * Any parsed type other than the three handled ones is ignored.
     */
    fun handleOnFMPDataReceived(byteArray: ByteArray, deviceId: String?) {
        val message = FMPMessageParser.parse(byteArray)
        if (message is FMPStartAlertReq) {
            onFMPStartAlertReqReceived(deviceId)
        } else if (message is FMPStopAlertReq) {
            onFMPStopAlertReqReceived(deviceId)
        } else if (message is FMPFoundDeviceRes) {
            onFMPFoundDeviceResReceived(deviceId)
        }
    }

    /**
     * Nothing happens for connection states other than Disconnected.
     */
    fun onConnectionStateChanged(deviceId: String?, connStatus: Int) {
        FMPLogManager.i2(
            TAG,
            "onConnectionStateChanged: [$linkedDeviceId][$activityState][$connStatus]"
        )
        // Only a disconnect of the device that owns the open activity closes it. A destroy timer
        // is started on this path as well.
        if (connStatus == SWConnectionState.Disconnected.value) {
            // Kotlin == treats two nulls as equal, so a null deviceId matches when no device is
            // linked.
            if (linkedDeviceId == deviceId) {
                if (activityState != ACTIVITY_STATE_CLOSED) {
                    // Cancelling the resume timer keeps its expiry from setting OPENED after this
                    // close has set CLOSING.
                    stopActivityResumeTimer()
                    if (closeFmpMainActivity(deviceId, "bt_disconnected"))
                        startActivityDestroyTimer(deviceId)
                }
            }
        }
    }
}
