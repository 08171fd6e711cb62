/*
 * Supplies the terms-and-conditions screen with region-specific checkbox labels, clickable
 * description phrases, and the dialogs and screens those links open. Each region argument is one
 * of the string labels compared in the when blocks. Label getters only read string resources.
 * Phrase getters wrap text in clickable spans whose handlers navigate to
 * SetupWizardPrivacyPolicyFragment with a notice type, or to SetupWizardPermissionFragment.
 * Dialogs are held in fields, built on first request and reused afterwards, so each instance keeps
 * the context and callbacks from the first call for each dialog.
 */
package com.samsung.wearable.bandplugin.oobe.tnc

import android.content.Context
import android.text.SpannableStringBuilder

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.oobe.dialog.SWCommonDialog
import com.samsung.wearable.bandplugin.oobe.dialog.SWDoubleBtnDialog
import com.samsung.wearable.bandplugin.oobe.pemission.SetupWizardPermissionFragment
import com.samsung.wearable.bandplugin.oobe.privacy.SetupWizardPrivacyPolicyFragment
import com.samsung.wearable.bandplugin.oobe.utils.Utils

class TncUIHelper {

    /**
     * Each dialog is created lazily, one per kind, using the context of the call that first needs
     * it; later calls only show it again.
     */
    private var dialogCancelSetup : SWDoubleBtnDialog? = null

    private var dialogFit3AutoUpdate : SWCommonDialog? = null
    private var dialogGWAutoUpdate : SWCommonDialog? = null
    private var dialogSendingDD: SWCommonDialog? = null
    private var dialogCollectionPI: SWCommonDialog? = null

    // Checkbox 1 : EULA
    fun getTextForCB1(context: Context, region: String): String {
        // Unknown labels fall back to the Turkey string, the same text "Turkey" itself gets. For
        // example, "China" gets the personal-information label while "KOREA" gets the standard
        // license text.
        return when (region) {
            "Turkey" -> context.getString(R.string.setupwizard_tnc_optional_eula_turkey)
            "GDPR", "KOREA", "BrazilLGPR",
            "Non-GDPR" -> context.getString(R.string.tnc_smasung_end_user_license)
            "US" -> context.getString(R.string.setupwizard_tnc_checkbox1_US)
            "China" -> context.getString(R.string.oobe_china_tnc_collection_personal_information)
            else -> context.getString(R.string.setupwizard_tnc_optional_eula_turkey)
        }
    }

    // Checkbox 2 : Privacy Policy
    fun getTextForCB2(context: Context, region: String): String {
        return context.getString(R.string.tnc_checkbox2_desc)
    }

    /**
     * Only "US" gets a details line; every other label yields null, which callers must handle.
     */
    fun getDetailsForCB2(context: Context, region: String): String? {
        return when (region) {
            "US" -> context.getString(R.string.tnc_checkbox2_details)
            else -> null
        }
    }

    // Checkbox 3 : Sending Diagnostic Data
    fun getTextForCB3(context: Context, region: String): String {
        // Only the listed labels get the diagnostic-data text; "Turkey", "China" and any unknown
        // label get the tnc_optional_item32 string.
        return when (region) {
            "Turkey" -> context.getString(R.string.tnc_optional_item32)
            "GDPR", "KOREA", "BrazilLGPR", "US",
            "Non-GDPR" -> context.getString(R.string.tnc_optional_sending_diagnostic_data)
            else -> context.getString(R.string.tnc_optional_item32)
        }
    }

    // Checkbox 4 : Send SW automatically permission
    fun getTextForCB4(context: Context) : String {

        val str_desc = context.resources.getString(R.string.tnc_option4_text)
        val fit3 = context.getString(R.string.oobe_fit3)

        // The oobe_fit3 string fills the resource's placeholder; if tnc_option4_text has no
        // placeholder, the text is returned without it.
        return String.format(str_desc, fit3)
    }

    fun getDetailsForCB4(context: Context): String {
        return context.getString(R.string.tnc_option4_subtext)
    }

    // Checkbox 5 : automatic update
    fun getTextForCB5(context: Context) : String {
        return context.resources.getString(R.string.tnc_option5_text_new)
    }

    // Checkbox 6 : agree to all
    fun getTextForCB6(context: Context) : String {
        return String.format(context.resources.getString(R.string.tnc_agree_to_all))
    }

    // age checkbox
    fun getTextForCBAge(context: Context) : String {
        return  String.format(context.resources.getString(R.string.oobe_china_tnc_14_years_checkbox_description))
    }

    // strings for textview attached to checkboxes
    // Phrase 1 : Privacy Notice
    fun getTextForPhrase1(context: Context, region: String) : SpannableStringBuilder {
        // The %1$s and %2$s markers bracket the notice name so that makeSingleClickableSpanText,
        // called with indices 1 and 2, can find the clickable range. They survive the outer
        // String.format because they are inserted as an argument value rather than parsed as
        // format specifiers.
        val privacyNotice = "%1\$s" + context.getString(R.string.tnc_smasung_privacy_notice) + "%2\$s"

        // GDPR and BrazilLGPR use the privacy-notice wording; every other label, including unknown
        // ones, uses the data-protection-low wording.
        val str_desc = if (region != "GDPR" && region != "BrazilLGPR") {
            String.format(
                context.resources.getString(R.string.tnc_description_phrase1_data_protection_low),
                privacyNotice
            )
        } else {
            String.format(
                context.resources.getString(R.string.oobe_tnc_item_privacy_notice),
                privacyNotice
            )
        }

        // Tapping the marked span opens the privacy policy screen with notice type
        // "privacy_notice".
        return Utils.makeSingleClickableSpanText(
            str_desc, 1, 2
        ) {
            showPrivacyFragment(
                context,
                "privacy_notice"
            )
        }
    }

    // Phrase 2 : EULA
    fun getTextForPhrase2(context: Context, region: String) : SpannableStringBuilder {
        // China gets one text with two links, EULA and privacy notice. Every other label gets a
        // single EULA link, built with the same marker scheme as getTextForPhrase1.
        return when (region) {
            "China" -> getTextForPhrase2China(context)
            else -> {
                val str_desc = String.format(
                    context.resources.getString(R.string.oobe_tnc_item_eula),
                    "%1\$s" + context.getString(R.string.tnc_smasung_end_user_license) + "%2\$s"
                )
                return Utils.makeSingleClickableSpanText(
                    str_desc, 1, 2,
                ) { showPrivacyFragment(context, "eula") }
            }
        }
    }

    private fun getTextForPhrase2China(context: Context): SpannableStringBuilder {
        val str_desc = context.resources.getString(R.string.oobe_tnc_item_eula_and_privacy_chn)

        // No markers are inserted here; the two lambdas open the EULA and the privacy notice
        // respectively.
        return Utils.makeDoubleClickableSpanText(
            str_desc,
            { showPrivacyFragment(context, "eula") },
            { showPrivacyFragment(context, "privacy_notice") }
        )
    }

    // Phrase 3 : permission
    fun getTextForPhrase3(context: Context) : SpannableStringBuilder {
        val str_desc = context.getString(R.string.setupwizard_tnc_desc_permissions_global)
        // No markers are inserted around this text, so any span boundaries come from the resource
        // string itself; tapping opens the permission screen.
        return Utils.makeSingleClickableSpanText(
            str_desc, 1, 2,
        ) { Navigator.startSecondLvlFragment(context, SetupWizardPermissionFragment::class.java) }
    }

    // Callbacks called when user interacts with textview hyperlinks
    fun onClickCB1(context: Context, region: String) {
        // This matches getTextForCB1, which labels checkbox 1 as personal-information collection
        // for China, so China opens that dialog instead of the EULA.
        when (region) {
            "China" -> showDialogForBasicCollectionOfPI(context)
            else -> showPrivacyFragment(context, "eula")
        }
    }

    fun onClickCB2(context: Context) {
        showPrivacyFragment(context, "privacy_notice")
    }

    fun onClickCB3(context: Context, onButtonPress: () -> Unit) {
        // The dialog is built only once, so the onButtonPress given on the first call is the one
        // wired to OK; lambdas passed on later calls are not used.
        if(dialogSendingDD == null){
            val title = context.resources.getString(R.string.oobe_tnc_lagal_notices)
            // Paragraph 010 is followed by a blank line, while 020, 030 and 040 are joined with no
            // separator.
            val description = context.resources.getString(R.string.oobe_tnc_diagnostic_010) + "\n\n" +
                    context.resources.getString(R.string.oobe_tnc_diagnostic_020) +
                    context.resources.getString(R.string.oobe_tnc_diagnostic_030) +
                    context.resources.getString(R.string.oobe_tnc_diagnostic_040)
            dialogSendingDD = SWCommonDialog(context, title, description,object : SWCommonDialog.SWDialogCallback {
                override fun onOkButtonPressed() {
                    onButtonPress.invoke()
                }
            })
        }
        // The isShowing check keeps a repeated tap from calling show on a dialog that is already
        // visible.
        dialogSendingDD?.let {
            if(!it.isShowing) {
                it.show()
            }
        }
    }

    fun onClickCB4(context: Context) {
        if(dialogFit3AutoUpdate == null){
            val str_desc =
                context.resources.getString(R.string.oobe_get_auto_update_fit3_popup_desc)
            // The value 30 is formatted into the popup text, followed on a new line by the same
            // subtext that getDetailsForCB4 returns.
            val description = String.format(
                str_desc,
                30
            ) + "\n" + context.getString(R.string.tnc_option4_subtext)
            val title = context.resources.getString(R.string.oobe_auto_update_popup_title)
            dialogFit3AutoUpdate = SWCommonDialog(context, title, description)
        }
        dialogFit3AutoUpdate?.let {
            if(!it.isShowing) {
                it.show()
            }
        }
    }

    fun onClickCB5(context: Context) {
        if(dialogGWAutoUpdate == null){
            val title = context.resources.getString(R.string.oobe_auto_update_popup_title)
            // Unlike onClickCB4, this description is a plain resource string with no formatting
            // and no appended subtext.
            val description = context.resources.getString(R.string.oobe_get_auto_update_fit3_popup_desc_1)
            dialogGWAutoUpdate = SWCommonDialog(context, title, description)
        }
        dialogGWAutoUpdate?.let {
            if(!it.isShowing) {
                it.show()
            }
        }
    }

    fun showCancelSetupDialog(context: Context, onCancelSetup: () -> Unit) {
        if(dialogCancelSetup == null){
            // The title formats oobe_fit3 into tnc_cancel_setup, in the same way as getTextForCB4.
            // As with the other dialogs, the onCancelSetup from the first call stays attached.
            val title = String.format(
                context.resources.getString(R.string.tnc_cancel_setup),
                context.getString(R.string.oobe_fit3)
            )
            val description = context.resources.getString(R.string.tnc_cancel_setup_dialog_desc)
            val okButtonText = context.resources.getString(R.string.tnc_resume_setup)

            // The OK button is labelled with the tnc_resume_setup text and its press runs
            // onCancelSetup; onCancelClicked does nothing.
            dialogCancelSetup = SWDoubleBtnDialog(context, title, description,
                object : SWDoubleBtnDialog.SWButtonPressedCallback {
                    override fun onOkClicked() {
                        onCancelSetup.invoke()
                    }

                    override fun onCancelClicked() {
                        // nothing
                    }
                }, okButtonText)
        }
        dialogCancelSetup?.let {
            if(!it.isShowing) {
                it.show()
            }
        }
    }

    private fun showPrivacyFragment(context: Context, noticeType: String) {
        // The notice type goes into the "show_terms_and_conditions" extra, and every caller here
        // passes "eula" or "privacy_notice". The safe call means no extra is added when the
        // builder receives null.
        Navigator.startSecondLvlFragment(context, SetupWizardPrivacyPolicyFragment::class.java) {
            it?.putExtra("show_terms_and_conditions", noticeType)
        }
    }

    /**
     * display simple dialog to explain the basic collection of PI in china
     */
    private fun showDialogForBasicCollectionOfPI(context: Context) {
        // This is reached only from onClickCB1 with region "China"; the two detail paragraphs are
        // separated by a blank line.
        if (dialogCollectionPI == null) {
            val title = context.resources.getString(
                R.string.oobe_china_tnc_collection_personal_information
            )
            val description =
                context.resources.getString(R.string.oobe_china_tnc_basic_collection_details1) +
                        "\n\n" +
                        context.resources.getString(R.string.oobe_china_tnc_basic_collection_details2)

            dialogCollectionPI = SWCommonDialog(context, title, description)
        }
        dialogCollectionPI?.let {
            if (it.isShowing == false) {
                it.show()
            }
        }
    }

}
