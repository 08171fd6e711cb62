/*
 * Shows the fall-detection on/off switch and a "when to detect falls" item. Turning the switch on
 * first asks for the third-party agreement on China phones that lack it. It then needs an
 * emergency contact, offering popups to pick, create or open the phone's emergency contact page
 * when there is none. Results come back through the activity-result launchers, which either store
 * the contact and enable detection in the view model or flip the switch back off. The switch and
 * the dependent item always follow `viewModel.fdStatus` through `forceSetDetectFallState`. All
 * popups are held in fields so `onDestroyView` can dismiss them.
 */
package com.samsung.wearable.bandplugin.sos.ui.detectfalls

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.viewModels
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.SosDetectFallFragmentBinding
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUp
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUpForTOS
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSSecdFunctionAgreementPopup
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSContactUtils
import com.samsung.wearable.bandplugin.sos.common.utils.SOSLauncherUtils
import com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls.SOSDFWhenToDetectFallsFragment
import com.samsung.wearable.bandplugin.util.SALogUtil

class SOSDetectFallsFragment : SOSBaseFragment() {
    private val mTag = "SOSDetectFallsFragment"

    private val contactUtils = SOSContactUtils()
    private val launcherUtils = SOSLauncherUtils()

    /**
     * Built lazily by `SOSDetectFallsFragmentFactory` from the inherited `mDeviceId`, so the first
     * access must come after `mDeviceId` is set.
     */
    private val viewModel: SOSDetectFallsViewModel by viewModels {
        SOSDetectFallsFragmentFactory(mDeviceId)
    }

    private var _binding: SosDetectFallFragmentBinding? = null
    /**
     * Only valid between `onCreateView` and `onDestroyView`; any access outside that window throws
     * because `_binding` is null.
     */
    private val binding get() = _binding!!

    private var addTOSContactPopUp: SOSAddContactPopUpForTOS? = null
    private var addContactPopUp: SOSAddContactPopUp? = null
    private var chinaAgreementPopup: SOSSecdFunctionAgreementPopup? = null

    /**
     * Second half of the turn-on path, entered directly or after the agreement popup. A TOS phone
     * only needs the TOS emergency contact, and any other phone needs at least one entry in
     * `allTheContacts`. When the needed contact is missing, a popup is shown and its callbacks
     * decide the outcome later; otherwise detection is enabled and logged right away.
     */
    private fun afterAgreementTryToTurnOnDetectFall() {
        val newState = binding.mainSwitchItem.switch.isChecked
        // Re-reads the switch, which `handleMainSwitchItemClicked` already set to true. If the
        // view model already holds that state, there is nothing to do.
        if (viewModel.fdStatus.value == newState) return
        val mContext = this.context ?: return
        val isTOSAndSamsungPhone = SOSUtils.isPhoneTosAndSamsung()
        val isEmergencyContactExistForTos = viewModel.isEmergencyContactExistForTos

        // Example: a TOS phone with no TOS emergency contact shows the TOS popup even when
        // `allTheContacts` is not empty, because only the TOS check applies on these phones.
        if (isTOSAndSamsungPhone && !isEmergencyContactExistForTos) {
            SOSLogger.i(getMTag(), "tryToTurnOnFallDetection: no contact for T OS")
            addTOSContactPopUp = SOSAddContactPopUpForTOS(mContext, noContactCbForDetectFallForTos).also { it.show() }
            return
        }

        val isAnyContactExist = viewModel.allTheContacts.isNotEmpty()
        if (!isTOSAndSamsungPhone && !isAnyContactExist) {
            SOSLogger.i(getMTag(), "tryToTurnOnFallDetection: no emergency contact")
            addContactPopUp = SOSAddContactPopUp(mContext, noContactCbForDetectFall).also { it.show() }
            return
        }

        val totalContact = viewModel.allTheContacts.size
        SOSLogger.i(getMTag(), "tryToTurnOnFallDetection: proceed.. totalContacts? $totalContact")
        viewModel.changeDetectFallStatus(true)
        insertSALogForFallDetectionSwitchChanged(true)
    }

    /**
     * Drives the UI only: it sets the switch and enables the "when to detect" item exactly when
     * fall detection is on. It is the common rollback used by every failed or cancelled turn-on
     * path. If setting the switch fires its listener, `handleMainSwitchItemClicked` returns early
     * whenever the value equals `fdStatus`.
     */
    private fun forceSetDetectFallState(fdState: Boolean) {
        sosI("${::forceSetDetectFallState.name}: [$fdState]")
        binding.mainSwitchItem.setChecked(fdState)
        binding.fdWhenToDetectFallDoubleItem.setEnabled(fdState)
    }

    private fun handleCreateContactForFDResultError(resultCode: Int) {
        sosI("${::handleCreateContactForFDResultError.name}: code=$resultCode")
        forceSetDetectFallState(false)
    }

    /**
     * Reads the "name" and "number" extras from the create-contact screen. A null result from
     * `insertContact` (for example, missing extras) is treated as failure and turns the switch
     * back off.
     */
    private fun handleCreateContactForFDResultOk(data: Intent?) {
        sosI("${::handleCreateContactForFDResultOk.name}: called")
        val newContact = contactUtils.insertContact(
            context,
            data?.getStringExtra("name"),
            data?.getStringExtra("number")
        )
        if (newContact != null) {
            viewModel.addNewContact(newContact)
            viewModel.changeDetectFallStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        } else {
            forceSetDetectFallState(false)
        }
    }

    /**
     * Maps the stored mode 0, 1 or 2 to its sub-text; any other value leaves the previous sub-text
     * shown.
     */
    private fun handleFDSettingsStatusChanged(state: Int) {
        when (state) {
            0 -> {
                binding.fdWhenToDetectFallDoubleItem.setSubText(getString(R.string.sos_fd_settings_on_always_title))
            }
            1 -> {
                val text = getString(R.string.sos_fd_settings_on_during_physical_activities_title)
                binding.fdWhenToDetectFallDoubleItem.setSubText(text)
            }
            2 -> {
                val text = getString(R.string.sos_fd_settings_on_during_workouts_title)
                binding.fdWhenToDetectFallDoubleItem.setSubText(text)
            }
            else -> {
                // nothing
            }
        }
    }

    /**
     * Logs the tap, then opens the settings screen as a second-level fragment; nothing happens
     * while detached from a context.
     */
    private fun handleFDWhenToDetectFall() {
        val mContext = this.context ?: return
        SALogUtil.insertSALog(
            "SOS006",
            "SOS0602",
            "When to detect fall"
        )
        Navigator.startSecondLvlFragment(mContext, SOSDFWhenToDetectFallsFragment::class.java)
    }

    /**
     * The UI is updated before the status is stored, so the switch and the dependent item react at
     * once. The turn-on path may later undo this through `forceSetDetectFallState(false)`.
     */
    private fun handleMainSwitchItemClicked(newState: Boolean) {
        if (viewModel.fdStatus.value == newState) return
        sosI("${::handleMainSwitchItemClicked.name}: newState=$newState")
        forceSetDetectFallState(newState)
        if (newState) {
            tryToTurnOnDetectFallStatus()
        } else {
            tryToTurnOffDetectFallStatus()
        }
    }

    private fun handleNoContactCbForFDCancelPressed() {
        sosI("${::handleNoContactCbForFDCancelPressed.name}: called")
        forceSetDetectFallState(false)
    }

    /**
     * Opens the create-contact screen; its result arrives in `resultLauncherForCreateContactFD`.
     * Without a context the switch is reverted at once.
     */
    private fun handleNoContactCbForFDCreateContactPressed() {
        sosI("${::handleNoContactCbForFDCreateContactPressed.name}: called")
        val mContext = this.context
        if (mContext != null) {
            val intent = Navigator.getSecondLvlIntent(
                mContext,
                SosCreateContactFragment::class.java,
                null
            )
            resultLauncherForCreateContactFD.launch(intent)
        } else {
            forceSetDetectFallState(false)
        }
    }

    /**
     * Tries the multi-contact selector first and falls back to the single selector when the first
     * reports it did not launch. If neither launches, the switch is reverted.
     */
    private fun handleNoContactCbForFDSelectContactPressed() {
        sosI("${::handleNoContactCbForFDSelectContactPressed.name}: ver=${Build.VERSION.SDK_INT}")

        // at most four contacts in total
        val maxAllowed = 4 - viewModel.allTheContacts.size

        // Example: with no stored contacts, `maxAllowed` is 4; with one stored contact it would be
        // 3.
        val isLaunched = launcherUtils.launchMultiContactSelector(resultLauncherForPickMultipleContactFD, maxAllowed)
        sosI("${::handleNoContactCbForFDSelectContactPressed.name}: isLaunched1=$isLaunched")
        if (isLaunched) {
            return
        }
        val res = launcherUtils.launchSingleContactSelector(resultLauncherForPickSingleContactFD)
        sosI("${::handleNoContactCbForFDSelectContactPressed.name}: isLaunched2=$res")
        if (!res) {
            forceSetDetectFallState(false)
        }
    }

    private fun handlePickMultipleContactForFDResultError(resultCode: Int) {
        sosI("${::handlePickMultipleContactForFDResultError.name}: code=$resultCode")
        forceSetDetectFallState(false)
    }

    /**
     * Contacts already stored are removed before adding. Example: three contacts are picked and
     * one already exists, so the list shrinks from 3 to 2, a toast is shown and 2 are added. If
     * every pick was a duplicate, or nothing was picked, the list is empty and the switch is
     * reverted.
     */
    private fun handlePickMultipleContactForFDResultOk(data: Intent?) {
        sosI("${::handlePickMultipleContactForFDResultOk.name}: called")
        val newList = contactUtils.getContactListFromSelectionIntent(this.context, data)
        val afterRemovingDuplicateList = contactUtils.removeDuplicateContacts(newList)

        // check if any contact is already there
        if (afterRemovingDuplicateList.size < newList.size) {
            showToastMessage(resources.getString(R.string.sos_contact_already_exist))
        }

        if (afterRemovingDuplicateList.isEmpty()) {
            sosI("${::handlePickMultipleContactForFDResultOk.name}: list is empty [RETURN]")
            forceSetDetectFallState(false)
            return
        }

        viewModel.addNewContactMultiple(afterRemovingDuplicateList)
        viewModel.changeDetectFallStatus(true)
        insertSALogForFallDetectionSwitchChanged(true)
    }

    private fun handlePickSingleContactForFDResultError(resultCode: Int) {
        sosI("${::handlePickSingleContactForFDResultError.name}: code=$resultCode")
        forceSetDetectFallState(false)
    }

    private fun handlePickSingleContactForFDResultOk(data: Intent?) {
        sosI("${::handlePickSingleContactForFDResultOk.name}: called")
        // The picked contact comes from the result's data URI; if no contact can be read from it,
        // the switch is reverted.
        val contact = contactUtils.getSingleContactFromUri(context, data?.data)
        if (contact != null) {
            viewModel.addNewContact(contact)
            viewModel.changeDetectFallStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        } else {
            forceSetDetectFallState(false)
        }
    }

    /**
     * The result code is only logged. The decision re-reads `isEmergencyContactExistForTos`, so
     * detection is enabled whenever a contact exists after returning, even if the user backed out
     * of the page.
     */
    private fun handleTOSECPressedResultReceivedForFD(resultCode: Int) {
        SOSLogger.i(getMTag(), "${::handleTOSECPressedResultReceivedForFD.name}: code=$resultCode")
        val isEmergencyContactExist = viewModel.isEmergencyContactExistForTos
        if (isEmergencyContactExist) {
            viewModel.changeDetectFallStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        } else {
            forceSetDetectFallState(false)
        }
    }

    private fun handleTOSNoContactCbForFDCancelPressed() {
        SOSLogger.i(getMTag(), "${::handleTOSNoContactCbForFDCancelPressed.name}: called")
        forceSetDetectFallState(false)
    }

    private fun handleTOSNoContactCbForFDECButtonPressed() {
        SOSLogger.i(getMTag(), "${::handleTOSNoContactCbForFDECButtonPressed.name}: called")
        // The return value of the launch is not checked; the switch stays on until a result
        // arrives.
        launcherUtils.launchPhoneEmergencyContactPage(resultLauncherForEmergencyContactPressedFD)
    }

    /**
     * Records the switch change twice: as an event and as a preference detail, both under
     * "SOS0601" with "On" or "Off".
     */
    private fun insertSALogForFallDetectionSwitchChanged(state: Boolean) {
        SALogUtil.insertSALog(
            "SOS006",
            "SOS0601",
            "Hard fall detection on/off switch",
            if (state) "On" else "Off"
        )
        SALogUtil.registerPrefDetailSALog(
            context,
            "SOS0601",
            if (state) "On" else "Off"
        )
    }

    /**
     * Turning off needs no contact or agreement checks.
     */
    private fun tryToTurnOffDetectFallStatus() {
        viewModel.changeDetectFallStatus(false)
        insertSALogForFallDetectionSwitchChanged(false)
    }

    /**
     * Agreement gate for the turn-on path. On a China phone with no stored agreement, it shows the
     * popup and stops; `chinaAgreementDialogDF` then reverts or continues.
     */
    private fun tryToTurnOnDetectFallStatus() {
        sosI("${::tryToTurnOnDetectFallStatus.name}: isContextNull ? ${context == null}")
        val mContext = context ?: return

        // First we have to ask user, if this is a China phone and they haven't selected yet that terms and conditions.
        if (SOSUtils.isChinaPhone(mContext) && !viewModel.getChinaThirdPartyConditionStatus()) {
            chinaAgreementPopup = SOSSecdFunctionAgreementPopup(mContext, chinaAgreementDialogDF, mDeviceId)
            chinaAgreementPopup?.show()
            return
        }

        afterAgreementTryToTurnOnDetectFall()
    }

    /**
     * Both observers are tied to `viewLifecycleOwner`, so they stop when the view is destroyed
     * while `_binding` is cleared. The `fdStatus` observer resynchronises the UI with the stored
     * state, including after each successful turn-on.
     */
    override fun addObserversAndListeners() {
        // Destination Items
        binding.mainSwitchItem.setOnSwitchCheckedChangeListener { _, isChecked ->
            handleMainSwitchItemClicked(isChecked)
        }

        binding.fdWhenToDetectFallDoubleItem.setOnClickListener { handleFDWhenToDetectFall() }

        // Main Observer for Data
        viewModel.fdSettingsStatus.observe(viewLifecycleOwner) {
            handleFDSettingsStatusChanged(it)
        }

        viewModel.fdStatus.observe(viewLifecycleOwner) {
            forceSetDetectFallState(it)
        }
    }

    override fun getMTag(): String = mTag

    /**
     * Sets static texts and the sub-text colour; the colour is skipped when no context is
     * attached.
     */
    override fun initOnViewCreatedBeforeAddingListeners() {
        super.initOnViewCreatedBeforeAddingListeners()

        binding.mainSwitchItem.setSwitchBarText(R.string.sos_switch_common_on_text, R.string.sos_switch_common_off_text)
        binding.fdWhenToDetectFallDoubleItem.setText(getString(R.string.sos_fd_settings_options_title_text))
        context?.run {
            binding.fdWhenToDetectFallDoubleItem.setSubTextColor(getColor(R.color.sos_send_soses_switch_subtext_text_color))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hands the view model and view lifecycle to the layout's data binding so its expressions
        // can observe LiveData.
        _binding = SosDetectFallFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@SOSDetectFallsFragment.viewModel
            lifecycleOwner = this@SOSDetectFallsFragment.viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * The popups are dismissed and dropped here so none outlives the view that opened it.
     */
    override fun onDestroyView() {
        _binding = null
        addTOSContactPopUp?.dismiss()
        addTOSContactPopUp = null
        addContactPopUp?.dismiss()
        addContactPopUp = null
        chinaAgreementPopup?.dismiss()
        chinaAgreementPopup = null
        super.onDestroyView()
    }

    override fun setCustomActionBarTitle(): String = getString(R.string.hard_fall_detection_text)

    /**
     * Define Activity Result Launcher for Pick Single Contact (CallBack of Selected Single contact from Contact App)
     */
    private val resultLauncherForPickSingleContactFD = registerForActivityResult(
        StartActivityForResult()
    ) {
        // Any non-OK code, including a cancelled picker, takes the error path, which turns the
        // switch back off.
        if (it.resultCode == Activity.RESULT_OK) {
            handlePickSingleContactForFDResultOk(it.data)
        } else {
            handlePickSingleContactForFDResultError(it.resultCode)
        }
    }

    /**
     * Define Activity Result Launcher for Pick Multiple Contact (CallBack of Selected contact from Contact App)
     */
    private val resultLauncherForPickMultipleContactFD = registerForActivityResult(
        StartActivityForResult()
    ) {
        // The same OK and error split as the single-contact launcher, for the multi-contact
        // selector.
        if (it.resultCode == Activity.RESULT_OK) {
            handlePickMultipleContactForFDResultOk(it.data)
        } else {
            handlePickMultipleContactForFDResultError(it.resultCode)
        }
    }

    /**
     * Define Activity Result Launcher for Create Contact (CallBack of created contact from Contact App)
     */
    private val resultLauncherForCreateContactFD = registerForActivityResult(
        StartActivityForResult()
    ) {
        // The same OK and error split, for the create-contact screen.
        if (it.resultCode == Activity.RESULT_OK) {
            handleCreateContactForFDResultOk(it.data)
        } else {
            handleCreateContactForFDResultError(it.resultCode)
        }
    }

    /**
     * All launchers are registered as property initializers, which satisfies
     * `registerForActivityResult` having to be called before the fragment is created. This one
     * forwards every result code, OK or not, to the TOS handler.
     */
    private val resultLauncherForEmergencyContactPressedFD = registerForActivityResult(
        StartActivityForResult()
    ) {
        handleTOSECPressedResultReceivedForFD(it.resultCode)
    }

    /**
     * Callbacks of the agreement popup shown by `tryToTurnOnDetectFallStatus`.
     */
    private val chinaAgreementDialogDF = object : SOSSecdFunctionAgreementPopup.CallBack {
        override fun cancelClicked() {
            forceSetDetectFallState(false)
        }

        // The stored status is what `getChinaThirdPartyConditionStatus` reads before the popup is
        // shown again; the contact checks then continue as if no popup had appeared.
        override fun agreeClicked() {
            // record that the user has agreed to the terms and conditions for third-party mobile phones
            viewModel.storeChinaThirdPartyConditionStatus()
            afterAgreementTryToTurnOnDetectFall()
        }
    }

    /**
     * Callbacks of the general no-contact popup; each button routes to the handler that picks,
     * creates or reverts.
     */
    private val noContactCbForDetectFall = object : SOSAddContactPopUp.CallBack {
        override fun onCancelButtonPressed() {
            handleNoContactCbForFDCancelPressed()
        }

        override fun onSelectContactButtonPressed() {
            handleNoContactCbForFDSelectContactPressed()
        }

        override fun onCreateContactButtonPressed() {
            handleNoContactCbForFDCreateContactPressed()
        }
    }

    /**
     * Callbacks of the TOS no-contact popup: cancel reverts the switch, and the other button opens
     * the phone's emergency contact page.
     */
    private val noContactCbForDetectFallForTos = object : SOSAddContactPopUpForTOS.CallBack {
        override fun onCancelButtonPressed() {
            handleTOSNoContactCbForFDCancelPressed()
        }

        override fun onEmergencyContactButtonPressed() {
            handleTOSNoContactCbForFDECButtonPressed()
        }
    }
}
