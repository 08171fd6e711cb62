/*
 * Supplies labels and click handlers for the China secondary consent checkboxes: plain strings for
 * the checkbox text, bracketed bold headers for the backup, SOS and diagnostic sections, and
 * detail actions. Three handlers open information dialogs that are created on the first click and
 * kept in fields, so one helper instance reuses the same dialog on later clicks. The SOS
 * third-party handler navigates to a fragment instead. A cached dialog stays bound to the context
 * passed on its first click.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.oobe.dialog.SWCommonDialog
import com.samsung.wearable.bandplugin.sos.ui.thirdpartyaccessnotice.SOSThirdPartyAccessNoticeFragment

class TncChinaUIHelper {
    /**
     * Each dialog field is null until its handler first runs and is never cleared afterwards.
     */
    private var dialogBnrPI: SWCommonDialog? = null
    private var dialogSOSCPI: SWCommonDialog? = null
    private var dialogSendDD: SWCommonDialog? = null

    /**
     * Returns the text inside square brackets with a weight-600 bold span over the whole string.
     * For example, "Emergency SOS" becomes "[Emergency SOS]", with all 15 characters styled.
     */
    private fun getWrappedTextWithBracket(fullText: String): SpannableString {
        val wrappedText = SpannableString("[$fullText]")
        val fontWeight = 600
        val fontTypeface = Typeface.create("sec", Typeface.BOLD)
        val customTypeface = Typeface.create(fontTypeface, fontWeight, false)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end from taking the
        // typeface.
        wrappedText.setSpan(
            TypefaceSpan(customTypeface),
            0,
            wrappedText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return wrappedText
    }

    fun onClickBrnCB(context: Context) {
        if (dialogBnrPI == null) {
            val title = context.resources.getString(R.string.oobe_china_tnc_collection_personal_information)
            val description = context.resources.getString(R.string.bnr_china_tnc_bnr_collection_details)
            dialogBnrPI = SWCommonDialog(context, title, description)
        }
        // Showing only while the dialog is not visible means a second tap does not call show on a
        // dialog already on screen.
        if (dialogBnrPI != null && !dialogBnrPI!!.isShowing()) {
            dialogBnrPI!!.show()
        }
    }

    /**
     * Unlike the other two dialogs, this one passes null and true as extra SWCommonDialog
     * arguments, as the details link in TncChinaSecondaryCommon does.
     */
    fun onClickSOSCB1(context: Context) {
        if (dialogSOSCPI == null) {
            val title = context.getString(R.string.bnr_china_tnc_collection_sensitive_information)
            val description = context.getString(R.string.china_secondary_sos_collect_sensitive_info)
            dialogSOSCPI = SWCommonDialog(context, title, description, null, true)
        }
        if (dialogSOSCPI != null && !dialogSOSCPI!!.isShowing()) {
            dialogSOSCPI!!.show()
        }
    }

    /**
     * Not cached: each click starts the third-party access notice fragment again.
     */
    fun onClickSOSCB2(context: Context) {
        Navigator.startSecondLvlFragment(
            context,
            SOSThirdPartyAccessNoticeFragment::class.java
        )
    }

    fun onClickDiagnosticCB(context: Context) {
        if (dialogSendDD == null) {
            val title = context.resources.getString(R.string.oobe_china_tnc_collection_personal_information)
            val description = context.resources.getString(R.string.oobe_china_tnc_diagnostic_collection_details)
            dialogSendDD = SWCommonDialog(context, title, description)
        }
        if (dialogSendDD != null && !dialogSendDD!!.isShowing()) {
            dialogSendDD!!.show()
        }
    }

    /**
     * getBnrCBText and getTextForDiagnosticCB resolve the same string resource, so both checkboxes
     * show one label.
     */
    fun getBnrCBText(context: Context): String = context.getString(R.string.collection_and_use_of_personal_information_chn)

    fun getTextForSOSCB1(context: Context): String = context.getString(R.string.bnr_china_tnc_collection_sensitive_information)

    fun getTextForSOSCB2(context: Context): String = context.getString(R.string.oobe_tnc_china_sensitive_info)

    fun getTextForDiagnosticCB(context: Context): String = context.getString(R.string.collection_and_use_of_personal_information_chn)

    fun getTextForSOSCBAll(context: Context): String = context.getString(R.string.all)

    fun getTextForCBAll(context: Context): String = context.getString(R.string.oobe_china_tnc_secondary_function_agree_all)

    fun getTextForBnrHeader(context: Context): SpannableString =
        getWrappedTextWithBracket(context.getString(R.string.sa_backup_and_restore))

    fun getTextForSOSHeader(context: Context): SpannableString =
        getWrappedTextWithBracket(context.getString(R.string.emergency_sos_text))

    fun getTextForDDHeader(context: Context): SpannableString =
        getWrappedTextWithBracket(context.getString(R.string.oobe_china_tnc_secondary_function_diagnostic))
}
