/*
 * Builds the byte packets for camera-controller messages through SAMessageData.Builder, with one
 * static method per message. Each sets message format 0 and a message type: methods named as
 * requests use type 0, and those named as responses use type 1. Each then sets a message ID, adds
 * at most one (key, value) parameter, serializes with build().getBytes(), logs the bytes and
 * returns them. The class keeps no state, so calls are independent and can come in any order. The
 * byte layout itself is left to SAMessageData.
 */
package com.samsung.wearable.providers.cameracontroller;

import android.annotation.SuppressLint;
import android.util.Log;

import com.samsung.wearable.providers.common.SAMessageData;

public class CCSAMessageDataPacketConstructor {

    private static final String TAG = "[CCtrl]_CCSAMessageDataPacket";
    
    /**
     * Response packet with ID 3 and a single parameter, key 2, fixed at value 0. No caller input
     * affects it.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCCameraAppBackgroundInfoResPackage() {
        Log.i(TAG, "constructCCCameraAppNotTopInfoResPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 3);
        b.addParam((byte) 2, (byte) 0);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }
    
    /**
     * Request with format, type and ID all 0 and no parameter, so it is the barest packet this
     * class builds.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCCapabilityInfoReqPackage() {
        Log.i(TAG, "constructCCCapabilityInfoReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 0);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * Exit-camera responses share ID 6 and parameter key 6. This fail variant sends value 0, and
     * the success variant below sends 1.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCExitCameraInfoResFailPackage() {
        Log.i(TAG, "constructCCCameraAppNotTopInfoResPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 6);
        b.addParam((byte) 6, (byte) 0);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCExitCameraInfoResSuccessPackage() {
        Log.i(TAG, "constructCCCameraAppNotTopInfoResPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 6);
        b.addParam((byte) 6, (byte) 1);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * The three fold-status requests share ID 10 and differ only by parameter key: 11 here, 12 for
     * fold state and 10 for large cover screen. data is cast to a byte, so the sender's 1/0 passes
     * through unchanged.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCFoldStatusInfoFoldStatusDeviceStateReqPackage(int data) {
        Log.i(TAG, "constructCCFoldStatusInfoFoldStatusDeviceStateReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 10);
        b.addParam((byte) 11, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCFoldStatusInfoFoldStatusFoldStateReqPackage(int data) {
        Log.i(TAG, "constructCCFoldStatusInfoFoldStatusFoldStateReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 10);
        b.addParam((byte) 12, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCFoldStatusInfoSupportLargeCoverScreenReqPackage(int data) {
        Log.i(TAG, "constructCCFoldStatusInfoSupportLargeCoverScreenReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 10);
        b.addParam((byte) 10, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * Launch-camera responses share ID 1 and parameter key 3. The value is 0 here, 1 in the
     * success variant and 2 in the suspended variant.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCLunchCameraInfoResFailPackage() {
        Log.i(TAG, "constructCCLunchCameraInfoResFailPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 1);
        b.addParam((byte) 3, (byte) 0);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCLunchCameraInfoResSuccessPackage() {
        Log.i(TAG, "constructCCLunchCameraInfoResSuccessPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 1);
        b.addParam((byte) 3, (byte) 1);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCLunchCameraInfoResSuspendedPackage() {
        Log.i(TAG, "constructCCLunchCameraInfoResFailPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 1);
        b.addParam((byte) 3, (byte) 2);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * The record-video responses use the same number for ID and parameter key: 8 for pause, 7 for
     * start and 9 for stop. data keeps only its low byte, so 256 would be sent as 0.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCRecordVideoPauseInfoResPackage(int data) {
        Log.i(TAG, "constructCCRecordVideoPauseInfoResPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 8);
        b.addParam((byte) 8, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }
    
    @SuppressLint("LongLogTag")
    public static byte[] constructCCRecordVideoStartInfoResPackage(int data) {
        Log.i(TAG, "constructCCRecordVideoStartInfoResPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 7);
        b.addParam((byte) 7, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCRecordVideoStopInfoResPackage(int data) {
        Log.i(TAG, "constructCCRecordVideoPauseInfoResPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 9);
        b.addParam((byte) 9, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * The mode-selection requests carry no parameter and differ only by ID: 13 for more, 12 for
     * photo and 11 for video.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCSelectMoreModeInfoReqPackage() {
        Log.i(TAG, "constructCCSelectMoreModeInfoReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 13);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCSelectPhotoModeInfoReqPackage() {
        Log.i(TAG, "constructCCSelectPhotoModeInfoReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 12);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    @SuppressLint("LongLogTag")
    public static byte[] constructCCSelectVideoModeInfoReqPackage() {
        Log.i(TAG, "constructCCSelectVideoModeInfoReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 11);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * Status request: ID 4, no parameter, otherwise the same as the capability request.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCStatusInfoReqPackage() {
        Log.i(TAG, "constructCCStatusInfoReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 4);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }
    
    /**
     * Take-shot response uses ID 2 but parameter key 1. Unlike the record-video responses, the key
     * here does not equal the ID. data is narrowed to a byte.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCTakeShotInfoResPackage(int data) {
        Log.i(TAG, "constructCCTakeShotInfoResPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 1);
        b.setMessageID((byte) 2);
        b.addParam((byte) 1, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * Visibility request with ID 5 and key 5. data is the caller's int cast to a byte, with no
     * range check.
     */
    @SuppressLint("LongLogTag")
    public static byte[] constructCCVisibilityInfoReqPackage(int data) {
        Log.i(TAG, "constructCCVisibilityInfoReqPackage");
        SAMessageData.Builder b = new SAMessageData.Builder();
        byte[] bPack;
        b.setMessageFormat((byte) 0);
        b.setMessageType((byte) 0);
        b.setMessageID((byte) 5);
        b.addParam((byte) 5, (byte) data);
        bPack = b.build().getBytes();
        printByteArray(bPack);
        return bPack;
    }

    /**
     * Matches the sender's dump format but logs at warn level. A zero-length array prints the
     * header, an empty body and the footer; a null array throws on the length read.
     */
    @SuppressLint("LongLogTag")
    private static void printByteArray(byte[] arr) {
        Log.w(TAG, "printing byte array packet -----------------------------------------------------------------");
        Log.w(TAG, "packetLen: " + arr.length);
        StringBuffer sb = new StringBuffer("");
        for (int i = 0 ; i < arr.length ; i++) {
            sb.append(arr[i] + " ");
            if ((i + 1) % 10 == 0) {
                sb.append("\n");
            }
        }
        Log.w(TAG, "\n" + sb.toString());
        Log.w(TAG, "********************************************************************************************");
    }
}
