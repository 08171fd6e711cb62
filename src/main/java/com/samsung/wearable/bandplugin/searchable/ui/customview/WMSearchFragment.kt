/*
 * Base fragment that detects the soft keyboard opening and closing by watching global layout
 * passes of the activity's content view, and reports each change through the overridable
 * onShowKeyboard and onHideKeyboard hooks. attachKeyboardStateListener registers one shared
 * listener object on the content view's tree observer and remembers the activity and root view.
 * onPause removes the listener and clears the flag, so the next attach call registers it again.
 * The listener keeps the last known state, so only transitions fire a hook.
 */
package com.samsung.wearable.bandplugin.searchable.ui.customview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

@SuppressLint("LongLogTag")
open class WMSearchFragment: Fragment() {

    companion object {
        private const val TAG = "WMSearchFragment"
        /**
         * Fraction of the root view height that the hidden strip must exceed before the keyboard
         * counts as open.
         */
        private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15
    }

    private var activityRoot: ViewGroup? = null
    private var isKeyboardListenerAdded = false
    private var requiredActivity: Activity? = null

    open fun onShowKeyboard() {
        SearchLog.i(TAG, "onShowKeyboard() enter")
    }

    open fun onHideKeyboard() {
        SearchLog.i(TAG, "onHideKeyboard() enter")
    }

    open fun attachKeyboardStateListener(activity: Activity, isCurrent: Boolean = false) {
        SearchLog.i(TAG, "attachKeyboardStateListener() isCurrent: $isCurrent isKeyboardListenerAdded: $isKeyboardListenerAdded")
        if (isCurrent) {
            // With isCurrent the last recorded state is replayed at once; it is still false if no
            // layout pass has reported an open keyboard yet.
            if (keyboardLayoutListener.wasKeyboardOpened) {
                onShowKeyboard()
            }
            else {
                onHideKeyboard()
            }
        }

        // The listener is registered at most once until the fragment pauses; later calls only replay
        // the state.
        if (!isKeyboardListenerAdded) {
            SearchLog.i(TAG, "attachKeyboardStateListener() listener not added")
            // Throws IllegalArgumentException when the window uses adjustNothing, because then the
            // visible frame never shrinks and the height check in the listener could not see the
            // keyboard.
            require((activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) !=
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                "Parameter: activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized"
            }
            requiredActivity = activity

            activityRoot = requiredActivity?.findViewById(android.R.id.content)
            activityRoot?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
            isKeyboardListenerAdded = true
        }
    }

    private val keyboardLayoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {

        var wasKeyboardOpened = false

        private fun isKeyboardOpen(): Boolean {
            SearchLog.d(TAG, "keyboardLayoutListener::isKeyboardOpen() enter")
            val r = Rect()

            activityRoot?.rootView?.apply {
                getWindowVisibleDisplayFrame(r)
            }

            val location = IntArray(2)
            activityRoot?.getLocationOnScreen(location)
            val activityRootViewHeight = (activityRoot?.rootView?.height ?: 0)
            // Height of the root view not covered by the visible frame, minus the root's top
            // offset on screen. For example, root 2000, visible frame 1100 and top 100 give 800,
            // which is above 300 (0.15 of 2000), so the keyboard counts as open.
            val heightDiff = activityRootViewHeight - r.height() - location[1]
            SearchLog.d(TAG, "keyboardLayoutListener::isKeyboardOpen() heightDiff: $heightDiff")
            return heightDiff > activityRootViewHeight * KEYBOARD_MIN_HEIGHT_RATIO
        }

        override fun onGlobalLayout() {
            SearchLog.i(TAG, "keyboardLayoutListener::onGlobalLayout() wasKeyboardOpen: $wasKeyboardOpened")
            val isKeyboardOpen = isKeyboardOpen()
            // Global layout passes happen often; comparing with the stored state keeps the hooks
            // from firing on every pass.
            if (wasKeyboardOpened == isKeyboardOpen) {
                SearchLog.i(TAG, "keyboardLayoutListener::onGlobalLayout() keyboard state not changed")
                return
            }
            else {
                wasKeyboardOpened = isKeyboardOpen
                if (wasKeyboardOpened) {
                    onShowKeyboard()
                }
                else {
                    onHideKeyboard()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        SearchLog.d(TAG, "onPause() enter")

        if (isKeyboardListenerAdded) {
            activityRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
            isKeyboardListenerAdded = false
        }
    }

}
