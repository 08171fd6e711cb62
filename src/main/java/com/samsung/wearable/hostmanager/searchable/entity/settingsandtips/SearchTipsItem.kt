/*
 * Tips search result that pairs a common entry with its tags. Its view type defaults to 1001 and
 * is also passed to the base class's viewType.
 */
package com.samsung.wearable.hostmanager.searchable.entity.settingsandtips

import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

data class SearchTipsItem(
    var settingsMenuItem: SearchSettingsAndTipsCommonItem,
    var tags: MutableList<String>,
    var tipsViewType: Int = 1001
) : SearchWearableMenuItem(settingsMenuItem, tags, tipsViewType), ISearchViewData {
    override fun getDataItemViewType(): Int = tipsViewType
}
