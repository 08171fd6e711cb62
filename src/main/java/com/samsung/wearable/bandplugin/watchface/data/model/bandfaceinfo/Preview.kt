/*
 * Gson reads the keys _id and __text into two nullable strings, and each stays null when its key
 * is missing.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class Preview(

    @SerializedName("_id")
    var Id: String? = null,

    @SerializedName("__text")
    var _text: String? = null,

)
