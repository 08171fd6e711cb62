/*
 * Ties a lifecycle owner's create and destroy events to starting and stopping the wake lock, DND,
 * vibration and music managers on a background IO scope. When the owner is destroyed, it also
 * sends a broadcast. onCreate launches the four start calls concurrently and keeps that job.
 * onDestroy waits for it before launching the four stop calls concurrently, so the stops never
 * overtake the starts. updateDeviceIdAndReason must be called before onDestroy, or the broadcast
 * carries a null device id and the "unknown" reason.
 */
package com.samsung.wearable.bandplugin.fmp.observer

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.fmp.manager.FMPDndManager
import com.samsung.wearable.bandplugin.fmp.manager.FMPLogger
import com.samsung.wearable.bandplugin.fmp.manager.FMPVibrationManager
import com.samsung.wearable.bandplugin.fmp.manager.FMPWakeManager
import com.samsung.wearable.bandplugin.fmp.manager.FmpMusicManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FMPTaskObserver : DefaultLifecycleObserver {
    companion object {
        private const val TAG = "FMPTaskObserver"
    }
    /**
     * SupervisorJob keeps a failure in the start coroutine from cancelling the scope, so the stop
     * coroutine launched later can still run.
     */
    private val customScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val wakeManager = FMPWakeManager()
    val vibrationManager: FMPVibrationManager = FMPVibrationManager(
        HostManagerApplication.getAppContext()
    )
    val musicManager: FmpMusicManager = FmpMusicManager()
    val dndManager: FMPDndManager =  FMPDndManager()
    private var linkedDeviceId: String? = null
    /**
     * The default 0 maps to "unknown" in the destroy broadcast.
     */
    private var reason = 0
    /**
     * Kept so onDestroy can wait for the start work to finish before releasing anything.
     */
    private var startJob: Job? = null

    override fun onCreate(owner: LifecycleOwner) {
        FMPLogger.i(TAG,"onCreate() invoked")
        // The four async blocks run concurrently, and this job completes only after all four have
        // been joined.
        startJob = customScope.launch {
            val wakeJob = async {
                wakeManager.acquireAwake(HostManagerApplication.getAppContext())
            }
            val dndJob = async {
                dndManager.startDnd(HostManagerApplication.getAppContext())
            }
            val vibraJob =async {
                vibrationManager.startVibration()
            }
            val musicJob = async {
                musicManager.startMusic(HostManagerApplication.getAppContext())
            }
            wakeJob.join()
            dndJob.join()
            vibraJob.join()
            musicJob.join()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        FMPLogger.i(TAG,"onDestroy() invoked")
        FMPLogger.i2(TAG, "onDestroy: doneWithFMPReason? [$reason], linkeDeviceId? [$linkedDeviceId]")
        // If onCreate never ran, this is null and the stops run at once.
        val pendingStart = startJob
        customScope.launch {
            // Joining first stops a release from racing a start that is still in progress; join
            // returns normally even if the start failed.
            pendingStart?.join()
            val releaseWakeJob = async {
                wakeManager.releaseAwake()
            }
            val stopDndJob =   async {
                dndManager.stopDnd(HostManagerApplication.getAppContext())
            }
            val stopVibraJob = async {
                vibrationManager.stopVibration()
            }
            val stopMusicJob = async {
                musicManager.stopMusic()
            }
            releaseWakeJob.join()
            stopDndJob.join()
            stopVibraJob.join()
            stopMusicJob.join()
        }
        // Sent right after the stop coroutine is launched, without waiting, so receivers may get
        // it before the stops complete.
        val broadcastIntent = Intent("com.samsung.wearable.bandplugin.FMP_ACTIVITY_DESTROYED")
            .apply {
                putExtra("device_id", linkedDeviceId)
                // Maps the finish reason code to the broadcast's reason extra
                putExtra("reason", when (reason) {
                    1 -> "time_over"
                    2 -> "cmd_received"
                    // Codes outside these lists, such as 6 or 0, fall through to "unknown".
                    3, 4, 5, 7, 8, 9, 10, 11, 12 -> "found_device"
                    else -> "unknown"
                })
            }
        HostManagerApplication.getAppContext().sendBroadcast(broadcastIntent)
    }

    /**
     * Only stores the values, which onDestroy reads, so a call made after onDestroy does not
     * affect the broadcast.
     */
    fun updateDeviceIdAndReason(reasonFromViewModel: Int, deviceId: String?) {
        this.reason = reasonFromViewModel
        this.linkedDeviceId = deviceId
    }
}
