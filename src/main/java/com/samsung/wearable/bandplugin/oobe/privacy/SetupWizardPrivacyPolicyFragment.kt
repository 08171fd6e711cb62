/*
 * Shows a setup-wizard screen with either license-agreement text or privacy consent text, chosen
 * by the hosting activity's intent. onCreateView inflates the data-bound layout and gets the view
 * model. onViewCreated then reads the "show_terms_and_conditions" extra, sets the action bar and
 * heading titles, and fills the text view with strings the view model fetches from
 * SetupWizardUtils. In China the consent text gets a clickable span that opens a dialog with the
 * full privacy notice; elsewhere it is shown as plain text. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.samsung.wearable.bandplugin.oobe.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardPrivacyPolicyBinding
import com.samsung.wearable.bandplugin.oobe.dialog.SWCommonDialog
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils
import com.samsung.wearable.bandplugin.oobe.utils.Utils
import com.samsung.wearable.hostmanager.oobe.SWLog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetupWizardPrivacyPolicyFragment : Hilt_SetupWizardPrivacyPolicyFragment() {
    private val mTAG: String = "SetupWizardPrivacyPolicyFragment"
    private lateinit var viewModel: SetupWizardPrivacyPolicyViewModel
    private var _binding: FragmentSetupWizardPrivacyPolicyBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * onDestroyView, when _binding is null.
     */
    private val binding: FragmentSetupWizardPrivacyPolicyBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupWizardPrivacyPolicyBinding.inflate(inflater, container, false)
        // The view model is scoped to the fragment, so the same instance is reused when the view
        // is recreated. It must be assigned here, before the next line hands it to the layout.
        viewModel = ViewModelProvider(this)[SetupWizardPrivacyPolicyViewModel::class.java]
        binding.viewModel = viewModel
        // Lets the layout's data-binding expressions observe LiveData with the fragment's view
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, while the fragment instance
        // itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing activity, a missing extra or a null value all fall back to "eula"; any other
        // string takes the privacy-notice branch.
        val showTermsAndCond =
            if (null != activity && activity?.intent?.hasExtra("show_terms_and_conditions") == true) {
                activity?.intent?.getStringExtra("show_terms_and_conditions")
                    ?: "eula"
            } else "eula"

        // Without a context no resources or texts can be loaded, so the screen is left exactly as
        // inflated.
        val safeContext = context ?: run {
            SWLog.e(mTAG, "context is null, return....")
            return
        }
        if (showTermsAndCond == "eula") {
            initActionBar(resources.getString(R.string.privacypolicy_eula_title))
            // The license page has no required-item icon, so the icon is removed from the layout
            // entirely.
            binding.tncRequiredPrivacyIcon.visibility = View.GONE
            binding.tncPrivacyDetailHeading.text = resources.getString(R.string.privacypolicy_eula_title)
            val eulaDetail = viewModel.getEulaDetail(safeContext)
            binding.tncPrivacyTxt.text = eulaDetail
        } else {
            initActionBar(resources.getString(R.string.tnc_privacy_notice_heading))
            binding.tncPrivacyDetailHeading.text = resources.getString(R.string.tnc_privacy_notice_heading)
            binding.tncRequiredPrivacyIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    safeContext.resources, R.drawable.setupwizard_privacy_icon, context?.theme
                )
            )
            val privacyConsentText = viewModel.getPrivacyConsent(safeContext)
            val privacyNoticeString = viewModel.getPrivacyNotice(safeContext)

            if (SetupWizardUtils.isChina(context)) {
                // Makes part of the consent text clickable; tapping it opens a dialog titled with
                // the checkbox description that shows the full privacy notice.
                Utils.makeSingleClickableSpanText(binding.tncPrivacyTxt, privacyConsentText, 1, 2) {
                    val title = getString(R.string.tnc_checkbox2_desc)
                    val dialog = SWCommonDialog(safeContext, title, privacyNoticeString)
                    dialog.show()
                }
            } else {
                binding.tncPrivacyTxt.text = privacyConsentText
            }
        }
    }
}
