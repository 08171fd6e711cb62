/*
 * Holds quota values as Strings; only free is declared non-null.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class Quota(
    val total: String?,
    val free : String,
    val quota_check :String?
)
