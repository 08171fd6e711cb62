/*
 * Builds the byte packets sent for call events: silence-ringer request, incoming caller details,
 * call state, missed calls, voice mail and notification on/off. Each static method fills an
 * SAMessageData.Builder with a format, message type 0 and a message ID from CallPacketConstants.
 * It then adds nothing, a single value, or a declared parameter count followed by tagged
 * parameters, logs the result and returns the built bytes. The methods keep no state and can be
 * called in any order. The caller and missed-call packets first swap in a formatted number when
 * one is available, and blank the name when it equals the number.
 */
package com.samsung.wearable.providers.sacall.message;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.providers.sacall.utils.CSLog;
import com.samsung.wearable.providers.sacall.utils.SACallHandlerUtils;

public class CallPacketConstructor {
    private static final String TAG = "CallPacketConstructor";

    /**
     * Format 0 with no value or parameters: the message ID alone is the whole request.
     */
    public static byte[] getCallSilenceRingerToGearPacket() {
        SAMessageData.Builder data = new SAMessageData.Builder();
        data.setMessageFormat((byte) 0);
        data.setMessageType((byte) 0);
        data.setMessageID(CallPacketConstants.CommandType.CALL_SILENCE_RINGER_TO_GEAR_REQ);

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallSilenceRingerToGearPacket " + build.toString());
        return build.getBytes();

    }

    /**
     * Builds the incoming-call details packet, whose seven parameters are added in the order
     * CALL_PHONE_CONTACT_NAME_NOTI_PARAMS lists them.
     */
    public static byte[] getCallPhoneContactNamePacket(Context context, boolean isVideoCall, long time, String name, String phoneNo, boolean dnd_flag) {
        String pn = SACallHandlerUtils.getFormattedNumber(context, phoneNo);

        CSLog.d(TAG, "getCallPhoneContactNamePacket raw " + isVideoCall + ", " + time + ", " + CSLog.pii(name) + ", " + CSLog.pii(phoneNo) + ", " + CSLog.pii(pn));

        // A null from getFormattedNumber means the raw phoneNo is sent as given.
        if (pn != null)
            phoneNo = pn;

        // The comparison runs after formatting, so a name that just repeats the number is blanked
        // and the number is not shown twice. For example, name "5551234" with number "5551234"
        // yields name "". TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(phoneNo, name)) {
            CSLog.i(TAG, "getCallPhoneContactNamePacket number and name are same");
            name = "";
        }

        // Both strings go through getConvertedString only after the checks above, so the
        // comparison works on the unconverted text.
        String validName = SACallHandlerUtils.getConvertedString(name);
        String validPhoneNo = SACallHandlerUtils.getConvertedString(phoneNo);

        CSLog.d(TAG, "getCallPhoneContactNamePacket param " + CSLog.pii(validName) + ", " + CSLog.pii(validPhoneNo));

        SAMessageData.Builder data = new SAMessageData.Builder();
        // Format 1 is used here and in every method that declares a parameter count, while the
        // format 0 methods add no parameters.
        data.setMessageFormat((byte) 1);
        data.setMessageType((byte) 0);
        data.setMessageID(CallPacketConstants.CommandType.CALL_PHONE_CONTACT_NAME_NOTI);
        // The count comes from the list size (7), not from the addParam calls below, so the two
        // must be kept in step.
        data.setNumberOfParam((byte) CallPacketConstants.CALL_PHONE_CONTACT_NAME_NOTI_PARAMS.size());
        data.addParam(CallPacketConstants.CommonParams.CALL_TYPE, isVideoCall ? CallPacketConstants.TYPE_VIDEO : CallPacketConstants.TYPE_VOICE);
        // The sequence ID is fixed at 1 for every caller packet.
        data.addParam(CallPacketConstants.CommonParams.SEQUENCE_ID, 1);
        data.addParam(CallPacketConstants.CommonParams.APP_ID, "com.samsung.android.providers.sacall.SACallHandlerService");
        data.addParam(CallPacketConstants.CommonParams.TIME, time);
        data.addParam(CallPacketConstants.CommonParams.CONTACT_NAME, validName);
        data.addParam(CallPacketConstants.CommonParams.PHONE_NUMBER, validPhoneNo);
        data.addParam(CallPacketConstants.CommonParams.DND_FLAG, dnd_flag);

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallPhoneContactNamePacket " + build.toString());
        return build.getBytes();

    }

    /**
     * Builds a format 0 packet whose single value is the call-state byte.
     */
    public static byte[] getCallStatePacket(int callState) {
        SAMessageData.Builder data = new SAMessageData.Builder();
        data.setMessageFormat((byte) 0);
        data.setMessageType((byte) 0);
        data.setMessageID(CallPacketConstants.CommandType.CALL_CALLSTATE_NOTI);

        // TelephonyManager states are translated to the packet's own codes; for example,
        // CALL_STATE_RINGING becomes RINGING 0x01.
        switch (callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                data.addValue(CallPacketConstants.CallState.IDLE);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                data.addValue(CallPacketConstants.CallState.OFFHOOK);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                data.addValue(CallPacketConstants.CallState.RINGING);
                break;

            // Any other int is reported as IDLE rather than rejected.
            default:
                data.addValue(CallPacketConstants.CallState.IDLE);
                break;
        }

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallStatePacket " + build.toString());
        return build.getBytes();

    }

    /**
     * needToAlert chooses between two message IDs that carry the same three parameters. Number and
     * name handling matches getCallPhoneContactNamePacket.
     */
    public static byte[] getCallSingleMissedCallNotiPacket(Context context, String name, String number, long time, boolean needToAlert) {
        String pn = SACallHandlerUtils.getFormattedNumber(context, number);
        CSLog.d(TAG, "getCallSingleMissedCallNotiPacket needToAlert: " + needToAlert + ", raw " + CSLog.pii(name) + ", " + CSLog.pii(number) + ", " + CSLog.pii(pn));

        if (pn != null)
            number = pn;

        if (TextUtils.equals(number, name)) {
            CSLog.i(TAG, "getCallSingleMissedCallNotiPacket number and name are same");
            name = "";
        }

        String validName = SACallHandlerUtils.getConvertedString(name);
        String validPhoneNo = SACallHandlerUtils.getConvertedString(number);

        CSLog.d(TAG, "getCallSingleMissedCallNotiPacket param " + CSLog.pii(validName) + ", " + CSLog.pii(validPhoneNo));

        SAMessageData.Builder data = new SAMessageData.Builder();
        data.setMessageFormat((byte) 1);
        data.setMessageType((byte) 0);
        // With needToAlert the packet is CALL_MISSED_CALL_NOTI (0x06), otherwise it is
        // CALL_NOTI_MISSED_CALL_UPDATE (0x0A); both declare a count of 3.
        if (needToAlert) {
            data.setMessageID(CallPacketConstants.CommandType.CALL_MISSED_CALL_NOTI);
            data.setNumberOfParam((byte) CallPacketConstants.CALL_MISSED_CALL_NOTI_PARAMS.size());
        } else {
            data.setMessageID(CallPacketConstants.CommandType.CALL_NOTI_MISSED_CALL_UPDATE);
            data.setNumberOfParam((byte) CallPacketConstants.CALL_NOTI_MISSED_CALL_UPDATE_PARAMS.size());
        }
        // The order here is name, number, time, the same order both parameter lists record.
        data.addParam(CallPacketConstants.CommonParams.CONTACT_NAME, validName);
        data.addParam(CallPacketConstants.CommonParams.PHONE_NUMBER, validPhoneNo);
        data.addParam(CallPacketConstants.CommonParams.TIME, time);

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallSingleMissedCallNotiPacket " + build.toString());
        return build.getBytes();

    }

    public static byte[] getCallMissedCallNotiDeleteFromMobilePacket() {

        SAMessageData.Builder data = new SAMessageData.Builder();
        data.setMessageFormat((byte) 0);
        data.setMessageType((byte) 0);
        data.setMessageID(CallPacketConstants.CommandType.CALL_MISSED_CALL_NOTI_DELETE_FROM_MOBILE);

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallMissedCallNotiDeleteFromMobilePacket " + build.toString());
        return build.getBytes();

    }

    /**
     * Unlike the caller and missed-call packets, the number is sent exactly as passed, with no
     * formatting, conversion or name check.
     */
    public static byte[] getCallVoiceMailNotificationPacket(String phoneNo, long time) {
        CSLog.d(TAG, "getCallVoiceMailNotificationPacket param " + CSLog.pii(phoneNo) + ", " + time);
        SAMessageData.Builder data = new SAMessageData.Builder();
        data.setMessageFormat((byte) 1);
        data.setMessageType((byte) 0);
        data.setMessageID(CallPacketConstants.CommandType.CALL_VOICE_MAIL_NOTI);
        // The count of 2 matches the number and time parameters added below.
        data.setNumberOfParam((byte) CallPacketConstants.CALL_VOICE_MAIL_NOTI_PARAMS.size());
        data.addParam(CallPacketConstants.CommonParams.PHONE_NUMBER, phoneNo);
        data.addParam(CallPacketConstants.CommonParams.TIME, time);

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallVoiceMailNotificationPacket " + build.toString());
        return build.getBytes();

    }

    public static byte[] getCallVoiceMailNotiDeleteFromMobilePacket() {

        SAMessageData.Builder data = new SAMessageData.Builder();
        data.setMessageFormat((byte) 0);
        data.setMessageType((byte) 0);
        data.setMessageID(CallPacketConstants.CommandType.CALL_VOICE_MAIL_DELETE_FROM_MOBILE);

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallVoiceMailNotiDeleteFromMobilePacket " + build.toString());
        return build.getBytes();

    }

    /**
     * The flag travels as a single value byte, 0x01 to enable and 0x00 to disable, not as a tagged
     * parameter.
     */
    public static byte[] getCallEnableNotificationPacket(boolean isEnable) {

        SAMessageData.Builder data = new SAMessageData.Builder();
        data.setMessageFormat((byte) 0);
        data.setMessageType((byte) 0);
        data.setMessageID(CallPacketConstants.CommandType.CALL_ENABLE_NOTIFICATION_NOTI);
        data.addValue(isEnable ? CallPacketConstants.ENABLE_NOTIFICATION_VALUE : CallPacketConstants.DISABLE_NOTIFICATION_VALUE);

        SAMessageData build = data.build();
        CSLog.d(TAG, "getCallEnableNotificationPacket " + build.toString());
        return build.getBytes();

    }
}
