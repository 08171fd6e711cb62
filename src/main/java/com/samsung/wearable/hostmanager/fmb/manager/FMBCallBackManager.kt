/*
 * Keeps two tag-keyed registries of listeners, one for connection state and one for searching
 * state, and sends each notification to every listener in the matching registry. Registering under
 * a tag that is already present replaces that listener, so each tag holds at most one listener of
 * each kind.
 */
package com.samsung.wearable.hostmanager.fmb.manager

import com.samsung.wearable.hostmanager.aidl.fmb.IFMBConnectionStateChangedListener
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBSearchingStateChangedListener

class FMBCallBackManager() {
    private val mTag = "CallBack"
    private val lConnectionState: LinkedHashMap<String, IFMBConnectionStateChangedListener> =
        linkedMapOf()
    private val lSearchingState: LinkedHashMap<String, IFMBSearchingStateChangedListener> =
        linkedMapOf()

    fun addFMBConnectionStateChangeListener(
        tag: String,
        listener: IFMBConnectionStateChangedListener
    ) {
        lConnectionState.put(tag, listener)
    }

    fun addFMWSearchingStateChangeListener(
        tag: String,
        listener: IFMBSearchingStateChangedListener
    ) {
        lSearchingState.put(tag, listener)
    }

    fun notifyConnectionStateChanged(deviceId: String?, state: Int) {
        // Iterates in insertion order; an exception from one listener is logged and skipped so the
        // remaining listeners still receive the call.
        for (item in lConnectionState) {
            try {
                item.value.onConnectionStateChanged(deviceId, state)
            } catch (e: Exception) {
                FMBLogManager.e(mTag, "notifyConnectionStateChanged: error=$e")
            }
        }
    }

    fun notifySearchingStateChanged(deviceId: String?, status: Boolean) {
        for (item in lSearchingState) {
            try {
                item.value.onWatchSearchingStateChanged(deviceId, status)
            } catch (e: Exception) {
                FMBLogManager.e(mTag, "notifySearchingStateChanged: error=$e")
            }
        }
    }

    fun removeFMBConnectionStateChangeListener(tag: String) {
        // Removing a tag that was never registered does nothing.
        lConnectionState.remove(tag)
    }

    fun removeFMWSearchingStateChangeListener(tag: String) {
        lSearchingState.remove(tag)
    }
}
