/*
 * Shows the setup wizard's daily-activity card. onCreateView inflates a data-bound layout and
 * attaches a fragment-scoped ViewModel. onViewCreated then fills the shared health-card views
 * (headline, two-line description, image) and wires the positive button to log an analytics event
 * and advance. The ViewModel's two answers, whether the health app is installed and whether its
 * onboarding is needed, decide whether the negative button is hidden or shown as a set-target
 * button. The binding is only valid between onCreateView and onDestroyView, so every view lookup
 * must happen in that window.
 */
package com.samsung.wearable.bandplugin.oobe.dailyactivity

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
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardDailyActivityBinding
import com.samsung.wearable.bandplugin.util.SALogUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetupWizardDailyActivityFragment : Hilt_SetupWizardDailyActivityFragment() {

    private lateinit var viewModel: SetupWizardDailyActivityViewModel
    private var _binding: FragmentSetupWizardDailyActivityBinding? = null
    /**
     * Non-null accessor over _binding; it throws if used before onCreateView or after
     * onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    override val mTag: String = TAG


    /**
     * Hides the negative button inside the included card-button view, leaving the positive button
     * as the only action.
     */
    private fun loadViewForNoSHealth() {
        binding.dailyActivityRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.negative_btn).visibility =
            View.GONE
    }

    /**
     * Shows the negative button, relabels it with the set-target string and gives it a handler
     * that logs a click and an analytics event.
     */
    private fun loadViewWithSHealth() {
        binding.dailyActivityRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.negative_btn).visibility =
            View.VISIBLE

        binding.dailyActivityRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.negative_btn).text =
            resources.getString(R.string.set_target_text)

        binding.dailyActivityRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.negative_btn)
            .setOnClickListener {
                Log.i(TAG, "Set Target button click: ")
                SALogUtil.insertSALog("OOB006", "OOB0602", "Set target")
                context
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSetupWizardDailyActivityBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the same ViewModel instance survives configuration changes
        // while the fragment exists.
        viewModel = ViewModelProvider(this).get(SetupWizardDailyActivityViewModel::class.java)

        binding.viewModel = viewModel
        // Needed for the layout's data-bound expressions to observe lifecycle-aware values.
        binding.lifecycleOwner = this
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dailyActivityRootView.findViewById<TextView>(R.id.oobe_health_card_view_headline)
            .text = resources.getString(R.string.track_your_daily_activity)
        // The two description strings are joined with a newline so they render as two lines in one
        // TextView.
        val sb = StringBuilder()
        sb.append(resources.getString(R.string.daily_activity_des1)).append("\n")
        sb.append(resources.getString(R.string.daily_activity_des2))
        binding.dailyActivityRootView.findViewById<TextView>(R.id.oobe_health_card_view_description).text =
            sb.toString()
        binding.dailyActivityRootView.findViewById<ImageView>(R.id.oobe_health_card_view_image).visibility =
            View.VISIBLE

        binding.dailyActivityRootView.findViewById<ImageView>(R.id.oobe_health_card_view_image)
            .setImageResource(R.drawable.img_fit3_dailyactivity)
        // The shared card layout also holds a sleep image; it is hidden so only the daily-activity
        // image shows.
        binding.dailyActivityRootView.findViewById<View>(R.id.oobe_sleep_image).visibility =
            View.GONE
        // The positive button logs analytics event OOB0601 under screen OOB006, then advances the
        // wizard.
        binding.dailyActivityRootView.findViewById<View>(R.id.oobe_health_card_view_button)
            .findViewById<AppCompatButton>(R.id.posative_btn)
            .setOnClickListener {
                SALogUtil.insertSALog("OOB006", "OOB0601", "Next")
                moveToNextPage()
            }

        // The negative button is shown only when the health app is installed and its onboarding is
        // not needed. Both other outcomes hide it. The nullable fragment context is passed through
        // to the check unchanged.
        if (!viewModel.isSAHealthInstalled(context)) {
            //SHealth Not Available Case

            loadViewForNoSHealth()

        } else {
            //With SHealth

            if (viewModel.sHealthOnBoardingNeeded()) {
                loadViewForNoSHealth()
            } else {
                loadViewWithSHealth()
            }
        }

    }

    /**
     * Reports true unconditionally, so the wizard never skips this page.
     */
    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        callback.invoke(true)
    }

    /**
     * Delegates to the base class's step advance.
     */
    private fun moveToNextPage() {
        proceedToNextStep()
    }

    companion object {
        private const val TAG = "DailyActivity"
    }


}
