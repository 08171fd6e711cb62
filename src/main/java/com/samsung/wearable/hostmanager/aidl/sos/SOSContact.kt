/*
 * Carries a contact's name, number and contactDataId across a Parcel as three strings. The Parcel
 * constructor must read them in the same order that writeToParcel writes them, or the fields come
 * back shifted.
 */
package com.samsung.wearable.hostmanager.aidl.sos

import android.os.Parcel
import android.os.Parcelable

class SOSContact() : Parcelable {

    var name: String = ""
    var number: String = ""
    var contactDataId: String = ""

    constructor(parcel: Parcel) : this() {
        // String.valueOf turns a null read into the text "null" rather than an empty string, so
        // the fields are never null.
        name = java.lang.String.valueOf(parcel.readString())
        number = java.lang.String.valueOf(parcel.readString())
        contactDataId = java.lang.String.valueOf(parcel.readString())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(contactDataId)
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR is the companion object so that Android can find the static CREATOR field that every
     * Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<SOSContact> {
        override fun createFromParcel(parcel: Parcel): SOSContact {
            return SOSContact(parcel)
        }

        override fun newArray(size: Int): Array<SOSContact?> {
            return arrayOfNulls(size)
        }
    }
}
