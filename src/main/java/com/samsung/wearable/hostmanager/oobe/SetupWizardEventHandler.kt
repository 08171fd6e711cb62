/*
 * Coordinates the setup wizard's final data sync and broadcasts a sync-complete intent once every
 * reserved sync has finished. setupWizardStart clears the reservations and asks each registered
 * listener to reserve through this object's callback. requestToStartSync then tells each listener
 * to start syncing and broadcasts at once if nothing was reserved. Each finishSyncForFinalStep
 * drops one class name, and the broadcast fires when the set becomes empty.
 */
package com.samsung.wearable.hostmanager.oobe

import android.content.Intent
import android.util.Log

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper

class SetupWizardEventHandler private constructor() : SetupWizardCallbackHandler {
    /**
     * Being a set, reserving the same class name twice needs only one finish to clear it.
     */
    private var reservedClassForSync : MutableSet<String> = mutableSetOf()
    private var eventHandlerListener: MutableSet<SetupWizardEventHandlerListener> = mutableSetOf()

    companion object {
        private const val TAG = "OOBE_SetupWizardEventHandler"
        @Volatile
        private var INSTANCE: SetupWizardEventHandler? = null

        @Synchronized
        fun getInstance(): SetupWizardEventHandler {
            // The synchronized creation and volatile field make all callers share one instance.
            return INSTANCE ?: SetupWizardEventHandler().also { INSTANCE = it }
        }
    }

    interface SetupWizardEventHandlerListener {
        fun onStartDataSync()
        fun onRequestReservationNeedToSyncForFinalStep(resultListener: SetupWizardCallbackHandler)
    }

    init {
        Log.i(TAG, "init SetupWizardEventHandler")
    }

    private fun syncCompleted() {
        Log.i(TAG, "syncCompleted ")
        val intent = Intent("com.samsung.android.wearable.action.ACTION_OOBE_SYNC_COMPLETE")
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
    }

    override fun reservationNeedToSyncForFinalStep(className: String) {
        Log.i(TAG, "override reservationNeedToSyncForFinalStep: $className, size: ${reservedClassForSync.size}")
        if (!reservedClassForSync.contains(className)) {
            reservedClassForSync.add(className)
        }
    }

    override fun finishSyncForFinalStep(className: String) {
        Log.i(TAG, "override finishSyncForFinalStep: $className, size: ${reservedClassForSync.size}")
        // Removing a name that was never reserved changes nothing, but the emptiness check still
        // runs, so such a call broadcasts whenever no reservation is pending.
        reservedClassForSync.remove(className)

        if (reservedClassForSync.isEmpty()) {
            syncCompleted()
        }
    }

    fun registerSetupWizardEventHandler(listener: SetupWizardEventHandlerListener) {
        Log.i(TAG, "registerSetupWizardEventHandler ${eventHandlerListener.size}")
        if (!eventHandlerListener.contains(listener)) {
            eventHandlerListener.add(listener)
        }
    }

    fun setupWizardStart(deviceId: String) {
        Log.i(TAG, "setupWizardStart ")
        reservedClassForSync.clear()
        for (listener in eventHandlerListener) {
            listener.onRequestReservationNeedToSyncForFinalStep(this)
        }
    }

    fun requestToStartSync(deviceId: String) {
        Log.i(TAG, "requestToStartSync ")
        for (listener in eventHandlerListener) {
            listener.onStartDataSync()
        }
        //check if any class reserved sync
        if (reservedClassForSync.isEmpty()) {
            syncCompleted()
        }
    }
}
