/*
 * Implements the ICameraControlAidl binder that the camera side calls with its state and events,
 * and holds the RemoteCallbackList that clients join through registerCallback. Most on... methods
 * only log. onSetPreviewState maps the preview width to a camera mode. onSetSpecificStates cycles
 * the mode when the device is folded and supports a large cover screen, using the zoom minimum
 * recorded by onSetZoomRange. Each chosen mode goes both to CCProviderServiceImpl as a string and
 * to CameraController as an enum.
 */
package com.samsung.wearable.providers.cameracontroller.providerservice

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.RemoteCallbackList
import android.util.Log

import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidl
import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback
import com.samsung.wearable.providers.cameracontroller.FoldUtils
import com.samsung.wearable.providers.cameracontroller.event.SupportApi
import com.samsung.wearable.providers.cameracontroller.labs.CameraController

private const val TAG: String = "[CCtrl]_CCAidlStubBinder"

@SuppressLint("LongLogTag")
class CCAidlStubBinder : ICameraControlAidl.Stub() {
    /**
     * Filled only by registerCallback and emptied by unregisterCallback; RemoteCallbackList also
     * drops a callback whose process dies.
     */
    private val remoteCallbackList: RemoteCallbackList<ICameraControlAidlCallback> =
        RemoteCallbackList<ICameraControlAidlCallback>()
    /**
     * The instance is read once, at construction (the service that binds this binder).
     */
    private val providerService: CCProviderServiceImpl? = CCProviderServiceImpl.getInstance()
    /**
     * Preview width that onSetPreviewState maps to photo; videoWidth maps to video, and any other
     * width maps to more.
     */
    private val photoWidth = 1440
    private val videoWidth = 1920
    /**
     * Stays 50.0 until onSetZoomRange stores the reported minimum; onSetSpecificStates compares it
     * to 50.0 exactly.
     */
    private var minZoom: Double = 50.0
    /**
     * Changed only by onSetSpecificStates and reset by onCameraTerminated; onSetPreviewState does
     * not update it.
     */
    private var cameraMode = CameraController.CameraMode.NONE

    /**
     * Exposes the same list so other code can broadcast to the registered callbacks.
     */
    val callbackList: RemoteCallbackList<ICameraControlAidlCallback>
        get() = remoteCallbackList

    override fun getVersion(): Int {
        Log.i(TAG, "getVersion() 6")
        return 6
    }

    /**
     * Accepts any version up to the 6 that getVersion reports: 5 returns true, 7 returns false.
     */
    override fun isSupportWatchApi(apiVersion: Int): Boolean {
        Log.i(TAG, "isSupportWatchApi() apiVersion: $apiVersion")
        return apiVersion <= 6
    }

    override fun onBurstModeStart() {
        Log.i(TAG, "onBurstModeStart() onBurstModeStart")
    }

    override fun onBurstModeStop(capturePath: String?) {
        Log.i(TAG, "onBurstModeStop() onBurstModeStop")
    }

    /**
     * The string is only logged; camera start is what triggers sending the provider version to the
     * callbacks.
     */
    override fun onCameraStarted(str: String?) {
        Log.d(TAG, "onCameraStarted() value: $str")
        providerService?.notifyProviderVersionToCamera()
    }

    override fun onCameraTerminated() {
        Log.i(TAG, "onCameraTerminated() enter")
        // Resetting to NONE means the next zoomCategory toggle selects photo first.
        cameraMode = CameraController.CameraMode.NONE
    }

    override fun onCancelCapture() {
        Log.i(TAG, "onCancelCapture() enter")
    }

    override fun onCancelTimer() {
        Log.i(TAG, "onCancelTimer() called")
    }

    override fun onCompleteQuickTakeRecording() {
        Log.i(TAG, "onCompleteQuickTakeRecording() enter")
    }

    override fun onError(errorType: String?) {
        Log.e(TAG, "onError() errorType: $errorType")
    }

    override fun onPauseRecording() {
        Log.i(TAG, "onPauseRecording() enter")
    }

    override fun onPictureTaken(capturePath: String?) {
        Log.i(TAG, "onPictureTaken() capturePath: $capturePath")
    }

    override fun onPictureTakenCount(count: Int) {
        Log.i(TAG, "onPictureTakenCount() count: $count")
    }

    override fun onPresentationInitialized() {
        Log.i(TAG, "onPresentationInitialized() enter")
    }

    override fun onQuickTakeRecordingLocked() {
        Log.i(TAG, "onQuickTakeRecordingLocked() enter")
    }

    override fun onResumeRecording() {
        Log.i(TAG, "onResumeRecording() enter")
    }

    override fun onSetCameraState(
        modeName: String?,
        isSupported: Int,
        duration: Int
    ) {
        Log.i(
            TAG,
            "onSetCameraState() modeName: $modeName isSupported: $isSupported duration: $duration"
        )
    }

    override fun onSetCurrentStates(status: String?) {
        Log.i(TAG, "onSetCurrentStates() status: $status")
    }

    override fun onSetDisplayRotation(displayRotation: Int) {
        Log.i(TAG, "onSetDisplayRotation() displayRotation: $displayRotation")
    }

    override fun onSetFlashState(flashState: String?) {
        Log.i(TAG, "onSetFlashState() flashState: $flashState")
    }

    override fun onSetLensState(lensState: String?) {
        Log.i(TAG, "onSetLensState() lensState: $lensState")
    }

    override fun onSetOrientationState(orientationState: Int) {
        Log.i(TAG, "onSetOrientationState() orientationState: $orientationState")
    }

    override fun onSetPreviewState(
        width: Int,
        height: Int
    ) {
        Log.i(TAG, "onSetPreviewState() width: $width height: $height")
        // Only the width decides the mode: 1440 gives photo, 1920 gives video, and 1080 gives
        // more; the height is only logged.
        if (width == photoWidth) {
            providerService?.setCameraMode("photo")
            CameraController.getInstance().setCameraMode(CameraController.CameraMode.PHOTO)
        } else if (width == videoWidth) {
            providerService?.setCameraMode("video")
            CameraController.getInstance().setCameraMode(CameraController.CameraMode.VIDEO)
        } else {
            providerService?.setCameraMode("more")
            CameraController.getInstance().setCameraMode(CameraController.CameraMode.MORE)
        }
    }

    /**
     * Acts only when states contains "zoomCategory" as a substring, the device is folded and a
     * large cover screen is supported. The mode then cycles: starting from NONE it goes to PHOTO;
     * from PHOTO it goes to VIDEO if minZoom is still 50.0, otherwise to PORTRAIT; from VIDEO,
     * PORTRAIT or MORE it goes back to PHOTO.
     */
    override fun onSetSpecificStates(states: String?) {
        Log.i(TAG, "onSetSpecificStates() states: $states")
        states?.let {
            if (states.contains("zoomCategory")) {
                Log.i(TAG, "onSetSpecificStates() zoomCategory Level matched")
                if (FoldUtils.getInstance().checkFoldstate() && SupportApi.isSupportLargeCoverScreen()) {
                    Log.i(
                        TAG,
                        "onSetSpecificStates() device is in fold state and it support large cover screen"
                    )
                    //get the current mode
                    when (cameraMode) {
                         CameraController.CameraMode.PHOTO -> {
                            // check the minimum zoom level
                            if (minZoom == 50.0) {
                                providerService?.setCameraMode("video")
                                cameraMode = CameraController.CameraMode.VIDEO
                                Log.i(TAG, "Selected video mode")
                            } else {
                                providerService?.setCameraMode("portrait")
                                cameraMode = CameraController.CameraMode.PORTRAIT
                                Log.i(TAG, "Selected portrait mode")
                            }
                        }
                        else -> {
                            providerService?.setCameraMode("photo")
                            cameraMode = CameraController.CameraMode.PHOTO
                            Log.i(TAG, "Selected photo mode")
                        }
                    }
                    // Sends the mode just chosen to CameraController, keeping it in step with the
                    // string sent to providerService.
                    CameraController.getInstance().setCameraMode(cameraMode)
                }
            }
        }
    }

    override fun onSetSupported(isSupported: Boolean) {
        Log.i(TAG, "onSetSupported() isSupported: $isSupported")
    }

    override fun onSetTimerState(timerState: String?) {
        Log.i(TAG, "onSetTimerState() timerState: $timerState")
    }

    override fun onSetZoomLevel(zoomLevel: Double) {
        Log.i(TAG, "onSetZoomLevel() zoomLevel: $zoomLevel")
    }

    override fun onSetZoomRange(
        zoomMin: Double,
        zoomMax: Double,
        zoomStep: Double
    ) {
        Log.i(
            TAG,
            "onSetZoomRange() zoomMin: $zoomMin, zoomMax: $zoomMax, zoomStep: $zoomStep"
        )
        // Only the minimum is kept; the maximum and the step are only logged.
        minZoom = zoomMin
    }

    override fun onStartCapture() {
        Log.i(TAG, "onStartCapture() enter")
    }

    override fun onStartQuickTakeRecording() {
        Log.i(TAG, "onStartQuickTakeRecording() enter")
    }

    override fun onStartRecording() {
        Log.i(TAG, "onStartRecording() enter")
    }

    override fun onStopCapture() {
        Log.i(TAG, "onStopCapture() enter")
    }

    override fun onStopRecording(recordingFilePath: String?) {
        Log.i(TAG, "onStopRecording() enter")
    }

    override fun onSupportPhotoVideoModeChange() {
        Log.i(TAG, "onSupportPhotoVideoModeChange() enter")
    }

    override fun onTimerStart() {
        Log.i(TAG, "onTimerStart() called")
    }

    override fun onUpdateThumbnail(bitmap: Bitmap?) {
        Log.i(TAG, "onUpdateThumbnail() bitmap: $bitmap")
    }

    override fun onUpdateThumbnail2(bitmap: Bitmap?, value: Int) {
        Log.i(TAG, "onUpdateThumbnail2() enter")
    }

    /**
     * Removes any earlier registration of the same callback before adding it again; a null
     * callback returns false and leaves the list unchanged.
     */
    override fun registerCallback(cb: ICameraControlAidlCallback?): Boolean {
        Log.i(TAG, "registerCallback() enter")
        var flag: Boolean = false
        if (cb != null) {
            unregisterCallback(cb)
            flag = remoteCallbackList.register(cb)
        }
        Log.i(TAG, "registerCallback() flag: $flag")
        return flag
    }

    override fun unregisterCallback(cb: ICameraControlAidlCallback?): Boolean {
        Log.i(TAG, "unregisterCallback() enter")
        // A null callback returns false; otherwise the result of unregister is returned, which is
        // false if the callback was not registered.
        val result = cb?.let { remoteCallbackList.unregister(it) } ?: false
        Log.i(TAG, "unregisterCallback() flag: $result")
        return result
    }
}
