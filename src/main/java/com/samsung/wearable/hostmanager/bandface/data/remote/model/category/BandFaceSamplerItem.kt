/*
 * Holds one sampler entry that Gson fills from JSON keys named in the annotations, and that
 * Android can pass between components as a Parcel. Parcel writing and reading must use the same
 * field order.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and any JSON key that is
 * absent keeps its default; for example, id stays -1.
 */
data class BandFaceSamplerItem
(@SerializedName("AppName") var appName: String = "",
                              @SerializedName("AppNameRsrc") var appNameRsrc: String = "",
                              @SerializedName("CloudSamplerImageUrl") var cloudSamplerImageUrl: String = "",
                              @SerializedName("ImageFileName") var imageName: String = "",
                              @SerializedName("BandFaceId") var id: Int = -1,
                              @SerializedName("SamplerId") var samplerId: Int = 0) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes four strings, then two ints. This order must match the reads in createFromParcel.
        with(parcel) {
            writeString(appName)
            writeString(appNameRsrc)
            writeString(cloudSamplerImageUrl)
            writeString(imageName)
            writeInt(id)
            writeInt(samplerId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BandFaceSamplerItem> {
        override fun createFromParcel(parcel: Parcel): BandFaceSamplerItem {
            // The !! checks rely on writeToParcel only writing non-null String fields; a parcel
            // that holds null in these positions would throw here.
            return BandFaceSamplerItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BandFaceSamplerItem?> {
            return arrayOfNulls(size)
        }
    }
}
