/*
 * Turns fall detection on or off for the current watch from a search action, running consent and
 * emergency-contact checks before it turns the feature on. doAction compares the requested value
 * with the cached one from getData. Turning off writes false at once. Turning on branches by phone
 * type: a Samsung phone on TOS checks its emergency contacts directly, other phones first need the
 * China third-party agreement where it applies, then at least one saved emergency contact. When
 * something is missing, a dialog opens, and its callbacks start contact screens for a result on
 * the hosting WMSearchActivity. Those results come back through onActivityResultAction, which
 * saves any contacts, writes the final state and notifies the listener.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.safetyandemergency

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.wearable.bandplugin.searchable.ui.WMSearchActivity
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.ToastUtil
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUp
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUpForTOS
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSSecdFunctionAgreementPopup
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSContactUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener

/**
 * context may be null, in which case the turn-on path does nothing; the contact launches cast it
 * to WMSearchActivity, so it must be that activity for those paths to work.
 */
class HardFallDetectionController(private val context: Context?): IActionController<Boolean>,
    IActivityResultActionController {

    /**
     * Set only through setActionControlUpdateListener; until then every notification is skipped by
     * the safe call.
     */
    private var actionControllerUpdateListener: OnActionControlListener? = null

    /**
     * Read once when the object is built and never reassigned, so every read and write targets the
     * watch that was current at that moment.
     */
    private var deviceId =
        HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())

    private val sosContactUtil: SOSContactUtils = SOSContactUtils()

    /**
     * Callback for the China agreement popup: agreeing saves the agreement on the watch and then
     * goes on to the contact check; cancelling keeps fall detection off.
     */
    private val chinaAgreementDialogDF = object : SOSSecdFunctionAgreementPopup.CallBack {

        override fun agreeClicked() {
            HostManagerInterface.getInstance().let {
                // The enum ordinal is the numeric request id the settings call expects.
                it.changeSosSettings(
                    deviceId,
                    SOSConstants.ChangeValueReqId.ChinaThirdPartyConditionStatus.ordinal,
                    SOSData(boolData = true)
                )
            }
            // Agreement alone does not turn the feature on; this may still open the add-contact
            // dialog.
            turnOnDetectFallsAfterAgreement()
        }

        override fun cancelClicked() {
            /**
             * Disable TURN ON Detect Falls Status
             */
            setDetectFallsStatus(false)
            actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    /**
     * Callback for the TOS add-contact popup; its emergency-group screen reports back under
     * request code 2001.
     */
    private val noContactCbForFallDetectionForTos = object : SOSAddContactPopUpForTOS.CallBack {

        override fun onCancelButtonPressed() {
            setDetectFallsStatus(false)
            actionControllerUpdateListener?.onControlUpdate(true)
        }

        override fun onEmergencyContactButtonPressed() {
            val intent = Intent().apply {
                action = "com.samsung.contacts.action.SHOW_EMERGENCY_GROUP"
            }
            // The result goes to the hosting activity with code 2001, which onActivityResultAction
            // handles before it looks at the result code.
            ActivityCompat.startActivityForResult(
                context as WMSearchActivity,
                intent, NO_CONTACT_CB_DETECT_FALLS_TOS_REQUEST_CODE, null
            )
        }
    }

    /**
     * Callback for the add-contact popup on non-TOS phones, offering a cancel choice, a
     * contact-picker choice and a create-contact choice.
     */
    private val noContactCbForDetectFall = object : SOSAddContactPopUp.CallBack {

        override fun onCancelButtonPressed() {
            /**
             * Disable TURN ON Detect Falls Status
             */
            setDetectFallsStatus(false)
            actionControllerUpdateListener?.onControlUpdate(true)
        }

        override fun onSelectContactButtonPressed() {
            // Multi-select is tried first; the single picker opens only when
            // launchMultipleContacts returns false, as on a non-Samsung phone or when the launch
            // throws.
            if (launchMultipleContacts().not()) {
                /**
                 * Create Intent to open contact app for selecting emergency contact
                 */
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                // The phone content type limits the picker to entries with phone numbers, so the
                // returned URI can be read as a single contact with a number.
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE

                /**
                 * launch to get result
                 */
                ActivityCompat.startActivityForResult(
                    context as WMSearchActivity,
                    intent, DETECT_FALLS_SELECT_SINGLE_REQUEST_CODE, null
                )
            }
        }

        // The create-contact screen returns "name" and "number" extras, read under request code
        // 2002.
        override fun onCreateContactButtonPressed() {

            /**
             * launch contact create fragment to get result
             */
            ActivityCompat.startActivityForResult(
                context as WMSearchActivity, Navigator.getSecondLvlIntent(
                    context, SosCreateContactFragment::class.java, null
                ), DETECT_FALLS_CREATE_CONTACT_REQUEST_CODE, null
            )
        }
    }

    /**
     * Entry point from the search UI; the listener is notified here only on the turn-off path,
     * because turn-on may wait for dialogs or activity results.
     */
    override fun doAction(value: Boolean) {
        SearchLog.i(TAG, "doAction() value: $value")

        try {
            // Requests that match the cached state do nothing: value true with a cached true skips
            // every call, including the listener.
            if (value != getData()) {
                if (value) {
                    turnOnDetectFallStatus()
                } else {
                    setDetectFallsStatus(false)
                    actionControllerUpdateListener?.onControlUpdate(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
        }
    }

    /**
     * Falls back to false if the cache lookup throws, so a failure reads as "off" and a later
     * doAction(true) will try to turn it on.
     */
    override fun getData(): Boolean {
        var currentStatus = false
        try {
            currentStatus = SearchCacheDataSource
                .getBandSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).getHardFallDetectionStatus()
            SearchLog.i(TAG, "getData() value: $currentStatus")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        return currentStatus
    }

    /**
     * Appends one contact to the list currently saved for this device and sends the whole list
     * back to the watch; the entries already saved are not checked first.
     */
    private fun addNewContact(contact: SOSContact): List<SOSContact> {
        SearchLog.i(TAG, "addNewContact() single [${contact.name}]")

        val emergencyContactList = HostManagerInterface.getInstance()
            .getSosEmergencyContactList(deviceId).toMutableList()

        emergencyContactList.add(contact)

        val returnList = emergencyContactList.toList()

        /**
         * Add to watch
         */
        HostManagerInterface.getInstance()
            .changeSosEmergencyContactList(deviceId, returnList)

        return returnList
    }

    /**
     * Returns true only when the multi-select screen was actually started; any exception,
     * including the deliberate one below, yields false.
     */
    private fun launchMultipleContacts(): Boolean {
        var launchStatus = false
        try {
            // Throwing here sends non-Samsung phones to the catch block, so the caller falls back
            // to the standard picker.
            if (!SharedCommonUtils.isSamsungDevice()) {
                throw Exception("Not samsung device")
            }
            /**
             * Create Intent to open contact app for selecting emergency contact
             */
            val emergencyContact = HostManagerInterface.getInstance()
                .getSosEmergencyContactList(deviceId)

            // Slots left under a cap of four contacts: with one contact already saved, up to 3
            // more can be picked.
            val maxRecipientCount = 4 - emergencyContact.size

            // Action and extras address the Samsung contacts picker in multi-phone mode, with the
            // user's own profile excluded.
            val intent = Intent("intent.action.INTERACTION_TOPMENU")
            intent.putExtra("additional", "remote-share-phone-multi")
            intent.putExtra("has_additional", true)
            intent.putExtra("existingRecipientCount", 0)
            intent.putExtra("maxRecipientCount", maxRecipientCount)
            intent.putExtra("excludeProfile", true)

            /**
             * Launch to get result
             */
            ActivityCompat.startActivityForResult(
                context as WMSearchActivity,
                intent, DETECT_FALLS_SELECT_MULTIPLE_REQUEST_CODE, null
            )
            // Reached only if startActivityForResult returned without throwing.
            launchStatus = true
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.ew(TAG, "launchMultipleContacts() multiple contact launch failed.")
        }
        return launchStatus
    }

    /**
     * Sends the new state to the watch and then resets the cached status, so the value getData
     * reads is refreshed after the write.
     */
    private fun setDetectFallsStatus(status: Boolean) {
        SearchLog.i(TAG, "setDetectFallsStatus() status: $status")
        HostManagerInterface.getInstance().let {
            it.changeSosSettings(
                deviceId,
                SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
                SOSData(boolData = status)
            )
        }

        /**
         * Reset the cached status
         */
        SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetHardFallDetectionStatus()
    }

    /**
     * With a null context nothing happens and the listener is not notified.
     */
    private fun turnOnDetectFallStatus() {
        SearchLog.i(TAG, "turnOnDetectFallStatus() isContextNull ? ${context == null}")

        context?.let { localContext ->
            if (SOSUtils.isPhoneTosAndSamsung()) {
                // TOS phones skip the China agreement check and rely only on
                // isEmergencyContactExistForTos.
                if (HostManagerInterface.getInstance().isEmergencyContactExistForTos()) {
                    SearchLog.i(TAG, "turnOnDetectFallStatus() contact exists for T OS")
                    setDetectFallsStatus(true)
                    actionControllerUpdateListener?.onControlUpdate(true)
                } else {
                    SearchLog.i(TAG, "turnOnDetectFallStatus() no contact for T OS")
                    SOSAddContactPopUpForTOS(
                        localContext,
                        noContactCbForFallDetectionForTos
                    ).show()
                }
            } else {
                // Nullable on purpose: only an exact true counts as agreed, so null or false on a
                // China phone shows the agreement popup.
                var chinaThirdPartyAgreementStatus: Boolean? = false
                HostManagerInterface.getInstance().let {
                    chinaThirdPartyAgreementStatus = it.getSosData(
                        deviceId, SOSConstants.GetValueReqId.ChinaThirdPartyConditionStatus.ordinal
                    ).boolData
                }
                if (SOSUtils.isChinaPhone(localContext) && chinaThirdPartyAgreementStatus != true) {
                    SearchLog.i(TAG, "turnOnSendSosStatus() phone is china model.")
                    SOSSecdFunctionAgreementPopup(
                        context,
                        chinaAgreementDialogDF,
                        deviceId
                    ).show()
                } else {
                    // Non-China phones, or China phones that already agreed, go straight to the
                    // contact check.
                    turnOnDetectFallsAfterAgreement()
                }
            }
        }
    }

    private fun turnOnDetectFallsAfterAgreement() {
        SearchLog.d(TAG, "turnOnDetectFallsAfterAgreement() enter.")
        context?.let {
            val savedEmergencyContactList =
                HostManagerInterface.getInstance().getSosEmergencyContactList(deviceId)
            // Any saved contact is enough: with one or more, fall detection turns on at once
            // without a dialog.
            if (savedEmergencyContactList.isNotEmpty()) {
                SearchLog.i(TAG, "turnOnDetectFallsAfterAgreement() emergency contact exists")
                setDetectFallsStatus(true)
                actionControllerUpdateListener?.onControlUpdate(true)
            } else {
                SearchLog.i(TAG, "turnOnDetectFallsAfterAgreement() no emergency contact")

                /**
                 * Show dialog with SOS emergency contact options
                 */
                SOSAddContactPopUp(it, noContactCbForDetectFall).show()
            }
        }
    }

    /**
     * Handles results for the request codes below; the order of checks matters because the TOS
     * code must be judged before the result code.
     */
    override fun onActivityResultAction(requestCode: Int, resultCode: Int, data: Intent?) {

        SearchLog.d(
            TAG,
            "onActivityResultAction() requestCode: $requestCode resultCode: $resultCode"
        )

        // The emergency-group screen's result code is ignored; the final state depends only on
        // whether a TOS emergency contact exists now.
        if (requestCode == NO_CONTACT_CB_DETECT_FALLS_TOS_REQUEST_CODE) {
            if (HostManagerInterface.getInstance().isEmergencyContactExistForTos()) {
                SearchLog.i(TAG, "onActivityResultAction() emergency contact exists.")
                setDetectFallsStatus(true)
            } else {
                SearchLog.i(TAG, "onActivityResultAction() no emergency contact.")
                setDetectFallsStatus(false)
            }
        } else if (resultCode != Activity.RESULT_OK) {
            setDetectFallsStatus(false)
        } else {
            // An OK result with a code not listed here changes nothing, and only the closing
            // listener call runs.
            when (requestCode) {
                DETECT_FALLS_SELECT_SINGLE_REQUEST_CODE -> {
                    val uri = data?.data
                    // A null URI, or a contact that cannot be read from it, leaves fall detection
                    // off.
                    sosContactUtil.getSingleContactFromUri(context, uri)?.let {
                        addNewContact(contact = it)
                        setDetectFallsStatus(true)
                    } ?: setDetectFallsStatus(false)
                }

                DETECT_FALLS_SELECT_MULTIPLE_REQUEST_CODE -> {
                    SearchLog.i(TAG, "onActivityResultAction() enter.")
                    /**
                     * Get contacts returned by the multiple contact selection
                     */
                    val selectedContactList = sosContactUtil.getContactListFromSelectionIntent(
                        context, data
                    )

                    /**
                     * Remove duplicate contacts
                     */
                    val uniqueSelectedContactList =
                        sosContactUtil.removeDuplicateContacts(selectedContactList)

                    // If removing duplicates shrank the list, a toast reports it: for example, 3
                    // picks with one duplicate leave 2, and the toast is shown.
                    if (uniqueSelectedContactList.size < selectedContactList.size) {
                        context?.let {
                            val alreadyExistMsg = it.resources
                                .getString(R.string.sos_contact_already_exist)
                            ToastUtil.showMessage(it, alreadyExistMsg)
                        }
                    }

                    // If every pick was dropped, or none came back, the feature stays off.
                    if (uniqueSelectedContactList.isEmpty()) {
                        SearchLog.i(TAG, "onActivityResultAction() list is empty [RETURN]")
                        setDetectFallsStatus(false)
                    } else {
                        val savedEmergencyContactList = HostManagerInterface.getInstance()
                            .getSosEmergencyContactList(deviceId).toMutableList()
                        // Picks are appended to the contacts already saved, and the combined list
                        // is sent to the watch in one call.
                        savedEmergencyContactList.addAll(uniqueSelectedContactList)

                        val returnList = savedEmergencyContactList.toList()
                        /**
                         * Add to watch
                         */
                        HostManagerInterface.getInstance()
                            .changeSosEmergencyContactList(deviceId, returnList)
                        setDetectFallsStatus(true)
                    }
                }

                DETECT_FALLS_CREATE_CONTACT_REQUEST_CODE -> {
                    SearchLog.i(TAG, "onActivityResultAction() enter.")
                    // Extras set by the create-contact screen; either may be null, and then
                    // insertContact decides whether a contact results.
                    val name = data?.getStringExtra("name")
                    val number = data?.getStringExtra("number")
                    SearchLog.i(
                        TAG,
                        "onActivityResultAction() number: $number name: $name"
                    )
                    // A null from insertContact leaves fall detection off; otherwise the new
                    // contact is saved and the feature turned on.
                    sosContactUtil.insertContact(context, name, number)?.let {
                        addNewContact(contact = it)
                        setDetectFallsStatus(true)
                    } ?: setDetectFallsStatus(false)
                }

                // Repeats the non-TOS agreement check from turnOnDetectFallStatus; agreeing or
                // already being allowed leads on to the contact check, which may open a further
                // dialog.
                DETECT_FALLS_WATCH_PERMISSION_REQUEST_CODE -> {
                    context?.let { localContext ->
                        var chinaThirdPartyAgreementStatus: Boolean? = false
                        HostManagerInterface.getInstance().let {
                            chinaThirdPartyAgreementStatus = it.getSosData(
                                deviceId, SOSConstants.GetValueReqId.ChinaThirdPartyConditionStatus.ordinal
                            ).boolData
                        }
                        if (SOSUtils.isChinaPhone(localContext) && chinaThirdPartyAgreementStatus != true) {
                            SOSSecdFunctionAgreementPopup(
                                localContext,
                                chinaAgreementDialogDF,
                                deviceId
                            ).show()
                        } else {
                            turnOnDetectFallsAfterAgreement()
                        }
                    }
                }
            }
        }

        // Runs after every branch, even when a dialog was just opened, so the UI re-reads the
        // state via getData.
        actionControllerUpdateListener?.onControlUpdate(true)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    override fun setActionControlUpdateListener(listener: OnActionControlListener) {
        SearchLog.d(TAG, "setActionControlUpdateListener() enter.")
        actionControllerUpdateListener = listener
    }

    /**
     * Request codes 2001–2005 must not clash with other codes the hosting activity uses, since an
     * unknown code with a non-OK result still turns the feature off here.
     */
    companion object {
        private const val TAG = "HardFallDetectionController"
        private const val DETECT_FALLS_SELECT_SINGLE_REQUEST_CODE = 2004
        private const val DETECT_FALLS_SELECT_MULTIPLE_REQUEST_CODE = 2003
        private const val DETECT_FALLS_CREATE_CONTACT_REQUEST_CODE = 2002
        private const val NO_CONTACT_CB_DETECT_FALLS_TOS_REQUEST_CODE = 2001
        private const val DETECT_FALLS_WATCH_PERMISSION_REQUEST_CODE = 2005
    }
}
