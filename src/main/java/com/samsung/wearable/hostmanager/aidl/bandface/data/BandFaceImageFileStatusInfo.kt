/*
 * Parcels a file name and a boolean status as a string followed by a single byte. The Parcel
 * constructor, which CREATOR calls, reads them back in that order, and set updates both fields of
 * an existing instance.
 */
package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcel
import android.os.Parcelable

class BandFaceImageFileStatusInfo() : Parcelable {
    var fileName: String = ""
    var status: Boolean = false

    constructor(parcel: Parcel) : this() {
        // Calling toString on a null read gives the text "null" instead of failing, so fileName is
        // never null.
        fileName = parcel.readString().toString()
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        status = parcel.readByte() != 0.toByte()
    }


    override fun describeContents(): Int {
        return 0
    }

    fun set(fileName: String, status: Boolean) {
        this.fileName = fileName
        this.status = status
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeByte(if (status) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BandFaceImageFileStatusInfo> {
        override fun createFromParcel(parcel: Parcel): BandFaceImageFileStatusInfo {
            return BandFaceImageFileStatusInfo(parcel)
        }

        override fun newArray(size: Int): Array<BandFaceImageFileStatusInfo?> {
            return arrayOfNulls(size)
        }
    }

}
