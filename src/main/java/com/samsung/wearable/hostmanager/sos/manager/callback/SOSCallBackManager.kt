/*
 * Holds the registered SOS listeners in tag-keyed maps and pushes state changes to them. Each
 * notify method wraps its value in an SOSData and calls every listener in one map. SafeRunner
 * collects the tags whose call threw, and those tags are then removed, so a failed listener gets
 * no later calls. A contact-list change reaches the contact listeners first and then, as prepared
 * text, the message listeners.
 */
package com.samsung.wearable.hostmanager.sos.manager.callback

import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosE

class SOSCallBackManager {

    val sendSOSStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val detectFallStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val whenToDetectFallStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssCountDownStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val sendMessageToTextListener = mutableMapOf<String, ISOSDataChangeListener>()

    /**
     * [ backed up the package name that is not able to listen ]
     *
     * Returns the given sign as output when the runnable throws, otherwise null.
     */
    inner class SafeRunner<T>(sign: T?, runnable: Runnable) {

        // This is null when the runnable finished, otherwise the sign passed in. The notify
        // methods pass the map key as sign, so mapNotNull yields only the tags of listeners that
        // threw.
        val output: T?

        init {
            var result: T? = sign
            try {
                runnable.run()
                // This line is reached only if run() returns normally, and clearing the result
                // here is what marks success.
                result = null
            } catch (e: Exception) {
                sosE("[CallBack] problem occurs inside safe runner")
                e.printStackTrace()
            }
            output = result
        }
    }

    fun notifySSCountDownStatusChanged(deviceId: String?, newState: Boolean) {
        // Boolean states travel in the second SOSData field, with 0 and an empty string in the
        // other two.
        val sosData = SOSData(0, newState, "")
        // With tags A and B where B's call throws, result is [B], so only B is dropped.
        val result = ssCountDownStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, sosData)
            }.output
        }
        // Removal happens after the mapNotNull pass, so the map is not modified while it is being
        // iterated.
        ssCountDownStatusListener.keys.removeAll(result.toSet())
    }

    fun notifySOSSendSosesStatusChanged(deviceId: String?, newStatus: Boolean) {
        val sosData = SOSData(0, newStatus, "")
        val result = sendSOSStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, sosData)
            }.output
        }
        sendSOSStatusListener.keys.removeAll(result.toSet())
    }

    fun notifySOSDetectFallStatusChanged(deviceId: String?, newStatus: Boolean) {
        val sosData = SOSData(0, newStatus, "")
        val result = detectFallStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, sosData)
            }.output
        }
        detectFallStatusListener.keys.removeAll(result.toSet())
    }

    fun notifySOSFDSettingsStatusChanged(deviceId: String?, newStatus: Int) {
        // This setting is an int, so it goes in the first field and the boolean is fixed to false.
        val sosData = SOSData(newStatus, false, "")
        val result = whenToDetectFallStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, sosData)
            }.output
        }
        whenToDetectFallStatusListener.keys.removeAll(result.toSet())
    }

    /**
     * new list is a list != null
     */
    fun notifySOSEmergencyContactListChanged(deviceId: String?, newList: List<SOSContact>) {
        val result = emergencyContactListChangeListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onListChanged(deviceId, newList)
            }.output
        }
        // A contact listener that throws is dropped here, the same way as in the data notifiers.
        emergencyContactListChangeListener.keys.removeAll(result.toSet())

        // This runs after the contact listeners and their cleanup, so message listeners still
        // receive the list even if a contact listener failed.
        notifySOSSendMessageToTextChanged(deviceId, newList)
    }

    private fun notifySOSSendMessageToTextChanged(deviceId: String?, newList: List<SOSContact>) {
        // A new SOSUtils is made on each call, and the text it builds from the contact list is
        // carried in the third SOSData field.
        val prepareSendMessageToPersonString = SOSUtils().prepareSendMessageToPersonString(newList)
        val sosData = SOSData(0, false, prepareSendMessageToPersonString)
        val result = sendMessageToTextListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, sosData)
            }.output
        }
        sendMessageToTextListener.keys.removeAll(result.toSet())
    }

    /* emergency contact list change listener */
    val emergencyContactListChangeListener =
        mutableMapOf<String, ISOSEmergencyContactListChangeListener>()

    companion object {
        private const val TAG = "CallBack"
    }
}
