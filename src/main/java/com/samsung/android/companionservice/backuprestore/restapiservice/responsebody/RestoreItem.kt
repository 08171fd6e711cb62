/*
 * Groups a key and Long timestamp with a nullable list of FileDetails.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class RestoreItem(
    val key : String?,
    val timestamp : Long?,
    val file_list: List<FileDetails>?
)
