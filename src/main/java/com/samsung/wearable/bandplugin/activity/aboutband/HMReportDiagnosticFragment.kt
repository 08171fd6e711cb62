/*
 * Shows the diagnostic-report description page: onCreateView inflates the see-all layout and fills
 * its description from four string resources, then sets the action bar title and the up-button
 * listener before returning the view.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class HMReportDiagnosticFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate: View = inflater.inflate(
            R.layout.report_diagnostic_seeall,
            container,
            false
        )
        val textView: TextView = inflate.findViewById(R.id.description)
        // trimIndent removes the shared indent, leaving the first string, a blank line, then the
        // other three strings joined with no separators.
        textView.text =
            """
            ${getString(R.string.tnc_errorlog_010)}
            
            ${getString(R.string.tnc_errorlog_020)}${getString(R.string.tnc_errorlog_030)}${getString(
                R.string.tnc_errorlog_040
            )}
            """.trimIndent()
        initActionBar(getString(R.string.new_eula_error_log))
        setUpButtonListener()
        return inflate
    }
}
