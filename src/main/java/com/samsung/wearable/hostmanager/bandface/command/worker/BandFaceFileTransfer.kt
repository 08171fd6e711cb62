/*
 * Wraps IUHostManager file-transfer requests, logging each request and passing one path or a list
 * of paths, with its status callback, through to the host manager.
 */
package com.samsung.wearable.hostmanager.bandface.command.worker

import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.service.IUHostManager

class BandFaceFileTransfer(private val iuHostManager: IUHostManager){
    private val TAG = "BandFaceFileTransfer"

    /**
     * The appId defaults to 6, and callers may pass another value.
     */
    fun sendFile(appId: Int = 6, file: String, ftStatusCallback: OtaFTStatusCallback) {
        BFLOG.d(TAG, "sendFile $file")
        iuHostManager.sendFileTransferReq(appId, file, ftStatusCallback)
    }

    fun sendFiles(appId: Int = 6, files: List<String>, ftStatusCallback: OtaFTStatusCallback){
        BFLOG.d(TAG, "sendFiles $files")
        // The list is converted to an array because the multi-file request takes an array.
        iuHostManager.sendFileTransferReq(appId, files.toTypedArray(), ftStatusCallback)
    }
}
