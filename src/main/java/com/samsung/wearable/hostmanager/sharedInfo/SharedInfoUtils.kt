/*
 * Static helpers that open settings and plugin screens and bring the phone screen up for the
 * shared-info feature. launchPluginPage builds an explicit intent for the main info activity in
 * the app's own package, adds the connected Bluetooth address and caller extras, starts it, and
 * then either dismisses the keyguard when the screen is already on or wakes the screen with a
 * timed wake lock. launchPhonePSMPage opens the battery saver settings, or the power usage summary
 * on one manufacturer. Failures to start activities are caught and logged, not thrown.
 */
package com.samsung.wearable.hostmanager.sharedInfo

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.samsung.wearable.app.watchmanager.plugin.libfactory.windowmanager.WindowManagerFactory
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.utils.Log

class SharedInfoUtils {

    companion object {
        const val TAG = "SharedInfoUtils"
        const val CLASS_NAME = "com.samsung.wearable.bandplugin.maininfo.MainInfoActivity"
        const val DEVICE_ID = "deviceid"
        /**
         * Milliseconds passed to wake lock acquire, so each lock releases itself after 5 seconds.
         */
        const val TIMEOUT = 5000L

        @SuppressLint("InvalidWakeLockTag")
        @Suppress("DEPRECATION")
        private fun wakeUpScreen(context: Context, powerManager: PowerManager) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            // From API 33 a receiver registration must state whether it is exported, so this
            // branch passes RECEIVER_EXPORTED. Each call registers a new ScreenOnReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    ScreenOnReceiver(),
                    intentFilter, null, null, Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(ScreenOnReceiver(), intentFilter)
            }

            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, instead of only
            // keeping a screen that is already on lit.
            val wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                TAG
            )
            if (!wakeLock.isHeld) {
                wakeLock.acquire(TIMEOUT)
            } else {
                wakeLock.release()
            }
        }

        @SuppressLint("InvalidWakeLockTag")
        fun wakeUpScreen(context: Context?) {
            val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP
                        or PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SharedInfoUtils"
            )
            try {
                // An acquire failure is only logged at info level and is not rethrown.
                wakeLock.acquire(TIMEOUT)
            } catch (e: Exception) {
                e.message?.let { Log.i(TAG, it) }
            }
        }

        private fun dismissKeyguard(context: Context) {
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            WindowManagerFactory.get().dismissKeyguard(km)
        }

        private fun turnOnScreenIfNeeded(context: Context) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // A screen that is already on needs only the keyguard dismissed; otherwise the private
            // overload wakes the screen, which does not dismiss the keyguard.
            if (powerManager.isInteractive) {
                dismissKeyguard(context)
            } else {
                wakeUpScreen(context, powerManager)
            }
        }

        @Suppress("DEPRECATION")
        fun launchPhonePSMPage(context: Context?) {
            if (context != null) {
                val intent: Intent =
                    if (Build.MANUFACTURER.toLowerCase() == "xiaomi") {
                        Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
                    } else {
                        Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                    }
                    intent.apply {
                        // NEW_TASK is needed because the context may not be an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                try {
                    context.startActivity(intent)
                }catch (e:Exception){
                    Log.i(TAG,"launchPhonePSMPage() error ${e.localizedMessage}")
                    e.printStackTrace()
                }
            }
        }

        fun launchPluginPage(context: Context, intentCallBack: IntentCallBackInterface) {
            SharedInfoLog.i(TAG, "launchPluginPage")
            // If packageName is null, nothing is launched.
            context.packageName?.also { packageName ->
                val intent = Intent()
                // CLEAR_TASK together with NEW_TASK starts the activity in a fresh task, replacing
                // any existing one; NO_USER_ACTION keeps the paused activity from getting
                // onUserLeaveHint.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                intent.component = ComponentName(packageName, CLASS_NAME)
                val deviceId =
                    HMApplication.getWearableConnectionMgr().connectedBTAddress

                // The device id extra is added only while a device is connected.
                if (deviceId != null)
                    intent.putExtra(DEVICE_ID, deviceId)
                // The callback runs last, after flags, component and the device id are set, just
                // before the launch.
                intentCallBack.setExtra(intent)
                try {
                    context.startActivity(intent)
                    // Screen handling runs only when startActivity returns without throwing.
                    turnOnScreenIfNeeded(context)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
