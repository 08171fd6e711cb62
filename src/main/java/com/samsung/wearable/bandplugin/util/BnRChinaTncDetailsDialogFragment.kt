/*
 * Shows an alert dialog with the title and details text for one ChinaSecondaryFunctionType, plus
 * an OK button that closes it. The type comes in through the constructor and is saved as its id
 * under "mType" in onSaveInstanceState. onCreateDialog reads that id back, because a recreated
 * fragment goes through the default constructor and would otherwise start as NONE. NONE and any
 * other type produce an empty title and empty details.
 */
package com.samsung.wearable.bandplugin.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.samsung.wearable.bandplugin.R

class BnRChinaTncDetailsDialogFragment(var mType: ChinaSecondaryFunctionType = ChinaSecondaryFunctionType.NONE) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog that the fragment manager rebuilds takes its type back from the saved state.
        savedInstanceState?.let { mType = ChinaSecondaryFunctionType.enumFromId(it.getInt("mType", mType.id)) }
        // The builder uses the myDialogTheme style from the hosting activity.
        val builder = AlertDialog.Builder(requireActivity(), R.style.myDialogTheme)
        // Despite their names, these hold the resolved strings rather than resource ids.
        var titleId: String = ""
        var detailsId: String = ""
        when (mType) {
            ChinaSecondaryFunctionType.BNR_COLLECTION_AND_SENSITIVE_PERSONAL_INFORMATION -> {
                titleId = getString(R.string.bnr_china_tnc_collection_sensitive_information)
                detailsId = getString(R.string.bnr_china_tnc_bnr_collection_details)
            }

            ChinaSecondaryFunctionType.BNR_BASIC_CROSS_BORDER_TRANSFER_PERSONAL_INFORMATION -> {
                titleId = getString(R.string.oobe_china_tnc_cross_border_transfer)
                detailsId = getString(R.string.oobe_china_tnc_basic_cross_border_details)
            }

            else -> {

            }
        }
        builder.setTitle(titleId)
        // If the inflater is unavailable, no custom view is set and the dialog shows only the
        // title and the OK button.
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        // Inflate the dialog layout
        val dialogView = inflater?.inflate(R.layout.bnr_tnc_detail_dialog_layout, null)
        builder.apply {
            dialogView?.let {
                val details: TextView? = it.findViewById(R.id.message_text)
                details?.let { text ->
                    text.text = detailsId
                    // LinkMovementMethod lets any links in the details text receive taps.
                    text.movementMethod = LinkMovementMethod.getInstance()
                }
                setView(it)
            }
        }
        builder.setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
            dialogInterface?.dismiss()
        }
        return builder.create()
    }

    /**
     * Only the enum id is stored; onCreateDialog converts it back with enumFromId.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mType", mType.id)
    }


}
