/*
 * Keeps five tag-keyed registries of AIDL listeners and sends each state change to every listener
 * of the matching kind. Registering under a tag that is already present replaces the earlier
 * listener. Each broadcast works on a snapshot of its map and runs each callback through
 * SafeRunner. It collects the tags whose callbacks threw and then drops those tags, so a listener
 * is unregistered after its first failed call. Enum states cross the interface as their integer
 * values.
 */
package com.samsung.wearable.hostmanager.oobe.main

import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWDeviceResetListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import java.util.concurrent.ConcurrentHashMap

class SWCallbackManager {

    companion object {
        private const val TAG = "SWCallbackManager"
    }

    /* Outbound listeners */

    private val connStatusListeners = ConcurrentHashMap<String, ISWConnectionStatusListener>()
    /**
     * Each map is keyed by a caller-supplied tag. ConcurrentHashMap lets add and remove calls run
     * alongside a broadcast, which only reads its own copy.
     */
    private val deviceResetListeners = ConcurrentHashMap<String, ISWDeviceResetListener>()
    private val eulaStatusListeners = ConcurrentHashMap<String, ISWEulaStatusListener>()
    private val initStatusListeners = ConcurrentHashMap<String, ISWInitStatusListener>()
    private val syncStatusListeners = ConcurrentHashMap<String, ISWSyncStatusListener>()

    fun addConnStatusListeners(mTag: String,
                               listener: ISWConnectionStatusListener) {

        SWLog.i(TAG, "addConnStatusListeners: invoked [tag = $mTag]")
        connStatusListeners[mTag] = listener
    }

    fun addDeviceResetListener(mTag: String, listener: ISWDeviceResetListener) {
        SWLog.i(TAG, "addDeviceResetListener: invoked [tag = $mTag]")
        deviceResetListeners[mTag] = listener
    }

    fun addEulaStatusListener(mTag: String, listener: ISWEulaStatusListener) {
        SWLog.i(TAG, "addEulaStatusListener: invoked [tag = $mTag]")
        eulaStatusListeners[mTag] = listener
    }

    fun addInitStatusListener(mTag: String, listener: ISWInitStatusListener) {
        SWLog.i(TAG, "addInitStatusListener: invoked [tag = $mTag]")
        initStatusListeners[mTag] = listener
    }

    fun addSyncStatusListener(mTag: String, listener: ISWSyncStatusListener) {
        SWLog.i(TAG, "addSyncStatusListener: invoked [tag = $mTag]")
        syncStatusListeners[mTag] = listener
    }

    fun onConnectionStateChange(deviceId: String, newConnState: SWConnectionState) {
        SWLog.i(TAG, "onConnectionStateChange: invoked for $deviceId")

        // toMap() copies the entries first, so listeners added or removed during the callbacks do
        // not change this round. mapNotNull keeps only the tags whose callback threw.
        val faults = connStatusListeners.toMap().map { SafeRunner(it.key) {
            it.value.onStateChanged(deviceId, newConnState.value) } }.mapNotNull {
            it.output }

        // Removal is by tag after the loop. If a failing tag was registered again during the
        // broadcast, its new listener is removed as well.
        connStatusListeners.keys.removeAll(faults.toSet())
    }

    fun onDeviceReset(deviceId: String) {
        SWLog.i(TAG, "onDeviceReset: invoked for $deviceId")

        // Uses the same snapshot-and-prune pattern, reporting the reset through onBandReset.
        val faults = deviceResetListeners.toMap().map {
            SafeRunner(it.key) {
            it.value.onBandReset(deviceId) } }.mapNotNull { it.output }

        deviceResetListeners.keys.removeAll(faults.toSet())
    }

    fun onEulaStatusChanged(deviceId: String, status: SWEulaState) {
        SWLog.i(TAG, "onEulaStatusChanged: invoked for $deviceId -> $status")

        val faults = eulaStatusListeners.toMap().map { SafeRunner(it.key) {
            it.value.onChange(deviceId, status.value) } }.mapNotNull { it.output }

        eulaStatusListeners.keys.removeAll(faults.toSet())
    }

    fun onInitStatusChanged(deviceId: String, oldState: SWInitState, newState: SWInitState) {
        SWLog.i(TAG, "onInitStatusChanged: invoked for $deviceId -> $oldState -> $newState")

        // For any new state other than NotStarted, listeners first get onEnd with the old state's
        // value and then onStart with the new one. For example, moving from SamsungAccount to
        // TermsAndConditions sends onEnd(20) and then onStart(30). Entering NotStarted sends only
        // onStart(10).
        if (newState != SWInitState.NotStarted) {
            val faultsOnEnd = initStatusListeners.toMap().map { SafeRunner(it.key) {
                it.value.onEnd(deviceId, oldState.value) } }.mapNotNull { it.output }
            // Tags whose onEnd call threw are pruned before the onStart pass, so they never
            // receive onStart.
            initStatusListeners.keys.removeAll(faultsOnEnd.toSet())
        }

        // This second snapshot is taken after pruning, so it reflects those removals and any
        // registrations made during the onEnd pass.
        val faults = initStatusListeners.toMap().map { SafeRunner(it.key) {
            it.value.onStart(deviceId, newState.value) } }.mapNotNull { it.output }

        initStatusListeners.keys.removeAll(faults.toSet())
    }

    fun onSyncStatusChanged(deviceId: String, status: SWSyncState) {
        SWLog.i(TAG, "onSyncStatusChanged: invoked for $deviceId -> $status")

        val faults = syncStatusListeners.toMap().map { SafeRunner(it.key) {
            it.value.onChange(deviceId, status.value) } }.mapNotNull { it.output }

        syncStatusListeners.keys.removeAll(faults.toSet())
    }

    /**
     * Removing a tag that is not registered does nothing.
     */
    fun removeConnStatusListeners(mTag: String) {
        SWLog.i(TAG, "removeConnStatusListeners: invoked [tag = $mTag]")
        connStatusListeners.remove(mTag)
    }

    fun removeDeviceResetListener(mTag: String) {
        SWLog.i(TAG, "removeDeviceResetListener: invoked [tag = $mTag]")
        deviceResetListeners.remove(mTag)
    }

    fun removeEulaStatusListener(mTag: String) {
        SWLog.i(TAG, "removeEulaStatusListener: invoked [tag = $mTag]")
        eulaStatusListeners.remove(mTag)
    }

    fun removeInitStatusListener(mTag: String) {
        SWLog.i(TAG, "removeInitStatusListener: invoked [tag = $mTag]")
        initStatusListeners.remove(mTag)
    }

    fun removeSyncStatusListener(mTag: String) {
        SWLog.i(TAG, "removeSyncStatusListener: invoked [tag = $mTag]")
        syncStatusListeners.remove(mTag)
    }

    /** Runs [runnable]; [output] holds [item] only if it threw, else null. */
    class SafeRunner<T>(item: T, runnable: Runnable) {
        /**
         * Only Exception subclasses are caught. An Error thrown by the callback propagates out of
         * the constructor and ends the caller's whole broadcast loop.
         */
        var output : T?
            private set

        init {
            try {
                runnable.run()
                output = null
            }
            catch (e: Exception) {
                // The failure is printed to standard error through printStackTrace, not written
                // through SWLog.
                e.printStackTrace()
                output = item
            }
        }
    }
}
