/*
 * Pairs an optional list of FileList entries with an optional Quota.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class BackupFileTokenResponseBody(
    val file_list : ArrayList<FileList>?,
    val quota: Quota?
)
