/*
 * Listens for band connection and setup-completion events and, on either one, tries a one-time
 * upload of the band's serial number and model code. uploadToServer reads both values from the
 * band info provider. It goes on only when both are non-null, a context exists, the user is signed
 * in and the per-serial updated flag in DeviceInfoPref is still false. SaUploadDeviceInformation
 * writes that flag after a server reply, so later events for an already uploaded serial are
 * skipped.
 */
package com.samsung.wearable.providers.samsungaccount.deviceinformation

import android.content.Context

import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.bandInfo.BandInfoProviderInterface
import com.samsung.wearable.providers.connection.ConnectionCallbackCustomer
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.sharedprefs.DeviceInfoPref

/**
 * Callback for when the band connects and completes oobe.
 */

class BandConnectionListener : ConnectionCallbackCustomer {

    private val TAG = "BandConnectionListener"

    /**
     * Context.
     */
    val context : Context? = ProvidersApplication.getContext()

    /**
     * Updates the serial number and model code of the band to the Samsung
     * server.
     * @param deviceId the band to upload information for
     */
    private fun uploadToServer(deviceId : String) {
        SaLog.i(TAG, "uploadToServer")

        /*
         * Retrieve the device serial number and device model.
         */
        val bandInfoProvider: BandInfoProviderInterface? = ProvidersApplication.getBandInfoProvider()
        val modelNumber = bandInfoProvider?.getBandSKUCode(deviceId)
        val serialNumber = bandInfoProvider?.getSerialNumber(deviceId)

        // Logs only whether each value is null or empty, never the values themselves.
        SaLog.i(
            TAG, "SerialNumber is null or empty: ${serialNumber.isNullOrEmpty()}, " +
                "ModelNumber is null or empty: ${modelNumber.isNullOrEmpty()}"
        )

        // Empty strings pass this check; only a null serial or model code stops the upload.
        if(serialNumber != null && modelNumber != null) {
            context?.let {
                val isSignedIn = SaCommonUtils.isSignedIn(it)
                val isInfoUpdated =
                    DeviceInfoPref(it).getInfoUpdatedFlag(
                        SaCommonUtils.getDeviceInfoPrefKey(
                            it,
                            serialNumber
                        )
                    )

                // Example: a signed-in user whose flag is false gets an upload, while a flag of
                // true, stored after an earlier 201 or 409 reply, skips the request.
                if(isSignedIn && !isInfoUpdated) {
                    SaLog.i(TAG, "Uploading info")
                    SaUploadDeviceInformation().updatePRS(modelNumber, serialNumber, it)
                } else {
                    SaLog.i(TAG, "Info not uploaded. Signed in: $isSignedIn, Info updated: $isInfoUpdated")
                }
            }
        }
    }

    override fun onConnected(deviceId: String) {
        SaLog.i(TAG, "onConnected")

        uploadToServer(deviceId)
    }

    override fun onDisconnected(deviceId: String) {
        SaLog.i(TAG, "onDisconnected")
    }

    override fun onOobeCompleted(deviceId: String) {
        SaLog.i(TAG, "onOobeCompleted")

        uploadToServer(deviceId)
    }
}
