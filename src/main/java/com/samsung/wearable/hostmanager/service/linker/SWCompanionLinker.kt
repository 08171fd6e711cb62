/*
 * Singleton that forwards setup-wizard calls to one SWCompanionLinkerApi listener. These cover
 * band reset, checkbox data, per-tag status listener registration and state queries. setListener
 * installs or clears that listener, and the inherited isCreated reports whether one is set. With
 * no listener, commands are ignored and each query returns a fixed fallback: false, Disconnected,
 * NotAccepted, NotSynced or NotStarted.
 */
package com.samsung.wearable.hostmanager.service.linker

import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.oobe.SWCompanionLinkerApi
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState

object SWCompanionLinker : BaseCompanionLinker() {

    private const val TAG = "SWCompanionLinker"

    /**
     * The base class's isCreated check reads this field through getListener.
     */
    private var apiListener: SWCompanionLinkerApi? = null

    /**
     * This returns apiListener as the base listener type, which compiles only because
     * SWCompanionLinkerApi is a subtype of it.
     */
    override fun getListener(): IBaseCompanionLinkerListener? {
        return apiListener
    }

    /**
     * Passing null clears the listener, after which isCreated becomes false and every call falls
     * back.
     */
    fun setListener(listener: SWCompanionLinkerApi?) {
        SWLog.i(TAG, "setListener: invoked")
        apiListener = listener
    }

    /**
     * Has no effect when no listener is set.
     */
    fun onBandReset(deviceId: String) {
        apiListener?.onBandReset(deviceId)
    }

    /**
     * A null result from the safe call means no listener is set, and it yields false rather than
     * throwing.
     */
    fun retrieveBnrCheckBoxData(deviceId: String): Boolean {
        val result = apiListener?.retrieveBnrCheckBoxData(deviceId)
        if (result != null) {
            return result
        }
        return false
    }

    /**
     * The remove counterpart takes only the tag, so callers must reuse the same mTag to
     * unregister.
     */
    fun addConnStatusListeners(mTag: String, listener: ISWConnectionStatusListener) {
        apiListener?.addConnStatusListeners(mTag, listener)
    }

    fun removeConnStatusListeners(mTag: String) {
        apiListener?.removeConnStatusListeners(mTag)
    }

    fun addEulaStatusListener(mTag: String, listener: ISWEulaStatusListener) {
        apiListener?.addEulaStatusListener(mTag, listener)
    }

    fun removeEulaStatusListener(mTag: String) {
        apiListener?.removeEulaStatusListener(mTag)
    }

    fun addInitStatusListener(mTag: String, listener: ISWInitStatusListener) {
        apiListener?.addInitStatusListener(mTag, listener)
    }

    fun removeInitStatusListener(mTag: String) {
        apiListener?.removeInitStatusListener(mTag)
    }

    fun addSyncStatusListener(mTag: String, listener: ISWSyncStatusListener) {
        apiListener?.addSyncStatusListener(mTag, listener)
    }

    fun removeSyncStatusListener(mTag: String) {
        apiListener?.removeSyncStatusListener(mTag)
    }

    /**
     * Example: with no listener set, a query for any deviceId reports Disconnected rather than
     * failing.
     */
    fun retrieveConnectionStatus(deviceId: String): SWConnectionState {
        val result = apiListener?.retrieveConnectionStatus(deviceId)
        if (result != null) {
            return result
        }
        return SWConnectionState.Disconnected
    }

    fun retrieveEulaStatus(deviceId: String): SWEulaState {
        val result = apiListener?.retrieveEulaStatus(deviceId)
        if (result != null) {
            return result
        }
        return SWEulaState.NotAccepted
    }

    fun retrieveSyncStatus(deviceId: String): SWSyncState {
        val result = apiListener?.retrieveSyncStatus(deviceId)
        if (result != null) {
            return result
        }
        return SWSyncState.NotSynced
    }

    /**
     * Uses the same null fallback as the other queries, returning NotStarted when no listener is
     * installed.
     */
    fun retrieveSetupWizardInitStatus(deviceId: String): SWInitState {
        val result = apiListener?.retrieveSetupWizardInitStatus(deviceId)
        if (result != null) {
            return result
        }
        return SWInitState.NotStarted
    }
}
