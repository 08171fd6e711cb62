/*
 * Holds one app icon as a string together with its file name. It carries both across a Parcel in
 * the same field order when writing and when reading.
 */
package com.samsung.wearable.hostmanager.notification.database.entities

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * App Icon object created using the values passed in.
 *
 * @param appIcon     app  icon in string format received.
 */
class AppIconInfo(var appIcon: String, var appIconFileName: String) : Parcelable {

    /**
     * A null string read from the parcel becomes the text "null" through toString(), not an empty
     * value.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Leaves out appIcon, so logs show only the file name.
        return "appIconFileName: $appIconFileName"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appIcon)
        parcel.writeString(appIconFileName)
    }

    companion object CREATOR : Parcelable.Creator<AppIconInfo> {
        override fun createFromParcel(parcel: Parcel): AppIconInfo {
            return AppIconInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppIconInfo?> {
            return arrayOfNulls(size)
        }
    }
}
