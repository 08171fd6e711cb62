/*
 * Carries one band face's metadata and customization lists between processes as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so any field added, removed or reordered must change both methods together.
 * previewImage is not a constructor property, so it is not parcelled and is left out of the data
 * class's equals, hashCode and copy; it is recomputed from id and samplerId on each read.
 */
package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

import java.util.ArrayList

/**
 * Band face object to be used for exchange between host manager and its external client
 */
data class BandFace(
    var name: String = "", // unique band name
    var id: Int = -1,
    var samplerId: Int = 0,
    var displayName: String = "", // display name
    var bandFaceVersion: String = "", // band face version
    var bandFaceDescription: String = "", // band face description
    var cloudSamplerImageUrl: String = "",
    var isCurrent: Boolean = false, // If true, band face is set on band
    var isCustomizable: Boolean = false, // If true, band face has customization or not
    var isUpdatable: Boolean = false, // If true, there is update for current apk. if false, band face has up to date apk
    var appId: String? = null,
    var versionCode: Long = 0,
    var isFromQa: Boolean = false,
    var customizationStyleInfoList: ArrayList<CustomizationStyleInfo> = arrayListOf(),
    var customizationWidgetInfoList: ArrayList<CustomizationWidgetInfo> = arrayListOf()
) : Parcelable {

    // Always resolved from the current id and samplerId; the stored value is never read
    var previewImage: String = ""
        get() = BandFaceSharedUtil.getImagePath(id, samplerId)

    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeInt(samplerId)
        parcel.writeString(displayName)
        parcel.writeString(bandFaceVersion)
        parcel.writeString(bandFaceDescription)
        parcel.writeString(cloudSamplerImageUrl)
        // Booleans travel as the ints 1 or 0; createFromParcel reads any nonzero value as true.
        parcel.writeInt(if (isCurrent) 1 else 0)
        parcel.writeInt(if (isCustomizable) 1 else 0)
        parcel.writeInt(if (isUpdatable) 1 else 0)
        // appId is the only string here that may be null, and the reader keeps it nullable.
        parcel.writeString(appId)
        parcel.writeLong(versionCode)
        parcel.writeInt(if (isFromQa) 1 else 0)
        // Each list goes out as its size followed by its items, and the reader uses the size to
        // know how many items to read; two styles are written as 2, style, style.
        parcel.writeInt(customizationStyleInfoList.size)
        for (styleInfo in customizationStyleInfoList) {
            // Items are written inline with their own writeToParcel, not writeParcelable, so no
            // class name comes before them and the reader must already know their type.
            styleInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(customizationWidgetInfoList.size)
        for (widgetInfo in customizationWidgetInfoList) {
            widgetInfo.writeToParcel(parcel, flags)
        }
    }

    /**
     * Gives a one-line summary of selected fields; the description, URLs, appId and customization
     * lists are left out.
     */
    fun toShortString(): String {
        return "displayName : $displayName" +
                "id : $id" +
                "samplerId : $samplerId" +
                "isCurrent : $isCurrent" +
                "isUpdatable : $isUpdatable" +
                "isFromQa : $isFromQa" +
                "versionCode : $versionCode" +
                "bandFaceVersion $bandFaceVersion"
    }

    /**
     * Android looks up this CREATOR to rebuild BandFace instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BandFace> {
        override fun createFromParcel(parcel: Parcel): BandFace {
            // The !! throws NullPointerException if a null string is read here; writeToParcel only
            // writes non-null values for these fields.
            val name = parcel.readString()!!
            val id = parcel.readInt()
            val samplerId = parcel.readInt()
            val displayName = parcel.readString()!!
            val bandFaceVersion = parcel.readString()!!
            val bandFaceDescription = parcel.readString()!!
            val cloudSamplerImageUrl = parcel.readString()!!
            val isCurrent = parcel.readInt() != 0
            val isCustomizable = parcel.readInt() != 0
            val isUpdatable = parcel.readInt() != 0
            val appId: String? = parcel.readString()
            val versionCode: Long = parcel.readLong()
            val isFromQa = parcel.readInt() != 0
            val customizationStyleInfoListSize = parcel.readInt()
            // Capacity is preset from the written count; a count of 0 gives an empty list and the
            // loop is skipped.
            val customizationStyleInfoList = ArrayList<CustomizationStyleInfo>(customizationStyleInfoListSize)
            for (ignored in 0 until customizationStyleInfoListSize) {
                // parcelableCreator finds the item type's CREATOR, which pairs with the inline
                // writeToParcel used when writing.
                customizationStyleInfoList.add(parcelableCreator<CustomizationStyleInfo>().createFromParcel(parcel))
            }
            val customizationWidgetInfoListSize = parcel.readInt()
            val customizationWidgetInfoList = ArrayList<CustomizationWidgetInfo>(customizationWidgetInfoListSize)
            for (ignored in 0 until customizationWidgetInfoListSize) {
                customizationWidgetInfoList.add(parcelableCreator<CustomizationWidgetInfo>().createFromParcel(parcel))
            }

            return BandFace(
                name,
                id,
                samplerId,
                displayName,
                bandFaceVersion,
                bandFaceDescription,
                cloudSamplerImageUrl,
                isCurrent,
                isCustomizable,
                isUpdatable,
                appId,
                versionCode,
                isFromQa,
                customizationStyleInfoList,
                customizationWidgetInfoList
            )
        }

        /**
         * Used by Parcel when it reads arrays of BandFace; every slot starts as null.
         */
        override fun newArray(size: Int): Array<BandFace?> {
            return arrayOfNulls(size)
        }
    }
}
