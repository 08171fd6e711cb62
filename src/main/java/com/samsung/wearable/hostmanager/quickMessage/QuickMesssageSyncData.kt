/*
 * Wraps a nullable list of quick-response strings as a Parcelable; the Parcel constructor reads
 * back exactly what writeToParcel writes, and CREATOR rebuilds instances through that constructor.
 */
package com.samsung.wearable.hostmanager.quickMessage

import android.os.Parcel
import android.os.Parcelable

class QuickMesssageSyncData(val quickResponseMessage: List<String>?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list round-trips as null, since createStringArrayList returns null for a list
        // written as null.
        parcel.writeStringList(quickResponseMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickMesssageSyncData> {
        override fun createFromParcel(parcel: Parcel): QuickMesssageSyncData {
            return QuickMesssageSyncData(parcel)
        }

        override fun newArray(size: Int): Array<QuickMesssageSyncData?> {
            return arrayOfNulls(size)
        }
    }
}
