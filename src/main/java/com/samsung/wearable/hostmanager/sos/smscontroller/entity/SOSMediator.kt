/*
 * Declares the callbacks that report SOS SMS progress: per-number results, a triggered contact
 * list, a first success and trigger status on reconnect.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.entity

interface SOSMediator {
    fun getTriggerStatusOnReconnect(deviceId: String, triggerStatus: Int)
    fun onSingleSmsSent(sendSmsState: Int, number: String, isSent: Boolean)
    fun onSendSMSTriggeredForContacts(contactList: List<String>, sendSmsState: Int)
    fun onFirstSMSSentSuccess()
    fun onTryToSendSMSToContactList(list: List<SosSmsObject>)
}
