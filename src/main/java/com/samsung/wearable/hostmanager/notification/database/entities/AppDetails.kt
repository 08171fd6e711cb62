package com.samsung.wearable.hostmanager.notification.database.entities

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Creates an object using the values passed in.
 *
 * @param userID                : userID of the notification app list received.
 * @param isNotificationAllowed : Is notification allowed on band or not.
 * @param isAppBlockedOnPhone   : Is notification blocked on phone or not.
 * @param isAppIconNewlyAdded   : this is the flag if the appIcon is Newly added or old one.
 */
class AppDetails(
    var userID: Int = 0,
    var appID: Int = 0,
    var isNotificationAllowed: Boolean = false,
    var isAppBlockedOnPhone: Boolean = false,
    var appIconList: ArrayList<AppIconInfo>? = null,
    var isAppIconNewlyAdded: Boolean = true,
    var lastUpdatedTime: Long = 0L
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them: two ints, two flag bytes,
     * the icon list, one flag byte, then a long. Changing either side alone shifts every later
     * field.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(AppIconInfo.CREATOR),
        parcel.readByte() != 0.toByte(),
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userID)
        parcel.writeInt(appID)
        // Each Boolean is written as one byte, 1 or 0. On reading, any nonzero byte becomes true.
        parcel.writeByte((if (isNotificationAllowed) 1 else 0).toByte())
        parcel.writeByte((if (isAppBlockedOnPhone) 1 else 0).toByte())
        // A null appIconList is written as a null marker and reads back as null, not as an empty
        // list.
        parcel.writeTypedList(appIconList)
        parcel.writeByte((if (isAppIconNewlyAdded) 1 else 0).toByte())
        parcel.writeLong(lastUpdatedTime)
    }

    companion object CREATOR : Parcelable.Creator<AppDetails> {
        override fun createFromParcel(parcel: Parcel): AppDetails {
            return AppDetails(parcel)
        }

        override fun newArray(size: Int): Array<AppDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * lastUpdatedTime is not included in this text.
     */
    override fun toString(): String {
        return  "{userID: " + userID +
                " appID: " + appID +
                ", appIconInfo: " + appIconList +
                ", isAppBlockedOnPhone: " + isAppBlockedOnPhone +
                ", isNotificationAllowed: " + isNotificationAllowed +
                ", isAppIconNewlyAdded: " + isAppIconNewlyAdded
    }
}
