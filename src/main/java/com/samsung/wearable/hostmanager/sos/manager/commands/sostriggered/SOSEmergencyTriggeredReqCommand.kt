/*
 * Handles the device's SOS-triggered request. It sends a triggered response, and all further work
 * happens only in that send's success callback. There, SOSUtils().oneUIOver6() picks the path.
 * When true, the phone's emergency SOS activity is started through an explicit intent. When false,
 * a first SMS goes to contacts, with text chosen from the request's reason and userInteraction. On
 * send failure nothing beyond a log happens.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.message.SOSMsgEmergencyTriggeredReq
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import com.samsung.wearable.hostmanager.utils.CommonUtils

/**
 * A command that will be executed when a start SOS message is received from the watch
 */

class SOSEmergencyTriggeredReqCommand(
        private val sosService: SOSService,
        private val deviceId: String,
        private val request: SOSMsgEmergencyTriggeredReq,
        private val sosMediator: SOSMediator,
) : SOSCommand {


    /**
     * Overridden function to perform the start SOS operation
     */
    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId]")

        // If the send fails, contacts get no SMS and no activity is started. This command offers
        // no retry.
        sosService.messageSender
                .sendSosMsgEmergencyTriggeredRes(deviceId, object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        sosI("[$TAG] sendSosMsgEmergencyTriggeredRes onMessageSendSuccessful()")
                        // The version check runs when the success callback fires, not when the
                        // command is built. The two paths are exclusive: the OneUI 6+ path sends
                        // no SMS from here.
                        if (SOSUtils().oneUIOver6()) {
                            handleMessageSendingSuccessForOneUIOver6()
                        } else {
                            handleMessageSendingSuccess()
                        }
                    }
                }, object : OnFailedCallBack {
                    override fun onMessageSendFailed() {
                        sosE("[$TAG] sendSosMsgEmergencyTriggeredRes onMessageSendFailed()")
                    }
                })
    }

    private fun handleMessageSendingSuccess() {
        // Branches are checked top to bottom. A reason equal to EMERGENCY_SOS picks the SOS text
        // whatever userInteraction is. Any other reason uses text1 if userInteraction is true, and
        // text2 if it is false.
        val smsText =
                when {
                    request.reason == SOSConstants.SOSReqMsgParamValue.EMERGENCY_SOS.byte ->
                        sosService.context.getString(R.string.sos_send_sos_emergency_sharing_text)
                    request.userInteraction ->
                        sosService.context.getString(R.string.sos_fall_detected_emergency_sharing_text1)
                    else ->
                        sosService.context.getString(R.string.sos_fall_detected_emergency_sharing_text2)

                }
        // Uses FIRST_SMS, which marks the opening message of the SMS sequence.
        SOSEmergencySMSSendCommand(
                sosService = sosService,
                deviceId = deviceId,
                smsText = smsText,
                sendSmsState = SOSConstants.SOSSendSMSState.FIRST_SMS.state,
                sosMediator = sosMediator
        ).execute()
    }

    private fun handleMessageSendingSuccessForOneUIOver6() {
        triggerPhoneEmergencySOS()
    }

    private fun triggerPhoneEmergencySOS() {
        val context: Context = sosService.context
        sosI(
            "[$TAG] triggerPhoneEmergencySOS: " +
                "applicationContext? ${context.applicationContext}"
        )
        // Without an application context the method returns silently and nothing is launched. The
        // log line above prints the value first, so this case shows up in logs.
        val applicationContext = context.applicationContext ?: return
        val intent = getPhoneEmergencySosIntent()
        sosI("[$TAG] triggerPhoneEmergencySOS: Intent: $intent")
        sosI("[$TAG] triggerPhoneEmergencySOS: launch emergency SOS")
        // The launch uses the application context rather than an Activity. It therefore depends on
        // FLAG_ACTIVITY_NEW_TASK being set in the intent.
        applicationContext.startActivity(intent)
    }

    /**
     * Creates an intent to launch the emergency SOS activity on the phone.
     *
     * @return Intent: to launch Emergency SOS screen on the phone
     */
    private fun getPhoneEmergencySosIntent(): Intent {
        // Setting an explicit component sends the intent only to that activity, not to any app
        // that handles the action.
        return Intent("com.samsung.android.emergency.action.LAUNCH_GEAR_EMERGENCY").apply {
            component = ComponentName("com.samsung.android.emergency",
                "com.samsung.android.emergency.GearEmergencySosActivity")
            // The reason is mapped the same way as the first branch of the SMS text choice.
            // EMERGENCY_SOS gives "HOME_BUTTON", and every other reason byte gives "HARD_FALL".
            putExtra(
                "eSOSReason", when (request.reason) {
                    SOSConstants.SOSReqMsgParamValue.EMERGENCY_SOS.byte ->
                        "HOME_BUTTON"
                    else -> "HARD_FALL"
                }
            )
            // The name sent is the Bluetooth alias found for deviceId, not the id itself.
            putExtra("device_name", CommonUtils.getConncectedBTAliasName(deviceId))
            // This assignment replaces any flags set earlier. It is needed because startActivity
            // is called from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    companion object {
        private const val TAG = "SOSEmergencyTriggeredReqCommand"
    }

}
