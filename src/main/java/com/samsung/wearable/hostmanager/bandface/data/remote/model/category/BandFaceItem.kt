/*
 * Holds one band face entry that Gson fills from JSON keys given by the SerializedName
 * annotations, and lets Android pass it between components as a Parcelable. The parcel constructor
 * reads every field in exactly the order writeToParcel writes them. Booleans travel as ints, and
 * the sampler list travels as a count followed by each item's own parcel data. CREATOR exposes
 * Creator so the framework can rebuild instances from a Parcel.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BandFaceItem(
    @SerializedName("BandFaceName")
    var categoryName: String? = null,
    @SerializedName("BandFaceTitle")
    var categoryTitle: String? = null,
    @SerializedName("ScreenShotImgURL")
    var screenShotImgURL: String? = null,
    @SerializedName("ScreenShotResolution")
    var screenShotResolution: String? = null,
    @SerializedName("ScreenShotCount")
    var screenShotCount: Int = 1,
    @SerializedName("BandFaceId")
    var id: Int = -1,
    @SerializedName("DownLoad")
    var isDownloadBandFace: Int = 0,
    @SerializedName("item")
    var bandFaceSamplerList: ArrayList<BandFaceSamplerItem> = arrayListOf(),
    @SerializedName("appId")
    var appId: String? = null,
    @SerializedName("versionCode")
    var versionCode: Long = 0,
    @SerializedName("isUpdate")
    var isUpdateAvailable: Boolean = false,
    @SerializedName("isNew")
    var isNew: Boolean = false,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("isFromQa")
    var isFromQa: Boolean = false,
) : Parcelable {
    /**
     * Each read must match the write at the same position in writeToParcel, because a Parcel has
     * no field names; one missing or swapped read shifts every later value. The description read
     * uses !!, which is satisfied because description is a non-null String and so is always
     * written as a real string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<BandFaceSamplerItem>().apply {
            // Count written by writeToParcel; each sampler then consumes its own fields from the
            // same parcel, so BandFaceSamplerItem's reader and writer must also stay in step.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(BandFaceSamplerItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryName)
        dest.writeString(categoryTitle)
        dest.writeString(screenShotImgURL)
        dest.writeString(screenShotResolution)
        dest.writeInt(screenShotCount)
        dest.writeInt(id)
        dest.writeInt(isDownloadBandFace)
        dest.writeInt(bandFaceSamplerList.size)
        bandFaceSamplerList.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeString(appId)
        dest.writeLong(versionCode)
        // True is written as 1 and false as 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isUpdateAvailable) 1 else 0)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeString(description)
        dest.writeInt(if (isFromQa) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BandFaceItem> {
        override fun createFromParcel(parcel: Parcel): BandFaceItem {
            return BandFaceItem(parcel)
        }

        override fun newArray(size: Int): Array<BandFaceItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BandFaceItem> = Creator()
    }
}
