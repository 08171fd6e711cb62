/*
 * Starts fixed file transfers through the IUHostManager singleton, choosing the app id and file
 * paths from an option number. Paths are built under the external storage Download folder. Options
 * outside 1 to 4 match no branch, so nothing is sent and only the entry log line is written. Every
 * request from one instance hands over the same callback object, which only logs what it is told.
 */
package com.samsung.wearable.hostmanager.otatransfer

import android.os.Environment
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogE
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI
import com.samsung.wearable.hostmanager.service.IUHostManager

class DummyFTModule() {

    private val TAG = "DummyFTModule"

    public fun initFileTransfer(option: Int) {
        var filePath : String = ""
        ftLogI("[$TAG] initFileTransfer() with $option")
        // Option 1 sends a single file under the FOTA id (21). Option 2 sends three images in one
        // request under the Watchface id (6).
        when (option) {
            1 -> {
                filePath = Environment.getExternalStorageDirectory().toString()+"/Download/R390XXU0AWIO_FULL.bin"
                ftLogI("[$TAG] initFileTransfer() sending file: $filePath")
                IUHostManager.getInstance().sendFileTransferReq(FTUtils.AppID.FOTA.value,
                        filePath, otaFTStatusCallback)
            }
            2 -> {
                var pathArray: Array<String> = arrayOf(Environment.getExternalStorageDirectory().toString()+"/Download/1.png",
                        Environment.getExternalStorageDirectory().toString()+"/Download/2.png",
                        Environment.getExternalStorageDirectory().toString()+"/Download/3.png")
                IUHostManager.getInstance().sendFileTransferReq(FTUtils.AppID.Watchface.value,
                        pathArray, otaFTStatusCallback)
            }
            3 -> {
                // Option 3 passes app id 0, which is not one of the FTUtils.AppID values.
                filePath = Environment.getExternalStorageDirectory().toString()+"/Download/WF_FILE.bmp"
                ftLogI("[$TAG] initFileTransfer() sending file: $filePath")
                IUHostManager.getInstance().sendFileTransferReq(0,
                        filePath, otaFTStatusCallback)
            }
            4 -> {
                // Option 4 passes id -1 and an empty path, so no file and no listed app id are
                // named.
                IUHostManager.getInstance().sendFileTransferReq(-1,
                        "", otaFTStatusCallback)
            }
        }
    }

        /**
         * It extends the AIDL Stub so it can be handed to the manager as a binder. Each event is
         * only logged, and failures are logged at error level.
         */
        private val otaFTStatusCallback = object : OtaFTStatusCallback.Stub() {
            override fun onFileTransferStarted(fileName: String) {
                ftLogI("[$TAG] onFileTransferStarted(), for $fileName")
            }

            override fun onFileTransferCompleted(fileName: String) {
                ftLogI("[$TAG] onFileTransferCompleted(), for $fileName")
            }

            override fun onFileTransferFailed(fileName: String, error: String) {
                ftLogE("[$TAG] onFileTransferFailed(), $error for $fileName")
            }

            override fun onFileTransferProgressed(progress: Int) {
                ftLogI("[$TAG] onFileTransferProgressed(), progress:$progress")
            }

            override fun onSPPConnectionStatusChanged(connStatus: Int) {
                ftLogI("[$TAG] onSPPConnectionStatusChanged(), connStatus:$connStatus")
            }

        }
}
