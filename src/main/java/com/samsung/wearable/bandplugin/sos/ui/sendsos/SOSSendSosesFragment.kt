/*
 * Runs the settings screen for emergency SOS, with a main on/off switch and a countdown row that
 * both mirror LiveData in SOSSendSosesViewModel. Turning the main switch on may first show an
 * agreement popup, then checks for emergency contacts in one of two ways depending on
 * SOSUtils.isPhoneTosAndSamsung. Missing contacts open a popup whose buttons lead to pickers, a
 * create-contact page or the phone's emergency contact page, each reached through an activity
 * result launcher. Each cancel or failure path shown ends in forceSetSendSosesState(false), which
 * puts the switch back off, while each success calls changeSendSosStatus(true) and records an
 * analytics log.
 */
package com.samsung.wearable.bandplugin.sos.ui.sendsos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.SosSendSosesFragmentBinding
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUp
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUpForTOS
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSSecdFunctionAgreementPopup
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSContactUtils
import com.samsung.wearable.bandplugin.sos.common.utils.SOSLauncherUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

class SOSSendSosesFragment : SOSBaseFragment() {

    /**
     * Log tag, returned by getMTag and passed to SOSLogger.
     */
    private val mTag = "SOSSendSosesFragment"

    /**
     * Backing field for binding, set in onCreateView and cleared in onDestroyView, so binding
     * throws if it is read outside that span.
     */
    private var _binding: SosSendSosesFragmentBinding? = null

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!


    /**
     * [ViewModel] for this layout.
     */
    private val viewModel: SOSSendSosesViewModel by viewModels {
        // The factory receives mDeviceId from the base fragment, and by viewModels scopes the view
        // model to this fragment.
        SOSSendSosesFactory(mDeviceId)
    }
    override fun getMTag(): String {
        return mTag
    }

    override fun setCustomActionBarTitle(): String {
        return getString(R.string.sos_emergency_sos_page_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = SosSendSosesFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the layout's data binding expressions observe the view model's LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        super.initOnViewCreatedBeforeAddingListeners()

        // set main switch text
        binding.sendSosesSosMainSwitch.setSwitchBarText(
            R.string.sos_switch_common_on_text,
            R.string.sos_switch_common_off_text
        )

        // Below, the countdown subtext uses 10 both as the plural quantity and as the format
        // argument, so it always shows ten seconds; the subtext colour is only set when a context
        // is attached.
        binding.ssCountDownItem.setText(getString(R.string.sos_count_down_text))
        context?.let {
            binding.ssCountDownItem.setSubTextColor(
                it.getColor(R.color.sos_send_soses_switch_subtext_text_color)
            )
        }
        //set countdown reminder text
        binding.ssCountDownItem.setSubText(
            resources.getQuantityString(
                R.plurals.emergency_sos_count_down_subtext_with_seconds,
                10,
                10
            )
        )
    }

    override fun addObserversAndListeners() {
        // A click anywhere on the row toggles the countdown, and the switch is updated later by
        // the ssCountDownStatus observer.
        binding.ssCountDownItem.setOnClickListener {
            handleSSCountDownSwitchClicked()
        }

        // This listener also fires when forceSetSendSosesState sets isChecked in code, so
        // handleMainSwitchItemClicked must filter those echoes.
        binding.sendSosesSosMainSwitch.addOnSwitchChangeListener { _, isChecked ->
            handleMainSwitchItemClicked(isChecked)
        }

        // The view model is the source of truth; each emitted value is pushed onto both the switch
        // and the countdown row's enabled state.
        viewModel.sendSosStatus.observe(viewLifecycleOwner) { newState ->
            forceSetSendSosesState(newState)
        }

        viewModel.ssCountDownStatus.observe(viewLifecycleOwner) {
            handleSSCountDownStatusChanged(it)
        }

    }

    /**
     * Each popup is dismissed and released with the view, so none stays on screen after the
     * binding its callbacks write to has been cleared.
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


    /**
     * Handles user changing the main switch clicked.
     */
    private fun handleMainSwitchItemClicked(newStatus: Boolean) {
        // Drops events that already match the view model, such as the echo from the observer or
        // from a rollback. Example: the view model holds false, the user taps off→on, and the
        // value differs, so turnOnSendSosStatus runs; a rollback to false then echoes false, which
        // matches, and the handler returns.
        if (viewModel.sendSosStatus.value == newStatus) {
            return
        }

        sosI("handleMainSwitchItemClicked: newState=${newStatus}")

        if (newStatus) {
            turnOnSendSosStatus()
        } else {
            turnOffSendSosStatus()
        }
    }

    /**
     * Changes only the UI, leaving the view model alone, so it both applies observed values and
     * rolls the switch back after a failed or cancelled enable; the countdown row is usable only
     * while SOS is on.
     */
    private fun forceSetSendSosesState(newStatus: Boolean) {
        sosI("forceSetSendSosesState: [$newStatus]")
        binding.sendSosesSosMainSwitch.isChecked = newStatus
        binding.ssCountDownItem.isEnabled = newStatus
        binding.ssCountDownItem.isEnabled = newStatus
    }

    /**
     * Determines whether sending SMS should be turned on or not,
     * depending on the available contacts.
     */
    private fun afterAgreementTryToTurnOnSendSOS() {

        // The user has just switched on while the view model is still false; if the two match
        // here, for example because the switch was already rolled back, there is nothing to
        // enable.
        if (viewModel.sendSosStatus.value == binding.sendSosesSosMainSwitch.switch.isChecked) {
            return
        }

        val cont = context ?: return

        // Phones for which isPhoneTosAndSamsung is true ask the view model whether an emergency
        // contact exists, while all others look at the stored contact list.
        val isTos = SOSUtils.isPhoneTosAndSamsung()
        val isTosCondition = viewModel.isEmergencyContactExistForTos()

        if (isTos && !isTosCondition) {
            SOSLogger.i(mTag, "TryToTurnOnSendSOS: no contact for T OS")
            // The popup is kept in a field so onDestroyView can dismiss it, and its callbacks
            // finish the enable or roll it back.
            addTOSContactPopUp = SOSAddContactPopUpForTOS(cont, noContactCbForSendSosForTos)
            addTOSContactPopUp?.show()
            return
        }

        if (!isTos && viewModel.getAllTheContacts().isEmpty()) {
            SOSLogger.i(mTag, "tryToTurnOnSendSOS: no emergency contact")
            addContactPopUp = SOSAddContactPopUp(cont, noContactCbForSendSOS)
            addContactPopUp?.show()
            return
        }

        // Reaching this point means a contact is known to exist in whichever way applies to this
        // phone.
        val contactSize = viewModel.getAllTheContacts().size
        SOSLogger.i(mTag, "TryToTurnOnSendSOS: proceed.. totalContacts? $contactSize")

        // at this point, an emergency contact is present. Turns on the switch.
        viewModel.changeSendSosStatus(true)
        sosSwitchChangeSALogInInsert(true)
    }


    /**
     * Cancel rolls back the switch, while agree stores consent so turnOnSendSosStatus skips this
     * popup next time, then goes on to the contact check.
     */
    private val chinaAgreementDialogSS: SOSSecdFunctionAgreementPopup.CallBack =
        object : SOSSecdFunctionAgreementPopup.CallBack {
            override fun cancelClicked() {
                forceSetSendSosesState(false)
            }

            override fun agreeClicked() {
                viewModel.storeChinaThirdPartyConditionStatus()
                afterAgreementTryToTurnOnSendSOS()
            }
        }

    /**
     * Shown only from turnOnSendSosStatus, and dismissed in onDestroyView.
     */
    private var chinaAgreementPopup: SOSSecdFunctionAgreementPopup? = null

    private var addTOSContactPopUp: SOSAddContactPopUpForTOS? = null

    /**
     * Handle when no contact exist for TOS;
     * handles user selection on [SOSAddContactPopUpForTOS].
     */
    private val noContactCbForSendSosForTos: SOSAddContactPopUpForTOS.CallBack =
        object : SOSAddContactPopUpForTOS.CallBack {
            override fun onCancelButtonPressed() {
                handleTOSNoContactCbForSSCancelPressed()
            }

            override fun onEmergencyContactButtonPressed() {
                handleTOSNoContactCbForSSECButtonPressed()
            }


        }

    /**
     * Non-Tos popup offering select, create or cancel, also dismissed in onDestroyView.
     */
    private var addContactPopUp: SOSAddContactPopUp? = null


    /**
     * Handle when no emergency contact exist outside TOS condition;
     * displays intro pop up dialog and handles user selection.
     */
    private val noContactCbForSendSOS: SOSAddContactPopUp.CallBack =
        object : SOSAddContactPopUp.CallBack {


            override fun onCancelButtonPressed() {
                handleNoContactCbForSSCancelPressed()
            }

            override fun onSelectContactButtonPressed() {
                handleNoContactCbForSSSelectContactPressed()
            }

            override fun onCreateContactButtonPressed() {
                handleNoContactCbForSSCreateContactPressed()
            }


        }

    /**
     * Launcher for creating a new contact.
     */
    private val resultLauncherForCreateContactSS = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            handleCreateContactForSSResultOk(result.data)
        } else {
            // Cancel or any non-OK result code rolls the switch back.
            handleCreateContactForSSResultError(result.resultCode)
        }
    }

    /**
     * Helper utils class for contact manipulation.
     */
    private val contactUtils = SOSContactUtils()


    /**
     * Launchers are created as property initializers because registerForActivityResult has to be
     * called before the fragment is created; the result arrives in the matching handle…ResultOk or
     * handle…ResultError method.
     */
    private val resultLauncherForPickSingleContactSS = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            handlePickSingleContactForSSResultOk(result.data)
        } else {
            handlePickSingleContactForSSResultError(result.resultCode)
        }
    }


    /**
     * Helper utils class for launching intents of this feature.
     */
    private val launcherUtils = SOSLauncherUtils()


    //region No Contact Settings Popup (SCV area)


    /**
     * Handle choice of selecting contact.
     */
    private fun handleNoContactCbForSSSelectContactPressed() {
        // Tries the multi-contact picker with the free slots out of four, for example 4 − 1 = 3
        // when one contact is stored, and falls back to the single picker.
        sosI("handleNoContactCbForSSSelectContactPressed: ver=${Build.VERSION.SDK_INT}")


        // first try to let the user select multiple contacts, up to the remaining slots
        val isLaunched = launcherUtils.launchMultiContactSelector(
            resultLauncherForPickMultipleContactSS,
            4 - viewModel.getAllTheContacts().size
        )
        sosI("handleNoContactCbForSSSelectContactPressed: isLaunched1=${isLaunched}")

        // Once a picker has launched, its launcher callback decides the switch state, so nothing
        // more happens here.
        if (isLaunched) {
            return
        }

        // otherwise fall back to selecting a single contact

        val isLaunched2 = launcherUtils.launchSingleContactSelector(
            resultLauncherForPickSingleContactSS
        )
        sosI("handleNoContactCbForSSSelectContactPressed: isLaunched2=${isLaunched2}")
        // If neither picker could launch, no result will ever arrive, so the switch is rolled back
        // now.
        if (!isLaunched2) {
            forceSetSendSosesState(false)
        }


    }


    /**
     * Handle choice of creating a contact.
     */
    private fun handleNoContactCbForSSCreateContactPressed() {
        sosI("handleNoContactCbForSSCreateContactPressed: called")
        // Without a context no intent can be built, so the enable is abandoned and the switch
        // reset.
        val cont = context
        if (cont == null) {
            forceSetSendSosesState(false)
            return
        }

        // Opens SosCreateContactFragment in a second-level host, and its result returns to
        // resultLauncherForCreateContactSS.
        val intent = Navigator.getSecondLvlIntent(
            cont,
            SosCreateContactFragment::class.java,
            null
        )
        resultLauncherForCreateContactSS.launch(
            intent
        )

    }

    /**
     * Handle when user cancels the pop up.
     */
    private fun handleNoContactCbForSSCancelPressed() {
        sosI("handleNoContactCbForSSCancelPressed: called")
        forceSetSendSosesState(false)

    }


    /**
     * The new value is the inverse of the switch's current state, because the row click comes
     * before the switch updates; the observer later sets the switch through
     * handleSSCountDownStatusChanged.
     */
    private fun handleSSCountDownSwitchClicked() {
        val newStatus = !binding.ssCountDownItem.switch.isChecked
        sosI("handleSSCountDownSwitchClicked: newStatus=$newStatus")
        // An unchanged value is not written or logged again.
        if (viewModel.ssCountDownStatus.value == newStatus) {
            return
        }
        viewModel.changeSSCountDownStatus(newStatus)
        sosCountDownSwitchChangeSALogInInsert(newStatus)
    }

    private fun handleSSCountDownStatusChanged(newStatus: Boolean) {
        sosI("handleSSCountDownStatusChanged: newStatus=[$newStatus]")
        binding.ssCountDownItem.switch.isChecked = newStatus
    }

    /**
     * Handle result received from Create Contact page.
     */
    private fun handleCreateContactForSSResultOk(data: Intent?) {
        sosI("handleCreateContactForSSResultOk: called")

        // The create-contact page returns "name" and "number" extras, and a null intent passes
        // nulls on to insertContact.
        val contactName = data?.getStringExtra("name")
        val contactPhoneNumber = data?.getStringExtra("number")


        // A null result means no usable contact was inserted, and the switch is rolled back.
        val contact = contactUtils.insertContact(
            context, contactName, contactPhoneNumber
        )


        if (contact != null) {
            // The contact is stored before SOS is switched on, so the view model never holds SOS
            // on without that contact.
            viewModel.addNewContact(contact)

            viewModel.changeSendSosStatus(true)
            sosSwitchChangeSALogInInsert(true)

        } else {
            forceSetSendSosesState(false)
        }

    }

    /**
     * Handle error resulted from Create Contact page.
     */
    private fun handleCreateContactForSSResultError(resultCode: Int) {
        sosI("handleCreateContactForSSResultError: code=${resultCode}")
        forceSetSendSosesState(false)
    }

    private fun handlePickSingleContactForSSResultOk(data: Intent?) {
        sosI("handlePickSingleContactForSSResultOk: called")
        // The picked contact's URI, which is null when no data came back.
        val contactUri = data?.data

        val contact = contactUtils.getSingleContactFromUri(
            context, contactUri
        )

        if (contact != null) {
            viewModel.addNewContact(contact)

            viewModel.changeSendSosStatus(true)
            sosSwitchChangeSALogInInsert(true)
        } else {
            forceSetSendSosesState(false)
        }
    }

    private fun handlePickSingleContactForSSResultError(resultCode: Int) {
        sosI("handlePickSingleContactForSSResultError: code=${resultCode}")
        forceSetSendSosesState(false)
    }


    private val resultLauncherForPickMultipleContactSS = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // It will not have a request code value.
            handlePickMultipleContactForSSResultOk(result.data)
        } else {
            handlePickMultipleContactForSSResultError(result.resultCode)
        }
    }

    private fun handlePickMultipleContactForSSResultOk(data: Intent?) {
        sosI("handlePickMultipleContactForSSResultOk: called")
        val contactList =
            contactUtils.getContactListFromSelectionIntent(context, data)
        // Example: three contacts are picked and one is already saved, so the final list has two,
        // the toast below is shown and two are added.
        val finalContactList = contactUtils.removeDuplicateContacts(contactList)

        if (finalContactList.size < contactList.size) {
            val msg = resources.getString(com.samsung.wearable.bandplugin.R.string.sos_contact_already_exist)
            showToastMessage(msg)
        }

        // When every pick was a duplicate or nothing was read, SOS stays off.
        if (finalContactList.isEmpty()) {
            sosI("handlePickMultipleContactForSSResultOk: list is empty [RETURN]")
            forceSetSendSosesState(false)
            return
        }

        // All new contacts are added in one call before SOS is switched on.
        viewModel.addNewContactMultiple(finalContactList)

        viewModel.changeSendSosStatus(true)
        sosSwitchChangeSALogInInsert(true)



    }

    private fun handlePickMultipleContactForSSResultError(resultCode: Int) {
        sosI("handlePickMultipleContactForSSResultError: code=${resultCode}")
        forceSetSendSosesState(false)
    }


    //endregion


    //region No Contact Settings Popup (T OS region)


    /**
     * Handles cancel pressed on [SOSAddContactPopUpForTOS].
     */
    private fun handleTOSNoContactCbForSSCancelPressed() {
        SOSLogger.i(mTag, "handleTOSNoContactCbForSSCancelPressed: called")
        forceSetSendSosesState(false)
    }

    /**
     * Handles emergency contact button pressed on [SOSAddContactPopUpForTOS].
     */
    private fun handleTOSNoContactCbForSSECButtonPressed() {
        SOSLogger.i(mTag, "handleTOSNoContactCbForSSECButtonPressed: called")
        // Whatever the page returns goes to handleTOSECPressedResultReceivedForSS.
        launcherUtils.launchPhoneEmergencyContactPage(resultLauncherForEmergencyContactPressedSS)
    }

    /**
     * Launcher for the phone's emergency contact page opened from [SOSAddContactPopUpForTOS].
     */
    private val resultLauncherForEmergencyContactPressedSS = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        handleTOSECPressedResultReceivedForSS(result.resultCode)
    }


    /**
     * Helper function to handle activity results received for [SOSAddContactPopUpForTOS].
     */
    private fun handleTOSECPressedResultReceivedForSS(resultCode: Int) {
        // The result code is only logged, since the user may have added a contact even without
        // RESULT_OK, so existence is checked again directly.
        SOSLogger.i(mTag, "handleTOSECPressedResultReceivedForSS: code=$resultCode")

        // for both success n failure, check if emergency contact exist
        if (!viewModel.isEmergencyContactExistForTos()) {
            forceSetSendSosesState(false)
            return
        }

        viewModel.changeSendSosStatus(true)
        sosSwitchChangeSALogInInsert(true)


    }

    //endregion No Contact Settings Popup (T OS region)

    private fun turnOffSendSosStatus() {
        // Turning off has no precondition, and the view model change reaches the switch through
        // the observer.
        viewModel.changeSendSosStatus(false)
        sosSwitchChangeSALogInInsert(false)
    }

    private fun sosSwitchChangeSALogInInsert(isOn: Boolean) {

        // Records the main switch state both as an event log and as a preference-detail log, each
        // with "On" or "Off".
        SALogUtil.insertSALog(
            "SOS005", "SOS0501",
            "Emergency SOS On/Off", if (isOn) "On"
            else "Off"
        )

        SALogUtil.registerPrefDetailSALog(
            context, "SOS0501",
            if (isOn) "On" else "Off"
        )


    }

    /**
     * Store count down switch change SA log
     */
    private fun sosCountDownSwitchChangeSALogInInsert(isOn: Boolean) {

        // Same two logs as sosSwitchChangeSALogInInsert, but with the countdown's own identifiers.
        SALogUtil.insertSALog(
            "SOS005", "SOS0502",
            "Countdown", if (isOn) "On"
            else "Off"
        )

        SALogUtil.registerPrefDetailSALog(
            context, "SOS0502",
            if (isOn) "On" else "Off"
        )


    }

    private fun turnOnSendSosStatus() {
        sosI("turnOnSendSosStatus: isContextNull ? ${context == null}")
        // Without a context no popup can be shown, so the method returns without changing the view
        // model.
        val cont: Context = context ?: return

        // The agreement popup appears only on phones for which SOSUtils.isChinaPhone is true and
        // only until consent has been stored, and other phones go straight to the contact check.
        if (SOSUtils.isChinaPhone(cont) && !viewModel.getChinaThirdPartyConditionStatus()
        ) {
            chinaAgreementPopup =
                SOSSecdFunctionAgreementPopup(
                    cont,
                    chinaAgreementDialogSS,
                    mDeviceId
                )
            // The flow continues in chinaAgreementDialogSS after the user chooses.
            chinaAgreementPopup?.show()
        } else {
            afterAgreementTryToTurnOnSendSOS()
        }
    }


}
