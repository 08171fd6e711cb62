/*
 * Parcelable, Gson-mapped model of one background image choice, with an enum for its kind. The
 * secondary constructor reads the parcel in the same field order that writeToParcel writes it, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BackgroundImageSelection(
    @SerializedName("ImageName")
    var imageName: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("isDefault")
    var isDefault: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        imageName = parcel.readString()
        type = parcel.readString()
        id = parcel.readString()
        // isDefault travels as a single byte, 1 for true; a null value is written as 0 and so
        // comes back as false.
        isDefault = parcel.readByte() == 1.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageName)
        dest.writeString(type)
        dest.writeString(id)
        dest.writeByte(if (isDefault == true) 1 else 0)
    }

    override fun toString(): String {
        return """${this::class.java.simpleName}[
ImageName = $imageName
type = $type
id = $id
isDefault = $isDefault
]"""
    }

    companion object CREATOR : Parcelable.Creator<BackgroundImageSelection> {
        override fun createFromParcel(parcel: Parcel): BackgroundImageSelection {
            return BackgroundImageSelection(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundImageSelection?> {
            return arrayOfNulls(size)
        }
    }
    enum class BgImageType{
        PRELOADED,
        GALLERY;
        companion object{
            fun getType(name:String):BgImageType{
                // Matching ignores case, so "gallery" gives GALLERY; a name that matches no
                // constant makes valueOf throw IllegalArgumentException.
                return valueOf(name.uppercase())
            }
        }
    }
}
