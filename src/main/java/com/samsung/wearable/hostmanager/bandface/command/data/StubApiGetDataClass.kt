/*
 * Gson fills these fields from the annotated JSON keys; absent keys leave them null.
 */
package com.samsung.wearable.hostmanager.bandface.command.data

import com.google.gson.annotations.SerializedName

data class StubApiGetDataClass(
    @SerializedName("stub_url")
    var stubUrl : String? = null,
    @SerializedName("galaxy_store_url")
    var galaxyStoreUrl : String? = null
)
