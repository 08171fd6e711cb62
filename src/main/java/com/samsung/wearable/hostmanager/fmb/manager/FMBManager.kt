/*
 * Coordinates find-my-band state for each device. It persists connection and searching state
 * through the preference store, pushes every change to registered listeners, and sends start or
 * stop alert requests through the message sender. Searching changes are applied optimistically:
 * they are stored and announced before the request goes out, then reverted by the failure
 * callback. Incoming data goes to a received-message handler built from the same service. A
 * disconnect during a search clears the searching state and broadcasts a toast intent.
 */
package com.samsung.wearable.hostmanager.fmb.manager

import android.content.Intent

import com.samsung.wearable.hostmanager.aidl.fmb.IFMBConnectionStateChangedListener
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBSearchingStateChangedListener
import com.samsung.wearable.hostmanager.fmb.FMBService
import com.samsung.wearable.hostmanager.fmb.message.FMBReceivedMessageHandler
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.status.StatusUtils

class FMBManager(private val fmbService: FMBService) {
    private val mTag = "FMBManager"
    /**
     * Built from the same service bundle that this manager uses.
     */
    private val fmdReceivedMessageHandler = FMBReceivedMessageHandler(fmbService)

    fun addFMBConnectionStateChangeListener(
        tag: String,
        listener: IFMBConnectionStateChangedListener
    ) {
        fmbService.callbacks.addFMBConnectionStateChangeListener(tag, listener)
    }

    fun addFMBSearchingStateChangeListener(
        tag: String,
        listener: IFMBSearchingStateChangedListener
    ) {
        fmbService.callbacks.addFMWSearchingStateChangeListener(tag, listener)
    }

    /**
     * The new state is stored and notified before the request is sent, so listeners see it
     * immediately and a failed send must undo both steps.
     */
    fun changeBandSearchingState(deviceId: String, state: Boolean) {
        fmbService.preferences.storeFmbSearchingState(deviceId, state)
        fmbService.callbacks.notifySearchingStateChanged(deviceId, state)
        if (state) {
            // The wearable's voicecall feature flag is sent along with the start request.
            val isVoiceSupported = StatusUtils.isSupportFeatureWearable(
                deviceId,
                "voicecall"
            )
            fmbService.messageSender.sendFmbStartAlertReq(deviceId, isVoiceSupported,
                object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        FMBLogManager.i(mTag, "sendFmbStartAlertReq(): onMessageSendSuccessful")
                    }
                },
                object : OnFailedCallBack {
                    // Roll the searching state back when the request could not be sent.
                    override fun onMessageSendFailed() {
                        FMBLogManager.e(mTag, "sendFmbStartAlertReq(): onMessageSendFailed")
                        fmbService.preferences.storeFmbSearchingState(deviceId, false)
                        fmbService.callbacks.notifySearchingStateChanged(deviceId, false)
                    }
                })
        } else {
            fmbService.messageSender.sendFmbStopAlertReq(deviceId,
                object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        FMBLogManager.i(mTag, "sendFmbStopAlertReq(): onMessageSendSuccessful")
                    }
                },
                object : OnFailedCallBack {
                    // Roll the searching state back when the request could not be sent.
                    override fun onMessageSendFailed() {
                        FMBLogManager.e(mTag, "sendFmbStopAlertReq(): onMessageSendFailed")
                        // Restores true because this path stored false before sending.
                        fmbService.preferences.storeFmbSearchingState(deviceId, true)
                        fmbService.callbacks.notifySearchingStateChanged(deviceId, true)
                    }
                })
        }
    }

    /**
     * Reads the last stored value; a device with nothing stored yields the default 0.
     */
    fun getLatestFMBConnectionState(deviceId: String): Int {
        return fmbService.preferences.retrieveFmbConnectionState(deviceId)
    }

    /**
     * A device with nothing stored yields false.
     */
    fun getLatestFMBSearchingState(deviceId: String): Boolean {
        return fmbService.preferences.retrieveFmbSearchingState(deviceId)
    }

    fun handleOnFMBDataReceived(byteArray: ByteArray, deviceId: String?) {
        // Data without a device id is dropped without logging.
        if (deviceId != null) {
            fmdReceivedMessageHandler.handleOnDataReceived(byteArray, deviceId)
        }
    }

    fun onConnectionStateChanged(deviceId: String?, connStatus: Int) {
        FMBLogManager.i2(mTag, "onConnectionStateChanged: $deviceId,$connStatus,true")
        // Stores before notifying so a listener that calls getLatestFMBConnectionState from its
        // callback reads the new value.
        fmbService.preferences.storeFmbConnectionState(deviceId, connStatus)
        fmbService.callbacks.notifyConnectionStateChanged(deviceId, connStatus)

        // A disconnect only ends a search that is stored as running; otherwise no searching change
        // is made and no toast is broadcast.
        if (connStatus == SWConnectionState.Disconnected.value &&
            fmbService.preferences.retrieveFmbSearchingState(deviceId)
        ) {
            FMBLogManager.i(mTag, "onConnectionStateChanged: searching_state = true")
            // Clears the stored flag before notifying so listeners and storage agree on false.
            fmbService.preferences.storeFmbSearchingState(deviceId, false)
            fmbService.callbacks.notifySearchingStateChanged(deviceId, false)
            sendBandDisconnectedToastBroadcast(deviceId)
        }
    }

    fun removeFMBConnectionStateChangeListener(tag: String) {
        fmbService.callbacks.removeFMBConnectionStateChangeListener(tag)
    }

    fun removeFMBSearchingStateChangeListener(tag: String) {
        fmbService.callbacks.removeFMWSearchingStateChangeListener(tag)
    }

    /**
     * After clearing, both reads return the defaults (connection 0, searching false), and those
     * values are pushed to listeners so they drop stale state.
     */
    fun resetSharedPreference(deviceId: String) {
        fmbService.preferences.resetSharedPreference(deviceId)
        fmbService.callbacks.notifyConnectionStateChanged(
            deviceId,
            fmbService.preferences.retrieveFmbConnectionState(deviceId)
        )
        fmbService.callbacks.notifySearchingStateChanged(
            deviceId,
            fmbService.preferences.retrieveFmbSearchingState(deviceId)
        )
    }

    private fun sendBandDisconnectedToastBroadcast(deviceId: String?) {
        FMBLogManager.i2(mTag, "sendBandDisconnectedToastBroadcast: [$deviceId]")
        // The intent carries only an action and the device id extra with no target component, so
        // any receiver registered for that action gets it.
        fmbService.context.sendBroadcast(Intent().apply {
            action = "com.samsung.wearable.bandplugin.FMB_FIT_DISCONNECTED_TOAST"
            this.putExtra("device_id", deviceId)
        })
    }
}
