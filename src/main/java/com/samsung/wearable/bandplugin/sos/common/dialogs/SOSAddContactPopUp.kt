/*
 * Bottom-anchored dialog offering to select an existing contact or create a new one. Each button
 * clears the dismiss listener, reports through CallBack and then dismisses. Back reports a cancel
 * and consumes the key. Views are bound in onCreate after setContentView and before listeners are
 * attached, so the lateinit fields must not be read before onCreate runs.
 */
package com.samsung.wearable.bandplugin.sos.common.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.sos.common.SOSUtils

class SOSAddContactPopUp(context: Context, private val callBack: CallBack) : Dialog(context) {

    private lateinit var selectContactTv: TextView
    private lateinit var createContactTv: TextView

    private fun addHandlersAndListeners() {
        selectContactTv.setOnClickListener {
            // With the dismiss listener cleared, a listener set by the caller does not run for a
            // button choice, so only the callback reports the outcome.
            setOnDismissListener(null)
            callBack.onSelectContactButtonPressed()
            dismiss()
        }
        createContactTv.setOnClickListener {
            setOnDismissListener(null)
            callBack.onCreateContactButtonPressed()
            dismiss()
        }
    }

    private fun getBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.sos_add_contact_popup_background)
    }

    private fun getDimAmountBasedOnMode(): Float {
        // Compares a localized string resource with "Day": a match dims the background by 0.18,
        // anything else by 0.65.
        return when (context.getString(R.string.sos_module_user_mode) == "Day") {
            true -> 0.18f
            false -> 0.65f
        }
    }

    private fun setContentDescriptionForViews() {
        // Example: the text "Select" gives the screen-reader label "Select Button".
        selectContactTv.contentDescription = selectContactTv.text.toString() + " Button"
        createContactTv.contentDescription = createContactTv.text.toString() + " Button"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sos_add_contact_pop_up)
        // Touching outside does not close the dialog, so it only closes through a button or Back.
        setCanceledOnTouchOutside(false)
        window?.run {
            setBackgroundDrawable(getBackgroundDrawable())
            setLayout(SOSUtils.getDialogWidth(context), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(getDimAmountBasedOnMode())
            // Back is reported as a cancel and returns true. The dismiss listener is not cleared
            // here, so a caller's dismiss listener still runs. Other keys return false and keep
            // their default handling.
            setOnKeyListener { dialog, keyCode, _ ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        callBack.onCancelButtonPressed()
                        dialog?.dismiss()
                        true
                    }
                    else -> false
                }
            }
        }
        // findViewById works only after setContentView, so these lookups have to stay below it and
        // above addHandlersAndListeners.
        selectContactTv = findViewById(R.id.tv_select_from_contacts)
        createContactTv = findViewById(R.id.tv_create_contact)
        setContentDescriptionForViews()
        addHandlersAndListeners()
    }

    interface CallBack {
        fun onSelectContactButtonPressed()
        fun onCreateContactButtonPressed()
        fun onCancelButtonPressed()
    }
}
