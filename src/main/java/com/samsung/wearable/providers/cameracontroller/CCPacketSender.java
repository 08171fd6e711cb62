/*
 * Sends camera-controller packets to a connected peer over the accessory SDK's SAMessage channel.
 * Each public send method asks CCSAMessageDataPacketConstructor for a ready byte array, then hands
 * it to sendCCMessage. sendCCMessage logs the bytes and transmits them only when both the
 * SAMessage and the peer agent are set and the peer reports feature 0 enabled. The two fields are
 * the only state; setAgent can swap the peer at any time, so a peer must be in place before any
 * send for packets to leave. Failures are caught and logged; no send method returns a result or
 * throws to its caller.
 */
package com.samsung.wearable.providers.cameracontroller;

import android.util.Log;

import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import java.io.IOException;

public class CCPacketSender {

    
    /**
     * Resolves to "[CCtrl]_CCPacketSender"; every log line in this class uses it.
     */
    private static final String TAG = "[CCtrl]_" + CCPacketSender.class.getSimpleName();
    
    private static final int LAB_CC_AGENT_ID = 23;

    /**
     * Checked on every send; null means packets are logged and dropped. setAgent can replace it
     * after construction.
     */
    private SAPeerAgent mPeerAgent;
    /**
     * Set once by the constructor and never changed; a null here makes every send fall into the
     * error-logging branch.
     */
    private SAMessage mSAMessage;
    
    /**
     * Neither argument is checked here; null values are tolerated and only take effect in
     * sendCCMessage's guard.
     */
    public CCPacketSender(SAMessage message, SAPeerAgent peerAgent) {
        mSAMessage = message;
        mPeerAgent = peerAgent;
    }
    
    /**
     * Dumps bytes as signed decimals separated by spaces, with a newline after every tenth byte.
     * For example, a 23-byte packet prints rows of 10, 10 and 3 values, and a byte 0xFF prints as
     * -1. arr must be non-null because its length is read first.
     */
    private static void printByteArray(byte[] arr) {
        Log.i(TAG, "printing byte array packet -----------------------------------------------------------------");
        Log.i(TAG, "packetLen: " + arr.length);
        StringBuffer sb = new StringBuffer("");
        for (int i = 0 ; i < arr.length ; i++) {
            sb.append(arr[i] + " ");
            if ((i + 1) % 10 == 0) {
                sb.append("\n");
            }
        }
        Log.i(TAG, "\n" + sb.toString());
        Log.i(TAG, "********************************************************************************************");
    }
    
    /**
     * Every wrapper below follows this shape: build the packet, then send it. The catch covers
     * exceptions from packet construction and from sendCCMessage, so a failure never reaches the
     * caller and leaves only a log entry.
     */
    public void sendCCCameraAppBackGroundInfoResponse() {
        Log.i(TAG, "sendCCCameraAppBackGroundInfoResponse");
        try {
            byte[] camAppBackgroundInfo = CCSAMessageDataPacketConstructor.constructCCCameraAppBackgroundInfoResPackage();
            sendCCMessage(camAppBackgroundInfo);
        } catch (Exception e) {
            Log.e(TAG, "sendCCCameraAppBackGroundInfoResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCCapabilityInfoRequest() {
        Log.i(TAG, "sendCCCapabilityInfoRequest");
        try {
            byte[] capabilityInfo = CCSAMessageDataPacketConstructor.constructCCCapabilityInfoReqPackage();
            sendCCMessage(capabilityInfo);
        } catch (Exception e) {
            Log.e(TAG, "sendCCCapabilityInfoRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCExitCameraInfoFailResponse() {
        Log.i(TAG, "sendCCCameraAppBackGroundInfoResponse");
        try {
            byte[] camAppBackgroundInfo = CCSAMessageDataPacketConstructor.constructCCExitCameraInfoResFailPackage();
            sendCCMessage(camAppBackgroundInfo);
        } catch (Exception e) {
            Log.e(TAG, "sendCCCameraAppBackGroundInfoResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCExitCameraInfoSuccessResponse() {
        Log.i(TAG, "sendCCExitCameraInfoSuccessResponse");
        try {
            byte[] exitCameraInfoSuccess = CCSAMessageDataPacketConstructor.constructCCExitCameraInfoResSuccessPackage();
            sendCCMessage(exitCameraInfoSuccess);
        } catch (Exception e) {
            Log.e(TAG, "sendCCExitCameraInfoSuccessResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The flag becomes 1 or 0 here, and the constructor narrows that int to a byte parameter
     * value.
     */
    public void sendCCFoldStatusInfoDeviceStateRequest(boolean isRegister) {
        Log.i(TAG, "sendCCFoldStatusInfoDeviceStateRequest");
        try {
            byte[] foldStatusInfoDeviceStatusRequest = CCSAMessageDataPacketConstructor.constructCCFoldStatusInfoFoldStatusDeviceStateReqPackage(isRegister ? 1 : 0);
            sendCCMessage(foldStatusInfoDeviceStatusRequest);
        } catch (Exception e) {
            Log.e(TAG, "sendCCFoldStatusInfoDeviceStateRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCFoldStatusInfoFoldStateRequest(boolean isRegister) {
        Log.i(TAG, "sendCCFoldStatusInfoFoldStateRequest");
        try {
            byte[] foldStatusInfoFoldStatusRequest = CCSAMessageDataPacketConstructor.constructCCFoldStatusInfoFoldStatusFoldStateReqPackage(isRegister ? 1 : 0);
            sendCCMessage(foldStatusInfoFoldStatusRequest);
        } catch (Exception e) {
            Log.e(TAG, "sendCCFoldStatusInfoFoldStateRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same boolean-to-1/0 mapping as the fold-state requests; only the parameter key chosen by the
     * constructor differs.
     */
    public void sendCCFoldStatusInfoLargeCoverScreenRequest(boolean isSupport) {
        Log.i(TAG, "sendCCFoldStatusInfoLargeCoverScreenRequest");
        try {
            byte[] foldStatusInfoLargeCoverScreenRequest = CCSAMessageDataPacketConstructor.constructCCFoldStatusInfoSupportLargeCoverScreenReqPackage(isSupport ? 1 : 0);
            sendCCMessage(foldStatusInfoLargeCoverScreenRequest);
        } catch (Exception e) {
            Log.e(TAG, "sendCCFoldStatusInfoLargeCoverScreenRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCLaunchCameraInfoFailResponse() {
        Log.i(TAG, "sendCCLaunchCameraInfoFailResponse");
        try {
            byte[] lunchCameraInfoFail = CCSAMessageDataPacketConstructor.constructCCLunchCameraInfoResFailPackage();
            sendCCMessage(lunchCameraInfoFail);
        } catch (Exception e) {
            Log.e(TAG, "sendCCLaunchCameraInfoFailResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCLaunchCameraInfoSuccessResponse() {
        Log.i(TAG, "sendCCLaunchCameraInfoSuccessResponse");
        try {
            byte[] lunchCameraInfoSuccess = CCSAMessageDataPacketConstructor.constructCCLunchCameraInfoResSuccessPackage();
            sendCCMessage(lunchCameraInfoSuccess);
        } catch (Exception e) {
            Log.e(TAG, "sendCCLaunchCameraInfoSuccessResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the same launch-response message as the success and fail variants, but with the third
     * status value from the constructor.
     */
    public void sendCCLaunchCameraInfoSuspendedResponse() {
        Log.i(TAG, "sendCCLaunchCameraInfoFailResponse");
        try {
            byte[] launchCameraInfoSuspended = CCSAMessageDataPacketConstructor.constructCCLunchCameraInfoResSuspendedPackage();
            sendCCMessage(launchCameraInfoSuspended);
        } catch (Exception e) {
            Log.e(TAG, "sendCCLaunchCameraInfoFailResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Public, so callers can also push a prebuilt packet directly, bypassing the constructor
     * helpers. The byte array is passed to SAMessage.send unchanged.
     */
    public void sendCCMessage(byte[] message) {
        Log.i(TAG, "sendQSMessage()");
        // Logging happens before the guard, so dropped packets still appear in the log. A null
        // message throws here, before any check, because printByteArray reads its length.
        printByteArray(message);
        Log.i(TAG, "sending packet " );
        // The null checks come first so isFeatureEnabled is never called on a null agent. A peer
        // without feature 0 gets nothing sent.
        if (mSAMessage != null && mPeerAgent != null && mPeerAgent.isFeatureEnabled(0)) {
            Log.i(TAG, "sending packet : " + message.length);
            try {
                // Whatever send returns is only logged, not acted on. An IOException is caught
                // below, so the caller cannot tell a failed send from a successful one.
                Log.i(TAG, " sent status : " + mSAMessage.send(mPeerAgent, message) + " agent " + mPeerAgent);
            } catch (IOException e) {
                Log.i(TAG, "I/O Error occured while send");
                Log.e(TAG, e.getMessage());
            }
        } else {
            // Reports only the first failing condition in guard order. In the last branch
            // isFeatureEnabled(0) is queried a second time.
            if (mSAMessage == null) {
                Log.e(TAG, "sendFullSettingMessage: msamessage is null!");
            } else if (mPeerAgent == null) {
                Log.e(TAG, "sendFullSettingMessage: msapeeragent is null!");
            } else if (!mPeerAgent.isFeatureEnabled(0)) {
                Log.e(TAG, "sendFullSettingMessage: device accessory feature not supported on the peer agent's end!!");
            }
        }
    }

    public void sendCCSelectMoreModeInfoRequest() {
        Log.i(TAG, "sendCCSelectMoreModeInfoRequest");
        try {
            byte[] selectMoreModeInfoReq = CCSAMessageDataPacketConstructor.constructCCSelectMoreModeInfoReqPackage();
            sendCCMessage(selectMoreModeInfoReq);
        } catch (Exception e) {
            Log.e(TAG, "sendCCSelectMoreModeInfoRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCSelectPhotoModeInfoRequest() {
        Log.i(TAG, "sendCCSelectPhotoModeInfoRequest");
        try {
            byte[] selectPhotoModeInfoReq = CCSAMessageDataPacketConstructor.constructCCSelectPhotoModeInfoReqPackage();
            sendCCMessage(selectPhotoModeInfoReq);
        } catch (Exception e) {
            Log.e(TAG, "sendCCSelectPhotoModeInfoRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCSelectVideoModeInfoRequest() {
        Log.i(TAG, "sendCCSelectVideoModeInfoRequest");
        try {
            byte[] selectVideoModeInfoReq = CCSAMessageDataPacketConstructor.constructCCSelectVideoModeInfoReqPackage();
            sendCCMessage(selectVideoModeInfoReq);
        } catch (Exception e) {
            Log.e(TAG, "sendCCSelectVideoMOdeInfoRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCStatusInfoRequest() {
        Log.i(TAG, "sendCCStatusInfoRequest");
        try {
            byte[] cameraStatusInfo = CCSAMessageDataPacketConstructor.constructCCStatusInfoReqPackage();
            sendCCMessage(cameraStatusInfo);
        } catch (Exception e) {
            Log.e(TAG, "sendCCStatusInfoRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The int error code is narrowed to one byte by the constructor. Values outside -128..127
     * wrap; for example, 300 is sent as 44.
     */
    public void sendCCTakeShotInfoResponse(int error) {
        Log.i(TAG, "sendCCTakeShotInfoResponse");
        try {
            byte[] takeShot = CCSAMessageDataPacketConstructor.constructCCTakeShotInfoResPackage(error);
            sendCCMessage(takeShot);
        } catch (Exception e) {
            Log.e(TAG, "sendCCTakeShotInfoResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCVideoRecordingPauseInfoResponse(int error) {
        Log.i(TAG, "sendCCVideoRecordingPauseInfoResponse");
        try {
            byte[] recordVideoPauseInfo = CCSAMessageDataPacketConstructor.constructCCRecordVideoPauseInfoResPackage(error);
            sendCCMessage(recordVideoPauseInfo);
        } catch (Exception e) {
            Log.e(TAG, "sendCCVideoRecordingPauseInfoResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCVideoRecordingStartInfoResponse(int error) {
        Log.i(TAG, "sendCCVideoRecordingStartInfoResponse");
        try {
            byte[] recordVideoStartInfo = CCSAMessageDataPacketConstructor.constructCCRecordVideoStartInfoResPackage(error);
            sendCCMessage(recordVideoStartInfo);
        } catch (Exception e) {
            Log.e(TAG, "sendCCVideoRecordingStartInfoResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendCCVideoRecordingStopInfoResponse(int error) {
        Log.i(TAG, "sendCCVideoRecordingStopInfoResponse");
        try {
            byte[] recordVideoStopInfo = CCSAMessageDataPacketConstructor.constructCCRecordVideoStopInfoResPackage(error);
            sendCCMessage(recordVideoStopInfo);
        } catch (Exception e) {
            Log.e(TAG, "sendCCVideoRecordingStopInfoResponse send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * request goes through unchecked and is cast to a byte parameter value, so only its low 8 bits
     * reach the peer.
     */
    public void sendCCVisibilityInfoRequest(int request) {
        Log.i(TAG, "sendCCVisibilityInfoRequest");
        try {
            byte[] visibilityRequest = CCSAMessageDataPacketConstructor.constructCCVisibilityInfoReqPackage(request);
            sendCCMessage(visibilityRequest);
        } catch (Exception e) {
            Log.e(TAG, "sendCCVisibilityInfoRequest send error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the peer used by later sends; it does not touch mSAMessage. Passing null disables
     * sending until a non-null agent is set again. No synchronization guards this field against a
     * concurrent send.
     */
    public void setAgent(SAPeerAgent peerAgent) {
        mPeerAgent = peerAgent;
    }
}
