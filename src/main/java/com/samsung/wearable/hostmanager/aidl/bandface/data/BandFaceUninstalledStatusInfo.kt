/*
 * Carries one uninstall result (an id, a sampler id and a success flag) across a Parcel; the
 * Parcel constructor, writeToParcel and CREATOR must keep the same field order: int, int, then one
 * byte.
 */
package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcel
import android.os.Parcelable

/**
 *  Class with information of [id] and [samplerId] to be uninstalled and its uninstall [status]
 *
 */
data class BandFaceUninstalledStatusInfo(
    var id: Int = -1,
    var samplerId: Int = -1,
    var status: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        samplerId = parcel.readInt()
        // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
        status = parcel.readByte() != 0.toByte()
    }

    /**
     * Leaves samplerId untouched, so a reused instance keeps whatever sampler id it held before.
     */
    fun set(id: Int, status: Boolean) {
        this.id = id
        this.status = status
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(samplerId)
        parcel.writeByte(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BandFaceUninstalledStatusInfo> {
        override fun createFromParcel(parcel: Parcel): BandFaceUninstalledStatusInfo {
            return BandFaceUninstalledStatusInfo(parcel)
        }

        override fun newArray(size: Int): Array<BandFaceUninstalledStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
