/*
 * Models one settings item parsed by Gson from JSON whose keys do not match the Kotlin names, such
 * as TitleDID mapping to title. Scalar fields are nullable strings. A nested
 * BackgroundImageSelections object and a list of Selection entries make up the rest.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class SettingsItemInfoData(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("title_type")
    var titleType: String? = null,
    @SerializedName("setting_type")
    var settingType: String? = null,

    @SerializedName("focus_image")
    var focusImage: String? = null,
    @SerializedName("dim_image")
    var dimImage: String? = null,
    @SerializedName("selected")
    var selected: String? = null,
    @SerializedName("TitleDID")
    var title: String? = null,
    @SerializedName("BackgroundImageSelections")
    var backgroundImageSelections: BackgroundImageSelections? = null,
    @SerializedName("Selection")
    var selectionList: ArrayList<Selection> = arrayListOf()
    ){
    /**
     * Produces one label = value line per field between brackets. The nested object prints through
     * its own toString, or null when absent. The list prints through ArrayList.toString, which
     * calls each Selection's toString.
     */
    override fun toString(): String {
        val buffer = StringBuilder()
        buffer.append(SettingsItemInfoData::class.java.simpleName)
            .append('@')
            .append("[").append("\n")
            .append("name = ").append(name).append("\n")
            .append("titleType = ").append(titleType).append("\n")
            .append("settingsType = ").append(settingType).append("\n")
            .append("focusImage = ").append(focusImage).append("\n")
            .append("dimImage = ").append(dimImage).append("\n")
            .append("selected = ").append(selected).append("\n")
            .append("BackgroundImageSelections = ").append(backgroundImageSelections?.toString()).append("\n")
            .append("Selection List= ").append(selectionList.toString()).append("\n")
            .append("]")
        return buffer.toString()
    }
}
