/*
 * Checks whether the permissions for nearby-device, camera or gallery actions are held and reports
 * the outcome to a PermissionHelperEventListener. The check methods call onPermissionGranted at
 * once when nothing is missing; otherwise they ask the listener to request the missing permissions
 * under the same request code. The dialog methods store the request code in requestId and show a
 * PermissionHelper dialog. The shared watchfacePermissionInterface later forwards the grant or
 * denial with that stored code and resets it to 0. setContext must be called first, since most
 * methods use the context with !!.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.helper

import android.Manifest
import android.app.Activity
import android.content.Context

import androidx.core.content.ContextCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.watchface.userimagepicker.permission.PermissionHelper
import com.samsung.wearable.bandplugin.watchface.userimagepicker.permission.PermissionInterface
import com.samsung.wearable.bandplugin.watchface.userimagepicker.utils.BandFacePermissionUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils

private const val TAG = "BandFaceUserImagePickerPermissionHelper"

class BandFaceUserImagePickerPermissionHelper(var listener: PermissionHelperEventListener) {

    private var context: Context? = null
    /**
     * This is the request code waiting for a dialog callback, and it is 0 when none is pending.
     * Only one can be pending, so a second dialog shown before the first answers overwrites it.
     */
    private var requestId: Int = 0

    interface PermissionHelperEventListener {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionDenied(requestCode: Int)
        fun requestForPermission(permissions: Array<String>, requestCode: Int)
    }

    /**
     * Both dialog kinds share this callback, so requestId must be set before a dialog is shown, or
     * the listener receives the wrong code.
     */
    private var watchfacePermissionInterface: PermissionInterface =
        object : PermissionInterface {
            override fun permissionGranted() {
                BFLOG.w(TAG, "watchfacePermissionInterface() - permission is granted")
                listener.onPermissionGranted(requestId)
                requestId = 0
            }

            override fun permissionDenied() {
                BFLOG.e(
                    TAG,
                    "permissionDenied() - permission is not granted."
                )
                listener.onPermissionDenied(requestId)
                requestId = 0
            }
        }

    fun setContext(context: Context) {
        this.context = context
    }

    private fun setRequestId(requestId: Int) {
        this.requestId = requestId
    }

    /**
     * When the context is null the method only logs, and the listener is never called for this
     * request code.
     */
    fun checkNearbyDevicePermission(requestCode: Int) {
        BFLOG.d(
            TAG,
            "checkNearbyDevicePermission $requestCode"
        )
        context?.let {
            val nearByDevicePermission = BandFaceUtils.wifiPermission(it)
            // The context is cast to Activity here, so a non-Activity context throws
            // ClassCastException.
            if (BandFaceUtils.hasPermission(it as Activity, nearByDevicePermission)) {
                BFLOG.d(
                    TAG,
                    "checkNearbyDevicePermission granted!"
                )
                listener.onPermissionGranted(requestCode)
            } else {
                BFLOG.d(
                    TAG,
                    "checkNearbyDevicePermission not granted!"
                )
                // Only the single nearby-device permission is requested, under the caller's
                // request code.
                listener.requestForPermission(arrayOf(BandFaceUtils.wifiPermission(context!!)), requestCode)
            }
        } ?: run {
            BFLOG.e(TAG, "checkPermissionThanProgress() context is null")
        }
    }

    /**
     * Camera and storage statuses are read together; the utility returns only the permissions
     * still missing, and an empty list means everything is held.
     */
    fun launchCameraAfterPermissionCheck(requestCode: Int) {
        BFLOG.d(
            TAG,
            "launchCameraAfterPermissionCheck requestCode: $requestCode"
        )
        // check and get camera permission
        val cameraPermissionStatus = ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
        val storagePermissionStatus = BandFacePermissionUtils.getStoragePermissionStatus(context!!)
        val permissionsList = BandFacePermissionUtils.getRequiredCameraPermissionsList(
            cameraPermissionStatus,
            storagePermissionStatus
        )
        BFLOG.d(
            TAG,
            "launchCameraAfterPermissionCheck cameraPermission: $cameraPermissionStatus, storagePermission: $storagePermissionStatus, permissionsList: $permissionsList"
        )
        if (permissionsList.isEmpty()) {
            listener.onPermissionGranted(requestCode)
        } else {
            listener.requestForPermission(permissionsList, requestCode)
        }
    }

    /**
     * Same flow as the camera check, but only storage status decides the outcome.
     */
    fun launchGalleryAfterPermissionsCheck(requestCode: Int) {
        BFLOG.w(
            TAG,
            "launchGalleryActivityAfterPermissionsCheck() - requestCode : $requestCode"
        )
        val storagePermissionStatus = BandFacePermissionUtils.getStoragePermissionStatus(context!!)
        val permissionsList = BandFacePermissionUtils.getRequiredStoragePermissionsList(
            storagePermissionStatus
        )
        BFLOG.w(
            TAG,
            "launchGalleryAfterPermissionsCheck storagePermission: $storagePermissionStatus, permissionsList: $permissionsList"
        )
        if (permissionsList.isEmpty()) {
            listener.onPermissionGranted(requestCode)
        } else {
            listener.requestForPermission(permissionsList, requestCode)
        }
    }

    /**
     * The message names the camera only when the permission is CAMERA; any other permission string
     * gets the gallery wording.
     */
    fun showCustomPermissionRequestDialog(requestCode: Int, requestedPermission: String) {
        BFLOG.d(
            TAG,
            "showPermissionRequestDialog() - requestedPermission: $requestedPermission requestCode: $requestCode"
        )
        setRequestId(requestCode)
        val permissionHelper = PermissionHelper(watchfacePermissionInterface, context)
        val oceanPermissionMessage = String.format(
            context!!.resources.getString(R.string.dialog_permission_message),
            if (requestedPermission == Manifest.permission.CAMERA) {
                context!!.resources.getString(R.string.camera)
            } else {
                context!!.resources.getString(R.string.gallery)
            }
        )
        permissionHelper.showWatchfacePermissionDialogBox(requestedPermission, oceanPermissionMessage)
    }

    /**
     * A null context shows no dialog, leaves requestId unchanged, and triggers no callback. A null
     * or empty msg is replaced by the default permission message that names the app.
     */
    fun showNearbyDevicePermissionRequestDialog(requestCode: Int, msg: String?) {
        BFLOG.d(
            TAG,
            "showNearbyDevicePermissionRequestDialog() - requestCode: $requestCode"
        )
        context?.let {
            setRequestId(requestCode)
            val nearByDevicePermission = BandFaceUtils.wifiPermission(it)
            val permissionHelper = PermissionHelper(watchfacePermissionInterface, context)
            var message = msg
            if (message.isNullOrEmpty()) {
                message =
                    String.format(
                        it.resources.getString(R.string.dialog_permission_message),
                        it.resources.getString(R.string.gearmanager_app_name)
                    )
            }
            BFLOG.d(
                TAG,
                "showNearbyDevicePermissionRequestDialog() - requestCode: ${nearByDevicePermission} ${message}"
            )
            permissionHelper.showWifiDirectPermissionDialogBox(nearByDevicePermission, message)
        }
    }
}
