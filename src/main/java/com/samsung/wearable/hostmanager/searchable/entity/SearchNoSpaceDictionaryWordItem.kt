package com.samsung.wearable.hostmanager.searchable.entity

/**
 * A menu item's title or subtitle without spaces, beside the text as written (associatedWord).
 */
data class SearchNoSpaceDictionaryWordItem(
    val word: String,
    val associatedWord: String,
    val asset: String,
    val menuId: Int,
    val menuType: Int
)
