/*
 * Gson fills these nullable strings from the keys _screen_radius, _firmware_id, _firmware_version
 * and __text, and any missing key leaves its string null.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class Model(

   @SerializedName("_screen_radius")
   var ScreenRadius: String? = null,

   @SerializedName("_firmware_id")
   var FirmwareId: String? = null,

   @SerializedName("_firmware_version")
   var FirmwareVersion: String? = null,

   @SerializedName("__text")
   var _text: String? = null

)
