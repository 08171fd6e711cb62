/*
 * Shows the SOS permission explanation screen that the link on SetupWizardSOSFragment opens. The
 * binding exists from onCreateView to onDestroyView, and onViewCreated fills in the subtitle.
 * onStart sets the action-bar title each time the screen starts.
 */
package com.samsung.wearable.bandplugin.oobe.sos

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSosPermissionBinding
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class SetupWizardSOSPermissionFragment : BaseFragment() {

    private val mTAG: String = "SetupWizardSOSPermissionFragment"
    private var _binding: FragmentSetupWizardSosPermissionBinding?=null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(mTAG,"onCreateView()")
        _binding = FragmentSetupWizardSosPermissionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        // The title is set before super.onStart, using the same format string and argument as the
        // link text on SetupWizardSOSFragment, so the two read alike.
        initActionBar(java.lang.String.format(resources.getString(R.string.sos_fit3_permission_page_title),resources.getString(R.string.emergency_sos_text)))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description template takes the emergency SOS string as its single format argument.
        binding.locationPermissionSubTitle.text =
            String.format(resources.getString(R.string.sos_fit3_permission_description), resources.getString(R.string.emergency_sos_text))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
