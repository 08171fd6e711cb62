package com.samsung.wearable.hostmanager.oobe.main

import android.content.Context
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.utils.CommonUtils

/**
 * Per-device setup wizard state. After onConnected the exchange runs as a fixed chain: the watch
 * info response triggers the device status request, whose response triggers the init settings
 * request. Only the init settings response marks sync as Synced.
 */
class SWManager(
    private val context: Context,
    private val mDeviceId: String,
    private val txManager: SWTxManager,
    private val rxManager: SWRxManager,
    private val runtimeDB: SWRuntimeDB,
    private val prefManager: SWPreferenceManager,
    private val callbackManager: SWCallbackManager
) {
    /**
     * Only the last five characters of the device id go into the log tag; a shorter id is used
     * whole.
     */
    private val mTag = "SWManager:${mDeviceId.takeLast(5)}"

    // Send Device Status Request
    private fun tryToSendDeviceStatusReq() {
        SWLog.i(mTag, "tryToSendDeviceStatusReq: invoked")

        txManager.sendDeviceStatusReq(
            mDeviceId,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    SWLog.i(mTag, "onMessageSendSuccessful for sendDeviceStatusReq")
                }
            },
            object : OnFailedCallBack {
                // A failed send ends the chain here: sync becomes NotSynced and listeners are
                // told, and no further request is sent.
                override fun onMessageSendFailed() {
                    SWLog.e(mTag, "onMessageSendFailed for sendDeviceStatusReq")
                    // set sync as failed
                    val newState = SWSyncState.NotSynced
                    runtimeDB.updateSyncStatus(newState)
                    // notify
                    callbackManager.onSyncStatusChanged(mDeviceId, newState)
                }
            }
        )
    }

    // Send Init Settings Request
    private fun tryToSendInitSettingsReq() {
        SWLog.i(mTag, "tryToSendInitSettingsReq: invoked")

        txManager.sendInitSettingsReq(
            mDeviceId,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    SWLog.i(mTag, "onMessageSendSuccessful for sendInitSettingsReq")
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    SWLog.e(mTag, "onMessageSendFailed for sendInitSettingsReq")
                    // set sync as failed
                    val newState = SWSyncState.NotSynced
                    runtimeDB.updateSyncStatus(newState)
                    // notify
                    callbackManager.onSyncStatusChanged(mDeviceId, newState)
                }
            }
        )
    }

    // Send Watch Info Request
    private fun tryToSendWatchInfoReq() {
        SWLog.i(mTag, "tryToSendWatchInfoReq: invoked")

        txManager.sendWatchInfoReq(
            mDeviceId,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    SWLog.i(mTag, "onMessageSendSuccessful for sendWatchInfoReq")
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    SWLog.e(mTag, "onMessageSendFailed for sendWatchInfoReq")
                    // set sync as failed
                    val newState = SWSyncState.NotSynced
                    runtimeDB.updateSyncStatus(newState)
                    // notify
                    callbackManager.onSyncStatusChanged(mDeviceId, newState)
                }
            }
        )
    }

    private val mReceiverCallback = object : SWRxManager.Callback {
        override fun onDeviceStatusRes() {
            SWLog.i(mTag, "onDeviceStatusRes: invoked")
            // send init settings request to the band
            tryToSendInitSettingsReq()
        }

        override fun onSyncInitSettingRes() {
            SWLog.i(mTag, "onSyncInitSettingRes: invoked")
            // update sync status to db
            val syncState = SWSyncState.Synced
            // This must be stored before changeConnectionStateAndNotify, which reads sync back
            // from runtimeDB. With the EULA accepted the result is ReConnection.
            runtimeDB.updateSyncStatus(syncState)
            // notify about sync
            callbackManager.onSyncStatusChanged(
                mDeviceId,
                syncState
            )
            // change state
            changeConnectionStateAndNotify(false)
            // The cast allows a null manager, and then peer readiness is not reported.
            val wearableConnectionMgr = HMApplication.getWearableConnectionMgr() as WearableConnectionManager?
            wearableConnectionMgr?.onPeerReady(1)
        }

        override fun onUserAgreementRes() {
            // The EULA state is persisted before the connection state is recomputed, because that
            // computation reads it back from prefs. fromEula = true makes a synced device
            // FirstConnection.
            SWLog.i(mTag, "onUserAgreementRes: invoked")
            // update eula state
            changeEulaStateAndNotify(SWEulaState.Accepted)
            // notify about connection state change
            changeConnectionStateAndNotify(true)
        }

        override fun onWatchInfoRes(isInitialized: Boolean) {
            // Unless sync is already Synced, the recompute below yields Disconnected whatever the
            // flag is.
            SWLog.i(mTag, "onWatchInfoRes: invoked with $isInitialized")
            // update eula state
            if (isInitialized) {
                changeEulaStateAndNotify(SWEulaState.Accepted)
            } else {
                changeEulaStateAndNotify(SWEulaState.NotAccepted)
            }
            // notify about connection state change
            changeConnectionStateAndNotify(true)
            // send device status request
            tryToSendDeviceStatusReq()
        }
    }

    // Method for deciding connection state and updating to all connected parties
    private fun changeConnectionStateAndNotify(fromEula: Boolean) {
        // retrieve sync state
        val sync = runtimeDB.retrieveSyncStatus()
        // retrieve last eula state
        val eula = prefManager.retrieveEulaStatus()
        // retrieve last connection state
        val lastState = runtimeDB.retrieveConnectionState()
        // get the new state
        val newState: SWConnectionState = when {
            // if not synced, then disconnected
            sync != SWSyncState.Synced -> {
                SWConnectionState.Disconnected
            }
            // if eula is not accepted, then disconnected
            eula != SWEulaState.Accepted -> {
                SWConnectionState.Disconnected
            }
            // if sync and eula is ok, then connected
            else -> {
                // fromEula only picks between the two connected states. Example: sync Synced, EULA
                // Accepted and fromEula false give ReConnection.
                if (fromEula) {
                    // if event comes from eula, then it is the first connection
                    SWConnectionState.FirstConnection
                } else {
                    // if event comes from sync, then it is the reconnection
                    SWConnectionState.ReConnection
                }
            }
        }

        // Listeners hear only real changes. If newState equals the stored connection state,
        // nothing is written or sent, so repeated calls with the same inputs notify once.
        SWLog.i(mTag, "changeConnectionStateAndNotify: eula? $eula sync? $sync")
        SWLog.i(mTag, "changeConnectionStateAndNotify: last? $lastState new? $newState")
        // if there is a change in state
        if (newState != lastState) {
            // update runtime db
            runtimeDB.updateConnectionState(newState)

            // notify about connection state change
            callbackManager.onConnectionStateChange(mDeviceId, newState)
        }
    }

    // method for deciding device eula state and notifying all parties about state change
    private fun changeEulaStateAndNotify(newEulaState: SWEulaState) {
        // retrieve last eula state
        val lastEulaState = prefManager.retrieveEulaStatus()
        // As with the connection state, the EULA state is written and announced only when it
        // differs from the stored one.
        SWLog.i(mTag, "changeEulaStateAndNotify: last ? $lastEulaState new ? $newEulaState")
        // if there is an update
        if (newEulaState != lastEulaState) {
            // update in prefs
            prefManager.updateEulaStatus(newEulaState)

            // notify about eula change
            callbackManager.onEulaStatusChanged(mDeviceId, newEulaState)
        }
    }

    // method for changing setup wizard init state
    fun changeSetupWizardInitState(newState: SWInitState) {
        // get old init state
        val oldState = prefManager.retrieveInitStatus()

        // update prefs with new init state
        prefManager.updateInitStatus(newState)

        // notify about init state change
        callbackManager.onInitStatusChanged(
            mDeviceId,
            oldState,
            newState
        )
    }

    // method for receiving data from band
    fun handleReceivedData(byteArray: ByteArray) {
        SWLog.i(mTag, "handleReceivedData: invoked with dataSize ? ${byteArray.size}")

        // If parsing or handling throws, rxManager catches and logs it and the matching callback
        // does not fire.
        rxManager.handle(byteArray, mReceiverCallback)
    }

    fun onBandReset() {
        SWLog.i(mTag, "onBandReset: invoked")
        // Order matters. The band is marked uninitialized and the EULA set to NotAccepted before
        // the connection state is recomputed, so it comes out Disconnected. The bond is removed
        // before onDeviceReset is sent.
        val bandInfoManager = BandInfoManager.getInstance()
        val bandInfo = bandInfoManager.getBandInfo(mDeviceId)
        bandInfo.isInitialized = false
        bandInfoManager.addBandInfo(mDeviceId, bandInfo)

        // update eula state
        changeEulaStateAndNotify(SWEulaState.NotAccepted)
        // notify about connection state change
        changeConnectionStateAndNotify(true)

        // remove the bond with the device
        CommonUtils.removeBond(mDeviceId)

        // notify about reset
        callbackManager.onDeviceReset(mDeviceId)
    }

    // method for resetting state after connection established
    fun onConnected() {
        SWLog.i(mTag, "onConnected: invoked [$mDeviceId]")

        // request watch info
        tryToSendWatchInfoReq()

        // change state to syncing
        val syncState = SWSyncState.Syncing
        // Syncing is not Synced, so the recompute below reports Disconnected until the init
        // settings response arrives.
        runtimeDB.updateSyncStatus(syncState)

        // notify about sync
        callbackManager.onSyncStatusChanged(
            mDeviceId,
            syncState
        )

        // change state
        changeConnectionStateAndNotify(false)
    }

    // method for resetting state after disconnection
    fun onDisconnected() {
        SWLog.i(mTag, "onDisconnected: invoked [$mDeviceId]")

        // reset runtime db
        val syncState = SWSyncState.NotSynced
        // NotSynced forces the recomputed connection state to Disconnected. The EULA state in
        // prefs is kept for the next connection.
        runtimeDB.updateSyncStatus(syncState)

        // notify about sync
        callbackManager.onSyncStatusChanged(
            mDeviceId,
            syncState
        )

        // change state
        changeConnectionStateAndNotify(false)
    }

    /**
     * These getters read straight from prefs or the in-memory runtime DB; nothing is cached here.
     */
    fun retrieveBnrCheckBoxData() = prefManager.retrieveBnrCheckBoxData()

    fun retrieveConnectionStatus() = runtimeDB.retrieveConnectionState()

    fun retrieveDiagnosticCollectionPN() = prefManager.retrieveDiagnosticCollectionPN()

    fun retrieveEulaStatus() = prefManager.retrieveEulaStatus()

    fun retrieveSetupWizardInitStatus() = prefManager.retrieveInitStatus()

    fun retrieveSosCollectionPI() = prefManager.retrieveSosCollectionPI()

    fun retrieveSosSharingPN() = prefManager.retrieveSosSharingPN()

    fun retrieveSyncStatus() = runtimeDB.retrieveSyncStatus()

    /**
     * The answer arrives only as message 4 through onUserAgreementRes; this call changes no state
     * itself.
     */
    fun tryToSendUserAgreementReq() {
        // send user agreement
        txManager.sendUserAgreementReq(
            mDeviceId,
            true,
            null,
            null
        )
        SWLog.i(mTag, "tryToSendUserAgreementReq: invoked")
    }

    fun writeChinaDeltaCheckBoxData(bnrCbx: Boolean, sosCollectionPI: Boolean, sosSharingPN: Boolean, diagnosticCollectionPN: Boolean) {
        prefManager.writeChinaDeltaCheckBoxData(
            bnrCbx, sosCollectionPI, sosSharingPN, diagnosticCollectionPN
        )
    }
}
