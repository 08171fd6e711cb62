/*
 * Stages BandFace backup and restore files and reads saved customization JSON. backupPrepare
 * copies per-device preference XML files, gallery photos and my_photo_info.json into one flat
 * folder. restorePrepare maps each file in that folder to a target path by its extension, saves
 * the map in shared preferences and then copies the files. removeRestoreData later deletes the
 * targets listed in that saved map, so it must run after restorePrepare. readBandFaceInfoJSON
 * parses a face's JSON file into CustomizationStyleInfo entries through convertCustomizeValue.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.util

import android.content.Context

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.StyleOption
import com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker.RestoreWorker
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * BandFace Backup & Restore Utility class
 */
object BandFaceBnrUtil {

    const val TAG = "[BF]_BandFaceBnrUtil"
    private const val BNR_FOLDER_NAME = "BandFaceBnr"
    private const val RESTORE = "_restored_data"

    private const val RESTORE_FILE_HASH = "pref_restore_file_hash"
    private const val RESTORE_HASH_KEY = "restore_file_hash_key"

    private const val XML_EXTENSION = "xml"
    private const val PNG_EXTENSION = "png"
    private const val JSON_EXTENSION = "json"

    /**
     * Base preference names. backupPrepare reads each one with "_" plus the device ID appended,
     * and writes it without that suffix.
     */
    private val PREF_LIST = arrayOf(
        "pref_bandFace_status",
        "pref_bandFace_list",
        "pref_bandFace_order_type",
        "pref_bandFace_order_data"
    )

    /**
     * Reads the map that makeRestorePathHash saved. Callers treat a null result as meaning no
     * restore map exists.
     */
    private fun getRestorePathHash(context: Context): HashMap<String, String>? {
        return BandFaceSharedUtil.getSharedPrefHash(context, RESTORE_FILE_HASH, RESTORE_HASH_KEY)
    }

    /**
     * Builds the map from each file in source to its restore target and saves it under
     * RESTORE_FILE_HASH. For example, a.png goes to <watchface>/BandFaceBnr/a.png,
     * pref_bandFace_list.xml goes to <shared_prefs>/pref_bandFace_list_restored_data.xml, and
     * my_photo_info.json goes to <watchface>/my_photo_info.json.
     */
    private fun makeRestorePathHash(context: Context, source: String) {
        val folderPath = BandFaceSharedUtil.getWatchfaceFolderPath(context)

        val restorePath = folderPath + BNR_FOLDER_NAME
        // The image folder is wiped and recreated, so images left from an earlier restore do not
        // survive this one.
        if (SharedFileUtil.isFileExit(restorePath)) {   //Delete
            File(restorePath).deleteRecursively()
        }   //Recreate
        File(restorePath).mkdirs()

        val dir = File(source)
        val prefPath = getSharedPrefPath(context)
        val restoreHash = HashMap<String, String>()

        val files = dir.listFiles()

        if (files != null) {
            files.forEach {
                BFLOG.d(TAG, "makeRestorePathHash name ${it.name}")
                BFLOG.d(TAG, "makeRestorePathHash path ${it.absolutePath}")
                when (it.extension) {
                    PNG_EXTENSION -> {
                        restoreHash[it.absolutePath] = restorePath + File.separator + it.name
                    }
                    XML_EXTENSION -> {
                        // Restored preferences get the _restored_data suffix and no device ID, so
                        // the live per-device preference files are not overwritten here.
                        restoreHash[it.absolutePath] = prefPath + it.nameWithoutExtension + RESTORE + "." + XML_EXTENSION
                    }
                    JSON_EXTENSION -> {
                        restoreHash[it.absolutePath] = folderPath + it.name
                    }
                    else -> {
                        BFLOG.e(TAG, "makeRestorePathHash forEach should not Enter Here ${it.name}")
                    }
                }
            }
            // An empty map is not saved, so any map stored earlier stays in place.
            if (!restoreHash.isNullOrEmpty()) {
                BandFaceSharedUtil.setPreference(context, RESTORE_FILE_HASH, RESTORE_HASH_KEY, restoreHash)
            }
        } else {
            BFLOG.e(TAG, "makeRestorePathHash bnr File is not exist")
        }
    }

    /**
     * Remove restore temp backup file
     */
    fun removeRestoreData(context: Context) {
        val restoreHash = getRestorePathHash(context)
        if (restoreHash != null) {
            restoreHash.values.forEach {
                if (!it.contains("my_photo_info.json")) {
                    BFLOG.d(TAG, "removeRestoreData Deleted :" + File(it).deleteRecursively() + "/ " + it)
                }
            }
        }
    }

    /**
     * Copy Preferences and Files to restore temp folder
     *
     * @param Context
     * @param String destination path
     */
    fun backupPrepare(context: Context, dest: String): Boolean {
        val deviceId = BandFaceSharedUtil.getDeviceID(context)
        if (deviceId == null) {
            BFLOG.e(TAG, "backupPrepare Failed: Device ID is null")
            return false
        }
        if (deviceId.isEmpty()) {
            return false
        }

        BFLOG.d(TAG, "backupPrepare deviceId $deviceId")
        val fileName = getSharedPrefPath(context)
        PREF_LIST.forEach {
            val filePath = fileName + it + "_" + deviceId + "." + XML_EXTENSION
            val file = File(filePath)
            BFLOG.d(TAG, "backupPrepare file : ${file.name}")
            if (file.exists()) {
                SharedFileUtil.copyFile(file.absolutePath, dest + it + "." + XML_EXTENSION)
            } else {
                BFLOG.d(TAG, "backupPrepare filepath : ${file.absolutePath}")
            }
        }
        // Every file directly inside the gallery folder is copied flat into dest under its own
        // name. If the folder is missing or cannot be listed, this step is skipped.
        val path = BandFaceSharedUtil.getMyPhotoGalleryFolderPath(context)
        val file = File(path)
        BFLOG.d(TAG, "backupPrepare filepath : ${file.absolutePath}")
        if (file.exists()) {
            val files = file.listFiles()
            if (files != null) {
                files.forEach {
                    SharedFileUtil.copyFile(it.absolutePath, dest + it.name)
                }
            }
        }

        val folderPath = BandFaceSharedUtil.getWatchfaceFolderPath(context)

        val myPhotoInfo = File(folderPath + "my_photo_info.json")
        BFLOG.d(TAG, "backupPrepare ${myPhotoInfo.absolutePath}")

        if (myPhotoInfo.exists()) {
            SharedFileUtil.copyFile(myPhotoInfo.absolutePath, dest + myPhotoInfo.name)
        } else {
            BFLOG.d(TAG, "backupPrepare myPhotoInfo is not exist")
        }

        return true
    }

    /**
     * Copy temp backup Preferences and Files to proper destinations
     *
     * @param Context
     * @param String source path
     */
    fun restorePrepare(context: Context, source: String): Boolean {
        BFLOG.d(TAG, "restorePrepare $source")
        val deviceId = BandFaceSharedUtil.getDeviceID(context)
        if (deviceId == null) {
            BFLOG.e(TAG, "restorePrepare Failed: Device ID is null")
            return false
        }
        BFLOG.d(TAG, "restorePrepare deviceId $deviceId")

        //Store name hash for later
        makeRestorePathHash(context, source)
        var restoreSharedPrefOk = false
        // The map is read back from preferences rather than used directly. If the source produced
        // no entries, this returns whatever map was stored before, or null.
        val restoreHash = getRestorePathHash(context)

        if (restoreHash != null) {
            val entries = restoreHash.entries

            restoreSharedPrefOk = true // checker
            entries.forEach {
                // Because && short-circuits, once one copy fails the remaining entries are not
                // copied. The error is then logged for each entry that is skipped.
                restoreSharedPrefOk = restoreSharedPrefOk && SharedFileUtil.copyFile(it.key, it.value)
                if (!restoreSharedPrefOk) {
                    BFLOG.e(TAG, "restorePrepare copy Failed")
                }
            }

        } else {
            BFLOG.e(TAG, "restorePrepare restoreHash does not exist")
        }
        return restoreSharedPrefOk
    }

    /**
     * Derives the shared_prefs folder from the encryption context's filesDir. It drops the last
     * five characters, meant to be "files", and appends "shared_prefs/". For example,
     * /data/user/0/pkg/files becomes /data/user/0/pkg/shared_prefs/.
     */
    private fun getSharedPrefPath(mContext: Context): String {
        val mLocalFileCxt = FileEncryptionUtils.getEncryptionContext(mContext)
        val internalFilePath = mLocalFileCxt.filesDir.path.substring(
            0, mLocalFileCxt.filesDir.path.length - 5
        ) + "shared_prefs/"
        BFLOG.d(TAG, "getInternalFilePath $internalFilePath")
        return internalFilePath
    }

    /**
     * Read bandFace info from json file
     */
    fun readBandFaceInfoJSON(
        context: Context,
        bandFaceId: Int,
        withoutImages: Boolean = false): ArrayList<CustomizationStyleInfo>? {

        var dataList: ArrayList<CustomizationStyleInfo>? = null
        // The file name comes from customStyleFileMap for this face ID, appended to the watchface
        // folder path.
        val jsonFilePath = BandFaceSharedUtil.getWatchfaceFolderPath(context) +
                BandFaceSharedConstants.customStyleFileMap[bandFaceId]

        BFLOG.i(TAG, "readBandFaceInfoJSON() - filePath : $jsonFilePath")

        val file = File(jsonFilePath)
        // A missing file, empty text, a parse error or an empty result all lead to null. Callers
        // therefore see either null or a non-empty list.
        if (!file.exists()) {
            return dataList
        }

        var jsonString = ""
        file.bufferedReader().use {
            jsonString = it.readText()
        }
        if (jsonString.isNotEmpty()) {
            try {
                BFLOG.e(TAG, "readBandFaceInfoJSON() - jsonString: $jsonString")
                val jsonObject = JSONObject(jsonString)
                dataList = convertCustomizeValue(jsonObject, bandFaceId, withoutImages)
            } catch (e: Exception) {
                BFLOG.e(TAG, "readBandFaceInfoJSON() - error Occured : $e")
            }
        }
        return if (!dataList.isNullOrEmpty()) {
            dataList
        } else null
    }

    /**
     * Expects the form {"info":{"Settings":[...]}}. If the object, "info" or "Settings" is absent,
     * it returns an empty list.
     */
    private fun convertCustomizeValue(jObject: JSONObject?, bandFaceId: Int, excludeBackgroundImageData: Boolean): ArrayList<CustomizationStyleInfo> {
        val item: JSONObject?
        val settingArray: JSONArray?
        item = jObject?.optJSONObject("info")
        settingArray = item?.optJSONArray("Settings")

        val itemList: ArrayList<CustomizationStyleInfo> = ArrayList()
        if (jObject == null || item == null || settingArray == null) {
            BFLOG.e(TAG, "convertCustomizeValue : Setting value is not Exist")
            return itemList
        }

        for (i in 0 until settingArray.length()) {
            // getJSONObject throws if an element is not an object. That propagates to the caller
            // and ends the whole parse.
            val jsonObject = settingArray.getJSONObject(i)
            val options: ArrayList<StyleOption> = ArrayList()
            var selected = ""
            var name = ""

            // If "name" or "selected" is missing or not a String, the exception is only logged.
            // The field stays "", though a name read before a failing "selected" is kept.
            try {
                name = jsonObject.get("name") as String
                selected = jsonObject.get("selected") as String

                BFLOG.e(
                    TAG,
                    "convertCustomizeValue : index $i / name $name / selected : $selected / " +
                            " $jsonObject"
                )
            } catch (e: Exception) {
                BFLOG.e(TAG, "convertCustomizeValue : Parsing Error$e")
            }

            // The background setting of faces that support backgrounds gets its options from
            // BackgroundImageSelection. Each ImageName becomes a StyleOption with an empty second
            // value.
            if (BandFaceSharedConstants.backgroundSupportWatchface.contains(bandFaceId) &&
                BandFaceSharedConstants.Style.BACKGROUND.styleName == name
            ) {
                // With withoutImages set, the selection is cleared and no options are added, so no
                // image data is read.
                if (excludeBackgroundImageData) {
                    selected = ""
                } else {
                    val backgroundImageSelections = jsonObject.getJSONObject("BackgroundImageSelections")
                    val imageSelections = backgroundImageSelections.getJSONArray("BackgroundImageSelection")
                    BFLOG.d(TAG, "convertCustomizeValue : BG selections $imageSelections")
                    for (selectionIndex in 0 until imageSelections.length()) {
                        val imageObject = imageSelections.getJSONObject(selectionIndex)
                        val imageName = imageObject.get("ImageName").toString()
                        BFLOG.d(TAG, "convertCustomizeValue : $selectionIndex imageName $imageName")
                        options.add(StyleOption(imageName, ""))
                    }
                }
            }
            // Each setting adds exactly one entry, even when its name or selection is blank.
            itemList.add(CustomizationStyleInfo(name, options, selected))
        }
        if (itemList.isNotEmpty()) {
            for (item in itemList) {
                BFLOG.d(TAG, "convertCustomizeValue : item :  $item")
            }
        }
        return itemList
    }

    /**
     * Logs a worker queue's size and then, for each pair, its Int key with the worker's bandFaceId
     * and samplerId.
     */
    fun printWorkingQ(name: String, list: ArrayList<Pair<Int, RestoreWorker>>) {
        BFLOG.d(TAG, "$name :  ========= list Start : ${list.size} =========")
        list.forEach {
            BFLOG.d(TAG, "$name : ${it.first}  [${it.second.bandFaceId} / ${it.second.samplerId}]")
        }
        BFLOG.d(TAG, "$name :  =============================================")
    }
}
