/*
 * Adds the MyPhoto request-code mapping and the delete analytics event to the picker base. Its
 * lifecycle overrides only log before delegating to the base class.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

open class BandFaceUserImagePickerMyPhotoBaseFragment : BandFaceUserImagePickerBaseFragment() {

    companion object { const val TAG = "BandFaceUserImagePickerMyPhotoBaseFragment" }

    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        BFLOG.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Request 10 maps to 5 and request 11 to 4, the camera and gallery result codes that
     * onActivityResult handles. Anything else, including those result codes themselves, maps to 6,
     * the crop result code.
     */
    override fun getRequestOperation(requestType: Int): Int {
        return when (requestType) {
            // camera request
            10 -> 5
            // gallery request
            11 -> 4
            else -> 6
        }
    }

    /**
     * Logs the delete analytics event with fixed codes each time an item is deleted.
     */
    override fun onUserImagePickerItemDeleteInsertSALog() {
        SALogUtil.insertSALogWithEventValue("WF503",
                "WF5032",
                "Delete images",
                "Delete images")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }
}
