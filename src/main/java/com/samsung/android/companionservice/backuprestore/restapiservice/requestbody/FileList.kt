/*
 * Immutable record of an Int size, a validation key, a hash and a content type, all nullable.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.requestbody

data class FileList(
    val size: Int?,
    val validation_key: String?,
    val hash: String?,
    val content_type: String?
)
