/*
 * Numbers the row view types for searchable results, running contiguously from 1000 to 1005. The
 * four menu-item types follow the four ISearchableMenuControlStates values, each offset by 1001,
 * so SLIDER (2) maps to 1003.
 */
package com.samsung.wearable.hostmanager.searchable

interface ISearchableViewTypes {
    companion object {
        const val HEADER_ITEM: Int = 1000
        const val MENU_ITEM_DEFAULT: Int = 1001
        const val MENU_ITEM_WITH_SWITCH: Int = 1002
        const val MENU_ITEM_WITH_SLIDER: Int = 1003
        const val MENU_ITEM_WITH_RADIO_BUTTON: Int = 1004
        const val FOOTER_ITEM: Int = 1005
    }
}
