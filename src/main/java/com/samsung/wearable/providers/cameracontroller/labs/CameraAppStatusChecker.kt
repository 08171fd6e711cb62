/*
 * Decides whether an allowed camera app is both the top task and visible. It reads the single most
 * recent running task and checks its package against AllowedPackageList. It then requires the
 * screen to be on, using CCScreenManager.isScreenOff. The open and close runnables poll it once a
 * second.
 */
package com.samsung.wearable.providers.cameracontroller.labs

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.util.Log

import com.samsung.wearable.providers.cameracontroller.utils.AllowedPackageList

class CameraAppStatusChecker {

    companion object {
        private const val TAG = "[CCtrl]_CameraAppStatusChecker"
    }

    @SuppressLint("LongLogTag")
    fun isCameraForegroundApp(mContext: Context): Boolean {
        Log.i(TAG, "isCameraForegroundApp called")
        var isForeground = false
        val keyguardManager = mContext.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Asking for one task returns at most the top one; an empty list leaves the result false.
        val processList = keyguardManager.getRunningTasks(1)
        if (processList.size > 0) {
            val topActivity = processList[0].topActivity
            // A null topActivity throws here instead of returning false.
            val packageName = topActivity!!.packageName
            if (AllowedPackageList.hasPackage(packageName)) {
                Log.i(TAG, "isForegroundApp strPackage - " + packageName)
                // An allowed package still counts as not in the foreground while the screen is
                // off.
                isForeground = if (!CCScreenManager.isScreenOff(mContext)) {
                    Log.i(TAG, "isForegroundApp screen -On")
                    true
                } else {
                    Log.i(TAG, "isForegroundApp screen -Off")
                    false
                }
            } else {
                Log.i(TAG, "isForegroundApp strPackage - " + packageName + ", PackageName : " + mContext.getPackageName())
            }
        } else {
            Log.i(TAG, "isForegroundApp failed to getRunningTasks")
        }
        return isForeground
    }
}
