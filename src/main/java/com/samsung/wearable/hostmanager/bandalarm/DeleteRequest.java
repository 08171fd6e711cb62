/*
 * Deletes a list of alarms on the band as one request and reports a single success or failure for
 * the whole list to the alarm manager. processRequest builds one delete packet and blocks in
 * sendData until the band's delete ack, the ack timeout or a send failure ends the request. Every
 * ending clears the waiting flag and the SAP service's current request.
 */
package com.samsung.wearable.hostmanager.bandalarm;

import android.os.Handler;

import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.packet.PacketConstructor;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;

import java.util.Arrays;

public class DeleteRequest extends Request {
    private static final String TAG = "DeleteRequest";
    /**
     * Own copy of the caller's ids, so later changes to that array do not change what is reported;
     * stays null when null is passed.
     */
    private int[] mDeleteAlarmList = null;

    public DeleteRequest(BandAlarmSAPService bandAlarmSAPService, Handler ackHandler,
                         int[] deleteAlarmList) {
        super(bandAlarmSAPService, ackHandler);
        if (deleteAlarmList != null) {
            mDeleteAlarmList = Arrays.copyOf(deleteAlarmList, deleteAlarmList.length);
        }
    }

    private void reportDeleteFailure() {
        mBandAlarmManager.processDeleteListAck(mDeleteAlarmList, false);
        mWaitingForResponse = false;
        mSAPService.resetCurrentRequest();
    }

    private void reportDeleteSuccess() {
        mBandAlarmManager.processDeleteListAck(mDeleteAlarmList, true);
        mWaitingForResponse = false;
        mSAPService.resetCurrentRequest();
    }

    @Override
    public void onAckTimerExpired() {
        // Unlike an add/update, a timeout here is always a failure.
        BALog.FUNC_BEGIN(TAG, "onAckTimerExpired");
        reportDeleteFailure();
    }

    @Override
    public void onResponse(byte[] response) {
        BALog.FUNC_BEGIN(TAG, "onResponse");
        resetWaitingState();
        /**
         * response should be in the following format
         * +---------------------------------------------------------------------------------------------------------------------------+
         * |1 Byte                                                                           |2 Byte    |3 byte         |4 byte          |
         * |----------------------------------------------------------------------------------------------------------------------------
         * |               First byte contains               |                  |           Byte 3 Contains result of the operation          |
         * | b5 b4 b3 0 0 0 0 0 (b5 b4 b3 are message type   |Byte 2 contains   |          0 = failure                                       |
         * |                   specifying response to the    | operation        |          1 = success                                       |
         * |                   delete request)                                            |                                                |
         * +---------------------------------------------------------------------------------------------------------------------------+
         */

        byte FIRST_BYTE_BITMASK = 0x3F;   //00111111 bitmask for first byte

        // Keeps the low six bits of the first byte, e.g. 0x82 masks to 0x02, the delete ack; any
        // other type fails the whole list.
        byte firstByte = (byte) (response[0] & FIRST_BYTE_BITMASK);
        byte msgType = firstByte;
        byte delete_ack = 0x02;
        if (msgType == delete_ack) {
            /**
             * byte 3 in response contains 1 or 0 depending on the success
             */
            boolean success = false;
            // Only exactly 1 means success; 0 or any other value reports failure for every id in
            // the list.
            if (response[2] == 1) {
                success = true;
            }
            BALog.i(TAG, "success: " + success);
            if (success) {
                reportDeleteSuccess();
            } else {
                reportDeleteFailure();
            }
        } else {
            reportDeleteFailure();
        }
    }

    @Override
    public void onSendFailed() {
        BALog.FUNC_BEGIN(TAG, "onSendFailed");
        resetWaitingState();
        reportDeleteFailure();
    }

    @Override
    public void processRequest() {
        BALog.FUNC_BEGIN(TAG, "processRequest");
        byte[] deleteData = PacketConstructor.createPacketForDelete(mDeleteAlarmList);
        // The flag must be set before sendData so that its wait loop runs until a report clears
        // it.
        mWaitingForResponse = true;
        sendData(deleteData);
        BALog.FUNC_END(TAG, "processRequest");
    }
}
