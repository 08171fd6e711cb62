/*
 * Carries an upload result; every field is nullable except content_range, declared non-null
 * String.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class BackupFileUploadResponseBody(
    val rcode: Int?,
    val rmsg : String?,
    val hash: String?,
    val image_resized: Boolean?,
    val content_range: String,
    val url : String?

)
