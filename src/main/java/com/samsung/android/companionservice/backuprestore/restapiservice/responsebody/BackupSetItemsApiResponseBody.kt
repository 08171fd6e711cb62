/*
 * Wraps a nullable list of ListSetItem entries alongside a nullable next_count.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class BackupSetItemsApiResponseBody(
   val next_count : Long?,
   val list : List<ListSetItem>?
)
