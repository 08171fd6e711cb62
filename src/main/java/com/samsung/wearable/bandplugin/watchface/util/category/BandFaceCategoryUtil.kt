/*
 * Builds the list of band faces to show by reading a category JSON from the localized download
 * folder and the installed-faces JSON, then merging them so that installed faces also listed in
 * the category take on the category's metadata and download state. getCategoryList reads both
 * files and passes the results to mergeInstalledAndCategoryList. The other two methods share one
 * per-device boolean in an encrypted-context shared preferences file:
 * isLegalAgreementAgreeStatusPending reads it, and setLegalAgreementAgreeStatusDone clears it.
 */
package com.samsung.wearable.bandplugin.watchface.util.category

import android.content.Context

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.watchface.parser.BandFaceListParser
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

object BandFaceCategoryUtil {
    private const val TAG = "BandFaceCategoryUtil"

    /**
     * Output keeps category order, puts the installed object in place of each matching category
     * item, then appends installed-only items; e.g. category [A v5, B] and installed [A v3, C]
     * give [A (installed, update available), B, C]. Both input lists and their items are modified.
     */
    private fun mergeInstalledAndCategoryList(
        categoryList: ArrayList<BandFaceItem>?,
        installedList: ArrayList<BandFaceItem>?
    ): ArrayList<BandFaceItem>? {
        val clist = ArrayList<BandFaceItem>()

        // When there are no category items, the installed list is returned unchanged with no
        // download flags set; when both lists are null, an empty list comes back, not null.
        if (categoryList.isNullOrEmpty() && installedList != null) {
            BFLOG.d(TAG, "only Install WF")
            return installedList
        }

        // Only the first installed match is used, and an update is flagged when its versionCode is
        // lower than the category's, e.g. 3 < 5; any further entries with the same id stay in
        // installedList and are appended at the end.
        categoryList?.forEachIndexed { categoryIndex, categoryItem ->
            val list = installedList?.filter { it.id == categoryItem.id } as? ArrayList

            // if item present in installed watchface
            if (!list.isNullOrEmpty()) {
                // compare version
                list[0].isUpdateAvailable = list[0].versionCode < categoryItem.versionCode
                // Category metadata overwrites the installed item's fields, and the item is marked
                // as downloaded.
                list[0].categoryName = categoryItem.categoryName
                list[0].categoryTitle = categoryItem.categoryTitle
                list[0].isDownloadBandFace =
                    BandFaceSharedConstants.DownloadStatus.DOWNLOAD_TRUE.ordinal
                list[0].isFromQa = categoryItem.isFromQa
                list[0].description = categoryItem.description

                // If the Band Face ID = 254 then set update available as false
                if (categoryItem.id == 254) {
                    // Id 254 is never reported as having an update, whatever the versions.
                    list[0].isUpdateAvailable = false
                }

                BFLOG.d(TAG, "item found in Install WF ${list[0]}")
                clist.add(list[0])
                // Removing the match keeps the final addAll from adding it a second time.
                installedList?.remove(list[0])
            } else {
                categoryItem.isDownloadBandFace =
                    BandFaceSharedConstants.DownloadStatus.DOWNLOAD_FALSE.ordinal

                // If the Band Face ID = 254 then set update available as false
                if (categoryItem.id == 254) {
                    categoryItem.isUpdateAvailable = false
                }

                clist.add(categoryItem)
                BFLOG.d(TAG, "item not found in Install WF $categoryItem")
            }
        }

        // Installed faces that matched no category item follow all category items.
        installedList?.let { clist.addAll(it) }
        return clist
    }

    /**
     * It will return category list which contains category item and installed list item if present.
     */
    fun getCategoryList(context: Context): ArrayList<BandFaceItem>? {
        BFLOG.i(TAG, "parseCategoryListXML() - START")
        // read json
        val bandFaceSharedUtil = BandFaceSharedUtil
        val commerceDownloadPath =
            bandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForJson(context)
        val installedWFPath = bandFaceSharedUtil.getInstalledBandFaceFolderPathForJson(context)

        val categoryList: ArrayList<BandFaceItem>?
        var installedList: ArrayList<BandFaceItem>? = null

        // If the category file fails to parse, the installed file is never read and an empty list
        // is returned.
        try {
            categoryList = BandFaceListParser(context).readBandFaceListJSON(
                context, "${commerceDownloadPath}BandFaceList.json", false
            )
        } catch (exception: Exception) {
            BFLOG.d(TAG, "Catch Exception")
            BFLOG.e(TAG, "parseCategoryListXML() : " + exception.message)
            return mergeInstalledAndCategoryList(null, null)
        }

        // If the installed file fails to parse, the category items come back, all marked as not
        // downloaded.
        try {
            installedList = BandFaceListParser(context).readBandFaceListJSON(
                context,
                "${installedWFPath}BandFaceList.json", true
            )
            BFLOG.d(TAG, "Parsing done $categoryList")
        } catch (exception: Exception) {
            BFLOG.d(TAG, "Catch Exception")
            BFLOG.e(TAG, "parseCategoryListXML() : " + exception.message)
            return mergeInstalledAndCategoryList(categoryList, null)
        }

        return mergeInstalledAndCategoryList(categoryList, installedList)
    }

    /**
     * This function is used to check if stub package downloaded only one time
     */
    fun isLegalAgreementAgreeStatusPending(context: Context?): Boolean {
        // A context that is null gives false, while a device with no stored value counts as
        // pending because the default is true.
        var isPending = false
        context?.let {
            val deviceId = HostManagerUtils.getCurrentDeviceID(it)
            // get data from shared preference
            val preferences = FileEncryptionUtils.getEncryptionContext(it)
                ?.getSharedPreferences(
                    "category_stub_download_preference",
                    Context.MODE_PRIVATE
                )
            // The comparison with true turns a missing preferences object into false.
            isPending = preferences?.getBoolean(
                "category_first_stub_download_preference" + deviceId,
                true
            ) == true
        }

        BFLOG.d(TAG, "isLegalAgreementAgreeStatusPending()::$isPending")
        return isPending
    }

    /**
     * This function is used to indicate that changes are done in list file for Legal Agreement
     */
    fun setLegalAgreementAgreeStatusDone(context: Context?) {
        // Writes false under the same per-device key the check reads; a null context or null
        // preferences stores nothing.
        context?.let {
            val deviceId = HostManagerUtils.getCurrentDeviceID(it)
            // get data from shared preference
            val preferences = FileEncryptionUtils.getEncryptionContext(it)
                ?.getSharedPreferences(
                    "category_stub_download_preference",
                    Context.MODE_PRIVATE
                )
            preferences?.edit()?.putBoolean(
                "category_first_stub_download_preference" + deviceId,
                false
            )?.apply()

            BFLOG.d(TAG, "setLegalAgreementAgreeStatusDone()")
        }
    }
}
