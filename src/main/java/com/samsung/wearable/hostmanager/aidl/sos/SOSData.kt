/*
 * Holds an int, a boolean and a string in a Parcelable. The nested Creator rebuilds the object by
 * reading the three fields in the order writeToParcel wrote them.
 */
package com.samsung.wearable.hostmanager.aidl.sos

import android.os.Parcel
import android.os.Parcelable

class SOSData(val intData: Int = 0, val boolData: Boolean = false, val stringData: String = "") : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intData)
        // Parcel is given the boolean as an int, 1 or 0, and createFromParcel reads any non-zero
        // value back as true.
        parcel.writeInt(if (boolData) 1 else 0)
        parcel.writeString(stringData)
    }

    class Creator : Parcelable.Creator<SOSData> {
        override fun newArray(i: Int): Array<SOSData?> = arrayOfNulls(i)

        /**
         * Arguments are evaluated left to right, which matches the write order, and a null string
         * read becomes "".
         */
        override fun createFromParcel(parcel: Parcel): SOSData =
            SOSData(parcel.readInt(), parcel.readInt() != 0, parcel.readString() ?: "")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SOSData> = Creator()
    }
}
