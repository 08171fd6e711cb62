/*
 * Search card kinds, each carrying a fixed string id.
 */
package com.samsung.wearable.bandplugin.searchable.utils

enum class SearchCardNames(public val id: String) {
    HISTORY    ("history_card"),
    SUGGESTION ("suggestion_card");
}
