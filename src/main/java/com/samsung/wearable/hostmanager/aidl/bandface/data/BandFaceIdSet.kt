/*
 * Parcels a band face id and a sampler id as two ints, written and read in the same order, with -1
 * as the default for both.
 */
package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcel
import android.os.Parcelable

data class BandFaceIdSet(
    var bandFaceId: Int = -1,
    var samplerId: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bandFaceId)
        parcel.writeInt(samplerId)
    }

    companion object CREATOR : Parcelable.Creator<BandFaceIdSet> {
        override fun createFromParcel(parcel: Parcel): BandFaceIdSet {
            // Kotlin evaluates the arguments left to right, so the first readInt fills bandFaceId
            // and the second fills samplerId.
            return BandFaceIdSet(
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BandFaceIdSet?> {
            return arrayOfNulls(size)
        }
    }
}
