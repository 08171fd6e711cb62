/*
 * Holds a backup commit response with one nullable Long, backup_time.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class BackupCommitApiResponseBody(
    val backup_time : Long?

)
