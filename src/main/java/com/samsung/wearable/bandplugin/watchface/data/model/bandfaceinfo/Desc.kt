package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import dd.c_2

/**
 * JSON keys _lang and __text differ from the property names.
 */
data class Desc(
    @c_2("_lang")
    var Lang: String? = null,
    @c_2("__text")
    var _text: String? = null
)
