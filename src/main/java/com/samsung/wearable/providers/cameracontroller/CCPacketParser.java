/*
 * Receives raw byte packets from the peer device, hands them to a dedicated looper thread and
 * decodes each one into a camera-control command or status report. receivePacket posts each packet
 * to the handler that run creates, and parseData then runs on that thread, so packets are handled
 * one at a time in arrival order. The first byte holds frame type, message type and message id,
 * and the id picks a branch. Request branches drive the CameraController singleton and answer
 * through the shared CCPacketSender. Status branches pass a parsed parameter to the setup handler,
 * and some of them send the next request in a capability, then status, then visibility exchange.
 */
package com.samsung.wearable.providers.cameracontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.wearable.providers.application.ProvidersApplication;
import com.samsung.wearable.providers.cameracontroller.event.SupportApi;
import com.samsung.wearable.providers.cameracontroller.labs.CameraAppStatusChecker;
import com.samsung.wearable.providers.cameracontroller.labs.CameraController;
import com.samsung.wearable.providers.cameracontroller.providerservice.CCProviderServiceImpl;
import com.samsung.wearable.providers.common.BufferStream;
import com.samsung.wearable.providers.common.PacketComponent;
import com.samsung.wearable.providers.utils.CommonUtils;

/**
 * Runs as its own looper thread. startThread must be called before packets are accepted, because
 * until run has created the handler, receivePacket drops every packet.
 */
public class CCPacketParser extends Thread {

    private static final String TAG = "[CCtrl]_" + CCPacketParser.class.getSimpleName();
    /**
     * The only message code the handler acts on; every other what value is logged as invalid.
     */
    public static final int DATA_AVAILABLE = 0;
    private final Context mContext;
    private final CCPacketSender mCCPacketSender;
    private final BufferStream mBuffer = new BufferStream();
    /**
     * Written by the looper thread in run and cleared by stopThread, but read by sender threads in
     * receivePacket, so it is volatile to make those writes visible across threads.
     */
    private volatile Handler mHandler = null;
    private final boolean isPhoneNotJDM;

    public CCPacketParser(Context context, CCPacketSender ccPacketSender) {
        this.mContext = context;
        this.mCCPacketSender = ccPacketSender;
        this.isPhoneNotJDM = SupportApi.isSupportWatch();
        // Gives the controller singleton this same sender, so replies it sends on its own go
        // through the same channel as the replies sent here.
        CameraController.getInstance().setCcPacketSender(ccPacketSender);

    }

    public BufferStream getBuffer() {
        return mBuffer;
    }

    /**
     * Safe to call from any thread. The packet is only queued here, and parsing happens later on
     * the looper thread.
     */
    public void receivePacket(byte[] data, String nodeId) {
        Log.i(TAG, "received data of len: " + data.length + "deviceId: " + nodeId);

        // Reads the volatile field once into a local. If stopThread nulls the field between the
        // check and the use, this call still works on the handler it already read and does not
        // throw a NullPointerException.
        Handler handler = mHandler;
        if (handler != null) {
            // The array is passed by reference, so the caller must not reuse or change it after
            // this call. If the thread is not running, the packet is dropped and no error is
            // raised.
            Message msg = handler.obtainMessage(DATA_AVAILABLE);
            msg.obj = data;
            handler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void run() {
        try {
            // Must run before the handler is created. The no-argument Handler constructor binds to
            // the calling thread's looper and fails if this thread has none.
            Looper.prepare();

            // Because the handler is built on this thread, handleMessage and therefore parseData
            // always run here, never on the thread that called receivePacket.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.i(TAG, "message: " + msg.what);

                    // Catching each message's exception keeps one bad packet, such as one too
                    // short to index, from ending the loop and stopping all later packets.
                    try {
                        switch (msg.what) {
                            case DATA_AVAILABLE:
                                parseData((byte[]) msg.obj);
                                break;
                            default:
                                Log.e(TAG, "invalid message in handler");
                                break;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error in FMDProcessHandler. " + e);
                        Log.e(TAG, e.getMessage());
                    }
                }
            };

            // Blocks until stopThread calls quit on this looper. After that, run returns and the
            // thread ends.
            Looper.loop();


        } catch (Exception e) {
            Log.e(TAG, "Thread Exception, Looper thread will stop. " + e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * The isAlive check stops a second start while the thread is running. A Thread that has
     * already finished cannot be started again, so once stopThread has run, start throws
     * IllegalThreadStateException.
     */
    public void startThread() {
        if (!isAlive()) {
            start();
        }
    }

    /**
     * Has effect only while the thread is alive and its handler exists. If the call comes before
     * run has created the handler, it only logs.
     */
    public void stopThread() {
        if (isAlive()) {

            if (mHandler != null) {
                // Looper.quit discards any packets still queued and not yet parsed.
                mHandler.getLooper().quit();

                // Clearing the field makes later receivePacket calls drop packets instead of
                // posting them to a looper that has quit.
                mHandler = null;
            } else {
                Log.e(TAG, "mHandler == null");
            }
        } else {
            Log.e(TAG, "StopScheduler(), isAlive == false");
        }
    }

    /**
     * Reads byte 0 as the header. For message types that carry a parameter, it also reads bytes 1
     * and 2 as parameter name and value. An empty array throws ArrayIndexOutOfBoundsException,
     * which the handler catches and logs.
     */
    private void parseData(byte[] data) throws PackageManager.NameNotFoundException {
        Log.i(TAG, "parsing data of len: " + data.length);

        printReceiveByteArray(data);

        PacketComponent pc = new PacketComponent();

        // Example: a header of 0x44 decodes to frame type 0, message type 1 and message id 4, so
        // the status-info branch parses a parameter. A header of 0x01 decodes to a type 0 request
        // with id 1, which takes the launch-camera branch.
        parseHeader(data[0], pc);

        // Read once per packet. Every request branch below depends on this result, and the
        // visibility request sends it as 1 or 0.
        boolean isSamsungDevice = CommonUtils.INSTANCE.isSamsungDevice();

        Log.i(TAG, pc.toString());

        Bundle bundle;
        // Ids that match no case are ignored without any reply.
        switch (pc.getMessageId()) {
            case 0:
                Log.i(TAG, "MSG_ID_LAB_CC_CAMERA_CAPABILITY_INFO");
                // The capability report starts a chain. Handling it sends a status request, the
                // status reply (case 4) sends a visibility request, and the visibility reply (case
                // 5) ends the chain.
                if (pc.getMessageType() == 1) {
                    int paramValue = parseParamForFixedFrameType(data);
                    bundle = new Bundle();
                    bundle.putInt("ccCapability", paramValue);
                    ProvidersApplication.INSTANCE.getHMSetupHandlerRequester().handleMessage(CCConstant.JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE, bundle);

                    mCCPacketSender.sendCCStatusInfoRequest();
                }

                break;
            case 4:
                Log.i(TAG, "MSG_ID_LAB_CC_STATUS_INFO");
                if (pc.getMessageType() == 1) {
                    int paramValue = parseParamForFixedFrameType(data);
                    Log.i(TAG, "MSG_ID_LAB_CC_STATUS_INFO pramValue: " + paramValue);
                    bundle = new Bundle();
                    bundle.putInt("ccStatus", paramValue);
                    ProvidersApplication.INSTANCE.getHMSetupHandlerRequester().handleMessage(CCConstant.JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE, bundle);
                }

                // Sits outside the type check, so any id-4 packet, whatever its message type,
                // sends the visibility request.
                mCCPacketSender.sendCCVisibilityInfoRequest(isSamsungDevice ? 1 : 0);
                break;
            case 5:
                Log.i(TAG, "MSG_ID_LAB_CC_VISIBILITY_INFO");
                if (pc.getMessageType() == 1) {
                    int paramValue = parseParamForFixedFrameType(data);
                    Log.i(TAG, "MSG_ID_LAB_CC_VISIBILITY_INFO pramValue: " + paramValue);
                    bundle = new Bundle();
                    bundle.putInt("ccStatus", paramValue);
                    ProvidersApplication.INSTANCE.getHMSetupHandlerRequester().handleMessage(CCConstant.JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE, bundle);
                }

                break;
            case 1:
                Log.i(TAG, "MSG_ID_LAB_CC_LAUNCH_CAMERA_INFO");

                // Only type 0 packets, which the logs call requests, launch the camera. Type 1
                // packets with this id get no reply.
                if (pc.getMessageType() == 0) {

                    // When the named camera package is suspended, the suspended response is sent
                    // and the command state is left as it was.
                    if (mContext.getApplicationContext().getPackageManager().isPackageSuspended("com.sec.android.app.camera")) {
                        Log.d(TAG, "Camera is in suspended state Launch request terminated");
                        mCCPacketSender.sendCCLaunchCameraInfoSuspendedResponse();
                        return;
                    }

                    // The state is marked as received before any branch runs. The pending
                    // callbacks on the background command handler are cleared so older queued
                    // commands cannot act after this launch.
                    CameraController.getInstance().setCameraCommandState(CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_RECEIVED);
                    CameraController.getInstance().getCameraBackGroundCommandHandler().removeCallbacksAndMessages(null);

                    Log.i(TAG, "MSG_TYPE_LAB_CC_REQUEST");
                    if (isSamsungDevice) {
                        // When the fold check passes and the platform version is below the
                        // threshold in the call, the request ends here with no response and the
                        // state stays at received.
                        if (FoldUtils.getInstance().checkFoldstate() && SupportApi.getOneUiVersion() < 50101) {
                            Log.i(TAG, "Camera will not lunch as phone is not ready. Open your phone to lunch camera");
                            return;
                        }
                        CameraAppStatusChecker checker = new CameraAppStatusChecker();
                        // When the camera is already in the foreground and its settings are not
                        // open, a second start is skipped and success is reported at once. In the
                        // other path no response is sent here.
                        if (checker.isCameraForegroundApp(mContext) && !CameraController.getInstance().isCameraSettingsOpen()) {
                            CameraController.getInstance().setCameraCommandState(CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_EXECUTED);
                            Log.i(TAG, "parseData() camera already started, no need to call again");
                            mCCPacketSender.sendCCLaunchCameraInfoSuccessResponse();
                            return;
                        } else {
                            CameraController.getInstance().startCamera(mContext);
                            CameraController.getInstance().setCameraIsRunningInFit(true);
                            Log.i(TAG, "parseData() starting camera");
                            return;
                        }
                    } else {
                        // On the other device kind, the peer is told the launch failed and the
                        // command state is reset to NONE so no launch looks pending.
                        mCCPacketSender.sendCCLaunchCameraInfoFailResponse();
                        CameraController.getInstance().setCameraCommandState(CameraController.CameraCommandState.NONE);
                    }
                }
                break;
            case 2:
                Log.i(TAG, "MSG_ID_LAB_CC_TAKE_SHOT_INFO");
                // A shot is taken only when the camera is in the foreground and in preview.
                // Otherwise, on the matching device kind, nothing is done and no response is sent.
                if (pc.getMessageType() == 0) {
                    Log.i(TAG, "MSG_TYPE_LAB_CC_REQUEST");
                    if (isSamsungDevice) {
                        try {
                            CameraAppStatusChecker checker = new CameraAppStatusChecker();
                            boolean isCameraForeground = checker.isCameraForegroundApp(mContext);

                            // Any exception from the foreground check or the action is caught
                            // here, so it does not reach the handler's catch and only this
                            // branch's log is written.
                            if (isCameraForeground && CameraController.getInstance().isCameraPreviewState()) {
                                CameraController.getInstance().takeAction();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "select video mode error " + e.getMessage());
                        }
                    } else {
                        // A response value of 0 tells the peer the shot was not taken.
                        mCCPacketSender.sendCCTakeShotInfoResponse(0);
                    }
                }
                break;
            case 6:
                Log.i(TAG, "MSG_ID_LAB_CC_EXIT_CAMERA_INFO");
                if (pc.getMessageType() == 0) {
                    // Set before the device check, then reset to NONE in the failure branch so the
                    // exit does not stay pending.
                    CameraController.getInstance().setCameraCommandState(CameraController.CameraCommandState.CAMERA_EXIT_COMMAND_RECEIVED);
                    Log.i(TAG, "MSG_TYPE_LAB_CC_REQUEST");

                    if (isSamsungDevice) {
                        Log.i(TAG, "Samsung device found. Executing exit camera command");
                        // The service is notified before the controller exits the camera, and the
                        // success response goes out only after exitCamera returns.
                        CCProviderServiceImpl.getInstance().notifyCameraAppTerminated();
                        CameraController.getInstance().exitCamera();
                        mCCPacketSender.sendCCExitCameraInfoSuccessResponse();
                        CameraController.getInstance().setCameraIsRunningInFit(false);
                    } else {
                        mCCPacketSender.sendCCExitCameraInfoFailResponse();
                        CameraController.getInstance().setCameraCommandState(CameraController.CameraCommandState.NONE);
                    }
                }
                break;
            case 7:
                Log.i(TAG, "MSG_ID_LAB_CC_RECORD_VIDEO_START_INFO");
                if (pc.getMessageType() == 0) {
                    Log.i(TAG, "MSG_TYPE_LAB_CC_REQUEST");
                    if (isSamsungDevice) {
                        Log.i(TAG, "Samsung device found. Executing exit camera command");
                        // The recording command is sent first and then 1 is reported. The same
                        // pattern of 1 after the command and 0 on the other device kind holds for
                        // pause and stop.
                        CameraController.getInstance().videoRecording(CameraController.VideoRecordingCommand.START_RECORDING);
                        mCCPacketSender.sendCCVideoRecordingStartInfoResponse(1);
                    } else {
                        mCCPacketSender.sendCCVideoRecordingStartInfoResponse(0);
                    }
                }
                break;
            case 8:
                Log.i(TAG, "MSG_ID_LAB_CC_RECORD_VIDEO_PAUSE_INFO");
                if (pc.getMessageType() == 0) {
                    Log.i(TAG, "MSG_TYPE_LAB_CC_REQUEST");
                    if (isSamsungDevice) {
                        Log.i(TAG, "Samsung device found. Executing exit camera command");
                        CameraController.getInstance().videoRecording(CameraController.VideoRecordingCommand.PAUSE_RECORDING);
                        mCCPacketSender.sendCCVideoRecordingPauseInfoResponse(1);
                    } else {
                        mCCPacketSender.sendCCVideoRecordingPauseInfoResponse(0);
                    }
                }
                break;
            case 9:
                Log.i(TAG, "MSG_ID_LAB_CC_RECORD_VIDEO_STOP_INFO");
                if (pc.getMessageType() == 0) {
                    Log.i(TAG, "MSG_TYPE_LAB_CC_REQUEST");
                    if (isSamsungDevice) {
                        Log.i(TAG, "Samsung device found. Executing exit camera command");
                        CameraController.getInstance().videoRecording(CameraController.VideoRecordingCommand.STOP_RECORDING);
                        mCCPacketSender.sendCCVideoRecordingStopInfoResponse(1);
                    } else {
                        mCCPacketSender.sendCCVideoRecordingStopInfoResponse(0);
                    }
                }
                break;
            case 10:
                Log.i(TAG, "MSG_ID_LAB_CC_FOLD_STATUS_INFO");
                // For ids 10 to 13, only type 1 packets are read. The parsed value is logged and
                // put into a local bundle, and no response is sent.
                if (pc.getMessageType() == 1) {
                    int paramValue = parseParamForFixedFrameType(data);
                    Log.i(TAG, "MSG_ID_LAB_CC_FOLD_STATUS_INFO pramValue: " + paramValue);
                    bundle = new Bundle();
                    bundle.putInt("ccStatus", paramValue);
                }
                break;
            case 11:
                Log.i(TAG, "MSG_ID_LAB_CC_SELECT_VIDEO_MODE_INFO");
                if (pc.getMessageType() == 1) {
                    int paramValue = parseParamForFixedFrameType(data);
                    Log.i(TAG, "MSG_ID_LAB_CC_SELECT_VIDEO_MODE_INFO pramValue: " + paramValue);
                    bundle = new Bundle();
                    bundle.putInt("ccStatus", paramValue);
                }
                break;
            case 12:
                Log.i(TAG, "MSG_ID_LAB_CC_SELECT_PHOTO_MODE_INFO");
                if (pc.getMessageType() == 1) {
                    int paramValue = parseParamForFixedFrameType(data);
                    Log.i(TAG, "MSG_ID_LAB_CC_SELECT_PHOTO_MODE_INFO pramValue: " + paramValue);
                    bundle = new Bundle();
                    bundle.putInt("ccStatus", paramValue);
                }
                break;
            case 13:
                Log.i(TAG, "MSG_ID_LAB_CC_SELECT_MORE_MODE_INFO");
                if (pc.getMessageType() == 1) {
                    int paramValue = parseParamForFixedFrameType(data);
                    Log.i(TAG, "MSG_ID_LAB_CC_SELECT_MORE_MODE_INFO pramValue: " + paramValue);
                    bundle = new Bundle();
                    bundle.putInt("ccStatus", paramValue);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: 0xC5 gives frame type 1 (bit 7), message type 1 (bit 6) and id 5 (the low six
     * bits). Since the mask is 0x3f, ids can only range from 0 to 63.
     */
    private void parseHeader(byte headerValue, PacketComponent packet) {

        // FrameType
        packet.setFrameType((headerValue & 0x80) != 0 ? 1 : 0);

        // Message Type
        packet.setMessageType((headerValue & 0x40) != 0 ? 1 : 0);

        //MessageId
        packet.setMessageId((byte) (headerValue & 0x3f));
    }

    // For a fixed frame with a single param: name at index 1, value at index 2
    private int parseParamForFixedFrameType(byte[] data) {
        // Requires at least three bytes. A shorter array throws, and the handler's catch logs it.
        Log.i(TAG, "parseParamForFixedFrameType data len: " + data.length);

        byte paramValue = 0;
        // Values are Java signed bytes, so a name byte of 0x80 or above shows up as a negative
        // number. No case matches it, and the method returns 0.
        switch (data[1]) {
            case 0:
                // The byte is widened to int with its sign, so a value byte of 0xFF returns -1,
                // not 255.
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_NAME_LAB_CC_SUPPORT_WATCH: value: " + paramValue);
                return paramValue;

            case 4:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_NAME_LAB_CC_STATUS: value: " + paramValue);
                return paramValue;
            case 5:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_NAME_LAB_CC_VISIBILITY: value: " + paramValue);
                return paramValue;
            case 7:
            case 10:
            case 11:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_NAME_LAB_CC_FOLD_SUPPORT_LARGE_COVER_SCREEN: value: " + paramValue);
                return paramValue;
            case 12:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_NAME_LAB_CC_FOLD_STATUS_FOLD_STATE: value: " + paramValue);
                return paramValue;
            case 8:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_VALUE_LAB_CC_PAUSE_VIDEO_RECORD: value: " + paramValue);
                return paramValue;
            case 9:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_VALUE_LAB_CC_PAUSE_VIDEO_RECORD: value: " + paramValue);
                return paramValue;
            // For names 13, 14 and 15, no case returns, so control falls through to the final
            // return, which gives back the value read from byte 2.
            case 13:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_VALUE_LAB_CC_VIDEO_MODE_SELECT: value: " + paramValue);
            case 14:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_VALUE_LAB_CC_PHOTO_MODE_SELECT: value: " + paramValue);
            case 15:
                paramValue = data[2];
                Log.i(TAG, "parseParamForFixedFrameType PARAM_VALUE_LAB_CC_MORE_MODE_SELECT: value: " + paramValue);
            default:
                break;
        }

        // Gives 0 for any parameter name not listed, so callers cannot tell an unknown name from a
        // real value of 0.
        return paramValue;

    }

    /**
     * Logs each byte as a signed decimal followed by a space.
     */
    private static void printReceiveByteArray(byte[] data) {
        Log.i(TAG, "printing byte array packet -----------------------------------------------------------------");
        Log.i(TAG, "packetLen: " + data.length);

        StringBuilder sb = new StringBuilder();

        int i = 0;
        while (i < data.length) {
            sb.append(data[i++]);
            sb.append(" ");
            // The check runs after the index moves on, so a line break follows every tenth byte. A
            // 12-byte packet prints 10 values, a line break, then 2 values. An empty array prints
            // only the header lines.
            if (i % 10 == 0) {
                sb.append("\n");
            }
        }

        Log.i(TAG, "\n" + sb);
        Log.i(TAG, "********************************************************************************************");
    }
}
