/*
 * Pairs a nullable upload_token with a nullable url, both Strings.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class FileList(
    val upload_token : String?,
    val url: String?,
)
