/*
 * Builds search-result data and preview images for band faces, and opens the face screen from a
 * search hit. Installed faces (BandFace) and category samplers (BandFaceItem) are both mapped to
 * SearchBandFaceViewItemData. The customizable flag set during that mapping, together with the
 * category flag, decides whether getBandFaceBitmap draws the face live or loads a stored image.
 * Category titles are resolved from string resource names, with a fallback to the plain name.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.searchable.model.SearchBandFaceViewItemData
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity
import com.samsung.wearable.bandplugin.watchface.presentation.factory.WatchFaceFactory
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

object BandFaceSearchUtil {

    private const val TAG = "BandFaceSearchUtil"

    /**
     * Returns a preview for a search row. Only an installed customizable face (isCustomizable
     * true, isCategory false) is drawn from its saved selections. Every other case loads an image
     * file: category entries use the localized catalogue folder and installed faces use the
     * installed-face folder. Null is returned when the path check below fails.
     */
    @JvmStatic
    fun getBandFaceBitmap(context: Context,
                          id: Int,
                          samplerId: Int?,
                          isCustomizable: Boolean,
                          isCategory: Boolean): BitmapDrawable? {

        return if (isCustomizable && !isCategory) {

            SearchLog.d(TAG, "getBandFaceBitmap() band face is customizable")
            // The selections saved for this face id feed the factory, so the preview shows the
            // user's customization rather than a stock image.
            val selectionMap = BandFaceUtils.getSelectionMap(context.applicationContext, id)

            // Fixed 256 by 402 ARGB canvas. The drawable is returned even if the factory yields no
            // face, in which case the canvas stays blank.
            val bitmap = Bitmap.createBitmap(256, 402, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val watchFaceFactory = WatchFaceFactory()
            // render the customized face into the bitmap
            watchFaceFactory.getWatchFace(context.applicationContext, selectionMap as HashMap<String, String>)?.let {
                // The face is created, then switched to ambient, then drawn onto the canvas, in
                // that order.
                it.onCreate()
                it.setAmbient(true)
                it.drawFace(canvas)
            }
            BitmapDrawable(context.resources, bitmap)

        } else {

            SearchLog.d(TAG, "getBandFaceBitmap() band face does not support customization")
            val folderPath: String = if (isCategory) {
                SearchLog.d(TAG, "getBandFaceBitmap() band face is not installed")
                BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(context)
            } else {
                SearchLog.d(TAG, "getBandFaceBitmap() band face is installed")
                BandFaceSharedUtil.getInstalledBandFaceFolderPathForImage(context)
            }
            // A null samplerId becomes -1 before the path is built. For example, id 5 with no
            // sampler appends getImagePath(5, -1) to the chosen folder.
            val imageStoragePath = folderPath + BandFaceSharedUtil.getImagePath(id, samplerId ?: -1)

            SearchLog.d(TAG, "getBandFaceBitmap() folderPath: $folderPath imageStoragePath: $imageStoragePath")
            // return image as bitmap drawable if folder path and image path is present
            if (!TextUtils.isEmpty(folderPath) && !TextUtils.isEmpty(imageStoragePath)) {
                // The drawable is built from the file at this file system path, not from a
                // resource id.
                BitmapDrawable(context.resources, imageStoragePath)
            } else {
                null
            }
        }
    }

    /**
     * Opens WatchFaceMainActivity flagged as coming from search. The face id, sampler id and
     * category flag are passed as extras under the keys below.
     */
    @JvmStatic
    fun launchBandFaceFragment(context: Context, itemId: Int, samplerId: Int?, isCategory: Boolean) {
        SearchLog.iw(TAG, "launchWatchfaceFragment() inside id: $itemId, isCategory: $isCategory")

        val intent = Intent(context, WatchFaceMainActivity::class.java)
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the launch from counting as a user action, so the
        // current activity's onUserLeaveHint is not called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        intent.putExtra("from_search", true)
        intent.putExtra("band_id", itemId)
        intent.putExtra("is_category_data", isCategory)
        intent.putExtra("band_sampler_id", samplerId)
        context.startActivity(intent)
    }

    /**
     * Maps an installed band face to a search row. The fifth argument carries whether it is the
     * current face, and the sixth is false where category rows pass true. No cloud image URL is
     * given.
     */
    fun convertBandFaceToBandFaceSearchItemData(bandFace: BandFace): SearchBandFaceViewItemData {
        val displayName: String = bandFace.displayName
        val watchFaceId = bandFace.id
        val watchFaceSamplerId = bandFace.samplerId
        val previewImage: String = bandFace.previewImage
        val isApplied = bandFace.isCurrent
        // A face counts as customizable when its id is in the shared supported list. With the
        // false category flag, this sends getBandFaceBitmap to its live-drawing branch.
        val isCustomizable = BandFaceSharedConstants.supportedCustomizationBandFaceList.contains(watchFaceId)

        return SearchBandFaceViewItemData(
            watchFaceId,
            watchFaceSamplerId,
            displayName,
            previewImage,
            isApplied,
            false,
            isCustomizable,
            null
        )
    }

    /**
     * Builds one search row per sampler in the category, in list order. An empty sampler list
     * gives an empty result.
     */
    @SuppressLint("DiscouragedApi")
    fun getBandFacesFromCategoryLists(category: BandFaceItem): ArrayList<SearchBandFaceViewItemData> {

        val items = ArrayList<SearchBandFaceViewItemData>()
        category.bandFaceSamplerList.forEach { sampler ->

            SearchLog.d(
                TAG, "getBandFacesFromCategoryLists(): item details: " +
                        "appName ${sampler.appName} appNameRes: ${sampler.appNameRsrc} "
            )
            // A Resources.NotFoundException for one sampler is logged and that sampler is skipped,
            // so the remaining samplers are still added.
            try {
                // The title comes from the string resource named by appNameRsrc, falling back to
                // appName.
                val watchFaceName: String =
                    getStringTitleFromBandFaceCategoryTitle(sampler.appNameRsrc, sampler.appName)

                val imageName: String = sampler.imageName
                val watchFaceId: Int = sampler.id
                val watchFaceSamplerId: Int = sampler.samplerId
                val cloudSamplerImageUrl: String? = sampler.cloudSamplerImageUrl
                val isCustomizable = BandFaceSharedConstants.supportedCustomizationBandFaceList
                    .contains(watchFaceId)
                // Category rows are never marked current and pass true as the sixth flag. They
                // keep the cloud sampler image URL, which may be null.
                val itemData = SearchBandFaceViewItemData(
                    watchFaceId,
                    watchFaceSamplerId,
                    watchFaceName,
                    imageName,
                    false,
                    true,
                    isCustomizable,
                    cloudSamplerImageUrl
                )
                SearchLog.i(
                    TAG, "getBandFacesFromCategoryLists() bandFace details id: $watchFaceId" +
                            " displayName: ${itemData.watchFaceName}" +
                            " previewImageFileName: ${itemData.imageName}"
                )
                items.add(itemData)
            } catch (e: Resources.NotFoundException) {
                SearchLog.e(TAG, "getBandFacesFromCategoryLists() resource not found: ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
        return items
    }

    /**
     * Looks up a string resource by name in the app package. A name with no matching resource and
     * categoryName "Sport" yields "Sport". A null resource name yields an empty string even when
     * categoryName is set.
     */
    @SuppressLint("DiscouragedApi")
    fun getStringTitleFromBandFaceCategoryTitle(
        categoryTitleString: String?,
        categoryName: String?
    ): String {
        var categoryTitle = ""
        try {
            categoryTitleString?.let {
                val resId = HostManagerApplication.getAppContext().resources.getIdentifier(
                    it, "string",
                    HostManagerApplication.getAppContext().packageName
                )
                // getIdentifier returns 0 when no resource has that name, which selects the
                // fallback.
                categoryTitle = if (resId != 0) {
                    HostManagerApplication.getAppContext().resources.getText(resId).toString()
                } else {
                    categoryName ?: ""
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and the title stays empty, because it is assigned only once
            // the lookup finishes.
            SearchLog.ew(TAG, "getStringTitleFromBandFaceCategoryTitle() error: ${e.message}")
            e.printStackTrace()
        }
        return categoryTitle
    }
}
