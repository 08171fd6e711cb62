/*
 * Shows the sleep step of the setup wizard. onCreateView inflates a data-bound layout and gets a
 * fragment-scoped SetupWizardSleepViewModel. onViewCreated fills a shared health-card view with
 * the sleep headline, a two-line description, a sample sleep duration and a sleep-specific image.
 * Its positive button logs an event and calls proceedToNextStep. Two view model checks decide
 * whether the card's secondary button is hidden or shown with its own label and click logging. The
 * binding is valid only from onCreateView until onDestroyView, so every view lookup must happen in
 * that window.
 */
package com.samsung.wearable.bandplugin.oobe.sleep

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSleepBinding
import com.samsung.wearable.bandplugin.util.SALogUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetupWizardSleepFragment : Hilt_SetupWizardSleepFragment() {
    override val mTag = "SleepFragment"
    /**
     * Cleared in onDestroyView so the fragment stops holding the view tree after it is destroyed.
     * Reading binding outside that window throws a NullPointerException.
     */
    private var _binding: FragmentSetupWizardSleepBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: SetupWizardSleepViewModel

    companion object {
        private const val TAG = "SleepFragment"
    }

    /**
     * Hides the secondary button so only the positive action stays on the card.
     */
    private fun loadViewForNoSHealth() {
        // The button id is resolved inside the card view, which scopes the lookup to that included
        // layout.
        val advanceManagerButton = binding.sleepRootView
            .findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.negative_btn)
        advanceManagerButton.visibility = View.GONE
    }

    private fun loadViewWithSHealth() {
        val advanceManagerButton = binding.sleepRootView
            .findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.negative_btn)
        advanceManagerButton.visibility = View.VISIBLE
        // Replaces the layout's default label when the button is shown.
        advanceManagerButton.text =
            resources.getString(R.string.tips_and_user_manual_understand_your_sleep_button_text)
        advanceManagerButton.setOnClickListener {
            // Records the click with SALogUtil before logging locally.
            SALogUtil.insertSALog("OOB007", "OOB0702", "Advanced measurement")
            Log.i(TAG, "loadViewWithSHealth Advance manager button click: ")
            context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSetupWizardSleepBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
        // changes but is not shared with the activity.
        viewModel = ViewModelProvider(this).get(SetupWizardSleepViewModel::class.java)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val oobe_sleep_headline_text = resources.getString(R.string.oobe_sleep_activity_headline)
        binding.sleepRootView.findViewById<TextView>(R.id.oobe_health_card_view_headline).text = oobe_sleep_headline_text

        val oobe_sleep_description_text1 = resources.getString(R.string.oobe_sleep_des1)
        val oobe_sleep_description_text2 = resources.getString(R.string.oobe_sleep_des2)
        val combined_description_text = oobe_sleep_description_text1 + "\n" + oobe_sleep_description_text2
        binding.sleepRootView.findViewById<TextView>(R.id.oobe_health_card_view_description).text = combined_description_text
        val sleepImage = binding.sleepRootView.findViewById<ImageView>(R.id.oobe_health_card_view_image)
        // Swaps the card's generic image for the sleep-specific view.
        sleepImage.visibility = View.GONE
        binding.sleepRootView.findViewById<View>(R.id.oobe_sleep_image).visibility = View.VISIBLE

        /** Changing Text with Value */
        val all_Sleep_time = this.view!!
            .findViewById<TextView>(R.id.oobe_sleep_time_tv)
        val hours = 8
        val mins = 30
        // Each part goes through its own format resource, and the two results are joined with a
        // space. With hours 8 and mins 30, the hour string gets 8 and the minute string gets 30.
        all_Sleep_time.text = (""+(String.format(getString(R.string.oobe_sleep_time_h), hours))+" "+String.format(
            getString(R.string.oobe_sleep_time_m), mins))

        binding.sleepRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.posative_btn).setOnClickListener {
                SALogUtil.insertSALog("OOB007", "OOB0701", "Next")
                proceedToNextStep()
            }

        // The secondary button is hidden when isSAHealthInstalled is false, or when it is true and
        // sHealthOnBoardingNeeded is true. Only an installed app with no onboarding needed shows
        // it.
        if(!viewModel.isSAHealthInstalled(context)){
            loadViewForNoSHealth()
        }else{
            if(viewModel.sHealthOnBoardingNeeded()){
                loadViewForNoSHealth()
            }else {
                loadViewWithSHealth()
            }
        }
    }

    /**
     * The callback is invoked synchronously with true, so this step is never skipped.
     */
    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        // if any condition to skip or show this fragment

        callback.invoke(true)
    }
}
