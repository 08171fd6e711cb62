/*
 * Shows the text for one content type, chosen by the "ContentType" int extra in the hosting
 * activity's intent. onCreateView inflates and binds the description view before loadContents sets
 * the title and text.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class ReportDiagnosticItemDetailsFragment : BaseFragment() {
    private var description: TextView? = null
    /**
     * Only REPORT_DIAGNOSTIC_PERSONAL_INFO_COLLECT_CHN (0) fills the screen. Any other value
     * leaves the inflated layout unchanged, including the -1 used when the extra is absent.
     */
    private fun loadContents(contentType: Int) {
        Log.d(TAG, "onCreateView: loadContents: $contentType")
        when (contentType) {
            ContentType.REPORT_DIAGNOSTIC_PERSONAL_INFO_COLLECT_CHN -> {
                initActionBar(getString(R.string.collection_and_use_of_personal_information_chn))
                description!!.text = getString(R.string.report_diagnostic_personal_info_collect_detals)
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.report_diagnostic_item_details_fragment, container, false)
        description = view.findViewById(R.id.description)
        setUpButtonListener()
        // description is bound above because loadContents writes to it.
        loadContents(activity!!.intent.getIntExtra("ContentType", -1))
        return view
    }

    /**
     * Holds the int constants the dialog puts in the intent and loadContents matches.
     */
    interface ContentType {
        companion object {
            const val REPORT_DIAGNOSTIC_PERSONAL_INFO_COLLECT_CHN = 0
        }
    }

    companion object {
        private val TAG = "[AboutBand] " + ReportDiagnosticItemDetailsFragment::class.java.simpleName
    }
}
