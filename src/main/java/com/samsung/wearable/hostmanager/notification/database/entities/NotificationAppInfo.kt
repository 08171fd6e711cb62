/*
 * Holds one application's notification settings and passes them between components as a
 * Parcelable. writeToParcel writes rowID, the three strings, appType, two flag bytes, the
 * AppDetails list, and then two more flag bytes. The private Parcel constructor reads rowID, and
 * readFromParcel reads the rest in that same order, so the two must always be changed together.
 */
package com.samsung.wearable.hostmanager.notification.database.entities

import android.os.Parcel
import android.os.Parcelable

import com.samsung.wearable.hostmanager.notification.util.Utils

/**
 * Parcelable holding the notification settings of an application.
 */
class NotificationAppInfo(
    val rowID: Int = 0,
    var name: String = "",
    var packageName: String = "",
    var realPackageNameForVirtualApp: String = "",
    var appType: Int = 2,
    var isMainSwitchOn: Boolean = false,
    var isBandApp: Boolean = false,
    var isDefaultOn: Boolean = false,
    var isVirtualApp: Boolean = false,
    var appDetails: ArrayList<AppDetails>? = null
) : Parcelable {


    /**
     * rowID is a val, so it has to be read here in the primary-constructor call, before
     * readFromParcel fills the mutable fields.
     */
    private constructor(inParcel: Parcel) : this(rowID = inParcel.readInt()) {
        readFromParcel(inParcel)
    }

    // Reads the fields in the order written by writeToParcel, after rowID.
    private fun readFromParcel(inParcel: Parcel) {
        // readString can return null, so each string goes through Utils.emptyIfNull before being
        // stored in a non-null field.
        name = Utils.emptyIfNull(inParcel.readString())
        packageName = Utils.emptyIfNull(inParcel.readString())
        realPackageNameForVirtualApp = Utils.emptyIfNull(inParcel.readString())
        appType = inParcel.readInt()
        // Each Boolean takes one byte, and any positive byte reads back as true, which matches the
        // 1 or 0 that writeToParcel writes.
        isMainSwitchOn = inParcel.readByte() > 0
        isBandApp = inParcel.readByte() > 0
        // A null appDetails comes back as null, because writeTypedList marks a null list with
        // length -1.
        appDetails = inParcel.createTypedArrayList(AppDetails.CREATOR)
        isDefaultOn = inParcel.readByte() > 0
        isVirtualApp = inParcel.readByte() > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // With realPackageNameForVirtualApp "x", the text "x, " is inserted after packageName; an
        // empty value adds nothing.
        val realPackageName = if (realPackageNameForVirtualApp.isNotEmpty()) {
            "${realPackageNameForVirtualApp}, "
        } else {
            ""
        }
        return "{name: $name packageName: $packageName, ${realPackageName}name: $name, mainSwitchAllowed: $isMainSwitchOn, " + "userList: $appDetails" + "appType: " + appType + " isBandApp: " + isBandApp + " isVirtual: " + isVirtualApp + " isDefaultOn: " + isDefaultOn
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rowID)
        dest.writeString(name)
        dest.writeString(packageName)
        dest.writeString(realPackageNameForVirtualApp)
        dest.writeInt(appType)
        dest.writeByte((if (isMainSwitchOn) 1 else 0).toByte())
        dest.writeByte((if (isBandApp) 1 else 0).toByte())
        dest.writeTypedList(appDetails)
        dest.writeByte((if (isDefaultOn) 1 else 0).toByte())
        dest.writeByte((if (isVirtualApp) 1 else 0).toByte())
    }


    companion object CREATOR : Parcelable.Creator<NotificationAppInfo> {
        override fun createFromParcel(parcel: Parcel): NotificationAppInfo =
            NotificationAppInfo(parcel)

        /**
         * Every slot is filled with a default instance rather than left null.
         */
        override fun newArray(size: Int): Array<NotificationAppInfo?> =
            Array<NotificationAppInfo?>(size) { NotificationAppInfo() }

    }

}
