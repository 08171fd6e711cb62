/*
 * Turns byte payloads received from a device into typed messages and runs one command object for
 * each. handleOnDataReceived parses the bytes with SOSMessageParser and picks a private handler by
 * the runtime type of the result. That handler builds a command from the service, the sending
 * device's id and whatever message fields it needs, then calls execute() inside a coroutine
 * launched on the service's scope. The handlers share only the two constructor fields and keep no
 * state between messages, so each message is handled on its own and the receive call returns
 * before its command has run.
 */
package com.samsung.wearable.hostmanager.sos.inputs

import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleExposeChinaAgreementDialogCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleExposeContactPageReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleFDSensitivityStatusReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleFallDetectionReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleMedicalInfoReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleOpenPhoneEmergencySOSReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleSSCountdownStatusReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleSendSOSReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered.SOSBatteryStatusReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered.SOSEmergencyCanceledReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered.SOSEmergencyTriggeredReqCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.sync.SosProcessSettingsResponseCommand
import com.samsung.wearable.hostmanager.sos.message.SOSMessageParser
import com.samsung.wearable.hostmanager.sos.message.SOSMsgBatteryStatusReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgEmergencyCanceledReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgEmergencyTriggeredReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgExposeChinaAgreementDialogReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgExposeContactPageReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgFDSensitivityReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgFallDetectionReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgGetSosSettingsRes
import com.samsung.wearable.hostmanager.sos.message.SOSMsgMedicalInfoDataReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgOpenPhoneEmergencySOSReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgSSCountdownStatusReq
import com.samsung.wearable.hostmanager.sos.message.SOSMsgSendSosReq
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Holds the service whose coroutine scope runs every command, and the mediator that is passed on
 * to the emergency-triggered, emergency-canceled, battery and settings-response commands; both are
 * read-only properties set at construction.
 */
class SOSReceivedMessageHandler(
    private val sosService: SOSService,
    private val sosMediator: SOSMediator
) {

    //FD Settings
    private fun handleFDSensitivityReq(
        msgObject: SOSMsgFDSensitivityReq,
        deviceId: String
    ) {
        // Every handler here launches on the service's scope with the context from Dispatchers.IO. An
        // exception thrown by execute() goes to that scope, not to the caller of
        // handleOnDataReceived.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            // Only the status field of the message reaches the command; the rest of the message
            // object is not passed on.
            SOSHandleFDSensitivityStatusReqCommand(
                sosService,
                deviceId,
                msgObject.status
            ).execute()
        }
    }

    /**
     * Forwards the send-SOS status from the message. Like every handler here, it returns as soon
     * as the coroutine is launched, so the caller cannot tell whether the command succeeded.
     */
    private fun handleSOSSendSOSReq(
        msgObject: SOSMsgSendSosReq,
        deviceId: String
    ) {
        // Dispatchers.IO is backed by a thread pool, so commands from two messages received close
        // together may run at the same time or finish in either order; nothing in this class makes
        // them run one after another.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSHandleSendSOSReqCommand(
                sosService,
                deviceId,
                msgObject.sendSosStatus
            ).execute()
        }
    }

    /**
     * Its sosService parameter shadows the property of the same name. handleOnDataReceived passes
     * the property itself, so both refer to the same service. The command gets no message content,
     * only the device id.
     */
    private fun handleSOSExposeContactPage(
        sosService: SOSService,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSHandleExposeContactPageReqCommand(sosService, deviceId).execute()
        }
    }

    /**
     * Passes only the fdStatus field, so the command sees the fall-detection value exactly as it
     * was parsed from the device's bytes.
     */
    private fun handleSOSFallDetectionReq(
        msgObject: SOSMsgFallDetectionReq,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSHandleFallDetectionReqCommand(
                sosService,
                deviceId,
                msgObject.fdStatus
            ).execute()
        }
    }

    /**
     * Like the contact-page handler, this one is chosen by message type alone and gives the
     * command just the service and the device id.
     */
    private fun handleSOSOpenPhoneEmergencySOS(
        sosService: SOSService,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSHandleOpenPhoneEmergencySOSReqCommand(sosService, deviceId).execute()
        }
    }

    /**
     * Forwards the countdown status field unchanged to its command.
     */
    private fun handleSOSSSCountdownStatusReq(
        msgObject: SOSMsgSSCountdownStatusReq,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSHandleSSCountdownStatusReqCommand(
                sosService,
                deviceId,
                msgObject.status
            ).execute()
        }
    }

    /**
     * The message object is not even passed in; only its type selects this handler.
     */
    private fun handleSOMedicalInfoDataReq(
        sosService: SOSService,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSHandleMedicalInfoReqCommand(sosService, deviceId).execute()
        }
    }

    private fun handleEmergencyTriggeredReq(
        sosService: SOSService,
        msgObject: SOSMsgEmergencyTriggeredReq,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            // Unlike the status handlers, this passes the whole message object together with the
            // mediator, so the command can read any field it needs.
            SOSEmergencyTriggeredReqCommand(
                sosService,
                deviceId,
                msgObject,
                sosMediator
            ).execute()
        }
    }

    /**
     * The cancel command receives the same mediator instance that is given to the triggered,
     * battery and settings-response commands.
     */
    private fun handleEmergencyCanceledReq(
        sosService: SOSService,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSEmergencyCanceledReqCommand(sosService, deviceId, sosMediator).execute()
        }
    }

    private fun handleBatteryStatusReq(
        sosService: SOSService,
        deviceId: String,
        msgObject: SOSMsgBatteryStatusReq
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            // Takes only the status field of the battery message, plus the mediator.
            SOSBatteryStatusReqCommand(
                sosService,
                deviceId,
                msgObject.status,
                sosMediator
            ).execute()
        }
    }

    private fun handleGetSOSSettingRes(
        msgObject: SOSMsgGetSosSettingsRes,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            // Passes the entire parsed settings message and the mediator rather than a single
            // field.
            SosProcessSettingsResponseCommand(
                sosService,
                deviceId,
                msgObject,
                sosMediator
            ).execute()
        }
    }

    private fun handleExposeChinaAgreementDialogReq(
        sosService: SOSService,
        deviceId: String
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSHandleExposeChinaAgreementDialogCommand(sosService, deviceId).execute()
        }
    }

    // Parses the received bytes and dispatches the message to its handler
    fun handleOnDataReceived(byteArray: ByteArray, deviceId: String) {
        // The when is a statement with no else branch. A parsed message of any type not listed
        // below therefore gets no handler, no command and no log. If parse ever yields null, every
        // is check is false, so the same silent outcome follows.
        when (val msgObject = SOSMessageParser.parse(byteArray)) {

            is SOSMsgSendSosReq -> {
                // Each branch only launches work and returns at once, so handleOnDataReceived
                // never waits on a command.
                handleSOSSendSOSReq(msgObject, deviceId)
            }

            is SOSMsgFallDetectionReq -> {
                handleSOSFallDetectionReq(msgObject, deviceId)
            }

            is SOSMsgSSCountdownStatusReq -> {
                handleSOSSSCountdownStatusReq(msgObject, deviceId)
            }

            is SOSMsgFDSensitivityReq -> {
                handleFDSensitivityReq(msgObject, deviceId)
            }

            is SOSMsgGetSosSettingsRes -> {
                handleGetSOSSettingRes(msgObject, deviceId)
            }

            is SOSMsgOpenPhoneEmergencySOSReq -> {
                handleSOSOpenPhoneEmergencySOS(sosService, deviceId)
            }

            is SOSMsgMedicalInfoDataReq -> {
                handleSOMedicalInfoDataReq(sosService, deviceId)
            }

            is SOSMsgExposeContactPageReq -> {
                handleSOSExposeContactPage(sosService, deviceId)
            }

            is SOSMsgEmergencyTriggeredReq -> {
                handleEmergencyTriggeredReq(sosService, msgObject, deviceId)
            }

            is SOSMsgEmergencyCanceledReq -> {
                handleEmergencyCanceledReq(sosService, deviceId)
            }

            is SOSMsgBatteryStatusReq -> {
                handleBatteryStatusReq(sosService, deviceId, msgObject)
            }

            is SOSMsgExposeChinaAgreementDialogReq ->{
                // This is the last branch. A new message type needs both a branch here and a
                // handler that launches its command; without the branch, the missing else drops it
                // silently.
                handleExposeChinaAgreementDialogReq(sosService, deviceId)
            }
        }
    }
}
