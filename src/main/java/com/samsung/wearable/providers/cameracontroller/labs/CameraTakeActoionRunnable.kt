/*
 * Runs one camera action through CameraController and sends the result to the peer as 1 for
 * success or 0 for failure.
 */
package com.samsung.wearable.providers.cameracontroller.labs

import android.os.Handler

import com.samsung.wearable.providers.cameracontroller.CCPacketSender

class CameraTakeActoionRunnable(private val cameraCloseHandler: Handler, private val mCCPacketSender: CCPacketSender) : Runnable {

    override fun run() {
        val actionStatus = if (CameraController.getInstance().takeAction()) 1 else 0

        mCCPacketSender.sendCCTakeShotInfoResponse(actionStatus)
        // Drops any pending repost of this runnable from the handler.
        cameraCloseHandler.removeCallbacks(this)
    }
}
