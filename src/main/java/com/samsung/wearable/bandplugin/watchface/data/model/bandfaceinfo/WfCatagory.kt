/*
 * Gson model with the same _lang and __text mapping as Title, both fields nullable strings.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class WfCatagory(
    @SerializedName("_lang")
    var Lang: String? = null,

    @SerializedName("__text")
    var _text: String? = null
)
