/*
 * Bottom-anchored confirmation dialog with an emergency-contact button and a cancel button. Each
 * button clears the dismiss listener, calls its CallBack method and dismisses. Back calls the same
 * cancel method as the cancel button. The layout, the window styling and the view binding all
 * happen in onCreate, in that order, before the click listeners are attached.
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

class SOSAddContactPopUpForTOS(context: Context, private val callBack: CallBack) : Dialog(context) {

    private lateinit var emergencyContactTv: TextView
    private lateinit var cancelTv: TextView

    private fun addHandlersAndListeners() {
        emergencyContactTv.setOnClickListener {
            // Removing the dismiss listener first keeps a caller's listener from running for
            // either button, so the callback is the only report.
            setOnDismissListener(null)
            callBack.onEmergencyContactButtonPressed()
            dismiss()
        }
        cancelTv.setOnClickListener {
            setOnDismissListener(null)
            callBack.onCancelButtonPressed()
            dismiss()
        }
    }

    private fun getBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.sos_add_contact_popup_background)
    }

    private fun getDimAmountBasedOnMode(): Float {
        // A resource value of "Day" gives a dim of 0.18, and any other value gives 0.65.
        return when (context.getString(R.string.sos_module_user_mode) == "Day") {
            true -> 0.18f
            false -> 0.65f
        }
    }

    private fun setContentDescriptionForViews() {
        cancelTv.contentDescription = cancelTv.text.toString() + " Button"
        emergencyContactTv.contentDescription = emergencyContactTv.text.toString() + " Button"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sos_add_contact_pop_up_for_tos)
        // Outside touches are ignored, so only a button or Back can close the dialog.
        setCanceledOnTouchOutside(false)
        window?.run {
            setBackgroundDrawable(getBackgroundDrawable())
            setLayout(SOSUtils.getDialogWidth(context), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(getDimAmountBasedOnMode())
            // Back is routed to onCancelButtonPressed like the cancel button, but the dismiss
            // listener stays set, so it still runs after the dismiss.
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
        // These lookups need the layout set above and must run before the listeners are added.
        cancelTv = findViewById(R.id.add_contact_cancel_button_tos)
        emergencyContactTv = findViewById(R.id.add_contact_emergency_button_tos)
        setContentDescriptionForViews()
        addHandlersAndListeners()
    }

    /**
     * Back and the cancel button both lead to onCancelButtonPressed.
     */
    interface CallBack {
        fun onEmergencyContactButtonPressed()
        fun onCancelButtonPressed()
    }
}
