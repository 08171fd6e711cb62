/*
 * Talks to the band face store server and keeps the local band face list and files in step with
 * it. getBandFaceResourceInfoFromServer, getUpdateInfo and queryToDownload are cold flows. Each
 * one emits Running, then Success or Error, for the product list, an update check or download
 * info. downloadResourcesFromServer takes the cloud list and hands it to prepareBandFaceData,
 * which merges it with the stored list by id and starts the sampler image downloads; the result is
 * then written as JSON for every supported locale. downloadApk clears the APK folder, then
 * downloadFile queues the file with DownloadManager and polls it, reporting through
 * BandFaceApkDownloadInterface. Two fields are shared state: each request flow replaces
 * bandFaceAPI, and downloadFile sets downloadID, which onDownloadFail reads to remove the request.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.samsung.wearable.app.watchmanager.plugin.libfactory.modes.BuildFactory
import com.samsung.wearable.hostmanager.bandface.data.remote.model.AppInfo
import com.samsung.wearable.hostmanager.bandface.data.remote.model.Constant
import com.samsung.wearable.hostmanager.bandface.data.remote.model.Constant.PD_TYPE
import com.samsung.wearable.hostmanager.bandface.data.remote.model.DownloadResult
import com.samsung.wearable.hostmanager.bandface.data.remote.model.Response
import com.samsung.wearable.hostmanager.bandface.data.remote.model.UpdateCheckResult
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceLists
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceSamplerItem
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceProductListUtil
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceStoreUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.isMyPhotoId
import com.samsung.wearable.hostmanager.bandface.util.isSupported
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil.getPackageFile
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil
import com.samsung.wearable.hostmanager.utils.CommonUtils

import java.io.File
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/**
 * Holds the application context used by getBandFaceResourceInfoFromServer and
 * createProductListQueryMap; the other public methods take their own context argument instead.
 */
class BandFaceDownloadApi(val context: Context) {

    private val TAG = BandFaceDownloadApi::class.java.simpleName
    /**
     * Position of the reference resolution in the parsed list; a sampler is kept only while its
     * resolution equals the one at this index.
     */
    private var FIRST_RESOLUTION_INDEX = 0

    /**
     * Replaced by BandFaceProductListClient.getApi at the start of every request flow, so it holds
     * the client from the most recent collection.
     */
    private var bandFaceAPI: BandFaceProductListApi? = null
    /**
     * Id of the most recently queued DownloadManager request; onDownloadFail removes the download
     * with this id, so downloadFile must set it before any failure is reported.
     */
    private var downloadID: Long = 0


    /**
     * downloadFile reports progress through this interface, and each polling run ends with a
     * single completed or failed call carrying the band face id.
     */
    interface BandFaceApkDownloadInterface {
        fun onFileDownloadStarted(bandFaceId: Int)
        fun onFileDownloadProgressed(progress: Int, bandFaceId: Int)
        fun onFileDownloadCompleted(bandFaceId: Int)
        fun onFileDownloadFailed(bandFaceId: Int)
    }

    /**
     * Go through cloudItem to figure out app name, screenshot count and screenshot resolution.
     */
    private fun bandFaceSamplerItems(cloudItem: AppInfo, bandFaceItemId: Int): ArrayList<BandFaceSamplerItem> {
        // removeSuffix drops ".png" only if it is there; a null screenshot URL leaves the base
        // null when it is passed to getSamplerImageUrl.
        val baseUrlWithoutExt = cloudItem.screenShotImgURL?.removeSuffix(".png") // remove extension
        // convert string to screen resolution pairs
        val screenResolutionList = BandFaceSharedUtil.getScreenResolutionListFromString(cloudItem.
                screenShotResolution)
        val samplerList = ArrayList<BandFaceSamplerItem>()

        // Expects the resolution list to have at least screenShotCount entries. For example, a
        // count of 3 with resolutions [A, A, B] yields samplers 0 and 1 only, and a count of 0
        // yields an empty list without reading the resolution list.
        for (i in 0 until cloudItem.screenShotCount) { // loop through the screenshot count
            // stop at the first resolution that differs from the first one
            if (screenResolutionList[FIRST_RESOLUTION_INDEX] == screenResolutionList[i]) {
                val samplerItem = BandFaceSamplerItem()
                samplerItem.id = bandFaceItemId
                // samplerId is zero-based and, with the band face id, names the local image file.
                samplerItem.samplerId = i

                // to make the path from samplerPath component
                samplerItem.imageName = BandFaceSharedUtil.getImagePath(samplerItem.id, samplerItem.samplerId)
                // An empty string stands in for a missing product name.
                samplerItem.appName = cloudItem.productName ?: ""

                // to make the url from samplerURL component
                samplerItem.cloudSamplerImageUrl = BandFaceSharedUtil.getSamplerImageUrl(baseUrlWithoutExt,
                        screenResolutionList[i].first, screenResolutionList[i].second, i + 1)

                samplerList.add(samplerItem)
            } else {
                break
            }
        }
        BFLOG.d(TAG, "bandFace Id: $bandFaceItemId sampler count: ${samplerList.size}")
        return samplerList
    }

    /**
     * Adds the bare app id and its hash to the common map. The hash comes from
     * createHashUsingBase64 with the fixed string "GALAXYAPPSAPI" and the "SHA-1" algorithm name.
     * The update check instead hashes the id joined with its version.
     */
    private fun createDownloadQueryMap(context: Context, deviceId: String, bandFaceAppId: String, pdType: PD_TYPE): Map<String, String> {
        val queryMap = getCommonQueryMap(context, deviceId, pdType)
        queryMap["appInfo"] = bandFaceAppId
        queryMap["hashValue"] = BandFaceStoreUtils.createHashUsingBase64(bandFaceAppId, "GALAXYAPPSAPI", "SHA-1")
        BFLOG.d(TAG, "QueryMap ${BandFaceStoreUtils.createQueryString(queryMap)}")
        return queryMap
    }

    /**
     * Builds a smaller map than getCommonQueryMap: it adds locale, alignOrder and
     * contentCategoryID but leaves out versionCode, systemId, extuk, abiType, loginType,
     * oneUiVersion and cc. The deviceId sent is the band's model number; the deviceId argument
     * only selects which band info to read.
     */
    private fun createProductListQueryMap(deviceId: String, locale: String,  alignOrder: String, pdType: PD_TYPE): Map<String, String> {
        val bandInfo = BandInfoManager.getInstance().getBandInfo(deviceId)
        BFLOG.d(TAG, "model info ${bandInfo.modelNumber} ")

        // Empty mcc and mnc values are replaced by fixed defaults, so the query always carries
        // both keys.
        val mcc = BandFaceStoreUtils.getMcc(context).ifEmpty {
            BFLOG.d(TAG, "mcc value is null or empty ")
            "450"
        }
        val mnc = BandFaceStoreUtils.getMnc(context).ifEmpty {
            BFLOG.d(TAG, "mnc value is null")
            "10"
        }
        // A null or empty sales code is sent as NONE.
        val csc = CommonUtils.getSalesCode().let {
            if (it.isNullOrEmpty()) {
                BFLOG.d(TAG, "csc value is null or empty")
                "NONE"
            } else {
                it
            }
        }

        return hashMapOf(
                "callerId" to context.packageName,
                "locale" to locale,
                "alignOrder" to alignOrder,
                "contentCategoryID" to pdType.contentCategoryID,
                "mcc" to mcc,
                "mnc" to mnc,
                "csc" to csc,
                "deviceId" to bandInfo.modelNumber,
                "sdkVer" to Build.VERSION.SDK_INT.toString(),
                "pd" to pdType.value
        )
    }

    /**
     * Joins id and version with @, so id X at version 5 gives X@5. The hash is computed over that
     * joined string, so server and client must agree on this format.
     */
    private fun createUpdateCheckQueryMap(context: Context, deviceId: String, bandFaceAppId: String, bandFaceVersionCode: Long, pdType: PD_TYPE): Map<String, String> {
        /** add few more parameters */
        val queryMap = getCommonQueryMap(context, deviceId, pdType)

        val appInfo = "$bandFaceAppId@$bandFaceVersionCode"
        queryMap["appInfo"] = appInfo
        queryMap["hashValue"] = BandFaceStoreUtils.createHashUsingBase64(appInfo, "GALAXYAPPSAPI", "SHA-1")
        BFLOG.d(TAG, "QueryMap ${BandFaceStoreUtils.createQueryString(queryMap)}")
        return queryMap
    }

    private fun downloadFile(context: Context, saveFile: File, url: String, appId: String,
                             bandFaceId: Int, fileStatusInterface: BandFaceApkDownloadInterface) {
        BFLOG.d(TAG, "download:: bandfaceId $bandFaceId $appId $url ${saveFile.path}")
        // The request is hidden from the notification shade and writes straight to saveFile. It
        // does not require charging and allows metered and roaming networks.
        val downloadManager = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationUri(Uri.fromFile(saveFile))
                .setTitle(appId).setDescription("Downloading")
                .setRequiresCharging(false)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

        val downloadManagerSystem = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Stored in the shared field so onDownloadFail can remove this request.
        this.downloadID = downloadManagerSystem.enqueue(downloadManager)
        BFLOG.d(TAG, "download:: downloadID= $downloadID")
        var isDownloading = true
        var pendingCount = 0

        var previousPercent = 0

        // Polls the download row in a loop on the caller's thread, which stays blocked until a
        // terminal state. Only the pending state sleeps between polls.
        while (isDownloading) {
            val query = DownloadManager.Query().setFilterById(downloadID)
            val cursor = downloadManagerSystem.query(query)
            // A query that returns no row ends the run as a failure.
            if (cursor.moveToFirst()) {
                when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_PENDING -> {
                        BFLOG.d(TAG, "download:: STATUS_PENDING = $downloadID")
                        // Counts consecutive pending polls only, because the running state resets
                        // the counter to zero.
                        pendingCount++
                        if (pendingCount > 20) {
                            // if 20 trails more 10sec then mark as fail
                            isDownloading = false
                            onDownloadFail(fileStatusInterface, bandFaceId, downloadManagerSystem)
                        } else {
                            Thread.sleep(500)
                        }
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        // download is progressing
                        val prevSize: Long = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        if (prevSize >= 0) {
                            val downloaded: Long = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            // For example, 512 of 2048 bytes gives 25. Integer division rounds
                            // down, and a callback fires only when the percent changes, so
                            // repeated polls at 25 stay silent.
                            val percent = (downloaded * 100L / prevSize).toInt()
                            if (previousPercent != percent) {
                                BFLOG.d(TAG, "download:: STATUS_RUNNING downloaded= $downloaded")
                                fileStatusInterface.onFileDownloadProgressed(percent, bandFaceId)
                                previousPercent = percent
                            }
                        }
                        // Going back to pending after running starts the pending limit again from
                        // zero.
                        pendingCount = 0
                    }
                    DownloadManager.STATUS_PAUSED -> {
                        // download is paused
                        BFLOG.d(TAG, "download:: STATUS_PAUSED = $downloadID")
                        val pause_reasoncol: Int = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                        val reason: Int = cursor.getInt(pause_reasoncol)
                        BFLOG.d(TAG, "download:: STATUS_PAUSED reason= $reason")

                        // Only these three pause reasons end the run as failed; any other reason,
                        // such as PAUSED_QUEUED_FOR_WIFI, keeps the loop polling.
                        when (reason) {
                            DownloadManager.PAUSED_WAITING_TO_RETRY,
                            DownloadManager.PAUSED_WAITING_FOR_NETWORK,
                            DownloadManager.PAUSED_UNKNOWN -> {
                                isDownloading = false
                                onDownloadFail(fileStatusInterface, bandFaceId, downloadManagerSystem)
                            }
                        }
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        BFLOG.d(TAG, "STATUS_SUCCESSFUL:: onFileDownloadCompleted")
                        // download is completed
                        isDownloading = false
                        // The file is at saveFile by now; the callback is the caller's signal to
                        // use it.
                        fileStatusInterface.onFileDownloadCompleted(bandFaceId)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        BFLOG.d(TAG, "download:: STATUS_FAILED = $downloadID")
                        // download was failed
                        isDownloading = false
                        onDownloadFail(fileStatusInterface, bandFaceId, downloadManagerSystem)
                    }
                }
            } else {
                BFLOG.d(TAG, "download:: cursor not moved")
                isDownloading = false
                onDownloadFail(fileStatusInterface, bandFaceId, downloadManagerSystem)
            }
            // The cursor is closed on every pass, including the one that ends the loop.
            cursor.close()
        }
    }

    /**
     * Base map for the update-check and download queries. It is returned as a mutable HashMap so
     * those callers can add appInfo and hashValue. It holds carrier codes with fallbacks, the
     * sales code, SDK level, plugin version, Android id, ABI and the band's model number, plus
     * fixed systemId, loginType and cc values.
     */
    private fun getCommonQueryMap(context: Context, deviceId: String, pdType: PD_TYPE):
            HashMap<String, String> {
        val mcc = BandFaceStoreUtils.getMcc(context).ifEmpty {
            BFLOG.d(TAG, "mcc value is null or empty ")
            "450"
        }
        val mnc = BandFaceStoreUtils.getMnc(context).ifEmpty {
            BFLOG.d(TAG, "mnc value is null")
            "10"
        }
        val csc = CommonUtils.getSalesCode().let {
            if (it.isNullOrEmpty()) {
                BFLOG.d(TAG, "csc value is null or empty")
                "NONE"
            } else {
                it
            }
        }

        val bandInfo = BandInfoManager.getInstance().getBandInfo(deviceId)
        BFLOG.d(TAG, "model info ${bandInfo.modelNumber} ")
        return hashMapOf(
                "csc" to csc,
                "sdkVer" to Build.VERSION.SDK_INT.toString(),
                "callerId" to context.packageName,
                "versionCode" to SharedCommonUtils.getPluginVersionCode(context).toString(),
                "mcc" to mcc,
                "mnc" to mnc,
                "systemId" to Constant.systemId,
                "extuk" to BandFaceStoreUtils.getAndroidID(context),
                "abiType" to BandFaceStoreUtils.getAbiType(),
                "deviceId" to bandInfo.modelNumber,
                "loginType" to "N",
                "oneUiVersion" to BuildFactory.get().oneUIVersion.toString(),
                "cc" to "KOR",
                "pd" to pdType.value
        )
    }

    private fun loadImageFromServer(context: Context, url: String, filePath: String, imageName: String) {
        // Glide decodes the URL into a bitmap and delivers it on the main thread, so the file
        // write is moved to an IO coroutine. Exceptions during saving are only printed, and a
        // failed load saves nothing.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(filePath, imageName, bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Called when Glide clears the target; the bitmap is not held by this target, so it
            // only logs.
            override fun onLoadCleared(placeholder: Drawable?) {
                BFLOG.e(TAG, "onLoadCleared() - $url")
            }
        })
    }

    /**
     * Reports the failure first, then removes the request by the shared downloadID;
     * DownloadManager.remove also deletes any partly written file.
     */
    private fun onDownloadFail(fileStatusInterface: BandFaceApkDownloadInterface, bandFaceId: Int,
                               downloadManager: DownloadManager) {
        fileStatusInterface.onFileDownloadFailed(bandFaceId)
        downloadManager.remove(downloadID)
    }

    /**
     * Merges the cloud list into the stored list by band face id. Output follows cloud order, and
     * leftover stored items are appended only for the pre-deployed type. Unsupported ids are
     * dropped in every branch. The dot badge preference is set when a non-photo item is updated,
     * or is new before OOBE.
     */
    private fun prepareBandFaceData(appInfo: List<AppInfo>, context: Context, pdType: PD_TYPE, filePath: String): BandFaceLists {
        /** compare the previous product list available in device with newly available
        Cloud data and build the updated list */
        val list = ArrayList<BandFaceItem>()
        // Decides whether new and unchanged items get their dot flags.
        val afterOOBE = BandFaceCategorySharedUtil.isAfterOobe(context)
        // read previous available data from device if available
        val previousBandFaceList = BandFaceProductListUtil.readBandFaceListJson(context)

        var isDataUpdated = false
        val isPreDeployed = pdType == PD_TYPE.PRE_DEPLOYED

        val previousBandFaceListSize = previousBandFaceList?.size
        val cloudListSize = appInfo.size
        BFLOG.d(TAG, "previous list size: $previousBandFaceListSize "+
                "Cloud list size: $cloudListSize afterOOBE $afterOOBE "+
                "isPreDeployed $isPreDeployed")

        // Keyed by id so each cloud item finds its stored item in one lookup. Duplicate stored ids
        // keep the last one. Matched entries are removed below, so a second cloud item with the
        // same id is treated as new.
        val previousBandFaceMap = HashMap<Int, BandFaceItem>()
        previousBandFaceList?.forEach {
            previousBandFaceMap.put(it.id, it)
        }

        for (cloudItem in appInfo) {
            val updatedBandFaceItem = BandFaceItem()
            val bandFaceId = BandFaceSharedUtil.getBandFaceIdFromString(cloudItem.appId)

            BFLOG.d(TAG, "bandFace id : $bandFaceId , appId: ${cloudItem.appId}, "
                + "support: ${bandFaceId.isSupported()}")
            val existingBandFaceItem = previousBandFaceMap[bandFaceId]

            if (existingBandFaceItem != null) {
                if (bandFaceId.isSupported()) {
                    // The description is refreshed even when the rest of the stored item is kept.
                    existingBandFaceItem.description = cloudItem.description?:""
                    // no need to update
                    if (existingBandFaceItem.versionCode == cloudItem.versionCode) {
                        BFLOG.d(TAG, "existingBandFaceItem:: no need to update")
                        // Same version: names and samplers come from the cloud data, and the
                        // images are fetched again so local files match the cloud URLs.
                        existingBandFaceItem.categoryTitle = cloudItem.productName
                        existingBandFaceItem.categoryName = cloudItem.productName
                        existingBandFaceItem.bandFaceSamplerList = bandFaceSamplerItems(cloudItem, bandFaceId)
                        existingBandFaceItem.bandFaceSamplerList.forEach {
                            CoroutineScope(Dispatchers.IO).launch {
                                loadImageFromServer(context, it.cloudSamplerImageUrl, filePath, it.imageName)
                            }
                        }
                        // update dot status after Oobe
                        if (afterOOBE) {
                            // After OOBE an unchanged item loses its update mark; before OOBE the
                            // stored value is kept.
                            existingBandFaceItem.isUpdateAvailable = false
                        }
                        list.add(existingBandFaceItem)
                    } else if (isPreDeployed && existingBandFaceItem.versionCode > cloudItem.versionCode) {
                        // Pre-deployed list with a lower cloud version, for example stored 7 and
                        // cloud 5: the stored item is kept without changes.
                        BFLOG.e(TAG, "existingBandFaceItem:: Ignoring Lower version from "+
                        "PreDeployed server . previous $existingBandFaceItem  new "+
                            "from server $cloudItem")
                        list.add(existingBandFaceItem) // just add existing for list of items
                    } else if (existingBandFaceItem.versionCode > cloudItem.versionCode &&
                        existingBandFaceItem.isFromQa && PD_TYPE.PRE_DEPLOYED ==
                        BandFaceStoreUtils.getServerInfo(context)) {
                        // Also keeps the stored item when the cloud version is lower, the stored
                        // item is marked isFromQa and getServerInfo reports PRE_DEPLOYED.
                        BFLOG.e(TAG, "existingBandFaceItem:: Ignoring Lower version from "+
                            "Deployed server during QA server use. previous $existingBandFaceItem  new "+
                            "from server $cloudItem")
                        list.add(existingBandFaceItem) // just add existing for list of items
                    } else {
                        BFLOG.d(TAG, "existingBandFaceItem, need to update " +
                            "$bandFaceId ${existingBandFaceItem.categoryName} "+
                            existingBandFaceItem.id)
                        // My-photo ids still get the update mark below, but they never raise the
                        // dot badge.
                        if (!bandFaceId.isMyPhotoId()) {
                            isDataUpdated = true
                        }
                        // A fresh item is built rather than editing the stored one, so fields not
                        // copied by updateBandFaceInformation start at their BandFaceItem
                        // defaults. Only isNew is carried over from the stored item.
                        updatedBandFaceItem.updateBandFaceInformation(cloudItem)
                        updatedBandFaceItem.isUpdateAvailable = true
                        updatedBandFaceItem.id = bandFaceId
                        updatedBandFaceItem.bandFaceSamplerList = bandFaceSamplerItems(cloudItem, bandFaceId)
                        if (isPreDeployed) {
                            // Items replaced from the pre-deployed list are marked isFromQa; for
                            // the deployed list the default is left.
                            updatedBandFaceItem.isFromQa = true
                        }
                        // update dot status while updating
                        updatedBandFaceItem.isNew = existingBandFaceItem.isNew
                        updatedBandFaceItem.bandFaceSamplerList.forEach {
                            CoroutineScope(Dispatchers.IO).launch {
                                loadImageFromServer(context, it.cloudSamplerImageUrl, filePath, it.imageName)
                            }
                        }
                        list.add(updatedBandFaceItem)
                    }
                } else {
                    BFLOG.e(TAG, "$bandFaceId is not supported ")
                }
                // remove from map, leaving not updated item
                previousBandFaceMap.remove(bandFaceId)
            } else {
                // New items
                BFLOG.d(TAG, "Not found existingBandFaceItem, New item ")
                // A new item after OOBE is added without update or new flags and does not raise
                // the badge.
                if (bandFaceId.isSupported()) {
                    updatedBandFaceItem.updateBandFaceInformation(cloudItem)
                    // Update the dot status only before Oobe
                    if (!afterOOBE) {
                        BFLOG.d(TAG, "New item or updated item ${cloudItem} ")
                        updatedBandFaceItem.isUpdateAvailable = true
                        updatedBandFaceItem.isNew = true
                        if (!bandFaceId.isMyPhotoId()) {
                            isDataUpdated = true
                        }
                    }
                    updatedBandFaceItem.id = bandFaceId
                    // Records which list the item came from, which later decides the QA
                    // lower-version check and which server is queried.
                    updatedBandFaceItem.isFromQa = isPreDeployed
                    updatedBandFaceItem.bandFaceSamplerList = bandFaceSamplerItems(cloudItem, bandFaceId)
                    updatedBandFaceItem.bandFaceSamplerList.forEach {
                        CoroutineScope(Dispatchers.IO).launch {
                            loadImageFromServer(context, it.cloudSamplerImageUrl, filePath, it.imageName)
                        }
                    }
                    list.add(updatedBandFaceItem)
                } else {
                    BFLOG.e(TAG, "$bandFaceId is not supported ")
                }
            }
        }

        // if pre-deployed (QA server), add back the rest of the existing items
        if (isPreDeployed) {
            // Stored items missing from the cloud list survive only for the pre-deployed list; for
            // the deployed list they are dropped here.
            previousBandFaceMap.values.forEach {
                list.add(it)
            }
        }
        // log preloaded band faces that are missing from the list
        BandFaceSharedConstants.supportedPreloadBandFaceIdList.forEach { supportedId ->
            if (!list.any { it.id == supportedId }) {
                // Only logs and leaves the list unchanged. return@forEach skips the second message
                // when the stored map still holds the id.
                previousBandFaceMap[supportedId]?.let {
                    BFLOG.d(TAG, "Preload bandFace didn't exit in Cloud data : $it")
                    return@forEach
                }
                BFLOG.d(TAG, "preload bf didn't exit in json")
            }
        }

        if(isDataUpdated) {
            // The badge is only ever set here, never cleared, so an earlier true stays.
            BandFaceCategorySharedUtil.setBandFaceDotBadgeSharedPref(context, true)
        }
        val bandFaceLists = BandFaceLists()
        bandFaceLists.bandFaceLists = list
        BFLOG.d(TAG, "prepareBandFaceJsonData success : ${bandFaceLists.bandFaceLists?.size} isDataUpdated $isDataUpdated")
        return bandFaceLists
    }

    /**
     * Copies the cloud information of a band face into this item.
     */
    private fun BandFaceItem.updateBandFaceInformation(cloudBandFaceItem: AppInfo): BandFaceItem {
        // Fields such as id, isNew, isUpdateAvailable, isFromQa and the sampler list are not
        // copied; callers set them.
        this.screenShotImgURL = cloudBandFaceItem.screenShotImgURL
        this.screenShotResolution = cloudBandFaceItem.screenShotResolution
        this.screenShotCount = cloudBandFaceItem.screenShotCount
        this.appId = cloudBandFaceItem.appId
        this.description = cloudBandFaceItem.description?:""
        this.categoryName = cloudBandFaceItem.productName
        this.categoryTitle = cloudBandFaceItem.productName
        this.versionCode = cloudBandFaceItem.versionCode
        return this
    }

    fun downloadApk(context: Context, bfId: Int, url: String, appId: String,
                    callback: BandFaceApkDownloadInterface) {
        // The whole APK folder is deleted and recreated before each download, so earlier APKs are
        // removed. The file name comes from the band face id; downloadFile then blocks until the
        // run ends.
        val dest = File(BandFaceSharedUtil.getApkFilePath(context))
        BFLOG.d(TAG, "downloadApk dest ${dest.path}")
        SharedFileUtil.deleteFilesRecursively(dest)

        dest.mkdirs()
        val file = File(dest.path + File.separator +
                bfId.getPackageFile(context))
        downloadFile(context, file, url, appId, bfId, callback)
    }

    /**
     * Prepares the band face list from the cloud list, loads the sampler images and
     * writes the list for every supported locale.
     *
     * @param appInfoList remote cloud list
     */
    fun downloadResourcesFromServer(context: Context, appInfoList: List<AppInfo>, pdType: PD_TYPE): List<BandFaceItem> {
        // Sampler images for every merged item are saved under this folder.
        val watchFaceFolderPath = BandFaceSharedUtil
            .getWatchfaceFolderPathWithLocalLanguageForImage(context)

        BFLOG.d(TAG, "path : $watchFaceFolderPath context: $context")
        // The product list is read, merged and written while no other writer (the installed faces' update) can
        // write it between the read and the writes.
        synchronized(BandFaceProductListUtil) {
            // Image downloads started inside the merge keep running after the lock is released;
            // only the merge and the JSON writes are covered.
            val bandFaceLists = prepareBandFaceData(appInfoList, context, pdType, watchFaceFolderPath)
            // Save the list for every supported locale
            BandFaceSharedConstants.supportedLocaleListForJson.forEach { locale ->
                if (locale == BandFaceSharedUtil.getStringLocaleForJson(context)) {
                    // The current locale gets the merged list as it is; every other locale gets
                    // updateVersionAndStatusInfo's result for that locale before writing.
                    BandFaceProductListUtil.writeToJSON(
                        bandFaceLists,
                        BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguage(context, locale)
                    )
                } else {
                    val updatedListOfSupportedLanguage = BandFaceProductListUtil
                        .updateVersionAndStatusInfo(context, bandFaceLists, locale)
                    BandFaceProductListUtil.writeToJSON(
                        BandFaceLists(updatedListOfSupportedLanguage),
                        BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguage(context, locale)
                    )
                }
            }
            // A null list is logged and returned as empty rather than thrown.
            return  bandFaceLists.bandFaceLists ?: run {
                BFLOG.e(TAG, "downloadResourcesFromServer:: list is null")
                emptyList()
            }
        }
    }

    /**
     * A cold flow: nothing runs until it is collected. It emits Running, then Success with the raw
     * product list response, or Error wrapping any exception. It uses the class context and
     * replaces bandFaceAPI on each collection.
     */
    fun getBandFaceResourceInfoFromServer(deviceId: String, locale: String, alignOrder: String, pdType: PD_TYPE): Flow<Response<*>> = flow  {
            try {
                BFLOG.d(TAG, "getBandFaceResourceInfoFromServer $locale $alignOrder ${pdType.name} "
                        + "${pdType.contentCategoryID} ")
                emit(Response.Running)
                bandFaceAPI = BandFaceProductListClient.getApi(context)
                val response = bandFaceAPI!!.getPromotedBandFaceList(
                        createProductListQueryMap(deviceId, locale, alignOrder, pdType))

                emit(Response.Success(response))
            } catch (e: Exception) {
                BFLOG.d(TAG, e.message.toString())
                emit(Response.Error(TAG, Throwable(e)))
            }
    }

    fun getUpdateInfo(context: Context, deviceId: String, bandFaceAppId : String, bandFaceVersionCode: Long, isFromQa : Boolean): Flow<Response<UpdateCheckResult>> = flow  {
        try {
            // Items from QA are checked against PRE_DEPLOYED and all others against DEPLOYED.
            var pdType: PD_TYPE = PD_TYPE.DEPLOYED
            if (isFromQa) {
                BFLOG.d(TAG, "queryToDownload:: use QA server")
                pdType = PD_TYPE.PRE_DEPLOYED
            }

            // Here the client is fetched before Running is emitted, so a failure in getApi emits
            // only Error.
            this@BandFaceDownloadApi.bandFaceAPI = BandFaceProductListClient.getApi(context)
            emit(Response.Running)
            val response =
                this@BandFaceDownloadApi.bandFaceAPI!!.updateCheck(createUpdateCheckQueryMap(context, deviceId, bandFaceAppId, bandFaceVersionCode, pdType))

            BFLOG.d(TAG, "downloadApkFile:: response $response")

            emit(Response.Success(response))
        } catch (e: UnknownHostException) {
            BFLOG.d(TAG, "UnknownHostException:: ${e.message}")
            emit(Response.Error(TAG, Throwable(e)))
        } catch (e: Exception) {
            BFLOG.d(TAG, "Exception:: ${e.message}")
            emit(Response.Error(TAG, Throwable(e)))
        }
    }

    /**
     * Same flow shape as getUpdateInfo, but the query carries only the app id with no version.
     */
    fun queryToDownload(context: Context, deviceId: String, bandFaceAppId : String, isFromQa : Boolean): Flow<Response<DownloadResult>> = flow  {
            try {
                // Logs the client left by the previous request, because bandFaceAPI is replaced
                // only a few lines below.
                BFLOG.d(TAG, "downloadApkFileFromServer bandFaceAPI ${bandFaceAPI.toString()}")
                var pdType: PD_TYPE = PD_TYPE.DEPLOYED
                if (isFromQa) {
                    BFLOG.d(TAG, "queryToDownload:: use QA server")
                    pdType = PD_TYPE.PRE_DEPLOYED
                }

                this@BandFaceDownloadApi.bandFaceAPI = BandFaceProductListClient.getApi(context)
                emit(Response.Running)
                val response =
                        this@BandFaceDownloadApi.bandFaceAPI!!.downloadApkFile(createDownloadQueryMap(context, deviceId, bandFaceAppId, pdType))

                BFLOG.d(TAG, "downloadApkFile:: response $response")

                emit(Response.Success(response))
            } catch (e: Exception) {
                // The stack trace is printed as a side effect of building this log message.
                BFLOG.d(TAG, "Exception message ${e.message} ${e.printStackTrace()}")
                emit(Response.Error(TAG, Throwable(e)))
            }
    }
}
