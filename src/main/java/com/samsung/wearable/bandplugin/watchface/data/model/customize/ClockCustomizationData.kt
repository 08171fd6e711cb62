/*
 * Mutable holder for a band face's ids, app version, names and optional setting items, defaulting
 * to zero, -1, empty strings and null.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData

import java.util.ArrayList

data class ClockCustomizationData(
    var bandFaceId: Int = 0,
    var samplerId: Int = 0,
    var appVersion: Long = -1,
    var displayName: String = "",
    var watchfaceType: String = "",
    var bandFaceSettingData: ArrayList<SettingsItemInfoData>? = null,
)
