/*
 * Fetches a band face package in two network stages and turns each outcome into install status
 * reports with a progress value. download() stores the listener and the latest id, then collects
 * an update-info flow on an IO coroutine. Entries with result code 1 or 2 start a second flow
 * through queryToDownload(). When that flow succeeds with result code 1 and a URI, it starts the
 * file download through downloadApi.downloadApk() with the shared callback object. Every report
 * goes through one nullable listener field, so a new download() call also receives the reports of
 * any earlier download that is still running.
 */
package com.samsung.wearable.hostmanager.bandface.command.worker

import android.content.Context

import com.samsung.wearable.hostmanager.bandface.IBandFaceInstallListener
import com.samsung.wearable.hostmanager.bandface.data.remote.BandFaceDownloadApi
import com.samsung.wearable.hostmanager.bandface.data.remote.model.Response
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * One instance keeps one listener and one latest id at a time, and both are overwritten by each
 * download() call.
 */
class BandFaceDownloader(private val downloadApi: BandFaceDownloadApi, private val context: Context) {
    /**
     * Every report reads this field through a safe call, so while it is null, results, errors and
     * progress are dropped without notice.
     */
    private var bandFaceInstallListener: IBandFaceInstallListener? = null
    /**
     * Only a completion whose id equals this value clears the listener; completions of earlier ids
     * leave it in place.
     */
    private var latestBfId: Int? = null
    private val TAG = "BandFaceDownloader"

    /**
     * Shared by every downloadApk() call from this instance. It reports the id that the download
     * API passes back, not the id captured by download().
     */
    private val apkDownloadStatusCallback: BandFaceDownloadApi.BandFaceApkDownloadInterface =
        object : BandFaceDownloadApi.BandFaceApkDownloadInterface {
            // The start report always carries progress 0, the bottom of the download half of the
            // scale.
            override fun onFileDownloadStarted(bandFaceId: Int) {
                bandFaceInstallListener?.onInstallationFileStatusChange(
                    bandFaceId,
                    BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_STARTED, 0
                )
            }

            override fun onFileDownloadProgressed(progress: Int, bandFaceId: Int) {
                // The file download covers the first half (0-50) of the overall install progress
                var newProgress = 0.0
                // progress * 50 is integer math and is then divided as a double, so 60 gives 30.0
                // and 37 gives 1850 / 100.0 = 18.5, which toInt() reports as 18.
                newProgress += progress * 50 / 100.0
                BFLOG.d(
                    TAG, "onFileDownloadProgressed:: $progress"
                            + " id= " + bandFaceId
                            + " convertedProgress= " + newProgress
                )

                bandFaceInstallListener?.onInstallationFileStatusChange(
                    bandFaceId,
                    BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_IN_PROGRESS,
                    newProgress.toInt()
                )
            }

            // A failure while the file transfers is reported as NETWORK_ERROR with progress 0,
            // unlike the flow errors, which report not-available or download-failed.
            override fun onFileDownloadFailed(bandFaceId: Int) {
                BFLOG.d(TAG, "onFileDownloadFailed:: $bandFaceId")

                bandFaceInstallListener?.onInstallationFileStatusChange(
                    bandFaceId,
                    BandFaceSharedConstants.BandFaceInstallStatus.NETWORK_ERROR, 0
                )
            }

            // Completion fixes progress at 50, the top of the download half, whatever the last
            // progressed value was.
            override fun onFileDownloadCompleted(bandFaceId: Int) {
                BFLOG.d(TAG, "onFileDownloadCompleted $bandFaceId")

                bandFaceInstallListener?.onInstallationFileStatusChange(
                    bandFaceId,
                    BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_COMPLETED, 50
                )

                // Clearing the listener after the latest download completes turns any later callback
                // or flow event into a no-op. The next download() call must set it again.
                if (bandFaceId == latestBfId) bandFaceInstallListener = null
            }
        }

    /**
     * Returns at once. All results arrive later on an IO thread, through the listener's
     * onInstallationFileStatusChange(), with bfId as the reported id for every status raised from
     * the two flows.
     */
    fun download(
        deviceId: String,
        bfId: Int,
        appId: String,
        appVersion: Long,
        listener: IBandFaceInstallListener,
        isFromQa: Boolean
    ) {
        // Both fields are set before the flow is launched, so the first emission already sees this
        // call's listener and id.
        this.bandFaceInstallListener = listener
        this.latestBfId = bfId

        BFLOG.d(TAG, "download:: getUpdateInfo $downloadApi")

        // Each call creates a new CoroutineScope on Dispatchers.IO, and the Job returned by
        // launchIn() is not kept here.
        downloadApi.getUpdateInfo(context, deviceId, appId, appVersion, isFromQa)
            .onEach { result ->
                when (result) {
                    is Response.Error -> {
                        // A failed update-info request is reported as the file being not available
                        // in the server, with progress 0.
                        BFLOG.d(TAG, "getUpdateInfo:: Error ${result.message}")

                        bandFaceInstallListener?.onInstallationFileStatusChange(
                            bfId,
                            BandFaceSharedConstants.BandFaceInstallStatus.APK_FILE_NOT_AVAILABLE_IN_SERVER,
                            0
                        )
                    }

                    is Response.Running -> {
                        // Running emissions are only logged and send no report.
                        BFLOG.d(TAG, "getUpdateInfo:: Running")
                    }

                    is Response.Success -> {
                        val updateInfo = result.data
                        // A null appInfo list is reported as not available. Each entry is handled
                        // on its own, so several entries can start several queries.
                        updateInfo.appInfo?.forEach { appInfo ->
                            val resultCode = appInfo.resultCode
                            BFLOG.d(
                                TAG,
                                "getUpdateInfo:: Response.Success = ${result.data} resultCode $resultCode"
                            )

                            // Only the codes 0, -1, 1 and 2 are handled. Any other code logs the
                            // response and sends no report for that entry.
                            when (resultCode) {
                                0 -> {
                                    BFLOG.d(TAG, "getUpdateInfo:: APP_NOT_FOUND")
                                    bandFaceInstallListener?.onInstallationFileStatusChange(
                                        bfId,
                                        BandFaceSharedConstants.BandFaceInstallStatus.APK_FILE_NOT_AVAILABLE_IN_SERVER,
                                        0
                                    )
                                }

                                -1 -> {
                                    BFLOG.d(
                                        TAG,
                                        "getUpdateInfo:: CALL_BLOCKED_DUE_WRONG_API"
                                    )
                                    bandFaceInstallListener?.onInstallationFileStatusChange(
                                        bfId,
                                        BandFaceSharedConstants.BandFaceInstallStatus.APK_FILE_NOT_AVAILABLE_IN_SERVER,
                                        0
                                    )
                                }

                                // Code 1 takes the same path as code 2 below: both call
                                // queryToDownload() with the same arguments.
                                1 -> {
                                    BFLOG.d(
                                        TAG,
                                        "getUpdateInfo:: NO_HIGHER_VERSION_AVAILABLE"
                                    )

                                    queryToDownload(context, deviceId, appId, bfId, isFromQa)
                                }

                                2 -> {
                                    BFLOG.d(
                                        TAG,
                                        "getUpdateInfo:: HIGHER_VERSION_AVAILABLE!! need to fetch product list"
                                    )
                                    queryToDownload(context, deviceId, appId, bfId, isFromQa)
                                }
                            }
                        } ?: bandFaceInstallListener?.onInstallationFileStatusChange(
                            bfId,
                            BandFaceSharedConstants.BandFaceInstallStatus.APK_FILE_NOT_AVAILABLE_IN_SERVER,
                            0
                        )
                    }
                }
            }.launchIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * Runs the second stage for one update-info entry, reusing the download() arguments, and
     * reports through the same listener field.
     */
    private fun queryToDownload(
        context: Context,
        deviceId: String,
        appId: String,
        bfId: Int,
        isFromQa: Boolean
    ) {
        downloadApi.queryToDownload(context, deviceId, appId, isFromQa)
            .onEach { result ->

                when (result) {
                    is Response.Error -> {
                        // Unlike an error in the update-info stage, an error here is reported as
                        // FILE_DOWNLOAD_FAILED.
                        BFLOG.d(TAG, "downloadApkFile:: Error ${result.throwable.message}")
                        bandFaceInstallListener?.onInstallationFileStatusChange(
                            bfId,
                            BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_FAILED,
                            0
                        )
                    }

                    is Response.Running -> {
                        BFLOG.d(TAG, "Fetching list...")
                    }

                    is Response.Success -> {
                        BFLOG.d(TAG, "downloadApkFile:: Response success : ${result.data} ")
                        val appInfo = result.data.appInfo
                        if (null != appInfo) {
                            val resultCode = appInfo.resultCode
                            // Only result code 1 leads to a file download. Any other code in this
                            // stage is reported as not available.
                            if (resultCode == 1) {
                                val downloadUri = appInfo.downloadURI
                                // A null URI, like a null appInfo, is reported as not
                                // available.
                                if (null != downloadUri) {
                                    // The start status is sent here before downloadApk() is
                                    // called, so it reaches the listener even if the download API
                                    // never calls onFileDownloadStarted.
                                    this.bandFaceInstallListener?.onInstallationFileStatusChange(
                                        bfId,
                                        BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_STARTED,
                                        0
                                    )

                                    // From here on, progress, failure and completion arrive
                                    // through apkDownloadStatusCallback rather than through this
                                    // flow.
                                    downloadApi.downloadApk(
                                        context,
                                        bfId,
                                        downloadUri,
                                        appId,
                                        apkDownloadStatusCallback
                                    )
                                } else {
                                    this.bandFaceInstallListener?.onInstallationFileStatusChange(
                                        bfId,
                                        BandFaceSharedConstants.BandFaceInstallStatus.APK_FILE_NOT_AVAILABLE_IN_SERVER,
                                        0
                                    )
                                }
                            } else {

                                // Reached when the query succeeded but its result code is not 1.
                                this.bandFaceInstallListener?.onInstallationFileStatusChange(
                                    bfId,
                                    BandFaceSharedConstants.BandFaceInstallStatus.APK_FILE_NOT_AVAILABLE_IN_SERVER,
                                    0
                                )
                            }
                        } else {
                            // Reached when the query succeeded but carried no appInfo at all.
                            this.bandFaceInstallListener?.onInstallationFileStatusChange(
                                bfId,
                                BandFaceSharedConstants.BandFaceInstallStatus.APK_FILE_NOT_AVAILABLE_IN_SERVER,
                                0
                            )
                        }
                    }
                }
            }.launchIn(CoroutineScope(Dispatchers.IO))
    }
}
