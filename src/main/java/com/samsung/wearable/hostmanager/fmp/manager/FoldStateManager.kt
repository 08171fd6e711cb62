/*
 * Tracks whether a flip-type foldable phone is folded, exposing the state as a StateFlow and
 * broadcasting each change. Listening only starts on a Samsung device whose floating feature flag
 * reports flip support. On other devices startListening does nothing and state stays UNKNOWN.
 * isListening allows only one registration with SemWindowManager at a time.
 */
package com.samsung.wearable.hostmanager.fmp.manager

import android.content.Context
import android.content.Intent
import com.samsung.android.view.SemWindowManager
import com.samsung.wearable.app.watchmanager.plugin.libfactory.floatingfeature.FloatingFeatureFactory
import com.samsung.wearable.hostmanager.utils.CommonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FoldStateManager(private val context: Context) {

    companion object {
        private const val TAG = "FoldStateManager"
    }

    private var isListening = false

    enum class FoldState {
        UNKNOWN, FOLDED, NOT_FOLDED
    }

    private val _state = MutableStateFlow(FoldState.UNKNOWN)
    val state = _state.asStateFlow()

    private val mFoldStateListener by lazy {
        object : SemWindowManager.FoldStateListener {
            override fun onFoldStateChanged(isFolded: Boolean) {
                val oldState = state.value
                val newState = if (isFolded) FoldState.FOLDED else FoldState.NOT_FOLDED
                // Repeated reports of the same fold state are ignored, so no duplicate broadcast
                // is sent.
                if (oldState == newState) return
                try {
                    // The first callback after start has UNKNOWN as old_state, for example UNKNOWN
                    // -> FOLDED. Enum values are put as Serializable extras.
                    val intent = Intent("com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED")
                    intent.putExtra("old_state", oldState)
                    intent.putExtra("new_state", newState)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    FMPLogManager.e(TAG, "onFoldStateChanged: can not broadcast")
                    e.printStackTrace()
                } finally {
                    // Emitting in finally updates state even if sendBroadcast throws.
                    _state.tryEmit(newState)
                    FMPLogManager.i(TAG, "onFoldStateChanged: successful [$oldState -> $newState]")
                }
            }

            /**
             * Table mode changes are ignored; only fold changes are tracked.
             */
            override fun onTableModeChanged(isTableMode: Boolean) {
            }
        }
    }

    private fun isFoldableTypeFlipDevice(): Boolean {
        return CommonUtils.isSamsungDevice() &&
                FloatingFeatureFactory.get()
                    .getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP")
    }

    fun startListening() {
        // The guard is checked before the device check, so a second call returns early without
        // reading the feature flag again.
        if (isListening || !isFoldableTypeFlipDevice()) return
        isListening = true
        SemWindowManager.getInstance().registerFoldStateListener(mFoldStateListener, null)
    }

    fun stopListening() {
        if (isListening.not()) return
        isListening = false
        SemWindowManager.getInstance().unregisterFoldStateListener(mFoldStateListener)
    }
}
