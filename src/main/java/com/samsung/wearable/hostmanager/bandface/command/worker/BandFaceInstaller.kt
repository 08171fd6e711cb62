/*
 * Installs a band face on the watch: it unzips the face's package, copies the main binary to its
 * target path, copies preview images for each supported locale, then sends the binary through the
 * file transfer and reports progress to the listener. install drives this in order: it stores the
 * ids, unzips, calls copy, then looks up the copied binary and sends it. Preview copying runs on a
 * background coroutine that nobody waits for, so the send can start before the previews are in
 * place. Every transfer callback tags its report with the ids in the companion's targetIdSet,
 * which all instances share.
 */
package com.samsung.wearable.hostmanager.bandface.command.worker

import android.content.Context
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback
import com.samsung.wearable.hostmanager.bandface.IBandFaceInstallListener
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceProductListUtil
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil.getBandFaceBinFile
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil.getTargetBinFilePath
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BandFaceInstaller(private val fileTransfer : BandFaceFileTransfer, private val installStatusListener : IBandFaceInstallListener, private val context : Context) {
    /**
     * Set by the start, complete and fail callbacks, and read only in log lines.
     */
    private var sendingFileName = ""
    companion object {
        private const val TAG = "BandFaceInstaller"
        /**
         * Lives in the companion object, so all installers share it; an install call on any
         * instance overwrites the ids that a transfer still in progress reports under.
         */
        private var targetIdSet : CommandData.BandFaceIdPair = CommandData.BandFaceIdPair()
    }


    /**
     * Copies the unzipped main binary over the target bin path and starts copying the preview
     * images; the copy throws if the unzipped folder has no such binary.
     */
    private fun copy(file : File, bandfaceId : Int){
        val assetsFolder = File(file.path + "/assets")
        // A new scope is created for each call and the job is never joined, so the binary copy
        // below runs at the same time and errors here are not seen by install.
        CoroutineScope(Dispatchers.IO).launch{
            copyPreviewImage(assetsFolder, bandfaceId)
        }
        val fileMain = File(file.path + "/assets/" + bandfaceId.getBandFaceBinFile())
        val map = File(bandfaceId.getTargetBinFilePath(context))
        BFLOG.d(TAG, "copy bin ${fileMain.path} -> ${map.path} ${map.exists()}")
        BFLOG.d(TAG, "copy target Size : ${File(bandfaceId.getTargetBinFilePath(context)).length()}")
        BFLOG.d(TAG, "copy target Size : ${map.length()}")
        // deleteRecursively also clears a directory left at the target path, which copyTo would
        // otherwise fail on.
        if(map.exists()){
            map.deleteRecursively()
        }
        fileMain.copyTo(File(bandfaceId.getTargetBinFilePath(context)), true)
    }

    /**
     * First builds a map from image name to default preview file, then for each supported locale
     * copies either that locale's own image or the default to the installed folder for that
     * locale.
     */
    private fun copyPreviewImage(assetFolder : File, bandFaceId : Int){
        val bandFaceListOr = BandFaceProductListUtil.readBandFaceListJson(context)?.firstOrNull { bandface -> bandface.id == bandFaceId }
        val defaultPreviewList = hashMapOf<String, File>()
        // The face is not in the product list, or the list could not be read, so every png at the
        // top level of assets becomes a default, keyed by file name.
        if(bandFaceListOr == null){
            BFLOG.d(TAG, "Band face item missing in category list")
            val list = File(assetFolder.path + File.separator).listFiles()
            list?.forEach{
                if(it.name.endsWith(".png")){
                    defaultPreviewList[it.name] = it
                }
            }
        }
        else {
            // Each sampler image is looked for in the package assets first and then in the cloud
            // image folder; if it is in neither, it has no default and is left out.
            bandFaceListOr.bandFaceSamplerList.forEach { samplerItem ->
                val defaultPreviewPath = File(assetFolder.path + File.separator + samplerItem.imageName)
                if (defaultPreviewPath.exists()) {
                    defaultPreviewList[samplerItem.imageName] = defaultPreviewPath
                } else {
                    BFLOG.e(TAG, " Default Preview Image missing in apk asset folder ${samplerItem.imageName}")
                    val cloudDefaultPreviewPath =
                        File(BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(context) + samplerItem.imageName)
                    if (cloudDefaultPreviewPath.exists()) {
                        defaultPreviewList[samplerItem.imageName] = cloudDefaultPreviewPath
                    } else {
                        BFLOG.e(TAG, " Default Preview Image missing in Cloud folder!!!")
                    }
                }
            }
        }

        BandFaceSharedConstants.supportedLocaleListForImage.forEach { locale ->
            val localeFolder = File(assetFolder.path + File.separator + locale)
            if(localeFolder.exists()) {
                // When the face was not found in the list, this is a no-op, so locales that do
                // have a folder get no images at all.
                bandFaceListOr?.bandFaceSamplerList?.forEach {
                    val samplerItem = File(localeFolder.path + File.separator + it.imageName)
                    if (samplerItem.exists()) {
                        samplerItem.copyTo(
                            File(
                                BandFaceSharedUtil.getInstalledBandFaceFolderPath(
                                    context,
                                    locale
                                ) + it.imageName
                            ),
                            true
                        )
                    } else {
                        BFLOG.d(TAG, "local Image folder exist but but file missing language $locale image ${it.imageName}")
                        // A locale folder without this image falls back to the default of the same
                        // name; if there is no default, nothing is copied.
                        defaultPreviewList[it.imageName]?.let { default ->
                            default.copyTo(
                                File(
                                    BandFaceSharedUtil.getInstalledBandFaceFolderPath(
                                        context,
                                        locale
                                    ) + it.imageName
                                ),
                                true
                            )
                        }
                    }
                }
            }
            else{
                BFLOG.e(TAG, "localFolder is missing ${localeFolder.path}")
                // With no folder for this locale, every default image is copied under its own
                // name.
                defaultPreviewList.keys.forEach { key ->
                    defaultPreviewList[key]?.let { default ->
                        default.copyTo(
                            File(
                                BandFaceSharedUtil.getInstalledBandFaceFolderPath(
                                    context,
                                    locale
                                ) + key
                            ),
                            true
                        )
                    }
                }

            }
        }
    }


    /**
     * Returns the binary that copy wrote, or null when it is absent, in which case install sends
     * nothing.
     */
    private fun getBandFaceInstallFilePath(bandFaceId: Int) : File? {
        val filePathStr = bandFaceId.getTargetBinFilePath(this.context)
        BFLOG.d(TAG, "getBandFaceInstallFilePath $filePathStr")
        val bandFaceApk = File(filePathStr)
        return if(!bandFaceApk.exists()) null else bandFaceApk
    }

    private val fileTransferStatusCallback = object : OtaFTStatusCallback.Stub() {
        override fun onSPPConnectionStatusChanged(connStatus: Int) {
            BFLOG.d(TAG, "onSPPConnectionStatusChanged  connStatus : $connStatus sendingFileName : $sendingFileName")
        }

        override fun onFileTransferCompleted(fileName: String) {
            sendingFileName = fileName
            BFLOG.d(TAG, "onFileTransferCompleted $sendingFileName")
        }

        override fun onFileTransferFailed(fileName: String, error: String) {
            sendingFileName = fileName
            BFLOG.d(TAG, "onFileTransferFailed $sendingFileName $error")
            // Failure goes to onInstallationStatusChange, unlike the other callbacks, and it
            // reports a fixed 50.
            installStatusListener.onInstallationStatusChange(targetIdSet.bandFaceId, BandFaceSharedConstants.BandFaceInstallStatus.FILE_TRANSFER_FAILED, 50)
        }

        override fun onFileTransferProgressed(progressPercentage: Int) {
            val progress = getConvertedProgress(progressPercentage)
            // Only the log is thinned to every third percentage; the listener gets every update.
            if(progressPercentage % 3 == 0) {
                BFLOG.d(TAG, "onFileTransferProgressed $progressPercentage convertedProgress= $progress")
            }
            installStatusListener.onInstallationFileStatusChange(targetIdSet.bandFaceId, BandFaceSharedConstants.BandFaceInstallStatus.FILE_TRANSFER_IN_PROGRESS, progress.toInt())
        }

        override fun onFileTransferStarted(fileName: String) {
            sendingFileName = fileName
            BFLOG.d(TAG, "onFileTransferStarted $sendingFileName")
            // Start is reported at 50, the bottom of the transfer half of the progress range.
            installStatusListener.onInstallationFileStatusChange(targetIdSet.bandFaceId, BandFaceSharedConstants.BandFaceInstallStatus.FILE_TRANSFER_STARTED, 50)
        }
    }

    /**
     * Maps transfer progress 0..100 onto 50..100; for example 30 gives 50 + 1500 / 100 = 65, and
     * 33 gives 66.5, which the caller truncates to 66.
     */
    private fun getConvertedProgress(progress: Int) : Float {
        return 50 + (progress * 50).toFloat() / 100
    }

    private fun sendFile(file : File){
        BFLOG.d(TAG, "sendFile $file")
        fileTransfer.sendFile(0, file.path, fileTransferStatusCallback)
    }

    /**
     * The ids are stored before any work starts, so the transfer callbacks report under this face.
     */
    fun install(bandFaceId: Int, samplerId: Int) {
        BFLOG.d(TAG, "install $bandFaceId $samplerId")
        targetIdSet.bandFaceId = bandFaceId
        targetIdSet.samplerId = samplerId
        //unzip apk files
        val unzippedApkFolder = BandFaceSharedUtil.unzipApk(context, targetIdSet.bandFaceId)
        // An unzip failure is only logged; the listener gets no status for it.
        if(unzippedApkFolder == null){
            BFLOG.d(TAG, "Apk extract failed ")
        }
        else {
            copy(unzippedApkFolder, targetIdSet.bandFaceId)

           // The file is sent only when copy actually left a binary at the target path.
           getBandFaceInstallFilePath(targetIdSet.bandFaceId)?.let {
               sendFile(it)
           }
        }
    }
}
