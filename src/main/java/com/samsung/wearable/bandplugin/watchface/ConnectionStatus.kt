/*
 * Holds whether a connection is up and which ConnectionType it uses, and carries that pair through
 * Android parcels. writeToParcel writes the type name first and then one byte, and the Parcel
 * constructor reads them back in that same order. Swapping either order would misread every
 * parcel.
 */
package com.samsung.wearable.bandplugin.watchface

import android.os.Parcel
import android.os.Parcelable

data class ConnectionStatus(var isConnected: Boolean = false,
                            var connectionType:ConnectionType = ConnectionType.NONE) : Parcelable{
    constructor(parcel: Parcel) : this() {
        // A null string falls back to NONE, but a non-null name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        connectionType = ConnectionType.valueOf(parcel.readString() ?: ConnectionType.NONE.name)
        isConnected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectionType.name)
        parcel.writeByte(if (isConnected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectionStatus> {
        override fun createFromParcel(parcel: Parcel): ConnectionStatus {
            return ConnectionStatus(parcel)
        }

        override fun newArray(size: Int): Array<ConnectionStatus?> {
            return arrayOfNulls(size)
        }
    }
}
