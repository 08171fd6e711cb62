/*
 * Shows a bottom-anchored consent dialog with two item checkboxes, a check-all box and
 * agree/disagree buttons. checkBoxCheckCount tracks how many item boxes are checked, and the agree
 * button is enabled only when that count reaches BNR_AGREEMENT_ITEM_MAX_COUNT. Tapping either
 * details text calls callBack.doAction with the matching ChinaSecondaryFunctionType. Any dismissal
 * reports disAgreeButtonClicked through the dismiss listener. The agree button removes that
 * listener first, so it reports only agreeButtonClicked. All view fields stay null until onCreate
 * looks them up, which is why every use of them is null-safe.
 */
package com.samsung.wearable.bandplugin.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.util.ChinaSecondaryFunctionType.BNR_BASIC_CROSS_BORDER_TRANSFER_PERSONAL_INFORMATION
import com.samsung.wearable.bandplugin.util.ChinaSecondaryFunctionType.BNR_COLLECTION_AND_SENSITIVE_PERSONAL_INFORMATION

/**
 * callBack receives the details-link taps and the final agree or disagree outcome; the dialog
 * itself stores no result.
 */
class BNRAgreementDialog(mContext: Context, private val callBack: CallBack) : Dialog(mContext) {
    private var allItemCheckBox: CheckBox? = null
    private var bnrAgreementDataCollectionCheckbox: CheckBox? = null
    private var bnrAgreementDataCrossBorderCheckbox: CheckBox? = null
    private var itemPersonalInfoCollection: TextView? = null
    private var agreeButton: TextView? = null
    /**
     * Number of item checkboxes currently checked, 0 to BNR_AGREEMENT_ITEM_MAX_COUNT; only the
     * click listeners in onCreate change it.
     */
    private var checkBoxCheckCount = 0
    /**
     * Equals the number of item checkboxes, so reaching it means every item is checked.
     */
    private val BNR_AGREEMENT_ITEM_MAX_COUNT: Int = 2

    /**
     * Both details views show the same string, but each is wired to report a different type, so
     * the callback can tell which one was tapped.
     */
    private fun initDetailsTextViews() {
        val personalInfoDetailsTextView =
            findViewById<TextView>(R.id.bnr_agreement_data_cross_border_details)
        val str = SpannableString(context
            .resources
            .getString(R.string.bnr_tnc_optional_details))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callBack.doAction(BNR_BASIC_CROSS_BORDER_TRANSFER_PERSONAL_INFORMATION)
            }

        }
        // The span covers the whole string, so a tap anywhere on the text triggers onClick.
        str.setSpan(clickableSpan, 0, str.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        personalInfoDetailsTextView.text = str
        // Without LinkMovementMethod the TextView does not dispatch touches to the ClickableSpan,
        // and onClick would never run.
        personalInfoDetailsTextView.movementMethod = LinkMovementMethod.getInstance()
        // Highlight, text and link colours all use the item text colour, so the clickable text
        // does not take on the default link styling.
        personalInfoDetailsTextView.highlightColor = context.resources.getColor(R.color.bnr_agreement_item_text_color)
        personalInfoDetailsTextView.setTextColor(context.resources.getColor(R.color.bnr_agreement_item_text_color))
        personalInfoDetailsTextView.setLinkTextColor(context.resources.getColor(R.color.bnr_agreement_item_text_color))

        val sensitivePersonalInfoTextView =
            findViewById<TextView>(R.id.bnr_agreement_data_collection_details)
        val sensitivePersonInfoStr = SpannableString(context
            .resources
            .getString(R.string.bnr_tnc_optional_details))
        val sensitivePersonInfoClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callBack.doAction(BNR_COLLECTION_AND_SENSITIVE_PERSONAL_INFORMATION)
            }

        }
        sensitivePersonInfoStr.setSpan(sensitivePersonInfoClickableSpan, 0, sensitivePersonInfoStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sensitivePersonalInfoTextView.text = sensitivePersonInfoStr
        sensitivePersonalInfoTextView.movementMethod = LinkMovementMethod.getInstance()
        sensitivePersonalInfoTextView.highlightColor = context.resources.getColor(R.color.bnr_agreement_item_text_color)
        sensitivePersonalInfoTextView.setTextColor(context.resources.getColor(R.color.bnr_agreement_item_text_color))
        sensitivePersonalInfoTextView.setLinkTextColor(context.resources.getColor(R.color.bnr_agreement_item_text_color))
    }

    /**
     * Fills the collection item label by passing the sensitive-information string into the
     * ps_required_text format string.
     */
    private fun setAgreementItemContents() {
        itemPersonalInfoCollection = findViewById<TextView>(R.id.collection_of_personal_info_tv)
        val sensitivePersonalInformation = context.resources.getString(
            R.string.bnr_china_tnc_collection_sensitive_information)
        val requiredText = context.resources.getString(
            R.string.ps_required_text)
        itemPersonalInfoCollection?.text = String.format(requiredText, sensitivePersonalInformation)
    }

    /**
     * Alpha 0.85 versus 0.28 shows whether the button is enabled; before onCreate assigns
     * agreeButton this does nothing.
     */
    private fun enableAgreeButton(enable: Boolean) {
        agreeButton?.let {
            it.isEnabled = enable
            it.alpha = if (enable) 0.85f else 0.28f
        }
    }

    /**
     * Setting isChecked in code does not fire the boxes' OnClickListeners, so checkBoxCheckCount
     * is not updated here; the check-all listener sets the count itself after calling this.
     */
    fun setItemCheckBox(isChecked: Boolean) {
        bnrAgreementDataCollectionCheckbox?.isChecked = isChecked
        bnrAgreementDataCrossBorderCheckbox?.isChecked = isChecked
    }

    fun isAllItemChecked(): Boolean {
        return checkBoxCheckCount == BNR_AGREEMENT_ITEM_MAX_COUNT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On Android, window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.bnr_agreement_dialog)

        // The transparent window background lets the layout's own background show, and the window
        // spans the full width at the bottom of the screen.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        this.window?.setGravity(Gravity.BOTTOM)
        // Outside taps do not close the dialog, but the back key still cancels it, and cancelling
        // goes through dismiss and reports disagree.
        setCanceledOnTouchOutside(false)

        // This listener makes every dismissal path count as disagree unless the agree button has
        // cleared it.
        setOnDismissListener {
            callBack.disAgreeButtonClicked()
        }

        val descriptionTextView = findViewById<ScrollView>(R.id.bnr_legal_pop_description_for_china)
        descriptionTextView.visibility = View.VISIBLE
        initDetailsTextViews()

        val disagreeButton = findViewById<TextView>(R.id.bnr_agreement_dialog_disagree_button)
        disagreeButton.setOnClickListener {
            dismiss()
        }
        setAgreementItemContents()
        bnrAgreementDataCollectionCheckbox = findViewById<CheckBox>(R.id.bnr_agreement_data_collection_checkbox)
        bnrAgreementDataCrossBorderCheckbox = findViewById<CheckBox>(R.id.bnr_agreement_data_cross_border_checkbox)
        allItemCheckBox = findViewById<CheckBox>(R.id.bnr_agreement_all_item_checkbox)

        agreeButton = findViewById<TextView>(R.id.bnr_agreement_dialog_agree_button)
        // The button starts disabled because checkBoxCheckCount starts at 0.
        enableAgreeButton(false)
        agreeButton?.setOnClickListener {
            // The listener is cleared before dismiss() so that agreeing does not also report
            // disagree.
            setOnDismissListener(null)
            callBack.agreeButtonClicked()
            dismiss()
        }

        // OnClickListener runs after the CheckBox has toggled, so isChecked is already the new
        // state. With both boxes unchecked (count 0), tapping this box gives 1, and the button
        // stays disabled. Tapping the other box then gives 2, which checks the all box and enables
        // the button.
        bnrAgreementDataCollectionCheckbox?.setOnClickListener {
            bnrAgreementDataCollectionCheckbox?.let {
                if (it.isChecked) {
                    checkBoxCheckCount++
                } else {
                    checkBoxCheckCount--
                }
                if (isAllItemChecked()) {
                    allItemCheckBox?.isChecked = true
                    enableAgreeButton(true)
                } else {
                    allItemCheckBox?.isChecked = false
                    enableAgreeButton(false)
                }
            }
        }

        bnrAgreementDataCrossBorderCheckbox?.setOnClickListener {
            bnrAgreementDataCrossBorderCheckbox?.let {
                if (it.isChecked) {
                    checkBoxCheckCount++
                } else {
                    checkBoxCheckCount--
                }
                if (isAllItemChecked()) {
                    allItemCheckBox?.isChecked = true
                    enableAgreeButton(true)
                } else {
                    allItemCheckBox?.isChecked = false
                    enableAgreeButton(false)
                }
            }
        }

        // This listener sets both item boxes and the count directly instead of adding to it. With
        // one box checked (count 1), checking all gives count 2, and unchecking all resets it to
        // 0.
        allItemCheckBox?.setOnClickListener {
            allItemCheckBox?.let {
                if (it.isChecked) {
                    setItemCheckBox(true)
                    enableAgreeButton(true)
                    checkBoxCheckCount = BNR_AGREEMENT_ITEM_MAX_COUNT
                } else {
                    setItemCheckBox(false)
                    enableAgreeButton(false)
                    checkBoxCheckCount = 0
                }
            }
        }
    }

    interface CallBack {
        fun doAction(type: ChinaSecondaryFunctionType)
        fun disAgreeButtonClicked()
        fun agreeButtonClicked()
    }
}
