/*
 * Touch listener that, on each finger-down, hides the soft keyboard from the touched view and then
 * tells its callback whether scrolling should be enabled, based on the keyboard state. It never
 * consumes events, so the view's own touch handling continues.
 */
package com.samsung.wearable.bandplugin.searchable.ui.customview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import com.samsung.wearable.bandplugin.searchable.model.WMKeyboardStates
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("LongLogTag")
class WMTouchEventListener(private val tag: String,
                           private val keyboardState: Flow<WMKeyboardStates>,
                           private val isScrollEnabled: (Boolean) -> Unit):
    View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        SearchLog.d(tag, "WMTouchEventListener::onTouch() event: $event")

        event?.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                // on any touch hide keyboard
                view?.also {
                    SearchUIUtil.hideKeyboard(it, it.context)
                }
                // Only a StateFlow has a current value to read; any other Flow, or a state that is
                // not VisibilityState, counts as hidden. For example, VisibilityState with
                // isVisible true passes false to the callback and disables scrolling.
                val keyboardStateValue = (keyboardState as? StateFlow<WMKeyboardStates>)?.value
                var isKeyboardHidden = true
                if (keyboardStateValue is WMKeyboardStates.VisibilityState) {
                    SearchLog.d(tag, "WMTouchEventListener::onTouch() isVisible: ${keyboardStateValue.isVisible}")
                    if (keyboardStateValue.isVisible) {
                        isKeyboardHidden = false
                    }
                }
                SearchLog.d(tag, "WMTouchEventListener::onTouch() isKeyboardHidden: $isKeyboardHidden")
                isScrollEnabled.invoke(isKeyboardHidden)
            }
        }

        return false
    }
}
