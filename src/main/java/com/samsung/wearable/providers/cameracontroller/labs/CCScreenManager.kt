/*
 * Wraps platform services to read and change the screen and lock state for the camera controller.
 * The read helpers fetch a system service on every call and return a single flag, with no cached
 * state. dismissKeyguardLock and invokeSecureCamera look up their methods by name through
 * reflection. screenOn wakes the device only after isScreenOff says the screen is off.
 * CameraAppStatusChecker relies on isScreenOff to decide whether the camera counts as being in the
 * foreground.
 */
package com.samsung.wearable.providers.cameracontroller.labs

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log

import java.lang.reflect.InvocationTargetException

object CCScreenManager {

    private const val TAG = "[CCtrl]_CCScreenManager"

    /**
     * To dismiss the lock screen
     */
    fun dismissKeyguardLock(context: Context) {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The reflective call has no catch, so a missing method or a failing invoke reaches the
        // caller as an exception.
        keyguardManager.javaClass.getMethod("semDismissKeyguard").invoke(keyguardManager)
    }

    @SuppressLint("LongLogTag")
    fun invokeSecureCamera(context: Context) {
        Log.i(TAG, "invokeSecureCamera called")
        // The service fetched is ActivityManager, despite the variable name, so the reflective
        // lookup below searches ActivityManager's class.
        val keyguardManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            val clazz = keyguardManager.javaClass
            val method = clazz.getMethod("semKeepKeyguardWaitingForActivityDrawn")
            method.invoke(keyguardManager)
            Log.e(TAG, "call semKeepKeyguardWaitingForActivityDrawn")
        } catch (nsme: NoSuchMethodException) {
            Log.e(TAG, "NoSuchMethodException")
        } catch (iae: IllegalAccessException) {
            Log.e(TAG, "IllegalAccessException")
        } catch (nae: InvocationTargetException) {
            Log.e(TAG, "InvocationTargetException")
        }
    }

    /**
     * To check whether Screen is locked or not
     *
     */
    fun isScreenLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }

    /**
     * To check whether screen is off or not, using PowerManager
     *
     */
    fun isScreenOff(context: Context): Boolean {
        // If PowerManager is null, the elvis operator yields false, so the screen is reported as
        // off.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return !(powerManager?.isInteractive ?: false)
    }

    /**
     * To check whether lock having secure or not
     *
     */
    fun isSecureKeyguardLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardSecure
    }

    /**
     * To turn screen ON
     *
     */
    fun screenOn(context: Context): Boolean {
        Log.i(TAG, "screenON called")
        var result = false
        try {
            // The device is woken only when the screen is off; if it is already interactive, the
            // method returns false without calling wakeUp.
            if (isScreenOff(context)) {
                val manager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                Log.i(TAG, "semWakeUp(long time, int reason, string detail)")

                // The current uptime is passed as the wake time, with reason 0; the detail string
                // names the calling package.
                manager.wakeUp(SystemClock.uptimeMillis(), 0, "Wakeup to show " + context.packageName)
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Each callback calls the superclass first and then only logs the outcome.
     */
    class CCKeyGardDisableCallBack : KeyguardManager.KeyguardDismissCallback() {

        override fun onDismissCancelled() {
            super.onDismissCancelled()
            Log.i(TAG, "myKeyGardDisableCallBack: canceled ")
        }

        override fun onDismissError() {
            super.onDismissError()
            Log.i(TAG, "myKeyGardDisableCallBack: error occured ")
        }

        override fun onDismissSucceeded() {
            super.onDismissSucceeded()
            Log.i(TAG, "myKeyGardDisableCallBack: succeed ")
        }
    }


}
