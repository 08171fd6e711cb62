/*
 * Mirrors the phone's call state into a StateFlow by registering a PhoneStateListener with
 * TelephonyManager. startListening and stopListening are guarded by isListening, so repeated calls
 * add or remove the listener at most once. callState starts at idle and keeps its last value after
 * listening stops.
 */
package com.samsung.wearable.hostmanager.fmp.manager

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CallStateManager(context: Context) {

    companion object {
        private const val TAG = "CallStateManager"
    }

    /**
     * JvmName makes Java callers see getIsListening instead of the default isListening getter.
     */
    @get:JvmName("getIsListening")
    var isListening = false
        private set

    private val _callState: MutableStateFlow<Int> = MutableStateFlow(TelephonyManager.CALL_STATE_IDLE)
    val callState = _callState.asStateFlow()

    private val mTelephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private val callStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            FMPLogManager.i(TAG, "onCallStateChanged: $state")
            // StateFlow drops a value equal to the current one, so collectors see only real
            // changes.
            _callState.value = state
        }
    }

    fun startListening() {
        FMPLogManager.i(TAG, "startListening: invoked: isListening? $isListening")
        if (isListening.not()) {
            // If listen throws, isListening stays false, so a later call tries to register again.
            try {
                mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                isListening = true
                FMPLogManager.i(TAG, "registered listener")
            } catch (e: Exception) {
                FMPLogManager.e(TAG, "Problem occurs while registering telephony listener")
                e.printStackTrace()
            }
        }
    }

    fun stopListening() {
        FMPLogManager.i(TAG, "stopListening: invoked: isListening? $isListening")
        if (isListening) {
            isListening = false
            mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }
}
