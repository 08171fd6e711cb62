/*
 * Connects the setup-wizard API to per-device SWManager instances over the SAP accessory channel.
 * API calls, received data and connection events are each routed by device id through
 * getSWManager, which creates a manager on first use and reuses it after that. Every manager sends
 * outgoing bytes through one shared adapter that calls this companion's sendData. Every manager
 * also shares a single SWCallbackManager, so status listeners registered here are not tied to any
 * device. Construction registers this instance with SWCompanionLinker.
 */
package com.samsung.wearable.hostmanager.oobe.companion

import android.content.Context

import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWDeviceResetListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.oobe.SWCompanionLinkerApi
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import com.samsung.wearable.hostmanager.oobe.main.SWCallbackManager
import com.samsung.wearable.hostmanager.oobe.main.SWManager
import com.samsung.wearable.hostmanager.oobe.main.SWPreferenceManager
import com.samsung.wearable.hostmanager.oobe.main.SWRuntimeDB
import com.samsung.wearable.hostmanager.oobe.main.SWRxManager
import com.samsung.wearable.hostmanager.oobe.main.SWTxManager
import com.samsung.wearable.hostmanager.service.basecompanion.SAPExtendedCompanion
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker

import java.util.LinkedHashMap

/**
 * Interacts with the SAP framework to establish data exchange with the remote device
 */
class SetupWizardCompanion(
    context: Context
) : SAPExtendedCompanion(context, SetupWizardSapService::class.java),
    SWCompanionLinkerApi {
    /**
     * Guards the check-then-insert on managerMap so that callers racing for the same device id get
     * one SWManager.
     */
    private val managerCreationLock = Any()
    private val callbackManager = SWCallbackManager()
    /**
     * Adapter handed to each SWTxManager, so outgoing messages from any device's manager go
     * through this companion's sendData with the device id and callbacks unchanged.
     */
    private val messageSenderApi = object : SWTxManager.SenderApi {
        override fun sendMessage(
            deviceId: String,
            byteArr: ByteArray,
            successListener: OnSuccessCallBack?,
            failedListener: OnFailedCallBack?
        ) {
            sendData(deviceId, byteArr, successListener, failedListener)
        }
    }

    /**
     * Keyed by device id and filled only by getSWManager. Nothing shown here removes entries, so a
     * manager outlives disconnects and band resets. LinkedHashMap keeps the order in which devices
     * were first seen.
     */
    private val managerMap: MutableMap<String, SWManager> = LinkedHashMap()

    init {
        SWLog.i(TAG, "SetupWizardCompanion: init invoked")
        // After this call SWCompanionLinker can reach this instance, which is how the
        // SWCompanionLinkerApi overrides below get called.
        SWCompanionLinker.setListener(this)
    }


    // one SWManager per device, created lazily on first use
    private fun getSWManager(deviceId: String): SWManager {
        // Lookup and creation happen under one lock. If two threads ask for "A" at once, the first
        // creates and stores the manager and the second then finds it in the map instead of
        // building a second one.
        synchronized(managerCreationLock) {
            var swManager = managerMap[deviceId]

            if (swManager == null) {
                SWLog.i(
                    TAG,
                    "getSWManager: create SWManager invoked for: $deviceId"
                )

                // Each device gets its own Tx, Rx, runtime DB and preference manager, but all
                // devices share messageSenderApi and callbackManager.
                swManager = SWManager(
                    mContext,
                    deviceId,
                    SWTxManager(mContext, messageSenderApi),
                    SWRxManager(mContext, deviceId),
                    SWRuntimeDB(deviceId),
                    SWPreferenceManager(mContext, deviceId),
                    callbackManager
                )

                managerMap[deviceId] = swManager
            }

            return swManager
        }
    }


    companion object {
        private const val TAG = "SetupWizardCompanion"
    }

    /**
     * api implementation
     */

    // callback managers
    override fun addConnStatusListeners(mTag: String, listener: ISWConnectionStatusListener) {
        // Listeners are stored by tag on the single callbackManager given to every SWManager.
        // Registering again with the same tag goes to that manager, which decides how a duplicate
        // is handled.
        callbackManager.addConnStatusListeners(mTag, listener)
    }

    override fun removeConnStatusListeners(mTag: String) {
        callbackManager.removeConnStatusListeners(mTag)
    }

    override fun addInitStatusListener(mTag: String, listener: ISWInitStatusListener) {
        callbackManager.addInitStatusListener(mTag, listener)
    }

    override fun removeInitStatusListener(mTag: String) {
        callbackManager.removeInitStatusListener(mTag)
    }

    override fun addEulaStatusListener(mTag: String, listener: ISWEulaStatusListener) {
        callbackManager.addEulaStatusListener(mTag, listener)
    }

    override fun removeEulaStatusListener(mTag: String) {
        callbackManager.removeEulaStatusListener(mTag)
    }

    override fun addSyncStatusListener(mTag: String, listener: ISWSyncStatusListener) {
        callbackManager.addSyncStatusListener(mTag, listener)
    }

    override fun removeSyncStatusListener(mTag: String) {
        callbackManager.removeSyncStatusListener(mTag)
    }

    fun addDeviceResetListener(mTag: String, listener: ISWDeviceResetListener) {
        callbackManager.addDeviceResetListener(mTag, listener)
    }

    fun removeDeviceResetListener(mTag: String) {
        callbackManager.removeDeviceResetListener(mTag)
    }


    // send/receive data
    override fun writeChinaDeltaCheckBoxData(
        deviceId: String,
        bnrCbx: Boolean,
        sosCollectionPI: Boolean,
        sosSharingPN: Boolean,
        diagnosticCollectionPN: Boolean
    ) {
        // Like every method here, this creates the device's manager if none exists yet, so a write
        // can come before any connection event.
        getSWManager(deviceId).writeChinaDeltaCheckBoxData(
            bnrCbx,
            sosCollectionPI,
            sosSharingPN,
            diagnosticCollectionPN
        )
    }


    // retrieve data
    override fun retrieveConnectionStatus(deviceId: String): SWConnectionState {
        // Retrievals also create a manager for an id not seen before, so querying an unknown
        // device allocates its Tx, Rx and storage objects.
        return getSWManager(deviceId).retrieveConnectionStatus()
    }

    override fun retrieveBnrCheckBoxData(deviceId: String): Boolean {
        return getSWManager(deviceId).retrieveBnrCheckBoxData()
    }

    override fun retrieveDiagnosticCollectionPN(deviceId: String): Boolean {
        return getSWManager(deviceId).retrieveDiagnosticCollectionPN()
    }

    override fun retrieveEulaStatus(deviceId: String): SWEulaState {
        return getSWManager(deviceId).retrieveEulaStatus()
    }

    override fun retrieveSetupWizardInitStatus(deviceId: String): SWInitState {
        return getSWManager(deviceId).retrieveSetupWizardInitStatus()
    }

    override fun retrieveSosCollectionPI(deviceId: String): Boolean {
        return getSWManager(deviceId).retrieveSosCollectionPI()
    }

    override fun retrieveSosSharingPN(deviceId: String): Boolean {
        return getSWManager(deviceId).retrieveSosSharingPN()
    }

    override fun retrieveSyncStatus(deviceId: String): SWSyncState {
        return getSWManager(deviceId).retrieveSyncStatus()
    }


    fun tryToSendUserAgreementReq(deviceId: String) {
        getSWManager(deviceId).tryToSendUserAgreementReq()
    }

    fun changeSetupWizardInitState(
        deviceId: String,
        newState: SWInitState
    ) {
        getSWManager(deviceId).changeSetupWizardInitState(newState)
    }


    /**
     * SAPExtendedCompanion methods
     */

    override fun onInit() {

    }

    override suspend fun onDataReceived(deviceId: String, byteArray: ByteArray) {
        // The base class handles the data first, and then the raw bytes go to the device's manager
        // to be parsed.
        super.onDataReceived(deviceId, byteArray)
        getSWManager(deviceId).handleReceivedData(byteArray)
    }

    override suspend fun onSAPDisconnected(deviceId: String?) {
        super.onSAPDisconnected(deviceId)

        // With no id there is no manager to notify, so the event is only logged.
        if (deviceId != null) {
            getSWManager(deviceId).onDisconnected()
        } else {
            SWLog.e(
                TAG,
                "onSAPDisconnected: invoked but device_id is null"
            )
        }
    }

    override suspend fun onSAPPeerAgentsAvailable(peerAgent: Array<out SAPeerAgent>?) {
        super.onSAPPeerAgentsAvailable(peerAgent)

        // The accessory address is used as the device id here. Connect events reach the same
        // SWManager as other calls only when those callers pass that same address. A null array is
        // skipped.
        peerAgent?.forEach {
            getSWManager(it.accessory.address).onConnected()
        }
    }

    override fun onBandReset(deviceId: String) {
        SWLog.i(TAG, "onBandReset: invoked for $deviceId")
        // The reset goes to the device's manager, which is created first if this device had none.
        getSWManager(deviceId).onBandReset()
    }

}
