/*
 * Tracks whether a phone cover is attached and whether its switch is open or closed, exposing both
 * as StateFlows fed by a ScoverManager listener. startListening reads the current switch state
 * before registering, so coverSwitchState is correct from the start, while attachedState stays
 * DETACHED until the first attach callback. A real switch change is also broadcast with the old
 * and new states as intent extras. isListening allows only one registration at a time.
 */
package com.samsung.wearable.hostmanager.fmp.manager

import android.content.Context
import android.content.Intent
import com.samsung.android.sdk.cover.ScoverManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CoverCaseStateManager(private val context: Context) {

    companion object {
        private const val TAG = "CoverCaseStateManager"
    }

    private var isListening = false

    private var mCoverManager: ScoverManager? = null

    enum class CoverState {
        ATTACHED, DETACHED
    }
    enum class SwitchState {
        OPEN, CLOSED
    }

    private val _attachedState = MutableStateFlow(CoverState.DETACHED)
    val attachedState = _attachedState.asStateFlow()

    private val _switchState = MutableStateFlow(SwitchState.OPEN)
    val coverSwitchState = _switchState.asStateFlow()

    /**
     * Created lazily on first registration; the same instance is used to register and to
     * unregister.
     */
    private val mCoverCaseStateListener by lazy {
        object : ScoverManager.CoverStateListener() {
            override fun onCoverAttachStateChanged(isAttached: Boolean) {
                FMPLogManager.i(TAG, "onCoverAttachStateChanged: isAttached? $isAttached")
                val oldState = attachedState.value
                val newState = if (isAttached) CoverState.ATTACHED else CoverState.DETACHED

                // There is no equality check here: StateFlow ignores a value equal to the current
                // one, and tryEmit on a MutableStateFlow always succeeds.
                _attachedState.tryEmit(newState)
                FMPLogManager.i(TAG, "onCoverAttachStateChanged: successful [$oldState -> $newState]")
            }

            override fun onCoverSwitchStateChanged(switchState: Boolean) {
                FMPLogManager.i(TAG, "onCoverSwitchStateChanged: switchState? $switchState")
                val oldState = coverSwitchState.value
                val newState = when (switchState) {
                    true -> SwitchState.OPEN
                    false -> SwitchState.CLOSED
                }
                // An unchanged switch state sends no broadcast and no emission.
                if (oldState == newState) return
                try {
                    val intent = Intent("com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED")
                    intent.putExtra("switch_old_state", oldState)
                    intent.putExtra("switch_new_state", newState)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    FMPLogManager.e(TAG, "onCoverSwitchStateChanged: can not broadcast")
                    e.printStackTrace()
                } finally {
                    // Emitting in finally updates the state even when the broadcast throws.
                    _switchState.tryEmit(newState)
                    FMPLogManager.i(TAG, "onCoverSwitchStateChanged: successful [$oldState -> $newState]")
                }
            }
        }
    }

    private fun checkSwitchState() {
        FMPLogManager.i2(TAG, "checkSwitchState invoked")
        if (mCoverManager == null) {
            FMPLogManager.i2(TAG, "checkSwitchState: mCoverManager? null")
            return
        }
        try {
            // The !! throws if the cover manager reports no cover state; the catch logs it and
            // leaves the previous switch state in place.
            val isOpen = mCoverManager?.coverState?.switchState!!
            if (isOpen) {
                FMPLogManager.i2(TAG, "checkSwitchState: cover switch open")
                _switchState.tryEmit(SwitchState.OPEN)
            } else {
                FMPLogManager.i2(TAG, "checkSwitchState: cover switch closed")
                _switchState.tryEmit(SwitchState.CLOSED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FMPLogManager.e(TAG, "checkSwitchState: coverState null. $Unit")
        }
    }

    fun startListening() {
        FMPLogManager.i(TAG, "startListening: invoked: isListening? $isListening")

        // A new ScoverManager is made on each call, before the guard, and stopListening
        // unregisters through whichever instance was made last.
        mCoverManager = ScoverManager(context)
        if (isListening.not()) {
            // Reading first means the flow holds the actual switch state before any callback
            // arrives.
            checkSwitchState()
            isListening = true
            mCoverManager?.registerListener(mCoverCaseStateListener)
        }
    }

    fun stopListening() {
        FMPLogManager.i(TAG, "stopListening: invoked: isListening? $isListening")
        if (isListening) {
            isListening = false
            mCoverManager?.unregisterListener(mCoverCaseStateListener)
        }
    }
}
