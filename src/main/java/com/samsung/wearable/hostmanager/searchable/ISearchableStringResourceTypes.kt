/*
 * Defines three string resource type names, string, plurals and comma, as compile-time constants.
 */
package com.samsung.wearable.hostmanager.searchable

interface ISearchableStringResourceTypes {
    companion object {
        const val STRING: String = "string"
        const val PLURALS: String = "plurals"
        const val COMMA: String = "comma"
    }
}
