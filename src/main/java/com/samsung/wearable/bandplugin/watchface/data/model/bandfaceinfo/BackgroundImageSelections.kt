/*
 * Parcelable, Gson-mapped group of background image choices with its id, gallery menu and selected
 * background. The nested list is parceled item by item through BackgroundImageSelection.CREATOR,
 * and the constructor reads the four values in the order writeToParcel writes them.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BackgroundImageSelections(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("gallery_menu")
    var galleryMenu: String? = null,
    @SerializedName("selected_bg")
    var selectedBg: String? = null,
    @SerializedName("BackgroundImageSelection")
    var backgroundImageSelection: ArrayList<BackgroundImageSelection>? = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        galleryMenu = parcel.readString()
        selectedBg = parcel.readString()
        // Android's createTypedArrayList returns null when writeTypedList was given a null list,
        // so this property can come back null even though it defaults to an empty list.
        backgroundImageSelection =
            parcel.createTypedArrayList(BackgroundImageSelection.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(galleryMenu)
        dest.writeString(selectedBg)
        dest.writeTypedList(backgroundImageSelection)
    }

    override fun toString(): String {
        // The "@" after the class name is literal text here, not an identity hash.
        return """${this::class.java.simpleName}@[
id = $id
gallery_menu = $galleryMenu
selected_bg = $selectedBg
BackgroundImageSelection = $backgroundImageSelection
]"""
    }

    companion object CREATOR : Parcelable.Creator<BackgroundImageSelections> {
        override fun createFromParcel(parcel: Parcel): BackgroundImageSelections {
            return BackgroundImageSelections(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundImageSelections?> {
            return arrayOfNulls(size)
        }
    }
}
