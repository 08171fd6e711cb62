/*
 * Watches one content URI and calls onUriDataChanged once changes settle, holding back repeated
 * notifications until 200 ms pass without another. startObservation registers the observer and,
 * only when that succeeds, calls the callback at once to fill in the data. stopObservation
 * unregisters the observer and drops any update still waiting. The isObserving flag makes a second
 * start or stop only log an error.
 */
package com.samsung.wearable.hostmanager.sos.helper

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI

open class SOSContactListChangeListenerBase(
    private val context: Context,
    private val uri: Uri,
    private val mTag: String,
    val onUriDataChanged: () -> Unit
) {

    companion object {
        private const val MINIMUM_UPDATE_TIME = 200L
    }

    private var isObserving = false
    /**
     * Passed as notifyForDescendants and never changed here, so changes under child paths of uri
     * are not reported.
     */
    private var shouldNotify = false

    private val handler = Handler(Looper.getMainLooper())

    /**
     * With a null Handler, onChange runs on whichever thread delivers the notification, so the
     * debounced update is moved onto the main looper.
     */
    private val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            sosI("[$mTag] onChange: gets called")

            // For example, changes at 0, 50 and 120 ms leave only the runnable from 120 ms, which
            // runs once at 320 ms.
            handler.removeCallbacksAndMessages(null)

            // This method may get called many times in a row, so all pending Runnables are dropped
            // and the update only runs once it hasn't been called again for 200ms.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    onUriDataChanged.invoke()
                }
            }, MINIMUM_UPDATE_TIME)
        }
    }

    fun startObservation() {
        if (!isObserving) {
            isObserving = try {
                // If registering throws, isObserving stays false, no prefill runs, and a later
                // start tries again.
                context.contentResolver.registerContentObserver(uri, shouldNotify, observer)
                sosI("[$mTag] startObservation: started successfully")
                true
            } catch (e: Exception) {
                sosE("[$mTag] startObservation: failed to register content observer")
                e.printStackTrace()
                false
            }

            // Prefill contact data
            if (isObserving) {
                // The prefill runs at once on the caller's thread, not through the handler.
                onUriDataChanged.invoke()
            }
        } else {
            sosE("[$mTag] startObservation: already observing")
        }
    }

    fun stopObservation() {
        if (isObserving) {
            context.contentResolver.unregisterContentObserver(observer)
            // Drops a pending debounced update so the callback does not fire after stopping.
            handler.removeCallbacksAndMessages(null)
            isObserving = false

            sosI("[$mTag] stopObservation: stopped successfully")
        } else {
            sosE("[$mTag] stopObservation: no previous observation record")
        }
    }

}
