/*
 * Base class for bottom-anchored dialogs with no title bar. Subclasses name a layout. onCreate
 * sets that layout as content, styles the window and then calls the two hooks in order. The window
 * gets the overridable background, a width from Utils.getDialogWidth with wrap-content height, and
 * bottom gravity. initializeComponents runs before addObserversAndHandlers, so handlers can use
 * views looked up in the first hook.
 */
package com.samsung.wearable.bandplugin.oobe.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.oobe.utils.Utils
import androidx.core.content.ContextCompat

abstract class SWBaseDialog(
    context: Context,
    private val cancelOnOutsideTouch: Boolean
) : Dialog(context) {

    @LayoutRes
    abstract fun setLayoutId(): Int

    open fun initializeComponents() {
    }

    open fun addObserversAndHandlers() {
    }

    open fun getBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.sw_base_dialog_background)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(setLayoutId())
        val window: Window? = window
        if (window != null) {
            window.setBackgroundDrawable(getBackgroundDrawable())
            window.setLayout(Utils.getDialogWidth(window.context), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        // Touching outside cancels the dialog only when the constructor flag is true.
        setCanceledOnTouchOutside(cancelOnOutsideTouch)
        initializeComponents()
        addObserversAndHandlers()
    }
}
