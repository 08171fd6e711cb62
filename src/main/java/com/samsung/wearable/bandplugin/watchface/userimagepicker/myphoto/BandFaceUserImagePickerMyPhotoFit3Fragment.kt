/*
 * Fit3 variant of the MyPhoto picker that supplies the launch action: camera and gallery view
 * types become permission-checked requests, each with an analytics event. Everything else is
 * inherited.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class BandFaceUserImagePickerMyPhotoFit3Fragment : BandFaceUserImagePickerMyPhotoBaseFragment() {

    companion object { const val TAG = "BandFaceUserImagePickerMyPhotoFit3Fragment" }

    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        BFLOG.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onLaunchEventSelected(viewType: Int) {
        BFLOG.i(TAG, "onLaunchEventSelected viewType: $viewType")
        // View type 1 opens the camera with request code 10 and view type 2 opens the gallery with
        // code 11; the base fragment's permission callbacks and getRequestOperation branch on
        // those codes. Any other view type is ignored.
        when (viewType) {
            1 -> {
                SALogUtil.insertSALogWithEventValue("WF503",
                        "WF5031",
                        "Open camera",
                        "Open camera")
                // check permission - if ok or already granted => launch camera
                permissionHelper?.launchCameraAfterPermissionCheck(10)
            }
            2 -> {
                SALogUtil.insertSALogWithEventValue("WF503",
                        "WF5030",
                        "Open gallery",
                        "Open gallery")
                // check permission - if ok or already granted => launch gallery
                permissionHelper?.launchGalleryAfterPermissionsCheck(11)
            }
            else -> { /* Do nothing */ }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }
}
