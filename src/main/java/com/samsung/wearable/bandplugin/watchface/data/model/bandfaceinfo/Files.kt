/*
 * Gson reads the JSON keys _screen and __text into two nullable strings, and each stays null when
 * its key is missing.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class Files(

    @SerializedName("_screen")
    var Screen: String? = null,

    @SerializedName("__text")
    var _text: String? = null
)
