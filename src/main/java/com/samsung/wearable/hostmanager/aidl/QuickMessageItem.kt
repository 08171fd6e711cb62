/*
 * Moves one quick message entry between processes: writeToParcel writes the four fields to a
 * Parcel, and CREATOR rebuilds the object from them in the same order.
 */
package com.samsung.wearable.hostmanager.aidl

import android.os.Parcel
import android.os.Parcelable

class QuickMessageItem(
        val stringDID: String = "",
        var stringValue: String = "",
        var isAltered: Boolean = false,
        var orderId: Int = 0
) : Parcelable {

    /**
     * Field order must match writeToParcel; a null string read back becomes the text "null"
     * through Kotlin's toString on a null reference.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stringDID)
        parcel.writeString(stringValue)
        // Written as 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isAltered) 1 else 0)
        parcel.writeInt(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickMessageItem> {
        override fun createFromParcel(parcel: Parcel): QuickMessageItem {
            return QuickMessageItem(parcel)
        }

        override fun newArray(size: Int): Array<QuickMessageItem?> {
            return arrayOfNulls(size)
        }
    }

}
