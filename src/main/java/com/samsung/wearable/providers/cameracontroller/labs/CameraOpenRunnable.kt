/*
 * Waits for a camera app to reach the foreground after a launch, rerunning itself every 1000 ms on
 * cameraOpenHandler. It then reports success, marks the camera open and hands off to
 * CameraCloseRunnable on a separate main-looper handler. cameraOpenCheckCount caps how long it
 * waits.
 */
package com.samsung.wearable.providers.cameracontroller.labs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.samsung.wearable.providers.cameracontroller.CCPacketSender

class CameraOpenRunnable(val mContext: Context,
                         val cameraOpenHandler: Handler,
                         val mCCPacketSender: CCPacketSender) : Runnable {

    companion object {
        private const val TAG = "[CCtrl]_CameraOpenRunnable"
    }

    private val cameraAppStatusChecker = CameraAppStatusChecker()
    private var cameraOpenCheckCount = 0
    private var cameraCloseHandler: Handler = Handler(Looper.getMainLooper())

    @SuppressLint("LongLogTag")
    override fun run() {
        Log.i(TAG, "Camera open check count : " + cameraOpenCheckCount)
        // Trace: the runs with count 0, 1 and 2 repost while the camera is not in front. The run
        // with count 3 skips the foreground check through short-circuiting and takes the else
        // branch, so success is sent after about three seconds either way.
        if (cameraOpenCheckCount < 3 && !cameraAppStatusChecker.isCameraForegroundApp(mContext)) {
            cameraOpenHandler.postDelayed(this, 1000)
        } else {
            cameraOpenHandler.removeCallbacks(this)
            mCCPacketSender.sendCCLaunchCameraInfoSuccessResponse()
            CameraController.getInstance().setCameraStatus(true)
            cameraCloseHandler.post(CameraCloseRunnable(mContext, cameraCloseHandler, mCCPacketSender))
            Log.d(TAG, "Camera Open")
        }
        // The count is incremented after every run, including the one that reports success.
        cameraOpenCheckCount++
    }
}
