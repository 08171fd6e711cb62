/*
 * Immutable record of six nullable properties; data-class equality compares all six, including
 * version_code and is_widget.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.requestbody

data class ItemData(
    val app_key: String?,
    val package_name: String?,
    val version_code: Int?,
    val app_name: String?,
    val signature: String?,
    val is_widget: Boolean?
)
