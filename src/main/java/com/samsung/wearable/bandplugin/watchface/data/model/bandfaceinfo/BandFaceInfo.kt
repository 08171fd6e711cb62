package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import dd.c_2

/**
 * Root of my_photo_info.json; settings items live under info.
 */
data class BandFaceInfo(
    @c_2("info")
    var info: Info? = Info()
)
