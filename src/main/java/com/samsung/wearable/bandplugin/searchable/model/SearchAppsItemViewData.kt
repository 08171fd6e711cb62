/*
 * Search view data for one app, holding its name, a bitmap that can be replaced and its AppItem,
 * and always reporting view type 1001.
 */
package com.samsung.wearable.bandplugin.searchable.model

import android.graphics.Bitmap

import com.samsung.wearable.bandplugin.apps.AppItem
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

class SearchAppsItemViewData(
    val appName: String?,
    var imageBitmap: Bitmap?,
    val viewType: Int,
    val appItem: AppItem
) : ISearchViewData {
    override fun getDataItemViewType(): Int = 1001
}
