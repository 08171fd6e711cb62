/*
 * Runs one hand wash sync exchange with the band. processRequest builds the sync packet, sets the
 * waiting flag and sends it through the inherited sendData. The exchange then ends on one of three
 * callbacks: a response, a send failure or an ack timeout. Each of these ends in
 * sendResponseToManager, which clears the waiting flag and the service's current request and then
 * passes the parsed data, or null, to the HandWashManager singleton.
 */
package com.samsung.wearable.hostmanager.handwash;

import android.os.Handler;

import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.message.SAMessageData;

public class SyncRequest extends Request {
    private static final String TAG = SyncRequest.class.getSimpleName();

    public SyncRequest(HandWashSAPService sapService, Handler ackHandler) {
        super(sapService, ackHandler);
    }

    /**
     * Reads one byte each at offsets 3, 5, 7, 9 and 11, which keep their sign when widened to int,
     * so a byte of 0xFF gives -1. A disabled flag returns the default data, not null. Any
     * exception, such as an array shorter than 17 bytes, is logged and gives null.
     */
    private HandWashData parseHandWashData(byte[] data) {
        HWLog.i(TAG, "parseHandWashData: ");
        HandWashData handWashData = null;
        try {
            int b0, b1, b2, b3;
            boolean isEnabled;
            int motionModeIndex, motionPeriod, motionScore, handMirror, minTime;

            isEnabled = data[3] == 1;
            if (!isEnabled) {
                return HandWashUtils.getDefaultHandWashData();
            }
            motionModeIndex = data[5];
            motionPeriod = data[7];
            motionScore = data[9];
            handMirror = data[11];
            // Minimum time is stored little-endian in bytes 13..16
            b0 = data[13];
            // Adding 256 maps a negative signed byte into 0..255, so -1 becomes 255. The same is
            // done for each of the four bytes.
            b0 = b0 < 0 ? b0 + 256 : b0;
            b1 = data[14];
            b1 = b1 < 0 ? b1 + 256 : b1;
            b2 = data[15];
            b2 = b2 < 0 ? b2 + 256 : b2;
            b3 = data[16];
            b3 = b3 < 0 ? b3 + 256 : b3;
            // For example, bytes 0x10, 0x27, 0, 0 give 16 + 39*256 = 10000. A top byte of 128 or
            // more wraps the int product to a negative value.
            minTime = b0 + (b1 * 256) + (b2 * 65536) + (b3 * 256 * 65536);
            handWashData = new HandWashData(isEnabled, motionModeIndex, motionPeriod, motionScore, handMirror, minTime);
        } catch (Exception e) {
            HWLog.e(TAG, "parseHandWashData: Error: ", e);
        }
        return handWashData;
    }

    /**
     * Reads the same six fields by index from a message decoded with the HandWashPacketInfo
     * layout. A false flag at index 0 likewise yields the default data.
     */
    private HandWashData parseHandWashDataFromSAMessageData(byte[] data) {
        boolean isEnabled;
        HandWashData handWashData;
        SAMessageData samData = SAMessageData.createFromByteArray(data, new HandWashPacketInfo());
        isEnabled = samData.getBooleanValue(0);
        if (!isEnabled) {
            return HandWashUtils.getDefaultHandWashData();
        }
        handWashData = new HandWashData(isEnabled,
                samData.getIntValue(1),
                samData.getIntValue(2),
                samData.getIntValue(3),
                samData.getIntValue(4),
                samData.getIntValue(5));

        return handWashData;
    }

    /**
     * Clears the waiting flag and the service's current request before notifying the manager. By
     * the time onSyncResponse runs, this request is no longer current.
     */
    private void sendResponseToManager(HandWashData handWashData) {
        mWaitingForResponse = false;
        mSAPService.resetCurrentRequest();
        HandWashManager.getInstance().onSyncResponse(handWashData);
    }


    @Override
    public void onAckTimerExpired() {
        HWLog.FUNC_BEGIN(TAG, "onAckTimerExpired");
        sendResponseToManager(null);
    }

    @Override
    public void onResponse(byte[] data) {
        HWLog.FUNC_BEGIN(TAG, "onResponse");
        resetWaitingState();
        byte messageId;
        // The low six bits of the first byte hold the message id, so 0x41 & 0x3F gives 1.
        messageId = (byte) (data[0] & 0x3F);
        HWLog.i(TAG, "onResponse: messageId: " + messageId);
        // Only message id 1 carries hand wash data
        if (messageId != 1) {
            // Any other id ends the request with null instead of leaving it waiting.
            sendResponseToManager(null);
            return;
        }

        HandWashData handWashData = null;
        handWashData = parseHandWashData(data);

        HWLog.i(TAG, "onResponse: handwash data: " + handWashData);
        sendResponseToManager(handWashData);
    }

    @Override
    public void onSendFailed() {
        HWLog.FUNC_BEGIN(TAG, "onSendFailed");
        resetWaitingState();
        sendResponseToManager(null);
    }

    @Override
    public void processRequest() {
        HWLog.FUNC_BEGIN(TAG, "processRequest");
        byte[] originalData = PacketConstructor.createPacketForSyncRequest();
        // If no packet can be built, the method returns without setting the waiting flag or
        // sending anything, and the manager is never notified.
        if (originalData == null) {
            HWLog.e(TAG, "processRequest: Error while creating packet. No data.");
            return;
        }
        // The flag is set before sending. Every completion path clears it again through
        // sendResponseToManager.
        mWaitingForResponse = true;
        sendData(originalData);
        HWLog.FUNC_END(TAG, "processRequest");
    }
}
