/*
 * Gson root object whose "info" key holds the face Info, defaulting to a new Info().
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class BandFaceInfo(
    @SerializedName("info")
    var info: Info? = Info()
)
