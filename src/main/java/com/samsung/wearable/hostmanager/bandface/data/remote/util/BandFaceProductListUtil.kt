/*
 * Reconciles the band faces installed on the device with Gson-backed JSON lists kept per locale,
 * and reads and writes those lists. updateInstalledBandFaceInfo drives the flow: it reads the
 * stored installed list and the current-locale product list, compares each device version with
 * them, and builds a new installed list. It then writes that list and the product lists for every
 * supported locale through writeToJSON, using updateVersionAndStatusInfo to carry version and
 * status into other locales' lists. Images of items dropped from the installed list are then
 * deleted on a background IO coroutine. Read failures are logged and turned into null rather than
 * thrown.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.util

import android.content.Context
import com.google.gson.Gson
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceLists
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.DownloadStatus
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BandFaceProductListUtil {

    private const val TAG = "BandFaceProductListUtil"

    /**
     * With no locale the folder comes from the JSON-specific current-language path, otherwise from
     * the given locale's folder; a missing file or malformed JSON is logged and yields null.
     */
    fun readBandFaceListJson(
        context: Context, locale: String? = null
    ): ArrayList<BandFaceItem>? {
        val path = if (locale == null) {
            BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForJson(context)
        } else {
            BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguage(context, locale)
        }
        // The file name is appended with no separator, so the folder path must already end in one
        // for the file to land inside it.
        val fullPath = "${path}BandFaceList.json"
        val file = File(fullPath)
        return try {
            val jsonString = file.readText(Charsets.UTF_8)
            val out = Gson().fromJson(jsonString, BandFaceLists::class.java)
            out.bandFaceLists
        } catch (e: Exception) {
            BFLOG.d(TAG, "Error: ${e.message}")
            null
        }
    }

    /**
     * returns the current installed imagesList in device Json File
     */
    fun readInstalledBandFaceListJson(context: Context): ArrayList<BandFaceItem>? {
        // Same read pattern as readBandFaceListJson but from the installed folder; any failure
        // yields null, which callers treat as "no stored installed list".
        val path = BandFaceSharedUtil.getInstalledBandFaceFolderPathForJson(context)
        val fullPath = "${path}BandFaceList.json"
        val file = File(fullPath)
        return try {
            val jsonString = file.readText(Charsets.UTF_8)
            val out = Gson().fromJson(jsonString, BandFaceLists::class.java)
            out.bandFaceLists
        } catch (e: Exception) {
            BFLOG.d(TAG, "Error: ${e.message}")
            null
        }
    }

    /**
     * Update the Installed Json file
     */
    @Synchronized
    fun updateInstalledBandFaceInfo(
        context: Context, installedBandFace: java.util.ArrayList<BandFace>
    ): Boolean {
        // Returns true only after the files were rewritten; false when the stored versions already
        // match the device or when an exception escapes.
        return try {
            val currentInstalledObj = readInstalledBandFaceListJson(context)
            val localeBasedCategoryObj =
                readBandFaceListJson(context) // Local Category Json file to get names
            val currentInstalledObjArray =
                ArrayList<BandFaceItem>() // New Installed Category Array

            // Map installed Ids and version
            val currentInstalledVerMap = installedBandFace.associate {
                // A null or non-numeric device version becomes 0, and with duplicate ids the later
                // entry wins.
                it.id to (it.bandFaceVersion?.toLongOrNull() ?: 0L)
            }

            // Map Installed Id With Json version
            val jsonVersionMap = currentInstalledObj?.associate { bandFaceItem ->
                bandFaceItem.id to bandFaceItem.versionCode
            }
            // Map equality ignores order, so device {A=3, B=5} against stored {B=5, A=3} returns
            // early without writing; if the installed JSON was unreadable the stored map is null,
            // the comparison fails and reconciliation runs.
            if (currentInstalledVerMap == jsonVersionMap) {
                BFLOG.d(TAG, "updateInstalledBandFaceInfo:: Already up to date")
                return false
            }

            // Iterate for every Installed Bandface
            val iterator = currentInstalledVerMap.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                BFLOG.d(TAG, "Id and version ${item.key} ${item.value}")

                // Id from Installed list
                val id = item.key

                // Version from Installed List
                val installedVersion = item.value

                // Try get Id from installedJsonItem
                val currentInstalledBFItem = currentInstalledObj?.filter { it.id == id }

                // Try from Product list
                val localeCategoryItem = localeBasedCategoryObj?.filter { it.id == id }

                // If Installed id available in PL
                if (localeCategoryItem != null && localeCategoryItem.isNotEmpty()) {
                    // If PL version is greater than installed version
                    if (localeCategoryItem[0].versionCode > installedVersion) {
                        // Product list newer than device, e.g. list 7 and device 5: the item is
                        // flagged for update and its stored versionCode is set to 5.
                        BFLOG.d(
                            TAG,
                            "Lower version installed category ${localeCategoryItem[0].categoryName}  ${localeCategoryItem[0].versionCode} installedVersion $installedVersion"
                        )

                        // If Id available in Installed json
                        if (currentInstalledBFItem != null && currentInstalledBFItem.isNotEmpty()) {
                            currentInstalledBFItem[0].isDownloadBandFace =
                                DownloadStatus.DOWNLOAD_TRUE.ordinal
                            currentInstalledBFItem[0].isUpdateAvailable = true
                            currentInstalledBFItem[0].versionCode = installedVersion

                            // The product-list entry is flagged too, because that list is written
                            // back as the current locale's category file.
                            localeCategoryItem[0].isUpdateAvailable = true
                            // add the update found item to installedArray
                            currentInstalledObjArray.add(currentInstalledBFItem[0])
                        } else {
                            // If installed version details not in installed json
                            BFLOG.e(TAG, "Lower version installed and missing in installed!!!!!!")
                            // A copy of the product-list item is added with the device version,
                            // so the installed JSON stores the version on the device.
                            localeCategoryItem[0].isDownloadBandFace =
                                DownloadStatus.DOWNLOAD_TRUE.ordinal
                            localeCategoryItem[0].isUpdateAvailable = true
                            // Without this Gson round-trip copy, setting versionCode at the next
                            // step would also overwrite the server version held in the
                            // product-list entry that is written out later.
                            val installedItem = Gson().fromJson(
                                Gson().toJson(localeCategoryItem[0]), BandFaceItem::class.java
                            )
                            installedItem.versionCode = installedVersion
                            currentInstalledObjArray.add(installedItem)
                        }
                    } else if (localeCategoryItem[0].versionCode < installedVersion &&
                        currentInstalledBFItem != null && currentInstalledBFItem.isNotEmpty()
                    ) {
                        // If PL version is lower version installed and Details available in installed json
                        BFLOG.d(TAG, "Upper version installed in device")
                        // Device newer than the product list, e.g. list 4 and device 6, with a
                        // stored entry: kept with version 6 and no update flag.
                        currentInstalledBFItem[0].isDownloadBandFace =
                            DownloadStatus.DOWNLOAD_TRUE.ordinal
                        currentInstalledBFItem[0].isUpdateAvailable = false
                        currentInstalledBFItem[0].versionCode = installedVersion

                        localeCategoryItem[0].isUpdateAvailable = false
                        currentInstalledObjArray.add(currentInstalledBFItem[0])
                    } else {
                        // Otherwise move the PL Obj to final json array
                        localeCategoryItem[0].isUpdateAvailable = false
                        localeCategoryItem[0].isDownloadBandFace = DownloadStatus.DOWNLOAD_TRUE.ordinal
                        currentInstalledObjArray.add(localeCategoryItem[0])
                    }
                } else {
                    // If installed version is not available in JSON
                    BFLOG.d(TAG, "Installed item missing in category")
                    // If available in installed json
                    if (currentInstalledBFItem != null && currentInstalledBFItem.isNotEmpty()) {
                        // Not in the product list but stored: the stored entry is kept with the
                        // device version.
                        BFLOG.e(TAG, "Item $item missing in  Category ")
                        // Move the installed item to final json array
                        currentInstalledBFItem[0].isUpdateAvailable = false
                        currentInstalledBFItem[0].versionCode = installedVersion
                        currentInstalledBFItem[0].isDownloadBandFace =
                            DownloadStatus.DOWNLOAD_TRUE.ordinal
                        currentInstalledObjArray.add(currentInstalledBFItem[0])
                    } else {
                        // If neither available in PL/Installed Json
                        BFLOG.e(TAG, "Item $item missing in both Category and list !!!!!!")
                    }
                }
            }

            // The same reconciled installed list is written to the installed folder of every
            // supported locale.
            for (locale in BandFaceSharedConstants.supportedLocaleListForJson) {
                writeToJSON(
                    BandFaceLists(currentInstalledObjArray),
                    BandFaceSharedUtil.getInstalledBandFaceFolderPath(context, locale)
                )
                // Without a readable current-locale list, the category files are left as they are.
                if (localeBasedCategoryObj == null) continue
                // If it is for different locale update the version and status info
                if (locale != BandFaceSharedUtil.getStringLocaleForJson(context)) {
                    // Other locales keep their own entries, such as translated names, while
                    // version, update flag and samplers come from the reconciled current-locale
                    // list; an unreadable locale file yields an empty list, which is written as
                    // is.
                    val tmpJsonObj = updateVersionAndStatusInfo(
                        context,
                        BandFaceLists(localeBasedCategoryObj),
                        locale
                    )
                    writeToJSON(
                        BandFaceLists(tmpJsonObj),
                        BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguage(context, locale)
                    )
                } else {
                    // The current locale's product list is written back with the update flags set
                    // in the loop above.
                    writeToJSON(
                        BandFaceLists(localeBasedCategoryObj),
                        BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguage(context, locale)
                    )
                }
            }

            // Clear the old cache files in background
            CoroutineScope(Dispatchers.IO).launch {
                // Runs after true is returned and outside the synchronized lock; it deletes, from
                // every image locale folder, the sampler images of stored items absent from the
                // new list.
                currentInstalledObj?.forEach { json ->
                    if (currentInstalledObjArray.any { it.id == json.id }) {
                        // Acts as continue: items still installed keep their images.
                        return@forEach
                    }
                    BFLOG.d(TAG, "Removed unused image ${json.id}")
                    json.bandFaceSamplerList.forEach { bandface ->
                        BandFaceSharedConstants.supportedLocaleListForImage.forEach { locale ->
                            val path =
                                BandFaceSharedUtil.getInstalledBandFaceFolderPath(context, locale)
                            val file = File("$path${bandface.imageName}")
                            if (file.exists()) {
                                val imageDeletion = file.delete()
                                BFLOG.d(TAG, "Removed image ${file.path} $imageDeletion")
                            }
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            // Files already written for earlier locales stay in place when a later step throws.
            BFLOG.e(TAG, "updateInstalledBandFaceInfo:: Exception ${e.message}")
            return false
        }
    }

    /**
     * To update the locale versionCode and status info based on latest list from server.
     */
    fun updateVersionAndStatusInfo(
        context: Context, latestListFromServer: BandFaceLists, locale: String
    ): java.util.ArrayList<BandFaceItem> {
        // The result follows the order of the given list but reuses the locale file's objects; ids
        // missing from that file are skipped and ids only in that file are dropped.
        val localeJson = readBandFaceListJson(context, locale)
        val modJson = java.util.ArrayList<BandFaceItem>()

        latestListFromServer.bandFaceLists?.forEach { itemOne ->
            val localeJsonItem = localeJson?.filter { it.id == itemOne.id }
            if (localeJsonItem != null && localeJsonItem.isNotEmpty()) {
                // Version, update flag and sampler list are copied only when flag or version
                // differ, so matching items keep their own samplers.
                if (localeJsonItem[0].isUpdateAvailable != itemOne.isUpdateAvailable ||
                    localeJsonItem[0].versionCode != itemOne.versionCode
                ) {
                    BFLOG.d(
                        TAG,
                        "updateVersionAndStatusInfo:: Current${localeJsonItem[0].versionCode} / Server : ${itemOne.versionCode} :: ${localeJsonItem[0].id} / ${localeJsonItem[0].categoryName}  "
                    )
                    localeJsonItem[0].isUpdateAvailable = itemOne.isUpdateAvailable
                    localeJsonItem[0].versionCode = itemOne.versionCode

                    localeJsonItem[0].bandFaceSamplerList = itemOne.bandFaceSamplerList
                }
                // Items are added whether or not they changed, so the result holds every id
                // present in both lists.
                modJson.add(localeJsonItem[0])
            } else {
                BFLOG.d(TAG, "item ${itemOne.categoryName} missing for $locale language")
            }
        }
        return modJson
    }

    /**
     * Writes the data to the JSON file.
     */
    fun writeToJSON(data: BandFaceLists, filePath: String) {
        // Folders are created only when the file is missing; mkdirs returns false if they already
        // exist, which is just logged.
        val fullPath = "${filePath}BandFaceList.json"
        val file = File(fullPath)
        if (!file.exists()) {
            try {
                val folder = File(filePath)
                val isCreate = folder.mkdirs()
                BFLOG.d(TAG, "isCreate: $isCreate")
            } catch (e: Exception) {
                BFLOG.e(TAG, "message: ${e.message}")
            }
        }
        BFLOG.d(TAG, "Full Path: ${file.path}")
        try {
            // FileOutputStream truncates an existing file, and closing the outer writer flushes
            // the buffer; the writer uses the platform default charset while reads decode UTF-8.
            FileOutputStream(file).use { fos ->
                // Wrapping FileOutputStream inside OutputStreamWriter
                OutputStreamWriter(fos).use { outputStreamWriter ->
                    // Wrapping OutputStreamWriter inside BufferWriter
                    BufferedWriter(outputStreamWriter).use { bw ->
                        val gson = Gson()
                        val strJSON = gson.toJson(data)
                        bw.write(strJSON)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Write errors are logged and swallowed, so callers such as
            // updateInstalledBandFaceInfo cannot tell that a write failed.
            BFLOG.e(TAG, "writeToJSON:: error ${e.message}")
        }
    }
}
