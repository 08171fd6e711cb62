/*
 * Polls once a second, on the handler it was given, until the camera app leaves the foreground. It
 * then reports the close to the peer and clears the camera status in CameraController.
 * CameraOpenRunnable posts it once the camera is treated as open.
 */
package com.samsung.wearable.providers.cameracontroller.labs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.Log

import com.samsung.wearable.providers.cameracontroller.CCPacketSender

class CameraCloseRunnable(val mContext: Context,
                          val cameraCloseHandler: Handler,
                          val mCCPacketSender: CCPacketSender) : Runnable {

    companion object {
        private const val TAG = "[CCtrl]_CameraCloseRunnable"
    }

    private val cameraAppStatusChecker = CameraAppStatusChecker()

    @SuppressLint("LongLogTag")
    override fun run() {
        Log.i(TAG, "Camera close checking")
        if (cameraAppStatusChecker.isCameraForegroundApp(mContext) == true) {
            cameraCloseHandler.postDelayed(this, 1000)
        } else {
            // Removes any still-queued copy of this runnable, so polling stops after the close is
            // reported.
            cameraCloseHandler.removeCallbacks(this)
            mCCPacketSender.sendCCCameraAppBackGroundInfoResponse()
            CameraController.getInstance().setCameraStatus(false)
            Log.d(TAG, "Camera Closed")
        }
    }

}
