/*
 * Wraps one nullable ArrayList of FileList records in an immutable data class.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.requestbody

import java.util.ArrayList

data class BackupFileTokenRequestBody(
    val file_list: ArrayList<FileList>?
)
