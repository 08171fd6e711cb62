/*
 * Holds the fields of one settings or tips search entry as a mutable record, which the settings
 * and tips result wrappers reuse. Only id and asset are read-only, so every other field can be
 * changed in place after construction.
 */
package com.samsung.wearable.hostmanager.searchable.entity.settingsandtips

import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

data class SearchSettingsAndTipsCommonItem(
    val id: Int,
    val asset: String,
    var headerName: String,
    var title: String,
    var subtitle: String,
    var path: String,
    var depth: String,
    var fragment: String,
    var watchSupport: Boolean,
    var iconPath:String,
    var menuType: Int,
    var menuId: Int,
    var state: Int,
    var clickId: String,
    var controlState: Int,
    var controlValue: String
): ISearchViewData {

    /**
     * Always returns 1001, whatever the field values are.
     */
    override fun getDataItemViewType(): Int = 1001

    companion object {
        /**
         * Builds a placeholder that has -1 in every numeric field, true for watchSupport and fixed
         * strings elsewhere.
         */
        fun getDummySearchSettingsAndTipsItems(): SearchSettingsAndTipsCommonItem {
            return SearchSettingsAndTipsCommonItem(
                -1, "dummyAsset", "dummyHeader", "dummyTitle",
                "dummySubTitle", "dummyPath", "dummyDepth", "dummyFragment",
                true, "dummyIconPath", -1, -1,
                -1, "dummyClickId", -1, "dummyControlValue"
            )
        }
    }
}
