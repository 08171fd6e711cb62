/*
 * Describes one file; all five fields, including size, are nullable Strings.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class FileDetails(
    val hash : String?,
    val path : String?,
    val name : String?,
    val size : String?,
    val type : String?
)
