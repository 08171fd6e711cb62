/*
 * Holds the phone-side camera state that remote commands read and update, and turns those commands
 * into actions on the camera app. It launches the app with lock-screen and fold handling, and
 * injects HOME, camera and record key presses through ReflectAPI.injectEvent. It also switches
 * modes with an am start shell command and forwards recording commands to CCProviderServiceImpl.
 * One lazily created instance is shared; its flags are plain fields written through setters and
 * read by takeAction and exitCamera. setCcPacketSender must run before setCameraMode is given any
 * mode other than NONE, because mode changes are reported through that sender.
 */
package com.samsung.wearable.providers.cameracontroller.labs;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.samsung.wearable.providers.cameracontroller.CCPacketSender;
import com.samsung.wearable.providers.cameracontroller.FoldUtils;
import com.samsung.wearable.providers.cameracontroller.event.SupportApi;
import com.samsung.wearable.providers.cameracontroller.providerservice.CCProviderServiceImpl;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.io.IOException;

public class CameraController {
    private static final String TAG = "[CCtrl]_CameraController";
    /**
     * Null until setCameraCommandState is first called; within this class only exitCamera sets it,
     * to CAMERA_EXIT_COMMAND_EXECUTED or NONE.
     */
    private CameraCommandState cameraCommandState;
    private boolean cameraForeground = false;
    private CameraMode cameraMode = CameraMode.NONE;
    private boolean cameraPhotoState;
    private boolean cameraPreviewState;
    private boolean cameraRecordingState;
    private boolean cameraSettingsOpen;
    private CCPacketSender ccPacketSender = null;
    /**
     * Bound to the main looper, so anything posted to this handler runs on the UI thread; the
     * class only hands it out and posts nothing itself.
     */
    private final Handler cameraBackGroundCommandHandler;
    private boolean cameraIsRunningInFit = false;
    private static CameraController instance;

    public enum CameraCommandState {
        NONE,
        CAMERA_OPEN_COMMAND_RECEIVED,
        CAMERA_OPEN_COMMAND_EXECUTED,
        CAMERA_EXIT_COMMAND_RECEIVED,
        CAMERA_EXIT_COMMAND_EXECUTED,
        PHOTO_SHOOT_COMMAND_RECEIVED,
        PHOTO_SHOOT_COMMAND_EXECUTED,
        VIDEO_RECORD_START_COMMAND_RECEIVED,
        VIDEO_RECORD_START_COMMAND_EXECUTED,
        VIDEO_RECORD_STOP_COMMAND_RECEIVED,
        VIDEO_RECORD_STOP_COMMAND_EXECUTED
    }

    public enum CameraMode {
        NONE,
        PORTRAIT,
        PHOTO,
        VIDEO,
        MORE
    }

    public enum VideoRecordingCommand {
        START_RECORDING,
        PAUSE_RECORDING,
        STOP_RECORDING
    }

    /**
     * On a JDM model whose read version is below 60000, preview and foreground start true.
     * SupportApi leaves the version at 0 when it is not read, so a JDM model on SDK S or below
     * always takes this branch. SupportApi must be initialised before the first getInstance call
     * here, or the model string is still empty and the branch is skipped.
     */
    private CameraController() {
        this.cameraBackGroundCommandHandler = new Handler(Looper.getMainLooper());
        if (SupportApi.isJDMModel() && SupportApi.getOneUiVersion() < 60000) {
            cameraPreviewState = true;
            cameraForeground = true;
        }
    }

    /**
     * The first call fixes the JDM defaults from SupportApi's state at that moment; later calls
     * reuse that instance.
     */
    public static CameraController getInstance() {
        if (instance == null)
            instance = new CameraController();

        return instance;
    }

    @SuppressLint("LongLogTag")
    public boolean exitCamera() {
        Log.i(TAG, "Exit camera");
        boolean success = false;
        try {
            CameraAppStatusChecker cameraAppStatusChecker = new CameraAppStatusChecker();
            if (cameraAppStatusChecker.isCameraForegroundApp(CommonUtils.INSTANCE.getApplicationContext())) {
                if (cameraPreviewState) {
                    InputManager inputManager = (InputManager) CommonUtils.INSTANCE.getApplicationContext().getSystemService(Context.INPUT_SERVICE);
                    long downTime = SystemClock.uptimeMillis();
                    // Down and up share one timestamp as both down time and event time, so
                    // together they form one instantaneous press.
                    KeyEvent event = new KeyEvent(downTime,
                            downTime,
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_HOME,
                            0);

                    success = ReflectAPI.injectEvent(inputManager, event);
                    // The up event follows only a successful down. A failed down sends no release
                    // and resets the command state to NONE.
                    if (success) {
                        Log.e(TAG, "KeyEvent.KEYCODE_BACK - KeyEvent.ACTION_DOWN success");
                        event = new KeyEvent(downTime,
                                downTime,
                                KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_HOME,
                                0);

                        boolean upSuccess = ReflectAPI.injectEvent(inputManager, event);
                        Log.e(TAG, "KeyEvent.KEYCODE_BACK - KeyEvent.ACTION_UP " + upSuccess);

                        setCameraCommandState(CameraCommandState.CAMERA_EXIT_COMMAND_EXECUTED);
                    } else {
                        Log.e(TAG, "KeyEvent.KEYCODE_BACK - KeyEvent.ACTION_DOWN fail");
                        setCameraCommandState(CameraCommandState.NONE);
                    }
                }
            }
        } catch (Exception ex) {
            Log.i(TAG, "Camera exit operation failed:" + ex.getMessage());
            ex.printStackTrace();
        }
        return success;
    }

    public Handler getCameraBackGroundCommandHandler() {
        return cameraBackGroundCommandHandler;
    }

    public CameraCommandState getCameraCommandState() {
        return cameraCommandState;
    }

    public CameraMode getCameraMode() {
        return cameraMode;
    }

    public boolean isCameraIsRunningInFit() {
        return cameraIsRunningInFit;
    }

    public boolean isCameraOpend() {
        return cameraForeground;
    }

    public boolean isCameraPhotoState() {
        return cameraPhotoState;
    }

    public boolean isCameraPreviewState() {
        return cameraPreviewState;
    }

    public boolean isCameraRecordingState() {
        return cameraRecordingState;
    }

    public boolean isCameraSettingsOpen() {
        return cameraSettingsOpen;
    }

    public void selectPhotoMode() throws IOException {
        // The shell command is spawned and not waited on, so the method returns before the mode
        // activity starts; IOException comes only from failing to start the process.
        String cmd = "am start -a android.intent.action.MAIN -n com.sec.android.app.camera/.Camera --es activity_name \"com.sec.android.app.camera.shootingmode.photo\" -f 65536";
        Runtime.getRuntime().exec(cmd);
    }

    public void selectVideoMode() throws
            IOException {
        String cmd = "am start -a android.intent.action.MAIN -n com.sec.android.app.camera/.Camera --es activity_name \"com.sec.android.app.camera.shootingmode.video\" -f 65536";
        Runtime.getRuntime().exec(cmd);
    }

    public void setCameraCommandState(CameraCommandState cameraCommandState) {
        this.cameraCommandState = cameraCommandState;
    }

    public void setCameraIsRunningInFit(boolean cameraIsRunningInFit) {
        this.cameraIsRunningInFit = cameraIsRunningInFit;
    }

    /**
     * The mode is stored before the sender is called, so it is kept even if the send throws.
     * PORTRAIT shares the photo request, and NONE sends nothing.
     */
    public void setCameraMode(CameraMode cameraMode) {
        this.cameraMode = cameraMode;

        switch (cameraMode) {
            case PORTRAIT:
            case PHOTO:
                ccPacketSender.sendCCSelectPhotoModeInfoRequest();
                break;
            case VIDEO:
                ccPacketSender.sendCCSelectVideoModeInfoRequest();
                break;
            case MORE:
                ccPacketSender.sendCCSelectMoreModeInfoRequest();
                break;
        }
    }

    public void setCameraPhotoState(boolean cameraPhotoState) {
        this.cameraPhotoState = cameraPhotoState;
    }

    public void setCameraPreviewState(boolean cameraPreviewState) {
        this.cameraPreviewState = cameraPreviewState;
    }

    public void setCameraRecordingState(boolean cameraRecordingState) {
        this.cameraRecordingState = cameraRecordingState;
    }

    public void setCameraSettingsOpen(boolean cameraSettingsOpen) {
        this.cameraSettingsOpen = cameraSettingsOpen;
    }

    /**
     * On a JDM model below version 60000 the argument is ignored and foreground is forced true,
     * matching the constructor's default; on other devices the value is stored as given.
     */
    public void setCameraStatus(boolean cameraForeground) {
        if (SupportApi.isJDMModel() && SupportApi.getOneUiVersion() < 60000) {
            this.cameraForeground = true;
        } else {
            this.cameraForeground = cameraForeground;
        }
    }

    /**
     * The same sender goes to FoldUtils, so this controller and FoldUtils send through one object.
     */
    public void setCcPacketSender(CCPacketSender ccPacketSender) {
        this.ccPacketSender = ccPacketSender;
        FoldUtils.getInstance().setCcPacketSender(ccPacketSender);
    }

    @SuppressLint("LongLogTag")
    public void startCamera(Context context) {
        Log.i(TAG, "Starting camera");
        try {
            if (CCScreenManager.INSTANCE.isScreenOff(context)) {
                CCScreenManager.INSTANCE.screenOn(context);
                return;
            }

            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.camera");
            // The clear-task and clear-top flags start the camera in a fresh new task instead of
            // resuming an existing stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Any lock goes through invokeSecureCamera. A secure keyguard also adds the isSecure
            // extra, and a plain screen lock without a secure keyguard is dismissed before launch.
            if (CCScreenManager.INSTANCE.isSecureKeyguardLocked(context) ||
                    CCScreenManager.INSTANCE.isScreenLocked(context)) {
                CCScreenManager.INSTANCE.invokeSecureCamera(context);
            }
            if (CCScreenManager.INSTANCE.isSecureKeyguardLocked(context)) {
                intent.putExtra("isSecure", true);
                Log.i(TAG, "  putExtras: isSecure, true");
            }
            if (CCScreenManager.INSTANCE.isScreenLocked(context) && !CCScreenManager.INSTANCE.isSecureKeyguardLocked(context)) {
                CCScreenManager.INSTANCE.dismissKeyguardLock(context);
            }
            // The launch goes to display 1 only when the fold check is true, the version is at
            // least 50101 and the large-cover-screen flag is set. For example, version 50000 uses
            // the default display even when the fold check passes.
            if (FoldUtils.getInstance().checkFoldstate() && SupportApi.getOneUiVersion() >= 50101) {
                if (SupportApi.isSupportLargeCoverScreen()) {
                    ActivityOptions bundle = ActivityOptions.makeBasic();
                    if (bundle != null) {
                        bundle.setLaunchDisplayId(1);
                    }
                    context.startActivity(intent, bundle.toBundle());
                } else {
                    context.startActivity(intent);
                }
            } else {
                context.startActivity(intent);
            }
            Log.i(TAG, "Camera activity called");
        } catch (Exception ex) {
            Log.i(TAG, "Camera activity called failed:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public boolean takeAction() {
        Log.i(TAG, "takeAction() enter");
        boolean success = false;
        try {
            if (isCameraOpend()) {
                InputManager inputManager = (InputManager) CommonUtils.INSTANCE.getApplicationContext().getSystemService(Context.INPUT_SERVICE);
                long downTime = SystemClock.uptimeMillis();
                // While recording, the CAMERA key is skipped and only the MEDIA_RECORD press is
                // sent, which the log treats as stopping the recording.
                if (!cameraRecordingState) {
                    KeyEvent event = new KeyEvent(downTime,
                            downTime,
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_CAMERA,
                            0);

                    event.setDisplayId(-1);
                    success = ReflectAPI.injectEvent(inputManager, event);
                    if (success) {
                        Log.i(TAG, "takeAction() KeyEvent.KEYCODE_CAMERA - KeyEvent.ACTION_DOWN success = " + success);
                    }
                } else {
                    Log.i(TAG, "takeAction - stop video recording.");
                }

                KeyEvent _event = new KeyEvent(downTime,
                        downTime,
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_MEDIA_RECORD,
                        0);

                _event.setDisplayId(-1);
                boolean _success = ReflectAPI.injectEvent(inputManager, _event);
                if (_success) {
                    Log.i(TAG, "takeAction() KeyEvent.KEYCODE_MEDIA_RECORD - KeyEvent.ACTION_DOWN success = " + _success);
                }

                // Up events are sent per key whenever either down succeeded, so a key whose own
                // down failed can still receive an up.
                if (!success && !_success) {
                    Log.e(TAG, "takeAction() KeyEvent.ACTION_DOWN : failed");
                } else {
                    if (!cameraRecordingState) {
                        KeyEvent event = new KeyEvent(downTime,
                                downTime,
                                KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_CAMERA,
                                0);

                        event.setDisplayId(-1);
                        success = ReflectAPI.injectEvent(inputManager, event);
                        if (success) {
                            Log.i(TAG, "takeAction() KeyEvent.KEYCODE_CAMERA - KeyEvent.ACTION_UP " + success);
                        }
                    }

                    _event = new KeyEvent(downTime,
                            downTime,
                            KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_MEDIA_RECORD,
                            0);

                    _event.setDisplayId(-1);
                    _success = ReflectAPI.injectEvent(inputManager, _event);
                    if (_success) {
                        Log.i(TAG, "takeAction() KeyEvent.KEYCODE_CAMERA - KeyEvent.KEYCODE_MEDIA_RECORD " + _success);
                    }
                }
                return success;
            }
        } catch (Exception ex) {
            Log.e(TAG, "takeAction() error in camera app :" + ex.getMessage());
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Delegates to the provider service singleton; a null command makes the switch throw
     * NullPointerException.
     */
    public void videoRecording(VideoRecordingCommand videoRecordingCommand) {
        switch (videoRecordingCommand) {
            case START_RECORDING:
                CCProviderServiceImpl.getInstance().startRecording();
                break;
            case PAUSE_RECORDING:
                CCProviderServiceImpl.getInstance().pauseRecording();
                break;
            case STOP_RECORDING:
                CCProviderServiceImpl.getInstance().stopRecording();
                break;
        }
    }
}
