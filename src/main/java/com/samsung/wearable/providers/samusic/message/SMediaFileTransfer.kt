/*
 * Sends album art, app icon and queue files through IUHostManager.sendFileTransferReq, each kind
 * launched in its own coroutine scope, and removes the sent files afterwards. A send first cancels
 * its scope if it is active, then resolves the file path inside a new coroutine and requests the
 * transfer with one shared status callback. When that callback reports a completed transfer, the
 * file is deleted if its extension is "que" or "art", so app icon files are kept. stop cancels all
 * three scopes and deletes every file through SMediaFileHelper, while start only logs.
 */
package com.samsung.wearable.providers.samusic.message

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.providers.samusic.util.AlbumArtFileSenderScope
import com.samsung.wearable.providers.samusic.util.AppIconFileSenderScope
import com.samsung.wearable.providers.samusic.util.QueueFileSenderScope
import com.samsung.wearable.providers.samusic.util.SMediaFileHelper

import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SMediaFileTransfer(private val context: Context) {
    companion object {
        /**
         * App id passed with every file transfer request made here.
         */
        private const val APP_ID_FOR_FILE_TRANSFER = 9

        private const val LOG_HEADER = "SMediaFileTransfer."
        private const val TAG = "smedia"
    }

    /**
     * Shared by all three senders; every event is logged, and only a completed transfer triggers
     * work. A failed transfer leaves its file in place here.
     */
    private val otaFTStatusCallback = object : OtaFTStatusCallback.Stub() {

        override fun onSPPConnectionStatusChanged(connStatus: Int) {
            Log.i(TAG, "${LOG_HEADER}onSPPConnectionStatusChanged($connStatus)")
        }

        override fun onFileTransferStarted(fileName: String) {
            Log.i(TAG, "${LOG_HEADER}onFileTransferStarted($fileName)")
        }

        override fun onFileTransferProgressed(pctProgress: Int) {
            Log.i(TAG, "${LOG_HEADER}onFileTransferProgressed($pctProgress)")
        }

        override fun onFileTransferCompleted(fileName: String) {
            Log.i(TAG, "${LOG_HEADER}onFileTransferCompleted($fileName)")
            deleteSentFile(fileName)
        }

        override fun onFileTransferFailed(fileName: String, error: String) {
            Log.e(TAG, "${LOG_HEADER}onFileTransferFailed($fileName, $error)")
        }
    }

    /**
     * "que" files go to deleteQueueFile and "art" files to deleteAlbumArtFile; anything else is
     * kept. Errors are logged rather than thrown because this runs inside the transfer callback.
     */
    private fun deleteSentFile(fileName: String) {
        try {
            when (readExtension(fileName)) {
                "que" -> {
                    SMediaFileHelper.deleteQueueFile(context, fileName)
                }
                "art" -> {
                    SMediaFileHelper.deleteAlbumArtFile(context, fileName)
                }
                else ->  {  }
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}deleteSentFile($fileName): $e")
        }
    }

    /**
     * Text after the last dot, so "x.y.art" gives "art"; with no dot, lastIndexOf returns -1 and
     * the whole name comes back.
     */
    private fun readExtension(path: String) : String {
        return path.substring(path.lastIndexOf('.') +1)
    }


    /**
     * Only asks SMediaFileHelper.deleteOldFiles to remove files; no sender scope is cancelled
     * here.
     */
    fun cancelToHandleFiles() {
        SMediaFileHelper.deleteOldFiles(context)
    }

    fun sendAlbumArtFile(fileName: String, bitmap: Bitmap) {
        with(AlbumArtFileSenderScope) {
            if (coroutineContext.isActive) {
                Log.i(TAG, "${LOG_HEADER}sendAlbumArtFile(): cancel children")
                coroutineContext.cancel()
            }
            // The bitmap is written to a file inside the coroutine; an empty path from
            // makeAlbumArtFile means no file, so no request is sent.
            launch {
                try {
                    val filePath = SMediaFileHelper.makeAlbumArtFile(context, fileName, bitmap)
                    if (filePath.isEmpty()) {
                        return@launch
                    }

                    IUHostManager.getInstance().sendFileTransferReq(APP_ID_FOR_FILE_TRANSFER, filePath, otaFTStatusCallback)

                    Log.i(TAG, "${LOG_HEADER}sendAlbumArtFile($fileName)")
                } catch (e: Exception) {
                    Log.e(TAG, "${LOG_HEADER}sendAlbumArtFile($fileName): $e")
                }
            }
        }
    }

    fun sendAppIconFile(fileName: String) {
        with(AppIconFileSenderScope) {
            if (coroutineContext.isActive) {
                Log.i(TAG, "${LOG_HEADER}sendAppIconFile(): cancel children")
                coroutineContext.cancel()
            }
            launch {
                try {
                    // Reads the path of an existing icon file rather than writing one; an empty
                    // path skips the request.
                    val filePath = SMediaFileHelper.readAppIconFilePath(context, fileName)
                    if (filePath.isEmpty()) {
                        return@launch
                    }

                    IUHostManager.getInstance().sendFileTransferReq(APP_ID_FOR_FILE_TRANSFER, filePath, otaFTStatusCallback)

                    Log.i(TAG, "${LOG_HEADER}sendAppIconFile($fileName)")
                } catch (e: Exception) {
                    Log.e(TAG, "${LOG_HEADER}sendAppIconFile($fileName): $e")
                }
            }
        }
    }

    fun sendQueueFile(fileName: String) {
        with(QueueFileSenderScope) {
            if (coroutineContext.isActive) {
                Log.i(TAG, "${LOG_HEADER}sendQueueFile(): cancel children")
                coroutineContext.cancel()
            }
            launch {
                try {
                    // The path comes from readQueueFilePath; if the name ends in ".que", the
                    // callback deletes the file once the transfer completes.
                    val filePath = SMediaFileHelper.readQueueFilePath(context, fileName)
                    if (filePath.isEmpty()) {
                        return@launch
                    }

                    IUHostManager.getInstance().sendFileTransferReq(APP_ID_FOR_FILE_TRANSFER, filePath, otaFTStatusCallback)

                    Log.i(TAG, "${LOG_HEADER}sendQueueFile($fileName)")
                } catch (e: Exception) {
                    Log.e(TAG, "${LOG_HEADER}sendQueueFile($fileName): $e")
                }
            }
        }
    }

    fun start() {
        Log.i(TAG, "${LOG_HEADER}start()")
    }

    /**
     * Cancels the three sender scopes first, then has SMediaFileHelper delete all files.
     */
    fun stop() {
        AlbumArtFileSenderScope.coroutineContext.cancel()
        AppIconFileSenderScope.coroutineContext.cancel()
        QueueFileSenderScope.coroutineContext.cancel()
        SMediaFileHelper.deleteAllFiles(context)

        Log.i(TAG, "${LOG_HEADER}stop()")
    }

}
