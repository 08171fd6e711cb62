/*
 * Builds the setup-wizard page that introduces emergency SOS for the connected device.
 * onCreateView inflates the binding and attaches a fragment-scoped SetupWizardSOSViewModel.
 * onViewCreated then fills in the title, an age-dependent description, the image and the buttons.
 * The underlined link opens SetupWizardSOSPermissionFragment as a second-level screen. The next
 * button reads the device's fall-detection setting, logs it and advances the wizard, while
 * shouldShowThisFragment decides from SOSUtils.oneUIOver6() whether the wizard shows this page.
 */
package com.samsung.wearable.bandplugin.oobe.sos

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSosBinding
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.constant.SOSConstants
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap

@AndroidEntryPoint
class SetupWizardSOSFragment : Hilt_SetupWizardSOSFragment() {

    override val mTag: String = "SetupWizardSOSFragment"
    private lateinit var viewModel: SetupWizardSOSViewModel
    private var _binding: FragmentSetupWizardSosBinding?=null
    /**
     * Non-null view of _binding that is valid only between onCreateView and onDestroyView; outside
     * that window the !! throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupWizardSosBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the view model to the fragment, so it survives the view
        // being destroyed and recreated.
        viewModel = ViewModelProvider(this).get(SetupWizardSOSViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sosSetupWizardTitle.text = resources.getString(R.string.sos_setupwizard_page_title)
        binding.sosSetupWizardDescription.text =
            resources.getString(R.string.sos_setupwizard_description1)

        // Extra description depends on the account holder's age; -1 when it is unknown
        val saAge = context?.let {
            SOSUtils.getSAUserAgeForSOS(
                it,
                currentDeviceId
            )
        } ?: -1
        // Worked cases: age 60 appends description2, age 30 appends description3, and age 17 or
        // the -1 fallback leaves only description1.
        if (saAge >= 55) {
            binding.sosSetupWizardDescription.append(
                "\n" + resources.getString(
                    R.string.sos_setupwizard_description2
                )
            )
        } else if (18 <= saAge && saAge < 55) {
            binding.sosSetupWizardDescription.append(
                "\n" + resources.getString(
                    R.string.sos_setupwizard_description3
                )
            )
        }
        binding.setupWizardSosIv.setImageResource(R.drawable.img_fit3_sos)

        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.posative_btn).text =
            resources.getString(R.string.next_button_text)
        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.negative_btn).visibility = View.GONE
        // The link text is the permission page title template with the emergency SOS string
        // substituted, the same way SetupWizardSOSPermissionFragment builds its action-bar title.
        binding.sosSetupwizardPermissionLink.text = java.lang.String.format(
            resources.getString(
                R.string.sos_fit3_permission_page_title
            ), resources.getString(R.string.emergency_sos_text)
        )
        // OR keeps the existing paint flags and adds underlining.
        binding.sosSetupwizardPermissionLink.paintFlags =
            binding.sosSetupwizardPermissionLink.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        binding.sosSetupwizardPermissionLink.setOnClickListener {
            Navigator.startSecondLvlFragment(
                requireContext(),
                SetupWizardSOSPermissionFragment::class.java
            )
        }
        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.posative_btn).setOnClickListener {
                try {
                    // Reads the fall-detection state for the current device; a null boolData is
                    // not equal to true, so it is logged as Off.
                    val sosurl = HostManagerInterface.getInstance().getSosData(
                        currentDeviceId,
                        SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal
                    ).boolData
                    val hashMap = HashMap<String, String>(1)
                    hashMap["Detail"] = if (sosurl == true) "On" else "Off"
                    SALogUtil.insertSALog("OOB005", "OOB0501", "Next", hashMap)
                    // proceedToNextStep is inside the try, so if reading the state or logging
                    // throws, the stack trace is printed and the wizard stays on this page.
                    proceedToNextStep() } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        // The wizard gets the answer through the callback, and false leaves this page out of the
        // flow.
        callback.invoke(SOSUtils.oneUIOver6())
    }

}
