/*
 * Wraps the "BandFace" JSON array in a nullable list and parcels it by delegating each element to
 * BandFaceItem. A leading marker int separates a null list (0) from a present one (1, then the
 * size, then the items), so null and empty lists stay distinct after a round trip.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BandFaceLists(
    @SerializedName("BandFace")
    var bandFaceLists: ArrayList<BandFaceItem>? = null
) : Parcelable {
    /**
     * Starts from null through the primary constructor, then the body replaces the list by reading
     * the marker.
     */
    constructor(parcel: Parcel) : this(
        null
    ) {
        // For example, an empty list is written as 1, 0 and reads back as an empty list, while
        // null is written as a lone 0 and reads back as null.
        bandFaceLists = if (parcel.readInt() != 0) {
            ArrayList<BandFaceItem>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(BandFaceItem.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (bandFaceLists != null) {
            dest.writeInt(1)
            dest.writeInt(bandFaceLists?.size ?: 0)
            bandFaceLists?.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BandFaceLists> {
        override fun createFromParcel(parcel: Parcel): BandFaceLists {
            return BandFaceLists(parcel)
        }

        override fun newArray(size: Int): Array<BandFaceLists?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BandFaceLists> = Creator()
    }
}
