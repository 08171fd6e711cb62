/*
 * Keeps PendingIntents keyed by window id in a thread-safe map and fires them, adding a
 * background-activity-start allowance on Android 14 (API 34) and later. Callers store an intent
 * under an id, fetch it by that id, then fire it with launchPendingIntent or one of the
 * quick-response senders. Entries stay until removed one by one or cleared. launchPendingIntent
 * catches failures and reports them as false, while the quick-response senders let
 * CanceledException reach the caller.
 */
package com.samsung.wearable.providers.notification.process

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.samsung.wearable.providers.notification.log.NSLog

import java.util.concurrent.ConcurrentHashMap

class PendingIntentManager private constructor() {
    /**
     * Adding a second intent under the same windowId replaces the first; a missing id yields null
     * on lookup.
     */
    private var pendingIntentMap =
        ConcurrentHashMap<String, PendingIntent>()

    /**
     * Rebuilt on every read; it is read only on API 34 and later paths, which is where the
     * start-mode setter exists.
     */
    private val activityOptionAsBundle: Bundle
        get() {
            val options =
                ActivityOptions.makeBasic()
            options.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            )
            return options.toBundle()
        }

    fun addPendingIntentToMap(windowId: String, pendingIntent: PendingIntent) {
        pendingIntentMap[windowId] = pendingIntent
    }

    fun clearAllPendingIntentInMap() {
        pendingIntentMap.clear()
    }

    fun getPendingIntentFromMap(windowId: String): PendingIntent? {
        return pendingIntentMap.get(windowId)
    }

    /**
     * Returns true only when send finishes without throwing; CanceledException or any other
     * exception is logged and gives false.
     */
    fun launchPendingIntent(pendingIntent: PendingIntent): Boolean {
        var result = false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                NSLog.i(
                    TAG,
                    "launchPendingIntent",
                    "Android 34 OS, pass option"
                )
                // Seven-argument send with no context, code 0 and no fill-in intent, callback,
                // handler or permission, so only the options bundle is added.
                pendingIntent.send(null, 0, null, null, null, null, activityOptionAsBundle)
            } else {
                NSLog.i(
                    TAG,
                    "launchPendingIntent",
                    "Android 34 OS, do not pass option"
                )
                pendingIntent.send()
            }
            result = true
        } catch (e: PendingIntent.CanceledException) {
            NSLog.e(
                TAG,
                "launchPendingIntent",
                "exception occurred: " + e.message
            )
            e.printStackTrace()
        } catch (e: Exception) {
            NSLog.e(
                TAG,
                "launchPendingIntent",
                "exception occurred: " + e.message
            )
            e.printStackTrace()
        }
        return result
    }

    fun removeSinglePendingIntentInMap(windowId: String) {
        pendingIntentMap.remove(windowId)
    }

    @Throws(PendingIntent.CanceledException::class)
    fun sendQuickResponseViaPendingIntentWithResult(
        pendingIntent: PendingIntent,
        resultIntent: Intent,
        context: Context
    ) {
        val androidOS = Build.VERSION.SDK_INT
        NSLog.i(TAG, "sendQuickResponseViaPendingIntentWithResult", "Android OS: $androidOS")

        // The literal 34 equals UPSIDE_DOWN_CAKE, the same threshold used in launchPendingIntent.
        if (androidOS >= 34) {
            // resultIntent is sent as the fill-in intent with the given context and request code
            // 0, with no completion callback.
            pendingIntent.send(
                context, 0, resultIntent,
                null, null, null, activityOptionAsBundle
            )
        } else {
            pendingIntent.send(context, 0, resultIntent)
        }
    }

    @Throws(PendingIntent.CanceledException::class)
    fun sendQuickResponseViaPendingIntentWithoutResult(pendingIntent: PendingIntent) {
        val androidOS = Build.VERSION.SDK_INT
        NSLog.i(TAG, "sendQuickResponseViaPendingIntentWithoutResult", "Android OS: $androidOS")

        if (androidOS >= 34) {
            // The same call as the result variant but with no context and no fill-in intent.
            pendingIntent.send(
                null, 0, null,
                null, null, null, activityOptionAsBundle
            )
        } else {
            pendingIntent.send(null, 0, null)
        }
    }

    companion object {
        private const val TAG = "PendingIntentManager"

        @Volatile
        private var instance: PendingIntentManager? = null

        /**
         * Double-checked locking through the Elvis operator: the second check inside synchronized
         * prevents two instances on a first-call race.
         */
        fun getInstance(): PendingIntentManager {
            return instance ?: synchronized(this) {
                instance ?: PendingIntentManager().also { instance = it }
            }
        }
    }
}
