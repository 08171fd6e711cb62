/*
 * Drives the send-SOSes toggle on a search card: turning it off is a single device write, while
 * turning it on runs through several checks. On a China-model phone without a stored agreement, an
 * agreement popup comes first; then the device's emergency contact list is checked, and if it is
 * empty an add-contact popup offers to create a contact, pick several, or pick one. Those screens
 * report back through onActivityResultAction, which adds the contacts to the device list and
 * writes the final status. Every status write goes through setSendSosesStatusData, which also
 * clears the cached status read by getData, and the listener is asked to refresh the card whenever
 * a path ends.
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
 * ActionController for SEND_SOSES related [com.samsung.wearable.hostmanager.constant.SOSConstants.ChangeValueReqId.SOSSendSOSStatus]
 */
class EmergencySOSesController(private val context: Context?)
    : IActionController<Boolean>, IActivityResultActionController {

    /**
     * Read once at construction; every device read and write in this controller uses this id.
     */
    private var deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    /**
     * Null until setActionControlUpdateListener runs, in which case every refresh request is
     * skipped.
     */
    private var actionControllerUpdateListener: OnActionControlListener? = null
    /**
     * Used by the activity-result paths to insert a created contact, read picked contacts and drop
     * duplicates.
     */
    private val sosContactUtil = SOSContactUtils()
    /**
     * Agreeing stores the agreement on the device before the contact check, so a later
     * turnOnSendSosStatus reads it as agreed; cancelling writes false and refreshes the card.
     */
    private val chinaAgreementDialogSS = object : SOSSecdFunctionAgreementPopup.CallBack {
        override fun agreeClicked() {
            HostManagerInterface.getInstance().changeSosSettings(deviceId, SOSConstants.ChangeValueReqId.ChinaThirdPartyConditionStatus.ordinal, SOSData(boolData = true))
            turnOnSOSAfterAgreement()
        }

        override fun cancelClicked() {
            setSendSosesStatusData(false)
            actionControllerUpdateListener?.onControlUpdate(true)
        }

    }
    /**
     * The create and select buttons cast context to WMSearchActivity, so this flow needs the
     * controller built with that activity, or the cast throws.
     */
    private val noContactCbSendSoses = object : SOSAddContactPopUp.CallBack {
        override fun onCancelButtonPressed() {
            setSendSosesStatusData(false)
            actionControllerUpdateListener?.onControlUpdate(true)
        }

        override fun onCreateContactButtonPressed() {
            //Create Contact.
            ActivityCompat.startActivityForResult(
                context as WMSearchActivity,
                Navigator.getSecondLvlIntent(
                    context,  SosCreateContactFragment::class.java, null
                ),
                SEND_SOSES_CREATE_CONTACT_REQUEST_CODE, null
            )
        }

        override fun onSelectContactButtonPressed() {
            // If multiple select activity fails we will go with single select activity.
            if (!launchMultipleContacts()) {
                //Pick a Contact
                val contactPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                ActivityCompat.startActivityForResult(context as WMSearchActivity, contactPickerIntent, SEND_SOSES_SELECT_SINGLE_REQUEST_CODE, null)
            }
        }

    }

    /**
     * Nothing happens when the requested value equals the cached one, e.g. true while getData
     * already returns true; a null value differs from both, so it takes the turn-off branch.
     */
    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG,"doAction() value: $value")
        try {
            if (value != getData()) {
                if (value == true) {
                    // No true is written here; the write happens later, once the agreement and
                    // contact checks pass.
                    turnOnSendSosStatus()
                } else {
                    setSendSosesStatusData(false)
                    actionControllerUpdateListener?.onControlUpdate(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
        }
    }

    override fun getData(): Boolean {
        var data = false
        try {
            // Reads only the search cache; any exception is logged and reported as false.
            data = SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).getSendSOSesStatus()
            SearchLog.i(TAG,"getData() value: $data")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        return data
    }


    /**
     * Adds a new contact to the existing emergency contact list
     * @param contact new contact to be added to the emergency contact list.
     * @return the updated emergency contact list.
     */
    private fun addNewContact(contact: SOSContact): List<SOSContact> {
        SearchLog.i(TAG, "addNewContact() single [${contact.name}]")
        // Reads the current list from the device and writes it back with the contact appended,
        // e.g. 2 existing contacts become 3.
        val previousEmergencyList: List<SOSContact> = HostManagerInterface.getInstance().getSosEmergencyContactList(deviceId)
        val customEmergencyList = previousEmergencyList.toMutableList()
        customEmergencyList.add(contact)
        val mergedContactList = customEmergencyList.toList()
        HostManagerInterface.getInstance().changeSosEmergencyContactList(deviceId, mergedContactList)
        return mergedContactList
    }

    /**
     * Launches the multiple select contact intent. <br></br>
     *
     * @return true if the intent launch was successful.
     */
    private fun launchMultipleContacts(): Boolean {
        var launchSuccessful = false
        try {
            // On any other device this throws into the catch block and returns false, which makes
            // the caller fall back to the single-contact picker.
            if (!SharedCommonUtils.isSamsungDevice()) {
                throw Exception("Not samsung device")
            }
            // Up to 4 emergency contacts in total
            val maxRecipientCount = 4 - HostManagerInterface.getInstance().getSosEmergencyContactList(deviceId).size
            val selectIntent = Intent("intent.action.INTERACTION_TOPMENU")
            selectIntent.putExtra("additional", "remote-share-phone-multi")
            selectIntent.putExtra("has_additional", true)
            selectIntent.putExtra("existingRecipientCount", 0)
            selectIntent.putExtra("maxRecipientCount", maxRecipientCount)
            selectIntent.putExtra("excludeProfile", true)
            // Any exception while starting the activity, including a missing handler, is caught
            // and reported as false.
            ActivityCompat.startActivityForResult(context as WMSearchActivity, selectIntent, SEND_SOSES_SELECT_MULTIPLE_REQUEST_CODE, null)
            launchSuccessful = true
        } catch (exception: Exception) {
            exception.printStackTrace()
            SearchLog.ew(TAG, "launchMultipleContacts() multiple contact launch failed.")
        }
        return launchSuccessful
    }

    /**
     * Used for both turning on and turning off; it never notifies the listener, so each caller
     * requests the card refresh itself.
     */
    private fun setSendSosesStatusData(status: Boolean) {
        SearchLog.i(TAG,"setSendSosesStatusData() status: $status")
        HostManagerInterface.getInstance().changeSosSettings(deviceId, SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal, SOSData(boolData = status))
        //Reset the latest cached data, so that it should be fetch from device
        SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetSendSOSesStatus()
    }

    /**
     * Does nothing when context is null. The status becomes true only when the device already has
     * at least one emergency contact; otherwise the add-contact popup takes over and the status is
     * left alone until a popup button or an activity result ends the flow.
     */
    private fun turnOnSOSAfterAgreement() {
        SearchLog.d(TAG, "turnOnSOSAfterAgreement() enter.")
        context?.let {
            val emergencyContactList = HostManagerInterface.getInstance().getSosEmergencyContactList(deviceId)
            if (emergencyContactList.isNotEmpty()) {
                SearchLog.i(TAG,"turnOnSOSAfterAgreement() emergency contact exists")
                setSendSosesStatusData(true)
                actionControllerUpdateListener?.onControlUpdate(true)
            } else {
                SearchLog.i(TAG,"turnOnSOSAfterAgreement() no emergency contact")
                //bring up no contact dialog
                SOSAddContactPopUp(it,noContactCbSendSoses).show()
            }
        }
    }

    private fun turnOnSendSosStatus() {
        SearchLog.d(TAG, "turnOnSendSosStatus() context: ${context == null}")
        context?.let {
            val isAgreeSSConditionTerm = HostManagerInterface.getInstance().getSosData(deviceId, SOSConstants.GetValueReqId.ChinaThirdPartyConditionStatus.ordinal).boolData
            // Only a China-model phone without a stored agreement sees the popup; every other case
            // goes straight to the contact check.
            if (SOSUtils.isChinaPhone(it) && !isAgreeSSConditionTerm) {
                //show condition dialog
                SearchLog.i(TAG,"turnOnSendSosStatus() phone is china model.")
                SOSSecdFunctionAgreementPopup(
                    context, chinaAgreementDialogSS,
                    deviceId
                ).show()
            } else {
                turnOnSOSAfterAgreement()
            }
        }
    }

    /**
     * Any result other than RESULT_OK, such as backing out of a picker, writes false. The listener
     * is notified after every branch, including request codes not listed here, which change
     * nothing.
     */
    override fun onActivityResultAction(requestCode: Int, resultCode: Int, data: Intent?) {
        var isDataUpdated = false //Set once a contact has been added
        SearchLog.d(TAG, "onActivityResultAction() requestCode: $requestCode resultCode: $resultCode")
        if (resultCode != Activity.RESULT_OK) {
            setSendSosesStatusData(false)
        } else {
            when (requestCode) {
                SEND_SOSES_CREATE_CONTACT_REQUEST_CODE -> {
                    SearchLog.i(TAG,"onActivityResultAction() enter.")
                    // Name and number come back as extras from the create-contact screen; if
                    // insertContact returns null, nothing is added and the status becomes false.
                    val phoneName = data?.getStringExtra("name")
                    val phoneNumber = data?.getStringExtra("number")
                    SearchLog.i(TAG,"onActivityResultAction() number: $phoneNumber name: $phoneName")
                    val createdContact = sosContactUtil.insertContact(context, phoneName, phoneNumber)
                    if (createdContact != null) {
                        isDataUpdated = true
                        addNewContact(createdContact)
                        setSendSosesStatusData(true)
                    }
                    if (!isDataUpdated) {
                        setSendSosesStatusData(false)
                    }
                }
                SEND_SOSES_SELECT_MULTIPLE_REQUEST_CODE -> {
                    SearchLog.i(TAG,"onActivityResultAction() enter.")
                    // Example: if 3 contacts are picked and removeDuplicateContacts drops 1, the
                    // already-exists toast is shown and the remaining 2 are appended to the device
                    // list.
                    val contactList = sosContactUtil.getContactListFromSelectionIntent(context, data)
                    val filterList = sosContactUtil.removeDuplicateContacts(contactList)
                    if (filterList.size < contactList.size) {
                        context?.let {
                            val errorMessage = context.resources.getString(R.string.sos_contact_already_exist)
                            ToastUtil.showMessage(context, errorMessage)
                        }
                    }
                    // An empty list, whether nothing was picked or every pick was a duplicate,
                    // turns the status off.
                    if (filterList.isEmpty()) {
                        SearchLog.i(TAG, "onActivityResultAction() list is empty [RETURN]")
                        setSendSosesStatusData(false)
                    } else {
                        val prevList = HostManagerInterface.getInstance().getSosEmergencyContactList(deviceId)
                        val customList = prevList.toMutableList()
                        customList.addAll(filterList)
                        val finalCustomList = customList.toList()
                        HostManagerInterface.getInstance().changeSosEmergencyContactList(deviceId, finalCustomList)
                        //SEND SOSES STATUS DATA
                        setSendSosesStatusData(true)
                    }
                }
                SEND_SOSES_SELECT_SINGLE_REQUEST_CODE -> {
                    // data?.data is the picked contact's URI; a null intent or a null result from
                    // getSingleContactFromUri leaves the status false.
                    val contact = sosContactUtil.getSingleContactFromUri(context, data?.data)
                    if (contact != null) {
                        isDataUpdated = true
                        addNewContact(contact)
                        setSendSosesStatusData(true)
                    }
                    if (!isDataUpdated) {
                        setSendSosesStatusData(false)
                    }
                }
                // Repeats the agreement and contact checks of turnOnSendSosStatus when this result
                // comes back OK.
                SEND_SOSES_WATCH_PERMISSION_REQUEST_CODE -> {
                    context?.let {
                        val isAgreeSSConditionTerm = HostManagerInterface.getInstance().getSosData(deviceId, SOSConstants.GetValueReqId.ChinaThirdPartyConditionStatus.ordinal).boolData
                        if (SOSUtils.isChinaPhone(it) && !isAgreeSSConditionTerm) {
                            SOSSecdFunctionAgreementPopup(
                                context, chinaAgreementDialogSS,
                                deviceId
                            ).show()
                        } else {
                            turnOnSOSAfterAgreement()
                        }
                    }
                }
            }
        }
        //Let the card update itself
        actionControllerUpdateListener?.onControlUpdate(true)
    }

    override fun setActionControlUpdateListener(listener: OnActionControlListener) {
        SearchLog.d(TAG,"setActionControlUpdateListener() enter.")
        this.actionControllerUpdateListener = listener
    }

    /**
     * onActivityResultAction dispatches on these request codes, so they must stay distinct from
     * one another.
     */
    companion object {
        private const val TAG = "EmergencySOSesController"
        /**
         * Request code used to identify the watch permission data for SEND SOSES
         */
        private const val SEND_SOSES_WATCH_PERMISSION_REQUEST_CODE = 1004
        /**
         * Request code used to identify the Create Contact data for SEND SOSES
         */
        private const val SEND_SOSES_CREATE_CONTACT_REQUEST_CODE = 1001
        /**
         * Request code used to identify the Select Multiple Contact data for SEND SOSES
         */
        private const val SEND_SOSES_SELECT_MULTIPLE_REQUEST_CODE = 1002
        /**
         * Request code for SEND SOSES used for selecting a Single Contact.
         */
        private const val SEND_SOSES_SELECT_SINGLE_REQUEST_CODE = 1003
    }
}
