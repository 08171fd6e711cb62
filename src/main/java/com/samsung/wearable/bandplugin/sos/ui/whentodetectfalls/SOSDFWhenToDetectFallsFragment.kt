/*
 * Shows a three-option screen that chooses when fall detection runs and keeps the selection in
 * step with its view model. Clicks on the last two options write the new status to the view model
 * straight away. The always option first opens a confirmation dialog and writes only when its done
 * button is pressed. Each write is also logged with a readable label. The view model's status
 * LiveData decides which option is marked selected, so the marks follow the stored value, not the
 * click itself.
 */
package com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SosDfWhenToDetectFallsBinding
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSDetectFallsAlwaysDialog
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.util.SALogUtil

class SOSDFWhenToDetectFallsFragment : SOSBaseFragment() {

    private val mTag = SOSDFWhenToDetectFallsFragment::class.simpleName
    private var _binding: SosDfWhenToDetectFallsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding: SosDfWhenToDetectFallsBinding
        get() = _binding!!

    /**
     * Scoped to this fragment and built with mDeviceId, so the view model and its use cases are
     * tied to that watch.
     */
    private val viewModel: SOSDFWhenToDetectFallsViewModel by viewModels {
        SOSDFWhenToDetectFallsFactory(mDeviceId)
    }

    override fun setCustomActionBarTitle(): String =
        (getString(R.string.sos_fd_settings_options_title_text))

    override fun getMTag(): String = mTag.orEmpty()

    override fun addObserversAndListeners() {
        binding.always.setClickListener { handleFDSettingsAlwaysClicked() }
        binding.duringPhysicalActivities.setClickListener { handleFDSettingsItemClicked(1) }
        binding.onlyDuringWorkouts.setClickListener { handleFDSettingsItemClicked(2) }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and the binding
        // has been cleared.
        viewModel.fdSettingsStatus.observe(viewLifecycleOwner) { handelFDStatusChanged(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SosDfWhenToDetectFallsBinding.inflate(inflater, container, false)
        // Giving the binding the view model and the view's lifecycle owner lets layout expressions
        // read and observe it.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view's binding.
        _binding = null
        super.onDestroyView()
    }

    // 0 = always, 1 = during physical activities, 2 = only during workouts
    private fun handelFDStatusChanged(status: Int) {
        // Any value other than 0, 1 or 2 leaves every selection as it was; for example, status 1
        // marks only the physical activities option.
        when (status) {
            0 -> {
                binding.always.setItemSelected(true)
                binding.duringPhysicalActivities.setItemSelected(false)
                binding.onlyDuringWorkouts.setItemSelected(false)
            }
            1 -> {
                binding.always.setItemSelected(false)
                binding.duringPhysicalActivities.setItemSelected(true)
                binding.onlyDuringWorkouts.setItemSelected(false)
            }
            2 -> {
                binding.always.setItemSelected(false)
                binding.duringPhysicalActivities.setItemSelected(false)
                binding.onlyDuringWorkouts.setItemSelected(true)
            }
        }
    }

    private fun handleFDSettingsAlwaysClicked() {
        // Choosing always again while it is already set does nothing and shows no dialog.
        if (viewModel.getFDSettingStatus() == 0) return

        // Skipped when the fragment has no context, so the click is then dropped.
        context?.let {
            SOSDetectFallsAlwaysDialog(
                context = it,
                object : SOSDetectFallsAlwaysDialog.OnBtnPressedCallback {
                    override fun onDoneButtonPressed() {
                        // The status becomes always only from this callback, never directly from
                        // the click.
                        viewModel.changeFDSettingStatus(0)
                        sosFDWhenToDetectFallValueChangedSALoggIn(0)
                    }
                }
            ).show()
        }
    }

    private fun handleFDSettingsItemClicked(fDSettingStatus: Int) {
        // A click on the option that is already current neither writes nor logs.
        if (fDSettingStatus != viewModel.getFDSettingStatus()) {
            viewModel.changeFDSettingStatus(fDSettingStatus)
            sosFDWhenToDetectFallValueChangedSALoggIn(fDSettingStatus)
        }
    }

    private fun sosFDWhenToDetectFallValueChangedSALoggIn(whenToDetectStatus: Int) {
        // An unknown status maps to an empty label but is still logged.
        val hrSettingsStatusValue = when (whenToDetectStatus) {
            0 -> "Always"
            1 -> "During physical activity"
            2 -> "Only during workouts"
            else -> ""
        }
        SALogUtil.insertSALog(
            "SOS004",
            "SOS0401",
            "When to detect falls",
            hrSettingsStatusValue
        )
        // Sends the same label under the same code to the preference detail log.
        SALogUtil.registerPrefDetailSALog(
            context,
            "SOS0401",
            hrSettingsStatusValue
        )
    }
}
