/*
 * Builds the two SOS consent labels for the China secondary terms, each made of a title, a line
 * break and a details link that Utils.makeSingleClickableSpanText makes clickable. Tapping the
 * first link opens a dialog with the sensitive-information text. Tapping the second opens the
 * third-party access notice as a second-level fragment.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary

import android.content.Context
import android.text.SpannableStringBuilder
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.oobe.dialog.SWCommonDialog
import com.samsung.wearable.bandplugin.sos.ui.thirdpartyaccessnotice.SOSThirdPartyAccessNoticeFragment

object TncChinaSecondaryCommon {
    fun textForCollectionAndUseOfSensitivePISOS(context: Context): SpannableStringBuilder {
        // The details label sits between the %1$s and %2$s placeholders, whose indices match the 1
        // and 2 passed to makeSingleClickableSpanText below.
        val detailsItemText = ("%1\$s".plus(context.getString(R.string.item_details_text)) + "%2\$s")
        val titleText = context.getString(R.string.bnr_china_tnc_collection_sensitive_information)
            .plus("\n")
            .plus(detailsItemText)
        // A new dialog is built on each tap, unlike the dialogs that TncChinaUIHelper caches in
        // fields.
        return com.samsung.wearable.bandplugin.oobe.utils.Utils.makeSingleClickableSpanText(
            titleText,
            1,
            2,
            doSomething = {
                val title = context.getString(R.string.bnr_china_tnc_collection_sensitive_information)
                val body = context.getString(R.string.china_secondary_sos_collect_sensitive_info)
                SWCommonDialog(context, title, body, null, true).show()
            }
        )
    }

    fun textForSharingInfoToThirdPartySOS(context: Context): SpannableStringBuilder {
        val detailsItemText = ("%1\$s".plus(context.getString(R.string.item_details_text))) + "%2\$s"
        val titlePart1 = context.getString(R.string.oobe_tnc_china_sensitive_info)
        val titleText = titlePart1.plus("\n").plus(detailsItemText)
        return com.samsung.wearable.bandplugin.oobe.utils.Utils.makeSingleClickableSpanText(
            titleText,
            1,
            2,
            doSomething = {
                Navigator.startSecondLvlFragment(
                    context,
                    SOSThirdPartyAccessNoticeFragment::class.java
                )
            }
        )
    }
}
