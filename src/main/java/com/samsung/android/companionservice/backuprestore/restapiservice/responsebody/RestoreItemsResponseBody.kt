/*
 * Wraps a nullable list of RestoreItem entries as a response.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.responsebody

data class RestoreItemsResponseBody(
    val list : List<RestoreItem>?,
)
