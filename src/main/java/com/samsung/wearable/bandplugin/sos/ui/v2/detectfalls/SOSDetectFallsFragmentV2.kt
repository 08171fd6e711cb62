/*
 * Shows the hard fall detection settings screen: an on/off switch, an entry for choosing when
 * falls are detected, and a description whose bold link opens the phone's emergency SOS settings.
 * The view model's fdStatus and fdSettingsStatus LiveData drive the switch and the entry's
 * sub-text. Switch taps go through handleMainSwitchItemClicked to a turn-on or turn-off path,
 * which asks the view model to change the status and logs the change. When
 * SOSUtils.isPhoneTosAndSamsung holds, turning on needs an emergency contact; without one, a
 * pop-up either reverts the switch or opens the phone's contact page, and the result is rechecked.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.SosDetectFallFragmentV2Binding
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUpForTOS
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSLauncherUtils
import com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls.SOSDFWhenToDetectFallsFragment
import com.samsung.wearable.bandplugin.util.SALogUtil

class SOSDetectFallsFragmentV2 : SOSBaseFragment() {
    private val mTag: String = "SOSDetectFallsFragmentV2"

    override fun getMTag(): String = mTag
    private var _binding: SosDetectFallFragmentV2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Kept so onDestroyView can dismiss a pop-up that is still showing when the view goes away.
     */
    private var addContactPopUp: SOSAddContactPopUpForTOS? = null

    /**
     * Created lazily on first access, so mDeviceId is read at that moment, not at construction.
     */
    private val viewModel: SOSDetectFallsViewModelV2 by viewModels {
        SOSDetectFallsFragmentFactoryV2(mDeviceId)
    }

    private val launcherUtils = SOSLauncherUtils()

    /**
     * Callbacks for the no-contact pop-up: cancel leaves fall detection off, and the contact
     * button starts the phone's emergency contact page.
     */
    private val noContactCbForFallDetectionForTos = object : SOSAddContactPopUpForTOS.CallBack {
        override fun onCancelButtonPressed() {
            handleTOSNoContactCbForFDCancelPressed()
        }

        override fun onEmergencyContactButtonPressed() {
            handleTOSNoContactCbForFDECButtonPressed()
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val resultLauncherForEmergencyContactPressedFD = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result code is only logged; the outcome depends on whether a contact exists after
        // the page closes.
        handleTOSECPressedResultReceivedForFD(it.resultCode)
    }

    /**
     * Expects the string resource to hold "%1$s" before "%2$s". For "Use %1$sphone settings%2$s
     * now", start is 4 and end is 22 - 4 = 18, and after formatting, "Use phone settings now" has
     * "phone settings" at 4..18.
     */
    private fun addFDDescriptionForFallDetection() {
        if (context == null) return

        val textToDisplay =
            requireContext().resources.getString(R.string.sos_fall_detection_description_text_v2_text2)

        // The link spans from the first placeholder to the second one, shifted by the removed "%1$s"
        val startIndexForLink = textToDisplay.indexOf("%1\$s")
        val endIndexForLink =
            textToDisplay.indexOf("%2\$s") - 4

        binding.fallDetectionDescriptionText2.text = textToDisplay

        sosI("addFDDescriptionForFallDetection: start ${startIndexForLink} end ${endIndexForLink}")

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                sosI("addFDDescriptionForFallDetection: onClick: tryToOpenPhoneSOS")
                SALogUtil.insertSALog(
                    "SOS003", "SOS0201",
                    "Link to phone's Emergency SOS settings"
                )
                SOSUtils.tryToOpenPhoneSOS(context, mTag)
            }
        }

        // Both placeholders become empty strings, so the indexes found above now mark the link
        // text.
        val filledNextLinkText = String.format(textToDisplay, "", "")

        val spannableString = SpannableString(filledNextLinkText)

        spannableString.setSpan(
            clickableSpan,
            startIndexForLink,
            endIndexForLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val color = ContextCompat.getColor(
            requireContext(),
            R.color.sos_dialog_description_text_color
        )
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndexForLink,
            endIndexForLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            startIndexForLink,
            endIndexForLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.fallDetectionDescriptionText2.text = spannableString
        // Stops a coloured highlight from flashing over the link when it is tapped.
        binding.fallDetectionDescriptionText2.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod, the ClickableSpan gets no touch events.
        binding.fallDetectionDescriptionText2.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Moves the switch without a change request, and enables the "when to detect" entry only while
     * fall detection is on.
     */
    private fun forceSetDetectFallState(newState: Boolean) {
        sosI("forceSetDetectFallState: [${newState}]")
        binding.mainSwitchItem.setChecked(newState)
        binding.fdWhenToDetectFallDoubleItem.isEnabled = newState
    }

    /**
     * 0, 1 and 2 choose the always, physical-activities and workouts sub-texts; any other value
     * leaves the sub-text as it was.
     */
    private fun handleFDSettingsStatusChanged(status: Int) {
        when (status) {
            0 -> binding.fdWhenToDetectFallDoubleItem.setSubText(
                getString(R.string.sos_fd_settings_on_always_title)
            )
            1 -> binding.fdWhenToDetectFallDoubleItem.setSubText(
                getString(R.string.sos_fd_settings_on_during_physical_activities_title)
            )
            2 -> binding.fdWhenToDetectFallDoubleItem.setSubText(
                getString(R.string.sos_fd_settings_on_during_workouts_title)
            )
        }
    }

    private fun handleFDWhenToDetectFall() {
        if (context == null) return

        SALogUtil.insertSALog(
            "SOS003", "SOS0302",
            "When to detect fall"
        )

        Navigator.startSecondLvlFragment(requireContext(), SOSDFWhenToDetectFallsFragment::class.java)
    }

    private fun handleMainSwitchItemClicked(newStatus : Boolean) {
        // Ignores taps that match the stored state, so putting the stored value back on the switch
        // sends no second change request.
        if(viewModel.fdStatus.value == newStatus) return
        sosI("handleMainSwitchItemClicked: newState=${newStatus}")
        // The switch is updated at once, even if turning on later waits for the contact pop-up.
        forceSetDetectFallState(newStatus)

        if(newStatus) {
            tryToTurnOnDetectFallStatus()
        } else {
            tryToTurnOffDetectFallStatus()
        }
    }

    private fun handleTOSECPressedResultReceivedForFD(resultCode: Int) {
        sosI("handleTOSECPressedResultReceivedForFD: code=${resultCode}")
        // Turns on only if a contact now exists; otherwise the switch, already shown as on, goes
        // back to off.
        if (viewModel.isEmergencyContactExistForTos()) {
            viewModel.changeDetectFallStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        } else {
            forceSetDetectFallState(false)
        }
    }

    private fun handleTOSNoContactCbForFDCancelPressed() {
        sosI("handleTOSNoContactCbForFDCancelPressed: called")
        // Reverts the switch that handleMainSwitchItemClicked had already set to on.
        forceSetDetectFallState(false)
    }

    private fun handleTOSNoContactCbForFDECButtonPressed() {
        sosI("handleTOSNoContactCbForFDECButtonPressed: called")
        launcherUtils.launchPhoneEmergencyContactPage(resultLauncherForEmergencyContactPressedFD)
    }

    private fun insertSALogForFallDetectionSwitchChanged(state : Boolean) {
        SALogUtil.insertSALog(
            "SOS003", "SOS0301",
            "Hard fall detection on/off switch", if (state) "On" else "Off"
        )
        // Records the on/off state both as an event and as a preference detail under the same key.
        SALogUtil.registerPrefDetailSALog(context, "SOS0301", if (state) "On" else "Off")
    }

    private fun tryToTurnOffDetectFallStatus() {
        viewModel.changeDetectFallStatus(false)
        insertSALogForFallDetectionSwitchChanged(false)
    }

    private fun tryToTurnOnDetectFallStatus() {
        sosI("tryToTurnOnDetectFallStatus: isContextNull ? ${context == null}")
        // Returns with the switch left on and no status change if the fragment is detached.
        if (context == null) return

        if (SOSUtils.isPhoneTosAndSamsung()) {
            if (viewModel.isEmergencyContactExistForTos()) {
                sosI("afterAgreementTryToTurnOnFallDetection: contact exists for T OS")
                viewModel.changeDetectFallStatus(true)
                insertSALogForFallDetectionSwitchChanged(true)
            } else {
                sosI("afterAgreementTryToTurnOnFallDetection: no contact for T OS")
                // The status stays unchanged until the pop-up's callback or the contact page
                // result decides it.
                addContactPopUp = SOSAddContactPopUpForTOS(
                    requireContext(),
                    noContactCbForFallDetectionForTos
                )
                addContactPopUp!!.show()
            }
        } else {
            // Phones without the contact requirement turn on immediately.
            viewModel.changeDetectFallStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        }
    }

    override fun addObserversAndListeners() {
        binding.apply {
            mainSwitchItem.setOnCheckedChangeListener { _, isChecked ->
                handleMainSwitchItemClicked(isChecked)
            }
            fdWhenToDetectFallDoubleItem.setOnClickListener { handleFDWhenToDetectFall() }
        }

        // Keeps the sub-text in step with the stored detection mode, including changes made on the
        // second-level screen.
        viewModel.fdSettingsStatus.observe(viewLifecycleOwner) {
            handleFDSettingsStatusChanged(it)
        }

        // Puts the stored status back on the switch and the entry's enabled state, including after
        // a rejected turn-on.
        viewModel.fdStatus.observe(viewLifecycleOwner) {
            forceSetDetectFallState(it)
        }
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        binding.mainSwitchItem.setSwitchBarText(
            R.string.sos_switch_common_on_text,
            R.string.sos_switch_common_off_text
        )
        binding.fdWhenToDetectFallDoubleItem.setText(getString(R.string.sos_fd_settings_options_title_text))
        // Skipped when detached, because getColor needs a context.
        context?.let {
            binding.fdWhenToDetectFallDoubleItem.setSubTextColor(
                it.getColor(R.color.sos_send_soses_switch_subtext_text_color)
            )
        }

        addFDDescriptionForFallDetection()
    }

    override fun setCustomActionBarTitle() =
        getString(R.string.hard_fall_detection_text)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SosDetectFallFragmentV2Binding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        // Uses the view's lifecycle so data-binding observers stop at onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared first so nothing reaches the binding after the view is gone.
        _binding = null

        addContactPopUp?.dismiss()
        addContactPopUp = null

        super.onDestroyView()
    }
}
