/*
 * Runs the main safety and emergency screen, with rows for medical info, emergency SOS, hard fall
 * detection (which has a switch) and emergency contacts. Tapping a row logs an analytics event and
 * then opens a second-level fragment or an activity. The fall detection switch mirrors the view
 * model's fallDetectionStatus: the observer writes the model value onto the switch, and the switch
 * listener acts only when the switch and the model disagree. When SOSUtils.isPhoneTosAndSamsung()
 * holds and no emergency contact exists, turning fall detection on shows a popup instead, and
 * every path out of that popup either enables detection or forces the switch back off.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.main

import android.content.Context
import android.content.Intent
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
import com.samsung.wearable.bandplugin.databinding.SosMainFragmentV2Binding
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUpForTOS
import com.samsung.wearable.bandplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSLauncherUtils
import com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls.SOSDetectFallsFragmentV2
import com.samsung.wearable.bandplugin.sos.ui.v2.sendsos.SOSSendSosesFragmentV2
import com.samsung.wearable.bandplugin.util.SALogUtil
import java.util.Objects

class SOSMainFragmentV2 : SOSBaseFragment() {

  private val mTag = "SOSMainFragmentV2"
  override fun getMTag(): String = mTag

  private var _binding: SosMainFragmentV2Binding? = null
  /**
   * Valid only between onCreateView and onDestroyView, because _binding is null outside that
   * window and this getter throws there.
   */
  private val binding get() = _binding!!

  private var addContactPopUp: SOSAddContactPopUpForTOS? = null
  private val launcherUtils = SOSLauncherUtils()

  /**
   * The factory reads mDeviceId with !! when viewModel is first touched, which happens in
   * onCreateView, so mDeviceId must be set by then or the fragment crashes.
   */
  private val viewModel by viewModels<SOSMainViewModelV2> {
    SOSMainFactoryV2(mDeviceId!!)
  }

  /**
   * Read from the hosting activity's intent in onViewCreated; when true, onCreateOptionsMenu
   * leaves out the search menu.
   */
  private var isFromSearch: Boolean = false

  private val noContactCbForDetectFallForTos = object : SOSAddContactPopUpForTOS.CallBack {
    override fun onEmergencyContactButtonPressed() {
      handleTOSNoContactCbForFDECButtonPressed()
    }

    override fun onCancelButtonPressed() {
      handleTOSNoContactCbForFDCancelPressed()
    }
  }

  /**
   * Cancelling the popup puts the switch back to off, because the model was never changed on this
   * path.
   */
  private fun handleTOSNoContactCbForFDCancelPressed() {
    SOSLogger.i(mTag, "handleTOSNoContactCbForFDCancelPressed: called")
    forceSetDetectFallState(false)
  }

  /**
   * Registered in a field initializer so the registration happens while the fragment is being
   * constructed, which the Activity Result API requires before the fragment starts.
   */
  private val resultLauncherForEmergencyContactPressedFD = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) {
    handleTOSECPressedResultReceivedForFD(it.resultCode)
  }


  /**
   * The result code is only logged. The outcome depends on checking for contacts again, so a
   * contact added on the launched page turns detection on, and otherwise the switch is reset to
   * off.
   */
  private fun handleTOSECPressedResultReceivedForFD(resultCode: Int) {
    SOSLogger.i(mTag, "handleTOSECPressedResultReceivedForFD: code=$resultCode")
    if (viewModel.isEmergencyContactExistForTos()) {
      viewModel.changeDetectFallsStatus(true)
      insertSALogForFallDetectionSwitchChanged(true)
    } else {
      forceSetDetectFallState(false)
    }
  }

  private fun handleTOSNoContactCbForFDECButtonPressed() {
    SOSLogger.i(mTag, "handleTOSNoContactCbForFDECButtonPressed: called")
    launcherUtils.launchPhoneEmergencyContactPage(resultLauncherForEmergencyContactPressedFD)
  }


  /**
   * Each toggle sends one analytics event and also records the new value as a preference detail
   * under the same key, SOS0106.
   */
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
   * This runs for every checked change, including changes made by forceSetDetectFallState. The
   * equality check stops the loop: if the model is true and the observer sets the switch to true,
   * true equals true and the method returns. A user flip to false then differs from the model's
   * true and reaches tryToTurnOffFallDetection.
   */
  private fun handleFDMenuItemSwitchClicked() {
    val switchStatus = binding.fallDetectMenuItem.switch.isChecked
    val mainStatus = viewModel.fallDetectionStatus.value

    if (Objects.equals(mainStatus, switchStatus)) return

    if (switchStatus) {
      tryToTurnOnFallDetection()
    } else {
      tryToTurnOffFallDetection()
    }
  }

  private fun tryToTurnOffFallDetection() {
    viewModel.changeDetectFallsStatus(false)
    insertSALogForFallDetectionSwitchChanged(false)
  }


  private fun tryToTurnOnFallDetection() {
    val switchStatus = binding.fallDetectMenuItem.switch.isChecked
    val mainStatus = viewModel.fallDetectionStatus.value

    if (Objects.equals(mainStatus, switchStatus)) return

    val ctx = context ?: return

    val phoneTOSAndSamsung = SOSUtils.isPhoneTosAndSamsung()
    val emergencyContactsExistForTos = viewModel.isEmergencyContactExistForTos()

    // The popup is kept in a field so onDestroyView can dismiss it. The model stays off until one
    // of the popup callbacks decides.
    if (phoneTOSAndSamsung && !emergencyContactsExistForTos) {
      SOSLogger.i(mTag, "tryToTurnOnFallDetection: no contact for T OS")
      addContactPopUp = SOSAddContactPopUpForTOS(ctx, noContactCbForDetectFallForTos)
      addContactPopUp?.show()
      return
    }

    // The contact count is only logged here. Outside the contact-popup case, detection is enabled
    // whatever the count is.
    val totalContacts = viewModel.allTheContacts.size
    SOSLogger.i(mTag, "tryToTurnOnFallDetection: proceed.. totalContacts? $totalContacts")

    viewModel.changeDetectFallsStatus(true)
    insertSALogForFallDetectionSwitchChanged(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    setHasOptionsMenu(true)
    _binding = SosMainFragmentV2Binding.inflate(inflater, container, false)
    binding.viewModel = viewModel
    // Using viewLifecycleOwner makes the data-bound LiveData stop updating once the view is
    // destroyed, even if the fragment object lives on.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun setCustomActionBarTitle(): String {
    return getString(R.string.safety_and_emergency_title)
  }

  override fun onDestroyView() {
    // The binding is dropped, and the popup is dismissed and cleared, so that neither one outlives
    // this view.
    _binding = null
    addContactPopUp?.dismiss()
    addContactPopUp = null
    super.onDestroyView()
  }

  override fun addObserversAndListeners() {
    setHasOptionsMenu(true)
    binding.medicalInfoItem.setOnClickListener {
      tryToOpenMedicalInfoPage()
    }

    // The switch's own click does nothing. Toggling goes through the checked-change listener
    // below, while a tap on the row opens the detail page.
    binding.fallDetectMenuItem.switch.setOnClickListener {
      // do nothing on switch clicked
    }

    binding.sendSosMenuItem.setOnClickListener {
      handleSSMenuItemClicked()
    }
    binding.fallDetectMenuItem.setOnClickListener {
      handleFDMenuItemClicked()
    }

    binding.sendMessageToDoubleItem.setOnClickListener {
      handleSendMsgToDoubleItemClicked()
    }

    binding.fallDetectMenuItem.setSwitchCheckedChangeListener { _, isChecked ->
      sosI("fallDetectMenuItem setSwitchCheckedChangeListener $isChecked")
      handleFDMenuItemSwitchClicked()
    }

    // This pushes every model change onto the switch, which also corrects the switch after a popup
    // cancel or a failed contact check.
    viewModel.fallDetectionStatus.observe(viewLifecycleOwner) {
      forceSetDetectFallState(it)
    }

    viewModel.sendMessageToText.observe(viewLifecycleOwner) {
      handleSendMessageToStringUpdated(it)
    }
  }

  private fun handleFDMenuItemClicked() {
    sosI("detect fall menu item clicked [${context != null}]")

    val ctx = context ?: return

    SALogUtil.insertSALog(
      "SOS001",
      "SOS0104",
      "Hard fall detection"
    )

    // start d.f.
    Navigator.startSecondLvlFragment(ctx, SOSDetectFallsFragmentV2::class.java)
  }

  /**
   * The emergency contact list is read twice, once for each analytics call. When
   * SOSUtils.isPhoneTosAndSamsung() holds, contacts are edited in an external activity; otherwise
   * the in-app recipient fragment opens.
   */
  private fun handleSendMsgToDoubleItemClicked() {
    sosI("send message to double item clicked [${context != null}]")

    val ctx = context ?: return

    SALogUtil.insertSALog(
      "SOS001", "SOS0102", "Emergency contact",
      viewModel.retrieveSosEmergencyContactList().size.toString()
    )
    SALogUtil.registerPrefDetailSALog(
      ctx,
      "SOS0102", viewModel.retrieveSosEmergencyContactList().size.toString()
    )

    if (SOSUtils.isPhoneTosAndSamsung()) {
      launcherUtils.startEmergencyContactActivity(ctx)
    } else {
      Navigator.startSecondLvlFragment(ctx, SOSRecipientFragment::class.java)
    }
  }

  private fun handleSSMenuItemClicked() {
    sosI("send soses menu item clicked [${context != null}]")

    val ctx = context ?: return

    SALogUtil.insertSALog(
      "SOS001",
      "SOS0103",
      "Emergency SOS"
    )
    // start s.s.
    Navigator.startSecondLvlFragment(ctx, SOSSendSosesFragmentV2::class.java)
  }

  /**
   * The action is an implicit intent. If no activity handles it, startActivity throws, and the
   * catch logs the failure instead of crashing.
   */
  private fun tryToOpenMedicalInfoPage() {
    try {
      sosI("tryToOpenMedicalInfoPage: called")
      SALogUtil.insertSALog(
        "SOS001",
        "SOS0101",
        "Medical info"
      )
      val intent = Intent("com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL")
      startActivity(intent)
    } catch (e: Exception) {
      sosE("Problem occurs while opening medical info page")
      e.printStackTrace()
    }
  }

  /**
   * The menu is cleared first so that repeated calls do not stack duplicate items.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    menu.clear() // Clear existing menu items
    if (!isFromSearch)
      inflater.inflate(R.menu.sos_main_search_menu, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  /**
   * This returns the superclass result, so the search item is never reported as consumed here.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.sos_main_search -> {
        context?.let { Navigator.startSearchActivity(it) }
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * A missing host connection is only logged here; the screen itself is not changed.
   */
  override fun onResume() {
    super.onResume()
    val isConnectionAvailable = HostManagerInterface.getInstance().IsAvailable()
    if (!isConnectionAvailable) {
      sosI("CompanionServiceInterface is not available.")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activity?.let {
      isFromSearch = it.intent.getBooleanExtra("navigation_from_search", false)
    }
    binding.fallDetectMenuItem.setDividerVisibility(View.VISIBLE)
  }

  /**
   * An empty name hides the sub-text entirely instead of showing a blank line under the row.
   */
  private fun handleSendMessageToStringUpdated(person: String) {
    sosI("handleSendMessageToStringUpdated: [$person]")
    if (person.isEmpty()) {
      binding.sendMessageToDoubleItem.setSubTextVisibility(View.GONE)
    } else {
      binding.sendMessageToDoubleItem.setSubTextVisibility(View.VISIBLE)
      binding.sendMessageToDoubleItem.setSubText(person)
    }
  }

  /**
   * Writes the state straight to the switch without touching the model. If the checked-change
   * listener fires for this write, handleFDMenuItemSwitchClicked compares the switch with the
   * model and returns when they match.
   */
  private fun forceSetDetectFallState(state: Boolean) {
    binding.fallDetectMenuItem.switch.isChecked = state
  }
}
