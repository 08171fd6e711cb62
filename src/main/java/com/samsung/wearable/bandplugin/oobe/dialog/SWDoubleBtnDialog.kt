/*
 * Two-button confirmation dialog on top of SWBaseDialog, with caller-supplied title, description
 * and button labels. The labels default to the localized cancel and ok strings, resolved from the
 * given context at construction. initializeComponents binds and fills the four views.
 * addObserversAndHandlers routes each button to its own callback method and then dismisses. Each
 * click is logged with SWLog under the class's tag.
 */
package com.samsung.wearable.bandplugin.oobe.dialog

import android.content.Context
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.oobe.SWLog

class SWDoubleBtnDialog(
    context: Context,
    private val title: String,
    private val description: String,
    private val callback: SWButtonPressedCallback,
    private val cancelBtnText: String = context.getString(R.string.cancel),
    private val okButtonText: String = context.getString(R.string.ok),
    cancelOnOutsideTouch: Boolean = false
) :
    SWBaseDialog(context, cancelOnOutsideTouch) {
    private val TAG = "SWNetworkConnDialog"
    private lateinit var okBtn: TextView
    private lateinit var cancelBtn: TextView
    private lateinit var descriptionTV: TextView
    private lateinit var titleTV: TextView


    override fun setLayoutId(): Int = R.layout.sw_layout_dialog_double_btn

    override fun initializeComponents() {
        titleTV = findViewById(R.id.sw_common_dialog_title)
        descriptionTV = findViewById(R.id.sw_common_dialog_description)
        cancelBtn = findViewById(R.id.btn_cancel)
        okBtn = findViewById(R.id.btn_ok)
        titleTV.text = title
        cancelBtn.text = cancelBtnText
        okBtn.text= okButtonText
        descriptionTV.text = description
    }


    override fun addObserversAndHandlers() {
        okBtn.setOnClickListener {
            SWLog.i(TAG,"try again button pressed")
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            callback.onOkClicked()
            dismiss()
        }

        cancelBtn.setOnClickListener {
            SWLog.i(TAG,"cancel again button pressed")
            callback.onCancelClicked()
            dismiss()
        }
    }

    /**
     * Required and non-null, so callers must implement both the cancel and OK reactions.
     */
    interface SWButtonPressedCallback {
        fun onCancelClicked()
        fun onOkClicked()
    }
}
