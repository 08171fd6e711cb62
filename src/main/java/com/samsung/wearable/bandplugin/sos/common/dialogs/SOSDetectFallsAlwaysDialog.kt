/*
 * Two-button dialog on the SOSBaseDialog template: cancel just closes it, and done notifies the
 * optional callback before closing.
 */
package com.samsung.wearable.bandplugin.sos.common.dialogs

import android.content.Context
import android.widget.TextView

import com.samsung.wearable.bandplugin.R

/**
 * callBack defaults to null, and then done only dismisses the dialog.
 */
class SOSDetectFallsAlwaysDialog(context: Context, private val callBack: OnBtnPressedCallback? = null) : SOSBaseDialog(context) {

    private lateinit var cancelButton: TextView
    private lateinit var doneButton: TextView

    override fun setLayoutId(): Int {
        return R.layout.sos_always_detect_falls_dialog
    }

    override fun initializeComponents() {
        cancelButton = findViewById(R.id.fd_always_cancel_button)
        doneButton = findViewById(R.id.fd_always_done_button)
    }

    override fun addObserversAndHandlers() {
        // Cancel dismisses without calling the callback.
        cancelButton.setOnClickListener {
            dismiss()
        }
        doneButton.setOnClickListener {
            callBack?.onDoneButtonPressed()
            dismiss()
        }
    }

    interface OnBtnPressedCallback {
        fun onDoneButtonPressed()
    }
}
