/*
 * Defines sixteen tag names for searchable element data as compile-time string constants, so
 * callers compare tags against one shared spelling instead of repeating literals. ASSET and
 * MENU_ID line up with the two fields that identify a SearchableMenuItems entry.
 */
package com.samsung.wearable.hostmanager.searchable

interface ISearchableElementTags {

    companion object {
        const val ITEM: String = "item"
        const val WATCH_SUPPORT: String = "watch_support"
        const val FRAGMENT: String = "fragment"
        const val SUGGESTION_TAGS: String = "suggestion_tags"
        const val MENU_ID: String = "menu_id"
        const val TITLE: String = "title"
        const val PATH: String = "path"
        const val SUBTITLE: String = "subtitle"
        const val MENU_TYPE: String = "menu_type"
        const val STATE: String = "state"
        const val CONTROL_STATE: String = "control_state"
        const val CONTROL_VALUE: String = "control_value"
        const val ICON_PATH: String = "icon_path"
        const val ASSET: String = "asset"
        const val CLICK_ID: String = "click_id"
        const val DEPTH: String = "depth"

    }
}
