/*
 * Drives the main safety screen: it binds SOSMainViewModel to the layout, sends row taps to
 * second-level screens, and turns the send-SOS and fall-detection switches on or off. A switch
 * change first passes a guard that compares it with the matching LiveData. It then may show a
 * China agreement popup, and finally a contact check either enables the feature or shows an
 * add-contact popup. Popup buttons start contact creation, a contact picker or the phone
 * emergency-contact page through activity-result launchers, and each result either adds contacts
 * and enables the feature or pushes the switch back to off. LiveData observers keep the switches
 * and the recipient subtext in step with the view model, and onStart refreshes stored contacts
 * from the phone outside the TOS case.
 */
package com.samsung.wearable.bandplugin.sos.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.SosMainFragmentBinding
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUp
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUpForTOS
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSSecdFunctionAgreementPopup
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.wearable.bandplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSContactUtils
import com.samsung.wearable.bandplugin.sos.common.utils.SOSLauncherUtils
import com.samsung.wearable.bandplugin.sos.ui.detectfalls.SOSDetectFallsFragment
import com.samsung.wearable.bandplugin.sos.ui.sendsos.SOSSendSosesFragment
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.utils.CommonUtils

/**
 * The fragment keeps no feature state of its own: the view model's sendSosStatus and
 * fallDetectionStatus are what every switch handler compares against, and the switches are only a
 * view of them plus the user's pending flip.
 */
class SOSMainFragment : SOSBaseFragment() {

    /**
     * Returned by getMTag, so SOSLogger lines from this screen carry this class name.
     */
    private val mTag = SOSMainFragment::class.java.simpleName

    private var _binding: SosMainFragmentBinding? = null
    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws, so
     * the switch helpers may only run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Created on first access with a factory keyed by mDeviceId, and the first access is in
     * onCreateView. The !! throws if the device id is still null at that moment.
     */
    private val viewModel by viewModels<SOSMainViewModel> {
        SOSMainFactory(watchId = mDeviceId!!)
    }
    /**
     * Set from the hosting activity's intent in onViewCreated. When true, onCreateOptionsMenu
     * leaves out the search action.
     */
    private var isFromSearch = false

    /**
     * Created along with the fragment and used by the popup button handlers and the contact result
     * handlers to launch pickers and turn their results into SOSContact objects.
     */
    private val contactUtils: SOSContactUtils = SOSContactUtils()
    private val launcherUtils: SOSLauncherUtils = SOSLauncherUtils()

    /**
     * Each popup field holds the dialog last shown for one flow, so handlePopUpOnDestroyView can
     * dismiss it. The ss fields are filled on the send-SOS path and the fd fields on the
     * fall-detection path.
     */
    private var ssAddTOSContactPopUp: SOSAddContactPopUpForTOS? = null
    private var ssAddContactPopUp: SOSAddContactPopUp? = null
    private var fdAddTOSContactPopUp: SOSAddContactPopUpForTOS? = null
    private var fdAddContactPopUp: SOSAddContactPopUp? = null

    /**
     * The ssChina and fdChina popups appear when a switch is turned on. The bandMsgChina popup
     * appears only when the activity was started with ACTION_LAUNCH_CHINA_AGREEMENT_DIALOG.
     */
    private var ssChinaAgreementPopUp: SOSSecdFunctionAgreementPopup? = null
    private var fdChinaAgreementPopUp: SOSSecdFunctionAgreementPopup? = null
    private var bandMsgChinaAgreementPopUp: SOSSecdFunctionAgreementPopup? = null

    override fun initOnViewCreatedBeforeAddingListeners() {
        super.initOnViewCreatedBeforeAddingListeners()
        // When the CommonUtils device check fails, the medical-info row is relabelled as the
        // emergency-contact entry. This matches its click handler, which then opens the recipient
        // flow instead of the medical page.
        if (!CommonUtils.isSamsungDevice()) {
            binding.medicalInfoItem.setText(context?.resources?.getString(R.string.setting_safety_emergency_contact))
        }
    }

    override fun setCustomActionBarTitle(): String? {
        return getString(R.string.safety_and_emergency_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requests options-menu callbacks so onCreateOptionsMenu can add or leave out the search
        // action.
        setHasOptionsMenu(true)
        _binding = SosMainFragmentBinding.inflate(inflater, container, false)

        // Giving the binding a lifecycle owner lets layout expressions on viewModel refresh from
        // LiveData for as long as the view lives.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }


    override fun onDestroyView() {
        // The binding is cleared first. The popup fields are then dismissed and nulled so no
        // dialog whose buttons write to the switches stays open past this view.
        _binding = null
        handlePopUpOnDestroyView()
        super.onDestroyView()
    }

    private fun handlePopUpOnDestroyView() {
        ssAddTOSContactPopUp?.dismiss()
        ssAddTOSContactPopUp = null
        ssAddContactPopUp?.dismiss()
        ssAddContactPopUp = null
        fdAddTOSContactPopUp?.dismiss()
        fdAddTOSContactPopUp = null
        fdAddContactPopUp?.dismiss()
        fdAddContactPopUp = null

        ssChinaAgreementPopUp?.dismiss()
        ssChinaAgreementPopUp = null
        fdChinaAgreementPopUp?.dismiss()
        fdChinaAgreementPopUp = null
        bandMsgChinaAgreementPopUp?.dismiss()
        bandMsgChinaAgreementPopUp = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first means a repeated call does not stack a second copy of the search action.
        menu.clear()

        if (!isFromSearch) {
            inflater.inflate(R.menu.sos_main_search_menu, menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Search opens a separate activity. The event is still passed to super, and super's
            // return value is what this method returns.
            R.id.sos_main_search -> {
                context?.let { Navigator.startSearchActivity(it) }
            }
        }


        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the stored emergency contact list from the phone's current contact data. Each
     * stored contact is looked up again: a null lookup drops it, and a changed name or number
     * marks the list as changed. Example: stored A, B, C, where B no longer resolves and C's
     * number changed, gives the list A, C' with changeFound true, so updateContactList receives
     * two contacts. When nothing differs, the view model is not written at all.
     */
    private fun getUpdatedSosContactList(){
        // Returns without doing anything when the fragment is detached, since the lookups need a
        // Context.
        val context = context ?: return
        val sosEmergencyContactList = viewModel.retrieveSosEmergencyContactList()

        val updatedSosContactList = ArrayList<SOSContact>()
        var changeFound = false
        sosEmergencyContactList.forEachIndexed { index, sosContact ->
            val updatedSosContact = SOSUtils.getUpdatedDataFromContact(context, sosContact)
            if (updatedSosContact != null) {
                // Only name and number are compared, so a refresh that changes other fields alone
                // does not trigger an update.
                if (updatedSosContact.name != sosContact.name || updatedSosContact.number != sosContact.number)
                    changeFound = true
                updatedSosContactList.add(updatedSosContact)
            }else {
                changeFound = true
            }
        }
        if (changeFound)
            viewModel.updateContactList(updatedSosContactList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Defaults to false when the activity was not opened from search.
            isFromSearch = it.intent.getBooleanExtra("navigation_from_search", false)
        }

        binding.sendSosMenuItem.setDividerVisibility(View.VISIBLE)
        binding.fallDetectMenuItem.setDividerVisibility(View.VISIBLE)
        binding.medicalInfoItem.setSubTextVisibility(View.GONE)
        activity?.intent?.let {
            // An activity started with this extra shows the agreement popup at once. That popup's
            // callback only stores the answer and touches neither switch.
            if (it.getBooleanExtra("ACTION_LAUNCH_CHINA_AGREEMENT_DIALOG", false)) {
                val context = context ?: return@let
                bandMsgChinaAgreementPopUp = SOSSecdFunctionAgreementPopup(
                    context,
                    bandMsgChinaAgreementDialog,
                    deviceId = getDeviceId()
                ).apply {
                    show()
                }
            }
        }
    }

    override fun addObserversAndListeners() {
        setHasOptionsMenu(true)
        binding.medicalInfoItem.setOnClickListener {
            if (!CommonUtils.isSamsungDevice()) {
                handleSendMsgToDoubleItemClicked()
            } else {
                tryToOpenMedicalInfoPage()
            }
        }
        // Switch taps get empty click listeners, and their effect is handled by the checked-change
        // listeners below. Taps on the row itself go to the row's own click handler, which opens
        // the detail screen.
        binding.fallDetectMenuItem.switch.setOnClickListener {}

        binding.sendSosMenuItem.switch.setOnClickListener { }
        binding.sendSosMenuItem.setOnClickListener {
            handleSSMenuItemClicked()
        }

        // Fires with the switch's new state. The handler re-reads the switch and ignores the
        // change when it already equals sendSosStatus.
        binding.sendSosMenuItem.setSwitchCheckedChangeListener { buttonView, isChecked ->
            sosI("sendSosMenuItem setSwitchCheckedChangeListener " + isChecked)
            handleSSMenuItemSwitchClicked() // from clicked

        }

        binding.fallDetectMenuItem.setSwitchCheckedChangeListener { buttonView, isChecked ->
            sosI("fallDetectMenuItem setSwitchCheckedChangeListener " + isChecked)
            handleFDMenuItemSwitchClicked() // from clicked
        }
        binding.fallDetectMenuItem.setOnClickListener {
            handleFDMenuItemClicked()
        }

        binding.sendMessageToDoubleItem.setOnClickListener {
            handleSendMsgToDoubleItemClicked()
        }

        /** Handle watch trigger **/
        activity?.intent?.let {
            // An intent carrying WATCH_TURN_ON_DETECT_FALL turns fall detection on as soon as the
            // listeners are in place. It updates the switch, the view model and the analytics log.
            if (it.getBooleanExtra(WATCH_TURN_ON_DETECT_FALL, false)) {
                sosI("watch trigger: fall_detection")
                forceSetDetectFallState(true)

                viewModel.changeDetectFallsStatus(true)
                insertSALogForFallDetectionSwitchChanged(true)
            }
        }

        // Observers are added after the listeners. Each LiveData value pushed into a switch
        // therefore passes through the checked-change guard, which finds the switch already equal
        // to the LiveData and returns.
        viewModel.sendMessageToText.observe(viewLifecycleOwner) {
            handleSendMessageToStringUpdated(it)
        }

        viewModel.fallDetectionStatus.observe(viewLifecycleOwner) {
            forceSetDetectFallState(it)
        }

        viewModel.sendSosStatus.observe(viewLifecycleOwner) {
            forceSetSendSosesState(it)
        }
    }

    /** Helper functions **/
    private fun handleSendMsgToDoubleItemClicked() {
        // Logs the current emergency contact count, then opens the phone's emergency-contact
        // activity in the TOS case or the in-app recipient screen otherwise. The medical-info row
        // also lands here when the device check fails.
        sosI("send message to double item clicked [" + (context != null) + "]")
        val context = context ?: return
        // The count is read from the view model at tap time and sent as a string, for example "2"
        // for two stored contacts.
        SALogUtil.insertSALog(
            "SOS001",
            "SOS0102",
            "Emergency contact",
            "${viewModel.retrieveSosEmergencyContactList().size}"
        )

        SALogUtil.registerPrefDetailSALog(
            context,
            "SOS0102",
            "${viewModel.retrieveSosEmergencyContactList().size}"
        )
        if (SOSUtils.isPhoneTosAndSamsung()) {
            launcherUtils.startEmergencyContactActivity(context)
        } else {
            Navigator.startSecondLvlFragment(context, SOSRecipientFragment::class.java)
        }
    }

    private fun handleSendMessageToStringUpdated(strSendMessageTo: String) {
        sosI("handleSendMessageToStringUpdated: [$strSendMessageTo]")
        // An empty string hides the subtext line instead of showing a blank one.
        if (strSendMessageTo.isEmpty()) {
            binding.sendMessageToDoubleItem.setSubTextVisibility(View.GONE)
        } else {
            binding.sendMessageToDoubleItem.setSubTextVisibility(View.VISIBLE)
            binding.sendMessageToDoubleItem.setSubText(strSendMessageTo)
        }
    }

    private fun handleFDMenuItemClicked() {
        sosI("detect fall menu item clicked [" + (context != null) + "]")

        val context = context ?: return
        // Logs the tap before opening the fall-detection detail screen as a second-level fragment.
        SALogUtil.insertSALog("SOS001", "SOS0104", "Hard fall detection")

        Navigator.startSecondLvlFragment(context, SOSDetectFallsFragment::class.java)
    }

    private fun handleFDMenuItemSwitchClicked() {
        // Reads the switch after the change. Returning when it equals fallDetectionStatus stops
        // programmatic switch updates from restarting the flow. Example: with LiveData true, a
        // user flip to off gives isChecked false, so tryToTurnOffFallDetection runs.
        val isChecked = binding.fallDetectMenuItem.switch.isChecked
        if (viewModel.fallDetectionStatus.value == isChecked) return

        if (isChecked)
            tryToTurnOnFallDetection()
        else
            tryToTurnOffFallDetection()
    }

    private fun handleSSMenuItemClicked() {
        sosI("send soses menu item clicked [" + (context != null) + "]")
        val context = context ?: return

        SALogUtil.insertSALog("SOS001", "SOS0103", "Emergency SOS")

        Navigator.startSecondLvlFragment(context, SOSSendSosesFragment::class.java)
    }

    private fun handleSSMenuItemSwitchClicked() {
        // Same guard as the fall-detection handler, but compared against sendSosStatus.
        val isChecked = binding.sendSosMenuItem.switch.isChecked
        if (viewModel.sendSosStatus.value == isChecked) return

        if (isChecked)
            tryToTurnOnSendSos()
        else
            tryToTurnOffSendSos()
    }

    /**
     * First gate when the send-SOS switch goes on. On a China phone with no stored third-party
     * agreement, the agreement popup is shown and the flow pauses until its callback. Otherwise
     * the contact check runs at once.
     */
    private fun tryToTurnOnSendSos() {
        sosI("tryToTurnOnSendSos: isContextNull ? " + (context == null))
        val context = context ?: return

        // Once the agreement is stored as true, later attempts skip the popup.
        if (SOSUtils.isChinaPhone(context) && !viewModel.getChinaThirdPartyConditionStatus()) {
            ssChinaAgreementPopUp = SOSSecdFunctionAgreementPopup(
                context,
                chinaAgreementDialogSS, deviceId = getDeviceId()
            ).apply {
                show()
            }
            return
        }

        afterAgreementTryToTurnOnSendSOS()
    }

    /**
     * Callback for the popup opened from the activity intent. Agree and cancel each only record
     * the answer.
     */
    private val bandMsgChinaAgreementDialog by lazy {
        object : SOSSecdFunctionAgreementPopup.CallBack {
            override fun agreeClicked() {
                viewModel.storeChinaThirdPartyConditionStatus(true)
            }

            override fun cancelClicked() {
                viewModel.storeChinaThirdPartyConditionStatus(false)
            }
        }
    }

    /**
     * Callback for the send-SOS agreement popup. Agreeing stores the answer and resumes the
     * contact check; cancelling turns the switch back off.
     */
    private val chinaAgreementDialogSS by lazy {
        object : SOSSecdFunctionAgreementPopup.CallBack {
            override fun agreeClicked() {
                viewModel.storeChinaThirdPartyConditionStatus(true)
                afterAgreementTryToTurnOnSendSOS()
            }

            override fun cancelClicked() {
                forceSetSendSosesState(false)
            }
        }
    }

    /**
     * Second gate for send SOS. It is also reached later from the agreement popup, so it repeats
     * the switch-versus-LiveData check before doing anything. In the TOS case only
     * isEmergencyContactExistForTos counts; otherwise allTheContacts must be non-empty. A missing
     * contact shows the matching add-contact popup and leaves the switch on until a popup button
     * settles it.
     */
    private fun afterAgreementTryToTurnOnSendSOS() {
        val isChecked = binding.sendSosMenuItem.switch.isChecked
        if (viewModel.sendSosStatus.value == isChecked) return

        val context = context ?: return

        val isTOS = SOSUtils.isPhoneTosAndSamsung()
        val isTOSContactOk = viewModel.isEmergencyContactExistForTos

        if (isTOS && !isTOSContactOk) {
            SOSLogger.i(getMTag(), "TryToTurnOnSendSOS: no contact for T OS")
            ssAddTOSContactPopUp = SOSAddContactPopUpForTOS(context, noContactCbForSendSosForTos).apply {
                show()
            }
            return
        }

        // Example: outside the TOS case, zero stored contacts make isRest false and the
        // add-contact popup appears. With one or more stored contacts, send SOS is enabled and
        // logged.
        val isRest = viewModel.allTheContacts.isNotEmpty()
        if (!isTOS && !isRest) {
            SOSLogger.i(getMTag(), "tryToTurnOnSendSOS: no emergency contact")
            ssAddContactPopUp = SOSAddContactPopUp(context, noContactCbForSendSoses).apply {
                show()
            }
            return
        }

        SOSLogger.i(getMTag(), "TryToTurnOnSendSOS: proceed.. totalContacts? ${viewModel.allTheContacts.size}")
        viewModel.changeSendSosStatus(true)
        insertSALogForSendSosSwitchChanged(true)
    }

    /**
     * Lazily built callback for the send-SOS add-contact popup. Each button hands off to a handler
     * that either launches a follow-up screen or turns the switch back off.
     */
    private val noContactCbForSendSoses by lazy {
        object : SOSAddContactPopUp.CallBack {
            override fun onCancelButtonPressed() {
                handleNoContactCbForSSCancelPressed()
            }

            override fun onCreateContactButtonPressed() {
                handleNoContactCbForSSCreateContactPressed()
            }

            override fun onSelectContactButtonPressed() {
                handleNoContactCbForSSSelectContactPressed()
            }
        }
    }

    /**
     * Fall-detection twin of noContactCbForSendSoses, routed to the FD handlers.
     */
    private val noContactCbForDetectFall by lazy {
        object : SOSAddContactPopUp.CallBack {
            override fun onCancelButtonPressed() {
                handleNoContactCbForFDCancelPressed()
            }

            override fun onCreateContactButtonPressed() {
                handleNoContactCbForFDCreateContactPressed()
            }

            override fun onSelectContactButtonPressed() {
                handleNoContactCbForFDSelectContactPressed()
            }
        }
    }

    /**
     * Cancel leaves no contact behind, so the switch goes back to off.
     */
    private fun handleNoContactCbForFDCancelPressed() {
        SOSLogger.i(getMTag(), "handleNoContactCbForFDCancelPressed: called")
        forceSetDetectFallState(false)
    }

    /**
     * Opens the create-contact screen as a second-level activity for a result. Without a context,
     * the switch is turned back off instead.
     */
    private fun handleNoContactCbForFDCreateContactPressed() {
        SOSLogger.i(getMTag(), "handleNoContactCbForFDCreateContactPressed: called")
        context?.let {
            val intent =
                Navigator.getSecondLvlIntent(it, SosCreateContactFragment::class.java, null)
            resultLauncherForCreateContactFD.launch(intent)
        } ?: forceSetDetectFallState(false)
    }

    /**
     * Tries the multi-contact selector first and falls back to the single-contact selector only
     * when the first launch reports false. If neither launches, the switch is turned back off. The
     * count argument is 4 minus the stored contact count, for example 3 with one contact stored
     * and 4 with none.
     */
    private fun handleNoContactCbForFDSelectContactPressed() {
        SOSLogger.i(getMTag(), "handleNoContactCbForFDSelectContactPressed: ver=${Build.VERSION.SDK_INT}")
        val gotValue1 = launcherUtils.launchMultiContactSelector(
            resultLauncherForPickMultipleContactFD,
            4 - viewModel.allTheContacts.size
        )

        SOSLogger.i(getMTag(), "handleNoContactCbForFDSelectContactPressed: isLaunched1=$gotValue1")

        if (gotValue1) return

        val gotValue = launcherUtils.launchSingleContactSelector(
            resultLauncherForPickSingleContactFD
        )

        SOSLogger.i(getMTag(), "handleNoContactCbForFDSelectContactPressed: isLaunched2=$gotValue")
        if (!gotValue) forceSetDetectFallState(false)
    }

    /**
     * Activity-result launchers are registered as property initializers, so they exist before the
     * fragment is created, as the AndroidX result API requires. Any code other than RESULT_OK,
     * including RESULT_CANCELED from a back press, sends the switch back to off.
     */
    private val resultLauncherForCreateContactFD =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultData = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                handleCreateContactForFDResultOk(resultData)
            } else {
                handleCreateContactForFDResultError(result.resultCode)
            }
        }

    /**
     * Builds a contact from the "name" and "number" extras the create-contact screen returns. When
     * insertContact yields null the switch is turned back off; otherwise the contact is added and
     * fall detection is enabled and logged.
     */
    private fun handleCreateContactForFDResultOk(resultData: Intent?) {
        SOSLogger.i(getMTag(), "handleCreateContactForFDResultOk: called")
        val name = resultData?.getStringExtra("name")
        val number = resultData?.getStringExtra("number")

        val contact = contactUtils.insertContact(context, name, number)
        if (contact != null) {
            viewModel.addNewContact(contact)
            viewModel.changeDetectFallsStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        } else {
            forceSetDetectFallState(false)
        }
    }

    private fun handleCreateContactForFDResultError(resultCode: Int) {
        SOSLogger.i(getMTag(), "handleCreateContactForFDResultError: code=$resultCode")
        forceSetDetectFallState(false)
    }

    /**
     * Send-SOS counterpart of handleCreateContactForFDResultOk, with the same fallback when
     * insertContact yields null.
     */
    private fun handleCreateContactForSSResultOk(resultData: Intent?) {
        SOSLogger.i(getMTag(), "handleCreateContactForSSResultOk: called")
        val name = resultData?.getStringExtra("name")
        val number = resultData?.getStringExtra("number")

        val contact = contactUtils.insertContact(context, name, number)
        if (contact != null) {
            viewModel.addNewContact(contact)
            viewModel.changeSendSosStatus(true)
            insertSALogForSendSosSwitchChanged(true)
        } else {
            forceSetSendSosesState(false)
        }
    }

    private fun handleCreateContactForSSResultError(resultCode: Int) {
        SOSLogger.i(getMTag(), "handleCreateContactForSSResultError: called with code=$resultCode")
        forceSetSendSosesState(false)
    }

    /**
     * Cancel leaves send SOS without a contact, so its switch goes back to off.
     */
    private fun handleNoContactCbForSSCancelPressed() {
        SOSLogger.i(getMTag(), "handleNoContactCbForSSCancelPressed: called")
        forceSetSendSosesState(false)
    }

    /**
     * Same create-contact route as the fall-detection handler, but its result goes to
     * resultLauncherForCreateContactSS.
     */
    private fun handleNoContactCbForSSCreateContactPressed() {
        SOSLogger.i(getMTag(), "handleNoContactCbForSSCreateContactPressed: called")

        context?.let {
            val intent =
                Navigator.getSecondLvlIntent(it, SosCreateContactFragment::class.java, null)
            resultLauncherForCreateContactSS.launch(intent)
        } ?: forceSetSendSosesState(false)
    }

    private val resultLauncherForCreateContactSS =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultData = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                handleCreateContactForSSResultOk(resultData)
            } else {
                handleCreateContactForSSResultError(result.resultCode)
            }
        }

    /**
     * Send-SOS copy of the picker fallback: multi selector first, single selector if that does not
     * launch, and the switch turned back off if neither launches.
     */
    private fun handleNoContactCbForSSSelectContactPressed() {
        SOSLogger.i(getMTag(), "handleNoContactCbForSSSelectContactPressed: ver=${Build.VERSION.SDK_INT}")
        val gotValue1 = launcherUtils.launchMultiContactSelector(
            resultLauncherForPickMultipleContactSS,
            4 - viewModel.allTheContacts.size
        )

        SOSLogger.i(getMTag(), "handleNoContactCbForSSSelectContactPressed: isLaunched1=$gotValue1")

        if (gotValue1) return

        val gotValue = launcherUtils.launchSingleContactSelector(
            resultLauncherForPickSingleContactSS
        )

        SOSLogger.i(getMTag(), "handleNoContactCbForSSSelectContactPressed: isLaunched2=$gotValue")
        if (!gotValue) forceSetSendSosesState(false)
    }

    /**
     * Each picker launcher only branches on the result code; all parsing happens in the matching
     * handler.
     */
    private val resultLauncherForPickMultipleContactSS =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultData = result.data

            if (result.resultCode == Activity.RESULT_OK) {
                handlePickMultipleContactForSSResultOk(resultData)
            } else {
                handlePickMultipleContactForSSResultError(result.resultCode)
            }
        }

    private val resultLauncherForPickMultipleContactFD =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultData = result.data

            if (result.resultCode == Activity.RESULT_OK) {
                handlePickMultipleContactForFDResultOk(resultData)
            } else {
                handlePickMultipleContactForFDResultError(result.resultCode)
            }
        }

    private fun handlePickMultipleContactForSSResultError(resultCode: Int) {
        SOSLogger.i(getMTag(), "handlePickMultipleContactForSSResultError: called with code=$resultCode")
        forceSetSendSosesState(false)
    }

    /**
     * Parses every picked contact from the result intent, filters the list with
     * removeDuplicateContacts, and shows a toast when that drops any entry. Example: three picked
     * with one dropped leaves two, so the toast shows and two contacts are added before send SOS
     * is enabled. If all are dropped, the list is empty and the switch is turned back off instead.
     */
    private fun handlePickMultipleContactForSSResultOk(resultData: Intent?) {
        SOSLogger.i(getMTag(), "handlePickMultipleContactForSSResultOk: called")
        val sosContactList =
            contactUtils.getContactListFromSelectionIntent(context, resultData)

        val finalSosContactList = contactUtils.removeDuplicateContacts(sosContactList)

        if (finalSosContactList.size < sosContactList.size) {
            showToastMessage(getString(R.string.sos_contact_already_exist))
        }

        if (finalSosContactList.isEmpty()) {
            SOSLogger.i(getMTag(), "handlePickMultipleContactForSSResultOk: final list is empty [RETURN]")
            forceSetSendSosesState(false)
            return
        }

        viewModel.addNewContactMultiple(finalSosContactList)
        viewModel.changeSendSosStatus(true)
        insertSALogForSendSosSwitchChanged(true)
    }

    private val resultLauncherForPickSingleContactSS =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultData = result.data

            if (result.resultCode == Activity.RESULT_OK) {
                // Perform contact details query
                handlePickSingleContactForSSResultOk(resultData)
            } else {
                handlePickSingleContactForSSResultError(result.resultCode)
            }
        }

    private val resultLauncherForPickSingleContactFD =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultData = result.data

            if (result.resultCode == Activity.RESULT_OK) {
                // Perform contact details query
                handlePickSingleContactForFDResultOk(resultData)
            } else {
                handlePickSingleContactForFDResultError(result.resultCode)
            }
        }

    private fun handlePickSingleContactForSSResultError(resultCode: Int) {
        SOSLogger.i(getMTag(), "handlePickSingleContactForSSResultError: called, code=$resultCode")
        forceSetSendSosesState(false)
    }

    /**
     * Resolves the single picked contact from the result's data URI. A null intent or URI is
     * passed on as null, and if no contact comes back the switch is turned back off.
     */
    private fun handlePickSingleContactForSSResultOk(resultData: Intent?) {
        SOSLogger.i(getMTag(), "handlePickSingleContactForSSResultOk: called")
        val contact =
            contactUtils.getSingleContactFromUri(context, resultData?.data)

        if (contact != null) {
            viewModel.addNewContact(contact)
            viewModel.changeSendSosStatus(true)
            insertSALogForSendSosSwitchChanged(true)
        } else {
            forceSetSendSosesState(false)
        }
    }

    private fun handlePickMultipleContactForFDResultError(resultCode: Int) {
        SOSLogger.i(getMTag(), "handlePickMultipleContactForFDResultError: code=$resultCode")
        forceSetDetectFallState(false)
    }

    /**
     * Fall-detection twin of handlePickMultipleContactForSSResultOk, with the same duplicate toast
     * and empty-list fallback.
     */
    private fun handlePickMultipleContactForFDResultOk(resultData: Intent?) {
        SOSLogger.i(getMTag(), "handlePickMultipleContactForFDResultOk: called")
        val sosContactList =
            contactUtils.getContactListFromSelectionIntent(context, resultData)

        val finalSosContactList = contactUtils.removeDuplicateContacts(sosContactList)

        if (finalSosContactList.size < sosContactList.size) {
            showToastMessage(getString(R.string.sos_contact_already_exist))
        }

        if (finalSosContactList.isEmpty()) {
            SOSLogger.i(getMTag(), "handlePickMultipleContactForFDResultOk: list is empty [RETURN]")
            forceSetDetectFallState(false)
            return
        }

        viewModel.addNewContactMultiple(finalSosContactList)
        viewModel.changeDetectFallsStatus(true)
        insertSALogForFallDetectionSwitchChanged(true)
    }

    private fun handlePickSingleContactForFDResultError(resultCode: Int) {
        SOSLogger.i(getMTag(), "handlePickSingleContactForFDResultError: code=$resultCode")
        forceSetDetectFallState(false)
    }

    /**
     * Same single-contact handling as the send-SOS version, enabling fall detection on success.
     */
    private fun handlePickSingleContactForFDResultOk(resultData: Intent?) {
        SOSLogger.i(getMTag(), "handlePickSingleContactForFDResultOk: called")
        val contact =
            contactUtils.getSingleContactFromUri(context, resultData?.data)

        if (contact != null) {
            viewModel.addNewContact(contact)
            viewModel.changeDetectFallsStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        } else {
            forceSetDetectFallState(false)
        }
    }

    /**
     * Changes only the switch, never the view model. It is used to show a state the view model
     * already holds, from an observer, or to undo a user flip that was not carried through.
     */
    private fun forceSetDetectFallState(state: Boolean) {
        binding.fallDetectMenuItem.switch.isChecked = state
    }

    private fun forceSetSendSosesState(state: Boolean) {
        binding.sendSosMenuItem.switch.isChecked = state
    }

    /**
     * Turning off needs no agreement or contact check: the status is written and logged at once.
     */
    private fun tryToTurnOffSendSos() {
        viewModel.changeSendSosStatus(false)
        insertSALogForSendSosSwitchChanged(false)
    }

    /**
     * Records the switch change twice, as an event and as a preference detail value, "On" or
     * "Off". The nullable context is passed along unchanged.
     */
    private fun insertSALogForSendSosSwitchChanged(state: Boolean) {
        SALogUtil.insertSALog(
            "SOS001",
            "SOS0105",
            "Emergency SOS on/off switch",
            if (state) "On" else "Off"
        )

        SALogUtil.registerPrefDetailSALog(
            context,
            "SOS0105",
            if (state) "On" else "Off"
        )
    }

    /**
     * Like send SOS, turning fall detection off skips every check.
     */
    private fun tryToTurnOffFallDetection() {
        viewModel.changeDetectFallsStatus(false)
        insertSALogForFallDetectionSwitchChanged(false)
    }

    private fun insertSALogForFallDetectionSwitchChanged(status: Boolean) {
        SALogUtil.insertSALog(
            "SOS001",
            "SOS0106",
            "Hard fall detection on/off switch",
            if (status) "On" else "Off"
        )

        SALogUtil.registerPrefDetailSALog(
            context,
            "SOS0106",
            if (status) "On" else "Off"
        )
    }

    /**
     * Fall-detection version of tryToTurnOnSendSos: the agreement popup on a China phone with no
     * stored agreement, otherwise straight to the contact check.
     */
    private fun tryToTurnOnFallDetection() {
        sosI("tryToTurnOnFallDetection: isContextNull ? " + (context == null))
        val context = context ?: return

        if (SOSUtils.isChinaPhone(context) && !viewModel.getChinaThirdPartyConditionStatus()) {
            fdChinaAgreementPopUp = SOSSecdFunctionAgreementPopup(
                context,
                chinaAgreementDialogDF, deviceId = mDeviceId
            ).apply {
                show()
            }
            return
        }

        afterAgreementTryToTurnOnDetectFall()
    }

    /**
     * Agreeing stores the answer and resumes the fall-detection contact check; cancelling turns
     * the switch back off.
     */
    private val chinaAgreementDialogDF by lazy {
        object : SOSSecdFunctionAgreementPopup.CallBack {
            override fun agreeClicked() {
                viewModel.storeChinaThirdPartyConditionStatus(true)
                afterAgreementTryToTurnOnDetectFall()
            }

            override fun cancelClicked() {
                forceSetDetectFallState(false)
            }
        }
    }

    /**
     * Mirror of afterAgreementTryToTurnOnSendSOS for fall detection. It keeps the same repeated
     * guard, since it also runs after the agreement popup closes.
     */
    private fun afterAgreementTryToTurnOnDetectFall() {
        val isChecked = binding.fallDetectMenuItem.switch.isChecked
        if (viewModel.fallDetectionStatus.value == isChecked) return

        val context = context ?: return

        val isTOS = SOSUtils.isPhoneTosAndSamsung()
        val isTOSContactOk = viewModel.isEmergencyContactExistForTos

        if (isTOS && !isTOSContactOk) {
            SOSLogger.i(getMTag(), "tryToTurnOnFallDetection: no contact for T OS")
            fdAddTOSContactPopUp = SOSAddContactPopUpForTOS(context, noContactCbForDetectFallForTos).apply {
                show()
            }
            return
        }

        val isRest = viewModel.allTheContacts.isNotEmpty()
        if (!isTOS && !isRest) {
            SOSLogger.i(getMTag(), "tryToTurnOnFallDetection: no emergency contact")
            fdAddContactPopUp = SOSAddContactPopUp(context, noContactCbForDetectFall).apply {
                show()
            }
            return
        }

        SOSLogger.i(getMTag(), "tryToTurnOnFallDetection: proceed.. totalContacts? ${viewModel.allTheContacts.size}")
        viewModel.changeDetectFallsStatus(true)
        insertSALogForFallDetectionSwitchChanged(true)
    }

    /**
     * The result code from the phone emergency-contact page is only logged. The handler decides by
     * asking the view model whether a TOS emergency contact exists now.
     */
    private val resultLauncherForEmergencyContactPressedSS =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleTOSECPressedResultReceivedForSS(result.resultCode)
        }

    /**
     * Even with a non-OK result code, send SOS is enabled when isEmergencyContactExistForTos reads
     * true at this point; otherwise the switch is turned back off.
     */
    private fun handleTOSECPressedResultReceivedForSS(resultCode: Int) {
        SOSLogger.i(getMTag(), "handleTOSECPressedResultReceivedForSS: code=$resultCode")
        if (viewModel.isEmergencyContactExistForTos) {
            viewModel.changeSendSosStatus(true)
            insertSALogForSendSosSwitchChanged(true)
        } else {
            forceSetSendSosesState(false)
        }
    }

    private val resultLauncherForEmergencyContactPressedFD =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleTOSECPressedResultReceivedForFD(result.resultCode)
        }

    /**
     * Fall-detection counterpart, with the same check that ignores the result code.
     */
    private fun handleTOSECPressedResultReceivedForFD(resultCode: Int) {
        SOSLogger.i(getMTag(), "handleTOSECPressedResultReceivedForFD: code=$resultCode")
        if (viewModel.isEmergencyContactExistForTos) {
            viewModel.changeDetectFallsStatus(true)
            insertSALogForFallDetectionSwitchChanged(true)
        } else {
            forceSetDetectFallState(false)
        }
    }

    private fun handleTOSNoContactCbForSSCancelPressed() {
        SOSLogger.i(getMTag(), "handleTOSNoContactCbForSSCancelPressed: called")
        forceSetSendSosesState(false)
    }

    /**
     * Opens the phone's emergency-contact page; its result arrives in
     * handleTOSECPressedResultReceivedForSS.
     */
    private fun handleTOSNoContactCbForSSECButtonPressed() {
        SOSLogger.i(getMTag(), "handleTOSNoContactCbForSSECButtonPressed: called")
        launcherUtils.launchPhoneEmergencyContactPage(resultLauncherForEmergencyContactPressedSS)
    }

    /**
     * Callback for the TOS add-contact popup on the send-SOS path. Cancel turns the switch back
     * off, and the other button opens the phone's emergency-contact page.
     */
    private val noContactCbForSendSosForTos by lazy {
        object : SOSAddContactPopUpForTOS.CallBack {
            override fun onCancelButtonPressed() {
                handleTOSNoContactCbForSSCancelPressed()
            }

            override fun onEmergencyContactButtonPressed() {
                handleTOSNoContactCbForSSECButtonPressed()
            }
        }
    }

    /**
     * Fall-detection counterpart, wired to the FD handlers.
     */
    private val noContactCbForDetectFallForTos by lazy {
        object : SOSAddContactPopUpForTOS.CallBack {
            override fun onCancelButtonPressed() {
                handleTOSNoContactCbForFDCancelPressed()
            }

            override fun onEmergencyContactButtonPressed() {
                handleTOSNoContactCbForFDECButtonPressed()
            }
        }
    }

    private fun handleTOSNoContactCbForFDCancelPressed() {
        SOSLogger.i(getMTag(), "handleTOSNoContactCbForFDCancelPressed: called")
        forceSetDetectFallState(false)
    }

    private fun handleTOSNoContactCbForFDECButtonPressed() {
        SOSLogger.i(getMTag(), "handleTOSNoContactCbForFDECButtonPressed: called")
        launcherUtils.launchPhoneEmergencyContactPage(
            resultLauncherForEmergencyContactPressedFD
        )
    }

    /** Others**/
    private fun tryToOpenMedicalInfoPage() {
        // Opens the medical detail page through an implicit intent action. Any exception from
        // startActivity, such as no activity handling the action, is caught and logged, so the tap
        // then does nothing more.
        try {
            sosI("tryToOpenMedicalInfoPage: called")
            SALogUtil.insertSALog("SOS001", "SOS0101", "Medical info")

            val intent = Intent("com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL")
            startActivity(intent)
        } catch (e: Exception) {
            sosE("Problem occurs while opening medical info page")
            e.printStackTrace()
        }
    }

    override fun getMTag(): String {
        return mTag
    }

    override fun onStart() {
        super.onStart()
        // Refreshes stored contacts each time the fragment starts, so contact edits made on the
        // phone in the meantime are picked up on return. This is skipped in the TOS case.
        if (!SOSUtils.isPhoneTosAndSamsung()) {
            getUpdatedSosContactList()
        }
    }

    override fun onResume() {
        super.onResume()

        // The availability of HostManagerInterface is only logged here; nothing on screen changes.
        if (!HostManagerInterface.getInstance().IsAvailable()) {
            sosI("CompanionServiceInterface is not available.")
        }
    }

    companion object {
        /**
         * Intent extra read in addObserversAndListeners; a true value turns fall detection on when
         * the screen starts.
         */
        const val WATCH_TURN_ON_DETECT_FALL = "watch_turn_on_fall_detection"
    }
}
