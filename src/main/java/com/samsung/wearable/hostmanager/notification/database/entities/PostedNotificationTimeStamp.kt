/*
 * Wraps one timestamp value as a Parcelable: writeToParcel writes it as a single long, and the
 * Parcel constructor reads that long back, with CREATOR calling the constructor.
 */
package com.samsung.wearable.hostmanager.notification.database.entities

import android.os.Parcel
import android.os.Parcelable

class PostedNotificationTimeStamp(
    var timeStamp: Long
) : Parcelable {

    /**
     * Public, unlike the one in PostedNotificationInfo, so callers can also build one straight
     * from a Parcel positioned at the long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "timeStamp: $timeStamp"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timeStamp)
    }

    companion object CREATOR : Parcelable.Creator<PostedNotificationTimeStamp> {
        override fun createFromParcel(parcel: Parcel): PostedNotificationTimeStamp {
            return PostedNotificationTimeStamp(parcel)
        }

        override fun newArray(size: Int): Array<PostedNotificationTimeStamp?> {
            return arrayOfNulls(size)
        }
    }
}
