/*
 * Pairs an item string with an int status and passes them through a Parcel, string first and then
 * int, in both writeToParcel and the Parcel constructor.
 */
package com.samsung.wearable.hostmanager.aidl.badge

import android.os.Parcel
import android.os.Parcelable

class BadgeInfoItem(
        var item: String = "",
        var status: Int = 0
) : Parcelable {

    /**
     * this() sets the defaults, which are then overwritten from the Parcel.
     */
    constructor(parcel: Parcel) : this() {
        item = parcel.readString().toString()
        status = parcel.readInt()
    }

    /**
     * Updates both fields in place.
     */
    fun set(item: String, status: Int) {
        this.item = item
        this.status = status
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(item)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeInfoItem> {
        override fun createFromParcel(parcel: Parcel): BadgeInfoItem {
            return BadgeInfoItem(parcel)
        }

        override fun newArray(size: Int): Array<BadgeInfoItem?> {
            return arrayOfNulls(size)
        }
    }

}
