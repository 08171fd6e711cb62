/*
 * Holds metadata for a gallery image and makes it Parcelable, writing and reading its fields in
 * one fixed order.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

import android.os.Parcel
import android.os.Parcelable

data class SAGalleryLocalImage(
    var id: Long = 0,
    var title: String? = "",
    var path: String? = "",
    var size: Long = 0,
    var modifyDate: Long = 0,
    var sendState: Int = STATE_WAIT // default
) : Parcelable {
    /**
     * Starts from the defaults, then overwrites each field from the parcel.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Order must match writeToParcel exactly; a mismatch would put values in the wrong fields.
     */
    private fun readFromParcel(parcel: Parcel) {
        id = parcel.readLong()
        title = parcel.readString()
        path = parcel.readString()
        size = parcel.readLong()
        modifyDate = parcel.readLong()
        sendState = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeLong(modifyDate)
        dest.writeInt(sendState)
    }

    /**
     * Android's Parcelable contract requires this object to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<SAGalleryLocalImage> {
        const val STATE_WAIT = 0
        override fun createFromParcel(parcel: Parcel): SAGalleryLocalImage {
            return SAGalleryLocalImage(parcel)
        }

        /**
         * Returns an array of nulls for callers to fill.
         */
        override fun newArray(size: Int): Array<SAGalleryLocalImage?> {
            return arrayOfNulls(size)
        }
    }

}
