/*
 * Stands in for the Bluetooth link. Each method logs its call, then schedules a task on the
 * object's single timer, so any reply reaches FTCompanion later and on the timer thread, not the
 * caller's.
 */
package com.samsung.wearable.hostmanager.otatransfer

import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI
import java.util.Timer
import java.util.TimerTask

/**
 * Reacts to each request by calling FTCompanion back after 100 ms on a shared Timer thread. Only
 * connectSPP and sendFile report anything.
 */
object FTSimulator {
    private val TAG = "FTSimulator"
    /**
     * It is a daemon timer, so its thread does not keep the process alive. Tasks run one after
     * another on that thread.
     */
    private val timer = Timer(true)

    public fun sendBTOpenReq(ota: FTCompanion) {
        ftLogI("[$TAG] sendBTOpenReq()")

        timer.schedule(object : TimerTask() {
            override public fun run() {
            }
        }, 100)
    }
    public fun connectSPP(ota: FTCompanion) {
        ftLogI("[$TAG] connectSPP()")

        timer.schedule(object : TimerTask() {
            override public fun run() {
                ota.handleLibNotyConnStatus(1)
            }
        }, 100)
    }

    public fun sendBTCloseReq(ota: FTCompanion) {
        ftLogI("[$TAG] sendBTCloseReq()")

        timer.schedule(object : TimerTask() {
            override public fun run() {
            }
        }, 100)
    }

    public fun sendFilInfo(ota: FTCompanion) {
        ftLogI("[$TAG] sendFilInfo()")

        timer.schedule(object : TimerTask() {
            override public fun run() {
            }
        }, 100)
    }

    public fun sendFile(ota: FTCompanion) {
        ftLogI("[$TAG] sendFile()")

        timer.schedule(object : TimerTask() {
            override public fun run() {
                // 100.00F equals FTUtils.OTAFTHandlerConst.TRANSFER_COMPLETED, so the transfer is
                // reported as finished in one step.
                ota.handleLibSyncResponse(100.00F)

            }
        }, 100)
    }
}
