/*
 * Parcels a single custom-responses flag, which writeToParcel writes as one byte and the Parcel
 * constructor that CREATOR calls reads back.
 */
package com.samsung.wearable.hostmanager.quickMessage

import android.os.Parcel
import android.os.Parcelable

class QuickResponseSettings(val customResponses: Boolean) : Parcelable {
    /**
     * Any nonzero byte reads as true, so only 0 maps to false.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (customResponses) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickResponseSettings> {
        override fun createFromParcel(parcel: Parcel): QuickResponseSettings {
            return QuickResponseSettings(parcel)
        }

        override fun newArray(size: Int): Array<QuickResponseSettings?> {
            return arrayOfNulls(size)
        }
    }
}
