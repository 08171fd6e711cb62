/*
 * An EditText that opens the soft keyboard once it holds window focus. focusAndShowKeyboard
 * requests focus and sets a pending flag. showKeyboard then runs right away and again on every
 * window focus change, and acts only when the window has focus and the flag is set. The flag is
 * cleared after that one attempt, even if the view itself was not focused.
 */
package com.samsung.wearable.bandplugin.quickMessage

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class QuickResponseKeyboardAutoLaunchEditText: EditText {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    private var showKeyboardDelayed = false

    private fun showKeyboard(){
        if (hasWindowFocus() && showKeyboardDelayed) {

            if (isFocused) {
                // Posting defers the show request to a later pass of the view's message queue
                // instead of running it inside the current call.
                post {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            showKeyboardDelayed = false
        }
    }

    fun focusAndShowKeyboard(){
        requestFocus()
        showKeyboardDelayed = true
        showKeyboard()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        showKeyboard()
    }
}
