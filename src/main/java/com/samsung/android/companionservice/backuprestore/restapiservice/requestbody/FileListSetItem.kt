/*
 * Holds a nullable hash, type, size and path; size is a Long here, not an Int as in FileList.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.requestbody

data class FileListSetItem(
    val hash: String?,
    val type: String?,
    val size: Long?,
    val path: String?
)
