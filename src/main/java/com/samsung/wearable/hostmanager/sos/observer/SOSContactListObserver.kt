/*
 * Keeps the emergency contact list stored for each linked watch in line with the phone's contacts.
 * startListening saves the change handler and starts one of two contact listeners, picked by
 * SOSUtils().isSamsungDeviceAndTOSVersion(). Each listener's callback runs its handler on
 * Dispatchers.IO in the service's coroutine scope. Both handlers consider only watches whose
 * plugin id equals this app's package name, and write a list only when it differs from the stored
 * one; the Tos handler writes through changeApi, the old one through IUHostManager.
 */
package com.samsung.wearable.hostmanager.sos.observer

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.SosListUtils
import com.samsung.wearable.hostmanager.sos.helper.SOSContactListChangeListenerOld
import com.samsung.wearable.hostmanager.sos.helper.SOSContactListChangeListenerTos
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.manager.setter.SOSChangeApiHandler
import com.samsung.wearable.hostmanager.sos.tosmigration.SOSApiFromContact
import com.samsung.wearable.hostmanager.sos.tosmigration.SOSApiFromTUHM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSContactListObserver(
    private val sosService: SOSService
) {

    private val mTag = "SOSContactListObserver"
    private val iuHostManager = IUHostManager()

    /**
     * Assigned in startListening before either listener is started; only the Tos handler reads it,
     * inside its try block.
     */
    private lateinit var changeApi: SOSChangeApiHandler

    private val oldContactListChangeListener = SOSContactListChangeListenerOld(sosService.context) {
        onOldContactListChanged()
    }

    private val tOsContactListChangeListener = SOSContactListChangeListenerTos(sosService.context) {
        onTosContactListChanged()
    }

    /**
     * Trims each stored list down to the contacts that still exist in the phone's contact
     * database, so this path only removes entries and never adds any. Example: stored [A, B, C]
     * with B deleted from contacts gives [A, C], which differs, so [A, C] is written; if nothing
     * was deleted the lists match and nothing is written.
     */
    private fun handleOldContactListChanged() {
        val sosApiFromContact = SOSApiFromContact(sosService.context)
        val sosListUtils = SosListUtils()
        val tuhmApiFromSos = SOSApiFromTUHM(sosService.context)
        val allWatches = tuhmApiFromSos.getLinkedWatchDevices()
        val watchList = ArrayList<String>()
        // Watches that belong to another plugin are skipped, so only this app's own watches are
        // updated.
        allWatches.forEach { watch ->
            val existingWatchId = if (watch.pluginId == sosService.context.packageName) {
                watch.watchId
            } else {
                null
            }
            if (existingWatchId != null) {
                watchList.add(existingWatchId)
            }
        }
        watchList.forEach { watchId ->
            val emergencyContactList = sosService.preferences.getSOSEmergencyContactList(watchId).toMutableList()
            val filteredList = ArrayList<SOSContact>()
            emergencyContactList.forEach {
                if (!sosApiFromContact.isContactNotExistInContactAppDB(it)) {
                    filteredList.add(it)
                }
            }
            val isContactListDiff = sosListUtils.isContactListNotEqual(emergencyContactList, filteredList)
            sosI2("Updating old contact list for $watchId ? $isContactListDiff")
            if (isContactListDiff) {
                iuHostManager.changeSosEmergencyContactList(watchId, filteredList)
            }
        }
    }

    /**
     * Replaces each stored list with the phone's current emergency contact list whenever the two
     * differ, so contacts can be added as well as removed here. The phone list is read again for
     * every watch.
     */
    private fun handleTosContactListChanged() {
        val sosApiFromContact = SOSApiFromContact(sosService.context)
        val sosListUtils = SosListUtils()
        val tuhmApiFromSos = SOSApiFromTUHM(sosService.context)
        val allWatches = tuhmApiFromSos.getLinkedWatchDevices()
        val watchList = ArrayList<String>()
        allWatches.forEach { watch ->
            val existingWatchId = if (watch.pluginId == sosService.context.packageName) {
                watch.watchId
            } else {
                null
            }
            if (existingWatchId != null) {
                watchList.add(existingWatchId)
            }
        }
        watchList.forEach { watchId ->
            val existingList = sosService.preferences.getSOSEmergencyContactList(watchId).toMutableList()
            val emergencyContactList = sosApiFromContact.getEmergencyContactListFromPhone().toMutableList()
            val isContactListDiff = sosListUtils.isContactListNotEqual(existingList, emergencyContactList)
            sosI2("Updating tos contact list for $watchId ? $isContactListDiff")
            if (isContactListDiff) {
                // A failure for one watch is logged, and the loop goes on to the remaining
                // watches.
                try {
                    changeApi.changeSosEmergencyContactList(watchId, emergencyContactList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    sosI("handleTosContactListChanged: could not invoked changeSosEmergencyContactList ${Unit}")
                }
            }
        }
    }

    /**
     * The work is moved to Dispatchers.IO so the contact and preference reads happen off the
     * thread that delivered the callback.
     */
    private fun onOldContactListChanged() {
        with(sosService) {
            coroutineScope.launch(Dispatchers.IO) {
                sosI("[$mTag] onOldContactListChanged: called")
                handleOldContactListChanged()
            }
        }
    }

    private fun onTosContactListChanged() {
        with(sosService) {
            coroutineScope.launch(Dispatchers.IO) {
                sosI("[$mTag] onTosContactListChanged: called")
                handleTosContactListChanged()
            }
        }
    }

    fun startListening(mChangeApi: SOSChangeApiHandler) {
        changeApi = mChangeApi
        // A true result starts the Tos listener and a false one starts the old listener.
        val isOldContactListEnable = SOSUtils().isSamsungDeviceAndTOSVersion()
        sosI("[$mTag] startListening: is samsung and tos ? $isOldContactListEnable")
        if (isOldContactListEnable) {
            tOsContactListChangeListener.startObservation()
        } else {
            oldContactListChangeListener.startObservation()
        }
    }


    fun stopListening() {
        // The check is repeated rather than remembered, so this stops the listener that was
        // started only if the check gives the same result it gave in startListening.
        val isOldContactListEnable = SOSUtils().isSamsungDeviceAndTOSVersion()
        sosI("[$mTag] stopListening: is samsung and tos ? $isOldContactListEnable")
        if (isOldContactListEnable) {
            tOsContactListChangeListener.stopObservation()
        } else {
            oldContactListChangeListener.stopObservation()
        }
    }

}
