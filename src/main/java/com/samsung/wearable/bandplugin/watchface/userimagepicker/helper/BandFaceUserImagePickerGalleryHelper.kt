/*
 * Launches a multi-select image picker and turns what it returns into crop jobs for the listener.
 * launchGallery starts a pick intent from a Fragment. When the picker returns, handleGalleryResult
 * collects the chosen URIs, preferring clip data, then result extras, then the single data URI,
 * and passes them to processGalleryResultUri. That method copies each supported image into the
 * external cache directory and reports the CropDataItem list and a count of skipped items through
 * onRequestLaunchCropActivity. setContext must be called before launching or handling a result,
 * because both use the context with !!.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CropDataItem
import com.samsung.wearable.bandplugin.watchface.userimagepicker.utils.BandFaceUserImagePickerUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils

import java.io.File

private const val TAG = "BandFaceUserImagePickerGalleryHelper"

class BandFaceUserImagePickerGalleryHelper(var listener: BandFaceUserImagePickerCropHelperListener) {

    /**
     * Stays null until setContext is called, and the picker and result paths throw
     * NullPointerException while it is null.
     */
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Only when both checks pass is the vendor MULTIPLE_PICK intent used; otherwise the standard
     * ACTION_PICK path runs.
     */
    private fun isSamsungDeviceWithGalleryApp(): Boolean {
        return (SharedCommonUtils.isSamsungDevice() && SharedCommonUtils.checkPackage("com.sec.android.gallery3d", context))
    }

    /**
     * maxPick reaches only the vendor intent as "pick-max-item"; the ACTION_PICK branch sets no
     * limit. ActivityNotFoundException is caught and only logged, so in that case no picker opens
     * and no result arrives.
     */
    private fun launchGalleryForMultipleSelection(
        targetUi: Fragment,
        requestCode: Int,
        maxPick: Int = 20
    ) {
        if (isSamsungDeviceWithGalleryApp()) {
            try {
                BFLOG.w(TAG, "Sec Device")
                val intent = Intent()
                intent.action = "com.samsung.intent.action.MULTIPLE_PICK"
                intent.flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                intent.type = "image/*"
                intent.putExtra("pick-max-item", maxPick)
                targetUi.startActivityForResult(intent, requestCode)
            } catch (e: ActivityNotFoundException) {
                BFLOG.w(TAG, "ActivityNotFoundException - MULTIPLE_PICK")
            }
        } else {
            try {
                BFLOG.w(TAG, "Other Device")
                val intent = Intent(Intent.ACTION_PICK)
                intent.flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                // If both listed packages can handle the intent, the one later in the list wins,
                // because setPackage overwrites the earlier choice. If neither is found, the
                // intent stays implicit and the system picks a handler.
                val listOfActivities =
                    context!!.packageManager.queryIntentActivities(intent, 0)
                for (i in listOfActivities.indices) {
                    val packageName = listOfActivities[i].activityInfo.packageName
                    if ("com.google.android.apps.photos" == packageName || "com.google.android.apps.plus" == packageName) {
                        BFLOG.w(TAG, "ACTION_PICK - setPackage : $packageName")
                        intent.setPackage(packageName)
                    }
                }
                targetUi.startActivityForResult(intent, requestCode)
            } catch (e: ActivityNotFoundException) {
                BFLOG.w(TAG, "ActivityNotFoundException - ACTION_PICK")
            }
        }
    }

    /**
     * For each URI it checks the MIME type, copies valid images to a cache file, and adds a
     * CropDataItem that pairs the updated source URI with the cache-file output. Example: three
     * URIs with the second unsupported give cache files for indexes 0 and 2, invalidUriCount 1,
     * and at most two crop items. Any exception drops the whole batch.
     */
    private fun processGalleryResultUri(cropRequestCode: Int, dataUriList: ArrayList<Uri>) {
        val outputUriList: ArrayList<Uri> = ArrayList()
        val cropDataItemList: ArrayList<CropDataItem> = ArrayList()
        try {
            val listener = listener
            var dataUri: Uri? = null
            var outputUri: Uri?
            var invalidUriCount = 0
            dataUriList.forEachIndexed { index, item ->
                val inputUri: Uri = item
                val imgFileType = BandFaceUtils.getMimeType(context!!, inputUri)
                if (BandFaceUserImagePickerUtils.checkValidImageFileType(imgFileType)) {
                    // The index counts every input, including skipped ones, so the names of cache
                    // files can have gaps. An existing file is reused, and the copy writes into
                    // it.
                    val newFileName = BandFaceUtils.getNewGalleryFileName(index)
                    val newPath = "${context!!.externalCacheDir}/$newFileName"
                    val newFile = File(newPath)
                    if (!newFile.exists()) {
                        newFile.createNewFile()
                    }
                    BandFaceUtils.copyUriToUri(context, inputUri, Uri.fromFile(newFile))
                    outputUri = Uri.fromFile(newFile)
                    outputUriList.add(outputUri!!)
                    BFLOG.d(
                        TAG,
                        "handleGalleryResult ${newFile.exists()} ${newFile.absolutePath} ${newFile.readBytes().size} file = $newFileName path = $newPath"
                    )
                    BFLOG.d(TAG, "handleGalleryResult() - outputUri : $outputUri")
                    // When updateUri returns null, the image has already been copied, but it gets
                    // no crop item and is not counted as invalid.
                    val uri = BandFaceUserImagePickerUtils.updateUri(context, inputUri)
                    if (uri != null) {
                        dataUri = uri
                        cropDataItemList.add(
                            CropDataItem(
                                dataUri!!,
                                outputUri!!,
                                ".png",
                                false
                            )
                        )
                    }
                    BFLOG.d(
                        TAG,
                        "handleGalleryResult() - updated dataUri : $dataUri"
                    )
                } else {
                    BFLOG.e(
                        TAG,
                        "Ignored!!! Unsupported image file type"
                    )
                    invalidUriCount++
                }
            }
            BFLOG.i(
                TAG,
                "dataUriList: $dataUriList, \n outputUriList: $outputUriList"
            )
            BFLOG.i(TAG, "cropDataItemList: $cropDataItemList")
            // This is called even when the list is empty, for example when every input was
            // unsupported.
            listener.onRequestLaunchCropActivity(cropDataItemList, cropRequestCode, invalidUriCount)
        } catch (e: Exception) {
            BFLOG.e(
                TAG,
                "handleGalleryResult() - exception occurred : $e ${
                    BandFaceUtils.getStackTrace(e).trimIndent()
                }"
            )
            // On failure the listener gets an empty list, and every input URI is counted as
            // invalid.
            listener.onRequestLaunchCropActivity(ArrayList(), cropRequestCode, dataUriList.size)
        }
    }

    /**
     * A null intent still reaches processGalleryResultUri with an empty list, so the listener is
     * called with no items and an invalid count of 0.
     */
    fun handleGalleryResult(cropRequestCode: Int, data: Intent?) {
        var items = 0
        var dataUriList: ArrayList<Uri> = ArrayList()
        if (data != null) {
            val intentExtras = data.extras
            val dataClip = data.clipData
            BFLOG.i(TAG, "Intent : $data")
            BFLOG.i(TAG, "Intent extras: $intentExtras")
            BFLOG.i(TAG, "Intent data: ${data.data}")
            BFLOG.i(TAG, "Intent clip data: $dataClip")
            // Multi-select pickers return their selections as clip data, so this source is tried
            // first.
            if (dataClip != null) {
                BFLOG.i(TAG, "Intent clip data available")
                BFLOG.i(TAG, "Intent clip data count: ${dataClip.itemCount}")
                items = dataClip.itemCount
                for (i in 0 until items) {
                    val uriItem = dataClip.getItemAt(i).uri
                    BFLOG.i(TAG, "uri = $uriItem")
                    dataUriList.add(uriItem)
                }
            }
            // Extras are read only when clip data produced nothing. "selectedItems" is used first,
            // and "pick-result-data" only when that key is absent.
            if (dataUriList.isEmpty() && intentExtras != null) {
                BFLOG.w(TAG, "Intent extras available")
                for (key in intentExtras.keySet()) {
                    BFLOG.e(
                        TAG,
                        "PRINT EXTRAS-> $key : ${intentExtras[key] ?: "NULL"}"
                    )
                }
                val result: ArrayList<String>? = intentExtras.getStringArrayList("selectedItems")
                    ?: intentExtras.getStringArrayList("pick-result-data")
                result?.let {
                    @Suppress("UNCHECKED_CAST")
                    dataUriList = it as ArrayList<Uri>
                }
                // items is used only for logging; it falls back to the list size when
                // "selectedCount" is missing or 0.
                items = intentExtras.getInt("selectedCount")
                if (items == 0) items = dataUriList.size
            }
            // Last fallback, for single-selection results that carry only data.data.
            if (dataUriList.isEmpty()) {
                BFLOG.i(TAG, "Intent No clip data or extras available")
                val dataUri = data.data
                dataUri?.let {
                    dataUriList.add(it)
                }
            }
            BFLOG.w(TAG, "items Count -> $items")
            BFLOG.w(TAG, "items -> $dataUriList")
        }
        processGalleryResultUri(cropRequestCode, dataUriList)
    }

    fun launchGallery(targetUi: Fragment, requestCode: Int, maxPick: Int) {
        BFLOG.w(
            TAG,
            "launchGallery() - requestCode : $requestCode maxPick: $maxPick"
        )
        // Only request code 4 opens a picker; any other code is logged and nothing else happens.
        if (requestCode == 4) {
            launchGalleryForMultipleSelection(targetUi, requestCode, maxPick)
        }
    }
}
