/*
 * Identifies one set item by key, Long timestamp and hash, all nullable.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class ListSetItem(
    val key : String?,
    val timestamp :Long?,
    val hash: String?
)
