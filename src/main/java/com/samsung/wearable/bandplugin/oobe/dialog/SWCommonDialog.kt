/*
 * Single-button message dialog built on SWBaseDialog. initializeComponents binds the title,
 * description and OK views from the common layout and fills in the text. addObserversAndHandlers
 * makes OK notify the optional callback and then dismiss the dialog. The description uses
 * LinkMovementMethod so links inside its text can be tapped.
 */
package com.samsung.wearable.bandplugin.oobe.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.samsung.wearable.bandplugin.R

class SWCommonDialog(
    context: Context,
    private val title: String,
    private val description: String,
    private val callback: SWDialogCallback? = null,
    cancelOnOutsideTouch: Boolean = false
) : SWBaseDialog(context, cancelOnOutsideTouch) {
    /**
     * The lateinit views are assigned in initializeComponents during onCreate; reading them
     * earlier throws.
     */
    private lateinit var okBtn: TextView
    private lateinit var descriptionTV: TextView
    private lateinit var titleTV: TextView


    override fun setLayoutId(): Int = R.layout.sw_common_dialog_layout

    override fun initializeComponents() {
        titleTV = findViewById(R.id.sw_common_dialog_title)
        descriptionTV = findViewById(R.id.sw_common_dialog_description)
        okBtn = findViewById(R.id.sw_common_dialog_done)
        titleTV.text = title
        descriptionTV.text = description
        descriptionTV.movementMethod = LinkMovementMethod.getInstance();
    }


    override fun addObserversAndHandlers() {
        okBtn.setOnClickListener {
            // With no callback supplied, OK only dismisses the dialog.
            callback?.onOkButtonPressed()
            dismiss()
        }
    }

    interface SWDialogCallback {
        fun onOkButtonPressed()
    }
}
