/*
 * Turns system broadcasts about the screen and the camera app into changes to the CameraController
 * singleton's state and into packets sent through the given CCPacketSender. Screen off, camera
 * stop and SSRM preview-off events can report the camera as backgrounded, while screen on, camera
 * start and SSRM photo, preview and recording events report launch or recording status. Stop and
 * preview-off re-check after 500 ms on cameraBackGroundCommandHandler whether the camera is still
 * in the foreground. The start path, the non-JDM stop path and the preview path first clear that
 * handler, so only the newest check runs. When SupportApi.isJDMModel() is true and
 * getOneUiVersion() is below 60000, screen-off and SSRM events are ignored, and start and stop are
 * handled at once.
 */
package com.samsung.wearable.providers.cameracontroller.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.cameracontroller.CCPacketSender
import com.samsung.wearable.providers.cameracontroller.event.SupportApi
import com.samsung.wearable.providers.cameracontroller.labs.CameraAppStatusChecker
import com.samsung.wearable.providers.cameracontroller.labs.CameraController
import com.samsung.wearable.providers.cameracontroller.utils.isSSRMBroadcastPackageAllowed

/**
 * Every outgoing packet in onReceive goes through ccPacketSender, which is fixed for the
 * receiver's lifetime.
 */
class CCEventReceiver(private val ccPacketSender: CCPacketSender) : BroadcastReceiver() {
    /**
     * This method is called when the BroadcastReceiver is receiving an Intent
     * broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @SuppressLint("LongLogTag")
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceive() intent: " + intent?.toString())

        // A null intent gives a null action, which matches no case and falls to the else branch.
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> {
                Log.i(TAG, "onReceive() SCREEN_OFF")
                // Returning here skips the background report on these devices; for them, the stop
                // branch below reports the background directly.
                if (SupportApi.isJDMModel() && SupportApi.getOneUiVersion() < 60000) {
                    Log.i(TAG, "onReceive() SCREEN_OFF JDM device detected")
                    return
                }
                // The background packet goes out only if the camera is marked open and no open
                // command is waiting. A pending CAMERA_OPEN_COMMAND_RECEIVED is left for SCREEN_ON
                // to act on.
                if (CameraController.getInstance().isCameraOpend && CameraController.getInstance().cameraCommandState != CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_RECEIVED) {
                    Log.i(TAG, "onReceive() ACTION_SCREEN_OFF send background")
                    ccPacketSender.sendCCCameraAppBackGroundInfoResponse()
                    CameraController.getInstance().setCameraStatus(false)
                }
            }

            Intent.ACTION_SCREEN_ON -> {
                Log.i(TAG, "onReceive() SCREEN_ON")
                // Re-sends the launch packet for a camera already marked open when the screen
                // comes back.
                if (CameraController.getInstance().isCameraOpend) {
                    ccPacketSender.sendCCLaunchCameraInfoSuccessResponse()
                }
                if (CameraController.getInstance().cameraCommandState == CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_RECEIVED) {
                    // An open command received while the screen was off is carried out now by
                    // starting the camera with this context, which may be null.
                    CameraController.getInstance().startCamera(context)
                }
            }

            "com.sec.android.app.camera.ACTION_CAMERA_START" -> {
                Log.i(TAG, "onReceive() CAMERA_START_ACTION")
                if (SupportApi.isJDMModel() && SupportApi.getOneUiVersion() < 60000) {
                    Log.i(TAG, "onReceive() CAMERA_START_ACTION JDM device detected")
                    Log.i(TAG, "onReceive() CAMERA_START_ACTION camera opened")
                    // Cancels any pending delayed stop or preview-off check, so it cannot mark the
                    // camera closed after this start.
                    CameraController.getInstance().cameraBackGroundCommandHandler.removeCallbacksAndMessages(null)
                    CameraController.getInstance().setCameraStatus(true)
                    // EXECUTED is the state the delayed preview-off check tests for its second
                    // case.
                    CameraController.getInstance().cameraCommandState =
                        CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_EXECUTED
                    // Only this branch sends the launch packet on start. The other branch leaves
                    // that to the SSRM photo and preview events.
                    ccPacketSender.sendCCLaunchCameraInfoSuccessResponse()
                } else {
                    CameraController.getInstance().cameraBackGroundCommandHandler.removeCallbacksAndMessages(null)
                    CameraController.getInstance().setCameraStatus(true)
                    CameraController.getInstance().cameraCommandState =
                        CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_EXECUTED
                    Log.i(TAG, "onReceive() CAMERA_START_ACTION camera opened")
                }
            }

            "com.sec.android.app.camera.ACTION_CAMERA_STOP" -> {
                Log.i(TAG, "onReceive() CAMERA_STOP_ACTION")
                if (SupportApi.isJDMModel() && SupportApi.getOneUiVersion() < 60000) {
                    Log.i(TAG, "onReceive() CAMERA_STOP_ACTION JDM device detected")
                    // On these devices the background report is immediate, without the delayed
                    // foreground check used in the other branch.
                    CameraController.getInstance().setCameraStatus(false)
                    Log.i(TAG, "onReceive() CAMERA_STOP_ACTION send background")
                    ccPacketSender.sendCCCameraAppBackGroundInfoResponse()
                    CameraController.getInstance().setCameraMode(CameraController.CameraMode.NONE)
                    Log.i(TAG, "onReceive() CAMERA_STOP_ACTION camera closed")
                } else {
                    val cameraBackGroundCommandHandler =
                        CameraController.getInstance().cameraBackGroundCommandHandler
                    // Clearing first restarts the 500 ms wait: a second stop within that time
                    // replaces the first check, and a start cancels it.
                    cameraBackGroundCommandHandler.removeCallbacksAndMessages(null)
                    cameraBackGroundCommandHandler.postDelayed({
                        val cameraAppStatusChecker = CameraAppStatusChecker()
                        // getContext() must be non-null when the runnable runs, or the !! throws
                        // there.
                        val status = cameraAppStatusChecker.isCameraForegroundApp(
                            ProvidersApplication.getContext()!!
                        )
                        // The camera is reported closed and mode reset to NONE only if it is no
                        // longer the foreground app and no open command is pending; otherwise
                        // nothing is sent.
                        if (!status
                            && CameraController.getInstance().cameraCommandState != CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_RECEIVED
                        ) {
                            CameraController.getInstance().setCameraStatus(false)
                            Log.i(TAG, "onReceive() CAMERA_STOP_ACTION send background")
                            ccPacketSender.sendCCCameraAppBackGroundInfoResponse()
                            CameraController.getInstance().setCameraMode(CameraController.CameraMode.NONE)
                            Log.i(TAG, "onReceive() CAMERA_STOP_ACTION camera closed")
                        }
                    }, 500)
                }
            }

            "com.samsung.intent.action.SSRM_REQUEST" -> {
                // Because run is inline, each bare return in this block leaves onReceive itself
                // rather than just the block.
                run<Unit> {
                    val extras = intent?.extras
                    val name = extras?.getString("SSRM_STATUS_NAME", "")
                    // getBoolean defaults to false for a missing key, so value is null only when
                    // there are no extras. In that case name is null too, matches no case, and
                    // none of the value!! calls below is reached.
                    val value = extras?.getBoolean("SSRM_STATUS_VALUE", false)
                    val pkgName = extras?.getString("PackageName", "")
                    Log.i(
                        TAG,
                        "onReceive() CAMERA_INFO name = $name, value = $value, pkgName: $pkgName"
                    )
                    // Logs every extra so unexpected SSRM payloads can be seen.
                    extras?.keySet()?.forEach {
                        Log.i(TAG, "$it = ${extras?.get(it)}")
                    }
                    if (SupportApi.isJDMModel() && SupportApi.getOneUiVersion() < 60000) {
                        Log.i(TAG, "onReceive() CAMERA_INFO JDM device detected")
                        return
                    }
                    // Events from the camera package mark the camera open without the allow check.
                    // TextUtils.equals also handles a null pkgName here.
                    if (TextUtils.equals(pkgName, "com.sec.android.app.camera")) {
                        CameraController.getInstance().setCameraStatus(true)
                    } else {
                        // Any other package must pass isSSRMBroadcastPackageAllowed for this
                        // status name; if it fails, the camera is marked closed and the event is
                        // dropped.
                        if (!isSSRMBroadcastPackageAllowed(pkgName, name)) {
                            Log.i(
                                TAG,
                                "onReceive() CAMERA_INFO package is restricted to continue with camera controller"
                            )
                            CameraController.getInstance().setCameraStatus(false)
                            return
                        }
                        Log.i(
                            TAG,
                            "onReceive() CAMERA_INFO package is allowed to continue with camera controller"
                        )
                    }
                    when (name) {
                        "Camera_photo" -> {
                            // The photo state is always recorded, but the launch packet goes out
                            // only when it turns true; false sends nothing.
                            CameraController.getInstance().setCameraPhotoState(value!!)
                            if (value == true) {
                                ccPacketSender.sendCCLaunchCameraInfoSuccessResponse()
                            }
                        }

                        "Camera_preview" -> {
                            CameraController.getInstance().setCameraPreviewState(value!!)
                            val cameraBackGroundCommandHandler =
                                CameraController.getInstance().cameraBackGroundCommandHandler
                            // Cancels earlier delayed checks before deciding, so only the latest
                            // preview or stop event's check can fire.
                            cameraBackGroundCommandHandler.removeCallbacksAndMessages(null)
                            // Preview-off from the camera package itself sets the settings-open
                            // flag; preview-off from other packages leaves that flag unchanged.
                            if (!value && pkgName.equals(
                                    "com.sec.android.app.camera",
                                    ignoreCase = false
                                )
                            ) {
                                CameraController.getInstance().setCameraSettingsOpen(true)
                            }
                            if (!value) {
                                // After 500 ms there are two outcomes. If the camera has left the
                                // foreground and no open command is pending, the camera is marked
                                // closed, the background packet is sent and the mode becomes NONE.
                                // If the camera is still in front with the open command already
                                // EXECUTED, say after a CAMERA_START broadcast, the background
                                // packet is sent but the mode is kept. The second test asks for
                                // the foreground status again instead of reusing statusBack.
                                cameraBackGroundCommandHandler.postDelayed({
                                    val cameraAppStatusCheckerThread = CameraAppStatusChecker()
                                    val statusBack =
                                        cameraAppStatusCheckerThread.isCameraForegroundApp(
                                            ProvidersApplication.getContext()!!
                                        )
                                    if (!statusBack
                                        && CameraController.getInstance().cameraCommandState != CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_RECEIVED
                                    ) {
                                        CameraController.getInstance().setCameraStatus(false)
                                        Log.i(TAG, "onReceive() CAMERA_INFO send background 1st case")
                                        ccPacketSender.sendCCCameraAppBackGroundInfoResponse()
                                        CameraController.getInstance().setCameraMode(CameraController.CameraMode.NONE)
                                    } else if (CameraAppStatusChecker().isCameraForegroundApp(
                                            ProvidersApplication.getContext()!!
                                        ) && (
                                                CameraController.getInstance().cameraCommandState == CameraController.CameraCommandState.CAMERA_OPEN_COMMAND_EXECUTED
                                                )) {
                                        CameraController.getInstance().setCameraStatus(false)
                                        Log.i(TAG, "onReceive() CAMERA_INFO send background 2nd case")
                                        ccPacketSender.sendCCCameraAppBackGroundInfoResponse()
                                    }
                                }, 500)
                            } else {
                                // Preview-on counts as a launch: the camera is marked open,
                                // settings-open is cleared, the mode becomes PHOTO and the launch
                                // packet is sent.
                                CameraController.getInstance().setCameraStatus(true)
                                CameraController.getInstance().setCameraSettingsOpen(false)
                                CameraController.getInstance().setCameraMode(CameraController.CameraMode.PHOTO)
                                ccPacketSender.sendCCLaunchCameraInfoSuccessResponse()
                            }
                        }

                        "Camera_recording" -> {
                            // Each recording change is forwarded as a start packet or a stop
                            // packet, both with argument 1.
                            CameraController.getInstance().setCameraRecordingState(value!!)
                            if (value == true) {
                                ccPacketSender.sendCCVideoRecordingStartInfoResponse(1)
                            } else {
                                ccPacketSender.sendCCVideoRecordingStopInfoResponse(1)
                            }
                        }
                    }
                }
            }

            else -> {
                Log.w(TAG, "onReceive() action with no commands")
            }
        }
    }

    companion object {
        private const val TAG = "[CCtrl]_CCEventReceiver"
    }
}
