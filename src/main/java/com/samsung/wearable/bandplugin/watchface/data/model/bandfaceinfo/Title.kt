/*
 * Gson model pairing the _lang key with the __text value, both nullable and defaulting to null.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class Title (
    @SerializedName("_lang")
    var Lang: String? = null,
    @SerializedName("__text")
    var _text: String? = null
)
