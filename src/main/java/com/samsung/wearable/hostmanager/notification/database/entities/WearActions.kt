package com.samsung.wearable.hostmanager.notification.database.entities

import android.app.PendingIntent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

class WearActions(
    val actionName: String = "",

    val actionId: Int = 0,

    val actionKey: String?,

    val actionIntent: PendingIntent? = null
) : Parcelable {

    /**
     * Reads in writeToParcel order. Calling toString() on a null readString() result gives the
     * text "null", so a null actionName comes back as "null"; actionKey keeps its null. The
     * intent is read with the class-checked overload on API 33 and later.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString(),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(
            PendingIntent::class.java.classLoader, PendingIntent::class.java
        )
        else parcel.readParcelable(
            PendingIntent::class.java.classLoader
        ),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ("actionName: $actionName, actionId: $actionId, actionKey: $actionKey"
                )
    }

    /**
     * Field order is the wire format and must match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionName)
        parcel.writeInt(actionId)
        parcel.writeString(actionKey)
        parcel.writeParcelable(actionIntent, flags)
    }

    companion object CREATOR : Parcelable.Creator<WearActions> {
        override fun createFromParcel(parcel: Parcel): WearActions {
            return WearActions(parcel)
        }

        override fun newArray(size: Int): Array<WearActions?> {
            return arrayOfNulls(size)
        }
    }
}
