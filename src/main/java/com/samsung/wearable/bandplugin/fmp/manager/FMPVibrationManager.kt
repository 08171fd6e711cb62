/*
 * Drives an alarm-style vibration that repeats until it is cancelled. The constructor takes
 * VibratorManager's default vibrator on Android 12 (S) and later, and the older VIBRATOR_SERVICE
 * before that. startVibration loops a fixed waveform until stopVibration cancels it. Both calls
 * catch and log any exception instead of throwing it.
 */
package com.samsung.wearable.bandplugin.fmp.manager

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class FMPVibrationManager(context: Context) {
    companion object {
        private const val TAG = "VibrationManager"
        /**
         * The timings are in milliseconds: wait 250, vibrate 2000, pause 1000. Repeat index 0
         * loops the whole pattern, so each cycle lasts 3250 ms.
         */
        private val vPattern = longArrayOf(250, 2000, 1000)
    }

    private var vibrator: Vibrator

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun startVibration() {
        try {
            val vAmplitude = VibrationEffect.createWaveform(vPattern, 0)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            // Marks the vibration with alarm usage, the same category as the alarm sound stream.
            vibrator.vibrate(vAmplitude, audioAttributes)
            FMPLogger.i(TAG, "startVibration: successful using latest api")
        } catch (exception: Exception) {
            FMPLogger.e(TAG, "startVibration: error occurs [${exception.message}]")
            exception.printStackTrace()
        }
    }

    fun stopVibration() {
        try {
            vibrator.cancel()
            FMPLogger.i(TAG, "stopVibration: successful")
        } catch (exception: Exception) {
            FMPLogger.e(TAG, "stopVibration: error occurs[${exception.message}]")
            exception.printStackTrace()
        }
    }
}
