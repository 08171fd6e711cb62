/*
 * Lists the kinds of connection and parcels each one as its name string. createFromParcel turns
 * that name back into the constant, and a null string decodes to NONE.
 */
package com.samsung.wearable.bandplugin.watchface

import android.os.Parcel
import android.os.Parcelable

enum class ConnectionType : Parcelable {
    BLUETOOTH, CLOUD, NONE;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConnectionType> {
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString() ?: ConnectionType.NONE.name)

        override fun newArray(size: Int): Array<ConnectionType?> = arrayOfNulls(size)
    }
}
