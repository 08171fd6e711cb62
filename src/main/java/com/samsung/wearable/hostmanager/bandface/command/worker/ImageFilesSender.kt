/*
 * Copies local image files into a cache folder, sends the copies to a device through
 * BandFaceFileTransfer, and passes per-file status and a final batch result to a listener. send
 * rebuilds two lists, imagePaths of pending copy paths and files of original names, then starts
 * the transfer on a background coroutine with one shared callback object. Each completion or
 * failure removes its entry from imagePaths, and a failure also removes its name from files. Once
 * imagePaths is empty and reset has not cancelled, the listener gets the remaining names and the
 * result. When the connection drops, the already-sent names go back to the coordinator.
 */
package com.samsung.wearable.hostmanager.bandface.command.worker

import android.content.Context
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.AddImageListStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageFilesSender(
    private val bandFaceCommandCoordinator: BandFaceCommandCoordinator,
    private val fileTransfer: BandFaceFileTransfer,
    private val fileSenderStatus: IBandFaceImageFileListener,
    private val context: Context
) {
    /**
     * Set only through reset and cleared by send; while true, completion and failure callbacks
     * still send per-file status but never the final batch result.
     */
    private var cancelled = false
    /**
     * Turns true on the first failure of a batch, so a batch whose last file completes still
     * reports false; send clears it.
     */
    private var anyFailed = false
    private val TAG = "ImageFilesSender"
    /**
     * Stays -1 until send sets it; every report to the listener carries this id.
     */
    private var targetBandFaceId = -1
    /**
     * Last name seen by a started, completed or failed callback; progress reports and the
     * connection-loss failure report reuse it, because those callbacks carry no name.
     */
    private var sendingFileName = ""

    /* Handling connection loss
    * When the SPP connection is lost,
    * remove the images still waiting in imagePaths from files
    * then call [BandFaceCommandCoordinator.addImageList] with the remaining files
    */
    private val fileTransferStatusCallback = object : OtaFTStatusCallback.Stub() {
        override fun onFileTransferStarted(fileName: String) {
            sendingFileName = fileName
            BFLOG.d(TAG, "onFileTransferStarted $sendingFileName")
            fileSenderStatus.onImageFileStatusChange(
                targetBandFaceId,
                AddImageListStatus.IMAGE_FILE_TRANSFER_STARTED,
                sendingFileName,
                0
            )
        }

        override fun onFileTransferCompleted(fileName: String) {
            sendingFileName = fileName
            BFLOG.d(TAG, "onFileTransferCompleted $sendingFileName")
            fileSenderStatus.onImageFileStatusChange(
                targetBandFaceId,
                AddImageListStatus.IMAGE_FILE_TRANSFER_COMPLETED,
                sendingFileName,
                100
            )
            // Only completion deletes the file at the reported path; after a failure it stays on
            // disk.
            File(fileName).delete()
            delete(fileName)
            BFLOG.d(TAG, "onFileTransferCompleted imagePaths $imagePaths")

            // Completion fires only once every pending copy has completed or failed, and it
            // reports the original names of the completed ones held in files.
            if (imagePaths.isEmpty() && !cancelled) {
                fileSenderStatus.onImageFilesSendComplete(targetBandFaceId, files, !anyFailed)
            }
        }

        override fun onFileTransferFailed(fileName: String, error: String) {
            sendingFileName = fileName
            BFLOG.d(TAG, "onFileTransferFailed $sendingFileName $error")
            fileSenderStatus.onImageFileStatusChange(
                targetBandFaceId,
                AddImageListStatus.IMAGE_FILE_TRANSFER_FAILED,
                sendingFileName,
                0
            )
            anyFailed = true
            // files holds bare names, so the reported path is cut down to its name first;
            // ArrayList.remove drops only the first equal entry.
            files.remove(File(fileName).name)
            delete(fileName)
            // Same end check as on completion, but the result sent here is always false.
            if (imagePaths.isEmpty() && !cancelled) {
                fileSenderStatus.onImageFilesSendComplete(targetBandFaceId, files, false)
            }
        }

        // Progress carries no file name, so it is tagged with sendingFileName and sent with the
        // STARTED status.
        override fun onFileTransferProgressed(progress: Int) {
            BFLOG.d(TAG, "onFileTransferProgressed $sendingFileName $progress")
            fileSenderStatus.onImageFileStatusChange(
                targetBandFaceId,
                AddImageListStatus.IMAGE_FILE_TRANSFER_STARTED,
                sendingFileName,
                progress
            )
        }

        override fun onSPPConnectionStatusChanged(connStatus: Int) {
            BFLOG.d(TAG, "onSPPConnectionStatusChanged  connStatus $connStatus")
            BFLOG.d(TAG, "onSPPConnectionStatusChanged  imagePaths $imagePaths")
            BFLOG.d(TAG, "onSPPConnectionStatusChanged  files $files")
            // Only status 0 is acted on; any other value is logged and ignored.
            if (connStatus == 0) {
                BFLOG.d(TAG, "onSPPConnectionStatusChanged check sending failed images")
                // Matching is by file name, so each name is dropped when a pending copy has that
                // name; files then holds only names whose copy had already completed.
                for (imagePath in imagePaths) {
                    val fileIterator = files.iterator()
                    while (fileIterator.hasNext()) {
                        val file = fileIterator.next()
                        if (File(imagePath).name == file) {
                            BFLOG.d(TAG, "onSPPConnectionStatusChanged remove $file in $imagePath")
                            fileIterator.remove()
                        }
                    }
                }
                // If nothing had completed, the listener gets a single FAILED status for
                // sendingFileName and no onImageFilesSendComplete call.
                if (files.isNotEmpty()){
                    bandFaceCommandCoordinator.addImageList(
                        targetBandFaceId,
                        files
                    )
                } else {
                    fileSenderStatus.onImageFileStatusChange(
                        targetBandFaceId,
                        AddImageListStatus.IMAGE_FILE_TRANSFER_FAILED,
                        sendingFileName,
                        0
                    )
                }
            }
        }
    }

    /**
     * The same list object is passed to sendFiles; an empty list after a callback marks the batch
     * as finished.
     */
    private var imagePaths: ArrayList<String> = ArrayList()
    /**
     * Names match imagePaths one to one when send builds them; failures and connection loss then
     * remove entries.
     */
    private var files: ArrayList<String> = ArrayList()

    /**
     * Matching is by substring, so a fileName of a.png also removes /cache/temp_preview/ba.png.
     */
    private fun delete(fileName: String) {
        val iterator = imagePaths.iterator()
        while (iterator.hasNext()) {
            val path = iterator.next()
            if (path.contains(fileName)) {
                BFLOG.d(TAG, "imagePaths found $path")
                iterator.remove()
            }
        }
    }

    private fun delete(imagePaths: ArrayList<String>, fileName: String) {
        for (path in imagePaths) {
            BFLOG.d(TAG, "ArrayList<String> delete $path")
            if (path.contains(fileName)) {
                BFLOG.d(TAG, "ArrayList<String> found $fileName")
                imagePaths.remove(path)
            }
        }
    }

    /**
     * send returns at once; results arrive only through fileTransferStatusCallback.
     */
    private fun sendFile() {
        BFLOG.d(TAG, "sendFile")
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            BFLOG.d(TAG, "sendFile in coroutine")
            fileTransfer.sendFiles(0, imagePaths, fileTransferStatusCallback)
        }
    }

    /**
     * With cancelled true, callbacks still in flight report per-file status only; with the default
     * false, a later completion finds both lists empty and reports completion with an empty files
     * list.
     */
    fun reset(cancelled: Boolean = false) {
        this.cancelled = cancelled
        try {
            imagePaths.clear()
            files.clear()
        } catch (e: Exception) {
            e.printStackTrace()
            BFLOG.e(TAG, "reset error")
        }
    }

    /**
     * Starts a new batch and throws away the lists and flags of any earlier one. Missing files are
     * skipped with a log, and sendFiles is still called if none exist.
     */
    fun send(bfId: Int, images: List<String>) {
        BFLOG.d(TAG, "send $images")
        this.imagePaths.clear()
        files.clear()
        cancelled = false
        anyFailed = false
        targetBandFaceId = bfId
        for (p in images) {
            val file = File(p)
            BFLOG.d(TAG, ">>> ${file.parent}, ${file.path}, ${file.name}")
            if (!file.exists()) {
                BFLOG.e(TAG, "$p is not existed")
                continue
            }
            // Copies go to cacheDir/temp_preview/<name>, so two inputs with the same name share
            // one copy path.
            val tempPreviewFilePath =
                context.cacheDir.path + File.separator + "temp_preview/" + file.name
            val tempPreviewFile = File(tempPreviewFilePath)
            // mkdirs creates the parent folders and also a folder at the copy path itself; the
            // next step removes that folder, or a stale copy from an earlier batch, because copyTo
            // without overwrite throws when the target exists.
            tempPreviewFile.mkdirs()
            if (tempPreviewFile.exists()) {
                tempPreviewFile.delete()
            }
            file.copyTo(tempPreviewFile)
            // The copy's path is what gets sent; the original name is what is reported back.
            this.imagePaths.add(tempPreviewFile.path)
            files.add(file.name)
        }
        sendFile()
    }

    /**
     * Progress is 0 at start and on failure, 100 on completion, and otherwise the value the
     * transfer reports.
     */
    interface IBandFaceImageFileListener {

        fun onImageFileStatusChange(
            bfId: Int,
            status: AddImageListStatus,
            file: String,
            progress: Int
        )

        fun onImageFilesSendComplete(bfId: Int, files: ArrayList<String>, result: Boolean)
    }
}
