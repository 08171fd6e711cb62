/*
 * Shows a setup-wizard page with a heart-rate guidance card. It inflates a data-binding layout
 * bound to a view model built for the current device id, then fills the shared card's headline and
 * description. It hides the card's negative button and moves the wizard on when the positive
 * button is tapped. Its show check always reports false, so the wizard is told not to display the
 * page.
 */
package com.samsung.wearable.bandplugin.oobe.heartrateguidance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardHeartRateBinding
import com.samsung.wearable.hostmanager.oobe.SWLog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SetupWizardHeartRateFragment: Hilt_SetupWizardHeartRateFragment() {

    companion object {
        private const val TAG = "HeartRateFragment"
    }

    override val mTag: String = TAG

    @Inject
    lateinit var factory: SetupWizardHeartRateViewModel.Factory

    /**
     * The view model is created lazily on first access through the assisted factory, so it
     * receives currentDeviceId; the injected factory must already be set by then.
     */
    private val viewModel: SetupWizardHeartRateViewModel by viewModels {
        SetupWizardHeartRateViewModel.provideFactory(factory, currentDeviceId)
    }

    private var _binding: FragmentSetupWizardHeartRateBinding? = null

    /**
     * This is only valid between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupWizardHeartRateBinding.inflate(inflater, container, false)

        with(binding) {
            viewModel = this@SetupWizardHeartRateFragment.viewModel
            lifecycleOwner = this@SetupWizardHeartRateFragment
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the lifecycle owner before dropping the binding stops data binding from
        // observing the view model after the view is gone.
        _binding?.lifecycleOwner = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.heartRateRootView.findViewById<TextView>(R.id.oobe_health_card_view_headline)
            .text = resources.getString(R.string.oobe_heart_rate_headline)
        binding.heartRateRootView.findViewById<TextView>(R.id.oobe_health_card_view_description)
            .text = resources.getString(R.string.oobe_heart_rate_description)
        // The nested lookup finds the buttons inside the card's button container; INVISIBLE keeps
        // the negative button's space in the layout.
        binding.heartRateRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.negative_btn).visibility = View.INVISIBLE

        binding.heartRateRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.posative_btn).setOnClickListener {
                moveToNextPage()
            }
    }

    private fun moveToNextPage() {
        SWLog.i(TAG, "moveToNextPage: invoked ")
        proceedToNextStep()
    }

    // This page is always skipped during setup.
    override fun shouldShowThisFragment(
        context: Context,
        callback: (Boolean) -> Unit
    ) {
        callback.invoke(false)
    }

}
