/*
 * Holds a sleep mode schedule and copies it through a Parcel, reading its four fields back in the
 * order writeToParcel writes them.
 */
package com.samsung.wearable.hostmanager.aidl

import android.os.Parcel
import android.os.Parcelable

class SleepModeScheduleItem() : Parcelable {

    /**
     * The delegated this() runs the property initializers first, so the defaults below apply only
     * to objects built without a Parcel.
     */
    constructor(parcel: Parcel) : this() {
        turnOnAsSchedule = parcel.readByte() != 0.toByte()
        startTime = parcel.readInt()
        endTime = parcel.readInt()
        days = parcel.readString().toString()
    }

    /**
     * The default is 7 * 60 = 420, paired with endTime's 22 * 60 = 1320.
     */
    var startTime: Int = 7 * 60
    var endTime: Int = 22 * 60
    var days: String = "6,0,1,2,3,4,5"
    var turnOnAsSchedule = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (turnOnAsSchedule) 1 else 0)
        parcel.writeInt(startTime)
        parcel.writeInt(endTime)
        parcel.writeString(days)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepModeScheduleItem> {
        override fun createFromParcel(parcel: Parcel): SleepModeScheduleItem {
            return SleepModeScheduleItem(parcel)
        }

        override fun newArray(size: Int): Array<SleepModeScheduleItem?> {
            return arrayOfNulls(size)
        }
    }

}
