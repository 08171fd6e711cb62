/*
 * Gson model for one text entry tagged with a language, read from "_lang" and "__text".
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class Desc(
    @SerializedName("_lang")
    var Lang: String? = null,
    @SerializedName("__text")
    var _text: String? = null
)
