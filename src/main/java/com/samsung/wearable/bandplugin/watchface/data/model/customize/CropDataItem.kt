/*
 * Holds a crop request's source and output URIs, its file extension and a scaled flag; it can pass
 * through Android Parcels, and Gson uses its SerializedName keys.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CropDataItem() : Parcelable {
    @SerializedName("Data_Uri")
    var dataUri: Uri? = null

    @SerializedName("Output_Uri")
    var outputUri: Uri? = null

    // Read may yield null from a parcel, but only non-null values can be set
    @SerializedName("File_Extension")
    private var fileExtension: String? = null

    @SerializedName("Scaled_Flag")
    var scaledFlag: Boolean = false

    /**
     * Sets every field, so an item built this way always starts with a non-null extension.
     */
    constructor(dataUri: Uri, outputUri: Uri, extension: String, scaledFlag: Boolean) : this() {
        this.dataUri = dataUri
        this.outputUri = outputUri
        this.fileExtension = extension
        this.scaledFlag = scaledFlag
    }


    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other scrambles the values.
     */
    constructor(parcel: Parcel) : this() {
        dataUri = parcel.readParcelable(Uri::class.java.classLoader)
        outputUri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
        fileExtension = parcel.readString()
        scaledFlag = parcel.readBoolean()
    }

    fun getFileExtension(): String? {
        return fileExtension
    }

    fun setFileExtension(extension: String) {
        fileExtension = extension
    }

    /**
     * Writes the data URI, the output URI, the extension and then the flag; a null URI or
     * extension is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dataUri, flags)
        parcel.writeParcelable(outputUri, flags)
        parcel.writeString(fileExtension)
        parcel.writeBoolean(scaledFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild items from a Parcel through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CropDataItem> {
        override fun createFromParcel(parcel: Parcel): CropDataItem {
            return CropDataItem(parcel)
        }

        override fun newArray(size: Int): Array<CropDataItem?> {
            return arrayOfNulls(size)
        }
    }
}
