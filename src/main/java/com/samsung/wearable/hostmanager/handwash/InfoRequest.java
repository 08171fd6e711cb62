/*
 * Sends the pending hand-wash settings to the band as a HANDWASH_INFO packet and tells the plugin
 * the outcome through HandWashManager. processRequest builds the packet and then blocks in
 * sendData until a response, a send failure or the ack timeout clears mWaitingForResponse. Each of
 * those three callbacks frees the service's current request and sends a success or failure ack to
 * the plugin.
 */
package com.samsung.wearable.hostmanager.handwash;

import android.os.Handler;

public class InfoRequest extends Request {
    private static final String TAG = InfoRequest.class.getSimpleName();

    public InfoRequest(HandWashSAPService mHandWashSAPService, Handler handler) {
        super(mHandWashSAPService, handler);
    }

    /**
     * The failure and success paths do the same work here: they end the wait and free the service
     * for its next request.
     */
    private void reportFailure(){
        mWaitingForResponse = false;
        mSAPService.resetCurrentRequest();
    }

    private void reportSuccess(){
        mWaitingForResponse = false;
        mSAPService.resetCurrentRequest();
    }

    private void sendResponseToPlugin(boolean success){
        mWaitingForResponse = false;
        //send ack to plugin
        HandWashManager.getInstance().sendSyncAckToPlugin(success);
    }

    @Override
    public void onAckTimerExpired() {
        HWLog.FUNC_BEGIN(TAG, "onAckTimerExpired");
        reportFailure();
        sendResponseToPlugin(false);
    }

    @Override
    public void onResponse(byte[] responseData) {
        HWLog.FUNC_BEGIN(TAG, "onResponse");
        // Cancels the pending ack timer first, so onAckTimerExpired cannot also fire for a request
        // that has already been answered.
        resetWaitingState();
        // The low six bits of the header hold the command id, decoded the same way as in
        // PacketParser. For example, header 0x40 (the response bit set) gives id 0, which is
        // HANDWASH_INFO.
        byte messageId = (byte)(responseData[0] & (byte)0x3F);
        HWLog.i(TAG, "onResponse: messageId: " + messageId);
        // A response for any other command is treated as a failure.
        if(messageId != PacketConstants.HANDWASH_INFO){
            reportFailure();
            sendResponseToPlugin(false);
        }else {
            // third byte carries the result
            boolean success = responseData[2] == 0x01;
            HWLog.i(TAG, "onResponse: success: " + success);
            if(success){
                reportSuccess();
            }else {
                reportFailure();
            }
            sendResponseToPlugin(success);
        }
    }

    @Override
    public void onSendFailed() {
        HWLog.FUNC_BEGIN(TAG, "onSendFailed");
        resetWaitingState();
        reportFailure();
        sendResponseToPlugin(false);
    }

    @Override
    public void processRequest() {
        HWLog.FUNC_BEGIN(TAG, "processRequest");
        byte[] packet = PacketConstructor.createPacketForInfoRequest();
        // If no settings are pending the packet is null, so nothing is sent, no wait begins and no
        // ack goes to the plugin.
        if(packet != null){
            // This flag must be set before sendData, because sendData keeps waiting only while it
            // is true.
            mWaitingForResponse = true;
            sendData(packet);
            HWLog.FUNC_END(TAG, "processRequest");
        }else {
            HWLog.e(TAG, "processRequest: Error while creating packet. No data.");
        }
    }
}
