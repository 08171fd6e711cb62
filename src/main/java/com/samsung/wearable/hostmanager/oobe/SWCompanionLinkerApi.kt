/*
 * Declares the setup-wizard operations a companion linker offers on top of the base linker
 * listener. These cover registering and removing tag-keyed listeners for connection, init, EULA
 * and sync status, and writing and reading per-device consent checkbox values. They also cover
 * reading per-device status snapshots and handling a band reset.
 */
package com.samsung.wearable.hostmanager.oobe

import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import com.samsung.wearable.hostmanager.service.linker.BaseCompanionLinker

interface SWCompanionLinkerApi : BaseCompanionLinker.IBaseCompanionLinkerListener
{
    // Each remove method takes only the tag, so callers must keep the tag they registered with to
    // unregister.
    fun addConnStatusListeners(mTag: String, listener: ISWConnectionStatusListener)
    fun removeConnStatusListeners(mTag: String)
    fun addInitStatusListener(mTag: String, listener: ISWInitStatusListener)
    fun removeInitStatusListener(mTag: String)
    fun addEulaStatusListener(mTag: String, listener: ISWEulaStatusListener)
    fun removeEulaStatusListener(mTag: String)
    fun addSyncStatusListener(mTag: String, listener: ISWSyncStatusListener)
    fun removeSyncStatusListener(mTag: String)
    // Stores four flags for one device. The four retrieve methods below read them back one at a
    // time by the same device id.
    fun writeChinaDeltaCheckBoxData(
        deviceId: String,
        bnrCbx: Boolean,
        sosCollectionPI: Boolean,
        sosSharingPN: Boolean,
        diagnosticCollectionPN: Boolean
    )
    fun retrieveBnrCheckBoxData(deviceId: String): Boolean
    fun retrieveSosSharingPN(deviceId: String): Boolean
    fun retrieveSosCollectionPI(deviceId: String): Boolean
    fun retrieveDiagnosticCollectionPN(deviceId: String): Boolean

    fun retrieveSetupWizardInitStatus(deviceId: String): SWInitState

    fun retrieveSyncStatus(deviceId: String): SWSyncState
    fun retrieveEulaStatus(deviceId: String): SWEulaState

    fun onBandReset(deviceId: String)

    fun retrieveConnectionStatus(deviceId: String): SWConnectionState
}
