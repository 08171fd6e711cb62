package com.samsung.wearable.hostmanager.searchable.entity

/**
 * One word of a menu item's title or subtitle, a row of the dictionary table.
 */
data class SearchDictionaryWordItem(
    val word: String,
    val asset: String,
    val menuId: Int,
    val menuType: Int
)
