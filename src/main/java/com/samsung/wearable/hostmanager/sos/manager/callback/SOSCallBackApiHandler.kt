/*
 * Registers and unregisters listener objects in the callback maps held by the given SOSService,
 * keyed by a caller-supplied tag. Data-change listeners go to one of five maps, chosen by
 * comparing the integer request id with the ordinals of the add or remove request-id enums.
 * Emergency-contact listeners go to their own map. Registering under an existing tag replaces the
 * earlier listener, and removing an absent tag changes nothing. Request ids that match no case are
 * only logged.
 */
package com.samsung.wearable.hostmanager.sos.manager.callback

import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE

class SOSCallBackApiHandler(private val sosService: SOSService) {

    fun addSOSEmergencyContactListChangeListener(tag: String, listener: ISOSEmergencyContactListChangeListener) {
        sosService.callbacks.emergencyContactListChangeListener[tag] =
            listener
    }

    /**
     * The requestId must be the enum's position, not a name or code. For example, an id equal to
     * SOSFDDetectFallState.ordinal lands in detectFallStatusListener, and any unmatched value
     * leaves every map untouched.
     */
    fun addSosDataChangeListener(tag: String, requestId: Int, listener: ISOSDataChangeListener) {
        when (requestId) {
            SOSConstants.AddListenerReqId.SOSSendSOSStatus.ordinal -> sosService.callbacks.sendSOSStatusListener[tag] =
                listener

            SOSConstants.AddListenerReqId.SOSFDDetectFallState.ordinal -> sosService.callbacks.detectFallStatusListener[tag] =
                listener

            SOSConstants.AddListenerReqId.SOSWhenToDetectFallStatus.ordinal -> sosService.callbacks.whenToDetectFallStatusListener[tag] =
                listener

            SOSConstants.AddListenerReqId.SSCountDownStatus.ordinal -> sosService.callbacks.ssCountDownStatusListener[tag] =
                listener

            SOSConstants.AddListenerReqId.SOSSendMessageToText.ordinal -> sosService.callbacks.sendMessageToTextListener[tag] =
                listener

            else -> sosE("[SOSCallBackApiHandler] add listener found unknown request id [$requestId]")
        }
    }

    fun removeSOSEmergencyContactListChangeListener(tag: String) {
        sosService.callbacks.emergencyContactListChangeListener.remove(tag)
    }

    /**
     * Matching here uses RemoveListenerReqId ordinals, not AddListenerReqId. A listener added with
     * one id is removed only when both enums give that entry the same position.
     */
    fun removeSosDataChangeListener(tag: String, requestId: Int) {
        when (requestId) {
            SOSConstants.RemoveListenerReqId.SOSSendSOSStatus.ordinal -> sosService.callbacks.sendSOSStatusListener.remove(
                tag
            )
            SOSConstants.RemoveListenerReqId.SOSFDDetectFallState.ordinal -> sosService.callbacks.detectFallStatusListener.remove(
                tag
            )
            SOSConstants.RemoveListenerReqId.SOSWhenToDetectFallStatus.ordinal -> sosService.callbacks.whenToDetectFallStatusListener.remove(
                tag
            )
            SOSConstants.RemoveListenerReqId.SSCountDownStatus.ordinal -> sosService.callbacks.ssCountDownStatusListener.remove(
                tag
            )
            SOSConstants.RemoveListenerReqId.SOSSendMessageToText.ordinal -> sosService.callbacks.sendMessageToTextListener.remove(
                tag
            )
            else -> sosE("[SOSCallBackApiHandler] add listener found unknown request id [$requestId]")
        }
    }

    companion object {
        private const val TAG = "SOSCallBackApiHandler"
    }
}
