/*
 * Adds or updates one alarm on the band and reports the outcome to the alarm manager.
 * processRequest sends an add/update packet and blocks in sendData. The reply is matched by alarm
 * id, and for an update of an existing alarm a delete of the old id is then posted to the alarm
 * handler. The delete ack, a timeout or a send failure then ends the request: once the delete has
 * been sent these count as success with the old id cleared, and before it they count as failure.
 * Each report clears the waiting flag and the SAP service's current request.
 */
package com.samsung.wearable.hostmanager.bandalarm;

import android.os.Handler;

import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.define.BandAlarmPacketConstants;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.packet.PacketConstructor;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;

public class AddUpdateRequest extends Request {
    private static final String TAG = "AddUpdateRequest";
    private BandAlarm mAlarm = null;
    private boolean mIsUpdateExisting = false;
    /**
     * -1 means there is no old alarm to delete; it is also reset to -1 before reporting whenever
     * the old alarm was not confirmed removed, such as after a failed delete ack.
     */
    private int mDeleteAlarmId = -1;
    private byte[] packet = null;
    /**
     * Set on the handler thread just before the delete packet goes out; it decides whether a later
     * timeout, send failure or 0x02 ack ends in success or failure.
     */
    private boolean mSentDeleteRequest = false;

    private BandAlarmHandler mBandAlarmHandler = null;

    public AddUpdateRequest(BandAlarm alarm, BandAlarmSAPService sapService,
                            Handler ackHandler, boolean isUpdateExisting, int deleteAlarmId,
                            BandAlarmHandler bandAlarmHandler
    ) {
        super(sapService, ackHandler);
        mAlarm = alarm;
        mIsUpdateExisting = isUpdateExisting;
        mDeleteAlarmId = deleteAlarmId;
        mBandAlarmHandler = bandAlarmHandler;
    }

    private void reportAddUpdateFailure() {
        mBandAlarmManager.proessAddUpdateFailureAck(mAlarm);
        mWaitingForResponse = false;
        mSAPService.resetCurrentRequest();
    }

    private void reportAddUpdateSuccess() {
        mBandAlarmManager.proessAddUpdateSuccessAck(mAlarm, true, mIsUpdateExisting, mDeleteAlarmId);
        mWaitingForResponse = false;
        mSAPService.resetCurrentRequest();
    }

    /**
     * Once the delete has gone out the add has already succeeded, so success is still reported,
     * with -1 showing the old alarm was not confirmed deleted.
     */
    private void reportAddUpdateSuccessIfDeleteReqSent() {
        if (mSentDeleteRequest) {
            mDeleteAlarmId = -1;
            reportAddUpdateSuccess();
        } else {
            reportAddUpdateFailure();
        }
    }

    @Override
    public void onAckTimerExpired() {
        BALog.FUNC_BEGIN(TAG, "onAckTimerExpired");
        reportAddUpdateSuccessIfDeleteReqSent();
    }

    @Override
    public void onResponse(byte[] response) {
        BALog.FUNC_BEGIN(TAG, "onResponse");
        // Cancels the pending ack timer before the reply is decoded, so the timeout cannot also
        // report for this request.
        resetWaitingState();


        byte FIRST_BYTE_BITMASK = 0x3F;   //00111111 bitmask for first byte

        /**
         * First byte contains
         * b5 b4 b3 0 0 0 0 0
         * b5, b4 and b3 constitute message type
         */
        byte firstByte = (byte) (response[0] & FIRST_BYTE_BITMASK);
        // The mask keeps the low six bits of the first byte, e.g. 0x40 becomes 0x00 (add ack) and
        // 0x42 becomes 0x02 (delete ack); any other value ends in failure.
        byte msgType = firstByte;
        byte add_ack = 0x00;
        byte update_ack = 0x02;
        if (msgType == add_ack) {

            /**
             * 3rd byte in response contains alarm_id for corresponding request
             * e.g for add alarm request, responses alarm_id for the same will be returned.
             */
            byte alarmId = response[2];
            BALog.i(TAG, "alarmId: " + alarmId);

            /**
             * if they mismatch, return fail.
             */
            if (alarmId != mAlarm.getAlarmId()) {
                // A reply for a different alarm id ends the request as a failure instead of being
                // ignored.
                reportAddUpdateFailure();
            } else {
                /**
                 * 5th byte in response contains 1 or 0 depending on the success
                 */
                boolean success = false;
                if (response[4] == 1) {
                    success = true;
                }

                BALog.i(TAG, "success: " + success);
                if (success) {
                    BALog.i(TAG, "mIsUpdateExisting: " + mIsUpdateExisting + ", mDeleteAlarmId: " + mDeleteAlarmId);
                    /**
                     * If it is an update operation, then after adding the alarm, we have to delete the existing occurrence of the alarm
                     */
                    if (mIsUpdateExisting && mDeleteAlarmId != -1) {
                        // The delete is posted rather than sent here, so this callback returns
                        // while mWaitingForResponse stays true; the first sendData keeps waiting
                        // until the delete ack, a timeout or a send failure reports, and sending
                        // the delete starts a new ack timer.
                        final int[] deleteIds = new int[1];
                        deleteIds[0] = mDeleteAlarmId;
                        packet = PacketConstructor.createPacketForDelete(deleteIds);
                        if (mBandAlarmHandler != null) {
                            mBandAlarmHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mSentDeleteRequest = true;
                                    sendData(packet);
                                }
                            });
                        } else {
                            // Without a handler the add still counts as success, and -1 tells the
                            // manager nothing was deleted.
                            BALog.i(TAG, "mBandAlarmHandler == null, could not delete old alarm");
                            mDeleteAlarmId = -1;
                            reportAddUpdateSuccess();
                        }
                    } else {
                        mDeleteAlarmId = -1;
                        reportAddUpdateSuccess();
                    }
                } else {
                    reportAddUpdateFailure();
                }
            }
        } else if (msgType == update_ack) { //delete ack
            // In the delete ack the result sits in the third byte; a failed delete still reports
            // the update as successful, only with the old id cleared.
            boolean success = false;
            if (response[2] == 1) {
                success = true;
            }
            if (mSentDeleteRequest) {
                if (!success) {
                    mDeleteAlarmId = -1;
                }
                reportAddUpdateSuccess();
            } else { // Somehow ended up here without sending delete first
                reportAddUpdateFailure();
            }
        } else {
            reportAddUpdateFailure();
        }
    }

    @Override
    public void onSendFailed() {
        BALog.FUNC_BEGIN(TAG, "onSendFailed");
        resetWaitingState();
        reportAddUpdateSuccessIfDeleteReqSent();
    }

    @Override
    public void processRequest() {
        BALog.FUNC_BEGIN(TAG, "processRequest");
        packet = PacketConstructor.createPacket(true, BandAlarmPacketConstants.ADD_UPDATE_ALARM, mAlarm);
        mWaitingForResponse = true;
        sendData(packet);

        BALog.FUNC_END(TAG, "processRequest");
    }
}
