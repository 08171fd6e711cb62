/*
 * Loads, refreshes and rewrites the my_photo_info.json customization file in the watch face folder
 * using Gson. Reads go through readCustomizationDataFromJSON, which turns any read or parse error
 * into null, and writes go through a temp-file-then-rename step. When the customization version
 * check passes, updateCustomizationInfoJson reseeds the file from assets and carries the earlier
 * per-item selections across by name. updateSettingsData replaces the whole settings list.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import android.content.Context

import com.google.gson.Gson
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceCustomizeUtils
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class BandFaceInfoParser {
    private val TAG = "BandFaceListParser"

    /**
     * Returns null for a missing file, unreadable text or malformed JSON, so callers cannot tell
     * those cases apart.
     */
    private fun readCustomizationDataFromJSON(file: File): BandFaceInfo? {
        return try {
            BFLOG.d(TAG, "readCustomizationDataFromJSON")
            val jsonString = file.bufferedReader().use { it.readText() }
            Gson().fromJson(jsonString, BandFaceInfo::class.java)
        } catch (e: Exception) {
            BFLOG.e(TAG, "readCustomizationDataFromJSON error " + e.message)
            null
        }
    }

    /**
     * The data is written to a temporary file that then replaces the old one, so a write failure
     * leaves the old file in place. Failures are only logged.
     */
    private fun writeCustomizationDataFromJSON(
        filePath: String,
        file: File,
        info: BandFaceInfo?
    ) {
        val gson = Gson()
        val tempFile = File(file.path + ".tmp")
        BFLOG.d(TAG, "Path: $filePath")
        try {
            BufferedWriter(
                FileWriter(tempFile)
            ).use { bw -> bw.write(gson.toJson(info)) }
            // The old file is removed before the rename. renameTo reports failure by returning
            // false rather than throwing, so that case is only logged and the temp file is left
            // behind.
            if (file.exists()) {
                SharedFileUtil.deleteFile(file.path)
            }
            if (!tempFile.renameTo(file)) {
                BFLOG.e(TAG, "rename error " + tempFile.path)
            }
        } catch (e: Exception) {
            BFLOG.d(TAG, "error " + e.message)
            tempFile.delete()
        }
    }

    fun readBandFaceInfoJSON(context: Context): BandFaceInfo? {
        val filePath = BandFaceSharedUtil.getWatchfaceFolderPath(context)
        BFLOG.i(TAG, "readCustomizationXML() - filePath : $filePath")
        // The folder path is joined with no separator, so it must already end with one. A missing
        // file is first seeded from the bundled assets.
        val file = File(filePath + "my_photo_info.json")
        if (!file.exists()) {
            BandFaceCategorySharedUtil.copyJsonAssetFolderToDeviceFolderForMyPhoto(
                filePath,
                context
            )
        }
        return readCustomizationDataFromJSON(file)
    }

    fun updateCustomizationInfoJson(context: Context) {
        if (BandFaceCustomizeUtils.isUpdateBandFaceCustomizationVersion(context)) {
            val filePath = BandFaceSharedUtil.getWatchfaceFolderPath(context)
            val file = File(filePath + "my_photo_info.json")
            // The earlier data has to be read before the asset copy, because the refreshed data is
            // then read back from this same file.
            val existingBandFaceInfo =
                if (file.exists()) {
                    readCustomizationDataFromJSON(file)
                } else {
                    null
                }

            BandFaceCategorySharedUtil.copyJsonAssetFolderToDeviceFolderForMyPhoto(
                filePath,
                context
            )
            val newBandFaceInfo = readCustomizationDataFromJSON(file)
            BFLOG.d(TAG, "previous data $existingBandFaceInfo")
            // Carry the previous selections over to the matching items of the refreshed data
            newBandFaceInfo?.info?.settingsItemInfoData?.forEach { newData ->
                val prevList = existingBandFaceInfo?.info?.settingsItemInfoData
                // Items are matched by name only. The first earlier item with the same name wins,
                // unmatched new items keep their asset values, and earlier items absent from the
                // new list are dropped.
                if (prevList != null) {
                    for (prevData in prevList) {
                        if (newData.name == prevData.name) {
                            newData.backgroundImageSelections = prevData.backgroundImageSelections
                            newData.selectionList = prevData.selectionList
                            newData.selected = prevData.selected

                            break
                        }
                    }
                }
            }
            BFLOG.d(TAG, "new data $newBandFaceInfo")
            writeCustomizationDataFromJSON(filePath, file, newBandFaceInfo)
        } else {
            BFLOG.d(TAG, "no need to update")
        }
    }

    fun updateSettingsData(
        context: Context,
        filePath: String,
        fileName: String,
        data: ArrayList<SettingsItemInfoData>
    ) {
        // The current data is read from the fixed my_photo_info.json and only its settings list is
        // swapped. The result is then written to filePath + fileName, which the caller chooses.
        val bandFaceInfo = readBandFaceInfoJSON(context)
        bandFaceInfo?.info?.settingsItemInfoData = data
        val file = File(filePath + fileName)
        writeCustomizationDataFromJSON(filePath, file, bandFaceInfo)
    }


}
