/*
 * Shows a bottom-anchored dialog where the user accepts two consent conditions, either one at a
 * time or through an "agree all" item. The starting check states come from HostManagerInterface
 * for the given deviceId. After every toggle, checkForAgreeToALL works out the "agree all" state
 * again, and the Agree button is enabled only when both conditions are checked. The cancel button
 * and the back key report cancelClicked, the agree button reports agreeClicked, and the dialog
 * then dismisses itself.
 */
package com.samsung.wearable.bandplugin.sos.common.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.widget.FrameLayout
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SosChinaSecdFunctionAgreementDialogBinding
import com.samsung.wearable.bandplugin.oobe.tncchinasecondary.TncChinaSecondaryCommon
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import androidx.core.content.ContextCompat

class SOSSecdFunctionAgreementPopup(
    private val mContext: Context,
    private val callBack: CallBack,
    private val deviceId: String?
) : Dialog(mContext) {

    private lateinit var binding: SosChinaSecdFunctionAgreementDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = SosChinaSecdFunctionAgreementDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Outside touches cannot close the dialog, so the buttons and the back key are the only
        // exits this class handles, and each one notifies the callback.
        setCanceledOnTouchOutside(false)

        window?.apply {
            setBackgroundDrawable(getBackgroundDrawable())
            setLayout(
                SOSUtils.getDialogWidth(context),
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            // The dim amount depends on the user-mode string resource, as worked out in
            // getDimAmountBasedOnMode.
            setDimAmount(getDimAmountBasedOnMode())

            // Back is treated like Cancel and returns true to consume the event, while other keys
            // return false so they pass through.
            setOnKeyListener { dialogInterface, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    callBack.cancelClicked()
                    dialogInterface?.dismiss()
                    true
                } else {
                    false
                }
            }
        }

        setContentAndDescription()
        addHandlersAndObservers()
        // This runs after setContentAndDescription so the stored states drive the initial UI; for
        // example, when both stored flags are true, "agree all" becomes checked and Agree is
        // enabled.
        checkForAgreeToALL()
    }

    private fun addHandlersAndObservers(){
        binding.cancelButton.setOnClickListener {
            callBack.cancelClicked()
            dismiss()
        }
        binding.agreeButton.setOnClickListener {
            callBack.agreeClicked()
            dismiss()
        }
        binding.agreementCond1.setClickListener {
            checkForAgreeToALL()
        }
        binding.agreementCond2.setClickListener {
            checkForAgreeToALL()
        }
        // The item's current checked state is copied to both conditions, so checking it ticks both
        // and unchecking it clears both.
        binding.agreeAllConditions.setClickListener {
            val cond1Status = binding.agreeAllConditions.isChecked()
            binding.agreeAllConditions.setItemChecked(cond1Status)
            binding.agreementCond1.setItemChecked(cond1Status)
            binding.agreementCond2.setItemChecked(cond1Status)
            checkForAgreeToALL()
        }
    }

    private fun checkForAgreeToALL(){
        // For example, cond1 checked and cond2 unchecked gives false, which unchecks "agree all"
        // and disables Agree at 0.4 alpha.
        val isAgreeToALL = binding.agreementCond1.isChecked() && binding.agreementCond2.isChecked()
        binding.agreeAllConditions.setItemChecked(isAgreeToALL)
        if (isAgreeToALL){
            binding.agreeButton.setEnabled(true)
            binding.agreeButton.setAlpha(1f)
        } else{
            binding.agreeButton.setEnabled(false)
            binding.agreeButton.setAlpha(0.4f)
        }
    }

    private fun getBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.sos_base_dialog_background
        )
    }

    private fun getDimAmountBasedOnMode(): Float {
        // The dim is 0.18 only when the resource equals "Day", and 0.65 for any other value.
        return if (context.getString(R.string.sos_module_user_mode) == "Day") 0.18f else 0.65f
    }

    private fun setContentAndDescription() {
        binding.agreementCond1.setCondition(TncChinaSecondaryCommon.textForCollectionAndUseOfSensitivePISOS(mContext))
        binding.agreementCond2.setCondition(TncChinaSecondaryCommon.textForSharingInfoToThirdPartySOS(mContext))
        // A null or empty deviceId skips the lookup, so both conditions start unchecked.
        if (!deviceId.isNullOrEmpty()){
            binding.agreementCond1.setItemChecked(HostManagerInterface.getInstance().retrieveSosCollectionPI(deviceId))
            binding.agreementCond2.setItemChecked(HostManagerInterface.getInstance().retrieveSosSharingPN(deviceId))
        } else{
            binding.agreementCond1.setItemChecked(false)
            binding.agreementCond2.setItemChecked(false)
        }
        // Any mismatch this reset creates is corrected by the checkForAgreeToALL call that
        // onCreate makes next.
        binding.agreeAllConditions.setItemChecked(false)
        // The content description appends " Button" to each button's text for accessibility.
        binding.cancelButton.contentDescription = "${binding.cancelButton.text} Button"
        binding.agreeButton.contentDescription= "${binding.agreeButton.text} Button"
    }

    /**
     * The dialog calls exactly one of these methods before dismissing itself.
     */
    interface CallBack {
        fun cancelClicked()
        fun agreeClicked()
    }
}
