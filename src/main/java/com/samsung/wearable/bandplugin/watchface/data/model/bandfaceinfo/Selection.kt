/*
 * Holds one selectable option that Gson fills from JSON. Each SerializedName key maps to a
 * nullable string field, and any key missing from the input leaves that field null.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import com.google.gson.annotations.SerializedName

data class Selection (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("color")
    var color: String? = null
){
    /**
     * Replaces the data-class toString: the output starts with the simple class name, then an
     * opening bracket and newline, then each label followed by its value; null fields print as
     * null.
     */
    override fun toString(): String {
        val buffer = StringBuilder()
        buffer.append(Selection::class.java.simpleName)
            .append("[").append("\n")
            .append("id: ").append(id)
            .append("type: ").append(type)
            .append("image: ").append(image)
            .append("color: ").append(color)
        return buffer.toString()
    }
}
