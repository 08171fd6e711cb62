/*
 * Base for bottom-anchored dialogs. onCreate sets the subclass layout, styles the window and
 * blocks outside-touch cancel. It then calls initializeComponents and addObserversAndHandlers, in
 * that order, so subclasses bind views in the first and attach listeners in the second.
 */
package com.samsung.wearable.bandplugin.sos.common.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.sos.common.SOSUtils

abstract class SOSBaseDialog(context: Context) : Dialog(context) {

    /**
     * Returns the layout resource passed to setContentView, and it is called once during onCreate.
     */
    abstract fun setLayoutId(): Int

    /**
     * Subclasses can override this to use another window background; it is read during onCreate.
     */
    open fun getBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.sos_base_dialog_background)
    }

    private fun getDimAmountBasedOnMode(): Float {
        // A "Day" resource value gives a dim of 0.18, and any other value gives 0.65.
        return when (context.getString(R.string.sos_module_user_mode) == "Day") {
            true -> 0.18f
            false -> 0.65f
        }
    }

    open fun initializeComponents() {}

    open fun addObserversAndHandlers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(setLayoutId())
        window?.run {
            setBackgroundDrawable(getBackgroundDrawable())
            setLayout(SOSUtils.getDialogWidth(context), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(getDimAmountBasedOnMode())
        }
        setCanceledOnTouchOutside(false)
        // Runs after setContentView, so findViewById can resolve the views from setLayoutId here.
        initializeComponents()
        addObserversAndHandlers()
    }
}
