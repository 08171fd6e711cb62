/*
 * Settings search result that pairs a common entry with its tags. An action controller can be
 * attached to it after construction.
 */
package com.samsung.wearable.hostmanager.searchable.entity.settingsandtips

import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

data class SearchSettingsItem(
    var settingsMenuItem: SearchSettingsAndTipsCommonItem,
    var tags: MutableList<String>,
    var settingsViewType: Int = 1001
) : SearchWearableMenuItem(settingsMenuItem, tags, settingsViewType), ISearchViewData {

    override fun getDataItemViewType(): Int = settingsViewType

    /**
     * It is declared in the body, so the generated data-class equals, hashCode and copy ignore it.
     */
    var actionController: IActionController<*>? = null
}
