/*
 * Base for settings and tips results that keeps the entry, its suggestion tags and its view type,
 * and renders them as text in a long form and a short form.
 */
package com.samsung.wearable.hostmanager.searchable.entity.settingsandtips

abstract class SearchWearableMenuItem(
    var menuItem: SearchSettingsAndTipsCommonItem,
    var suggestionTags: MutableList<String>,
    var viewType: Int
) {
    /**
     * Prints most entry fields plus the tags but leaves out id and menuType. No line starts with
     * '|', so trimMargin only drops the blank last line and keeps the indentation.
     */
    override fun toString(): String {
        return """{
            asset: ${menuItem.asset}
            headerName: ${menuItem.headerName}
            title: ${menuItem.title}
            subTitle: ${menuItem.subtitle}
            path: ${menuItem.path}
            depth: ${menuItem.depth}
            fragment: ${menuItem.fragment}
            iconPath: ${menuItem.iconPath}
            watchSupport: ${menuItem.watchSupport}
            menuId: ${menuItem.menuId}
            state: ${menuItem.state}
            clickId: ${menuItem.clickId}
            controlState: ${menuItem.controlState}
            controlValue: ${menuItem.controlValue}
            suggestionTags: ${suggestionTags}
        }
        """.trimMargin()
    }

    /**
     * Short form that shows only the menu id.
     */
    fun getString(): String {
        return "menuId: ${menuItem.menuId}"
    }
}
