/*
 * Groups a nullable String key, a Long timestamp and an ArrayList of FileListSetItem records, any
 * of which may be null.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.requestbody

import java.util.ArrayList

data class BackupSetItemsApiRequestBody(
    val key: String?,
    val timestamp: Long?,
    val file_list: ArrayList<FileListSetItem>?
)
