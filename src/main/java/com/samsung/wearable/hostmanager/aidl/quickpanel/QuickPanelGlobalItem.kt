package com.samsung.wearable.hostmanager.aidl.quickpanel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class QuickPanelGlobalItem(

    @field:SerializedName("appId")
    var appId: String = "",

    @field:SerializedName("appName")
    var appName: String = "",

    @field:SerializedName("order")
    var order: Int,

    @field:SerializedName("isLoaded")
    var isLoaded: Int

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<QuickPanelGlobalItem> {
        /**
         * Constants for isLoaded. The field accepts any Int, and 0 matches neither.
         */
        val IS_LOADED : Int = 1
        val IS_UNLOADED : Int = 2
        override fun createFromParcel(parcel: Parcel) = QuickPanelGlobalItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<QuickPanelGlobalItem>(size)
    }

    /**
     * Reads two strings then two ints, mirroring writeToParcel. A null string becomes "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents() = 0

    /**
     * * Description: String representation of the class
     * @return String {appId, appName, order and isLoaded}
     */
    override fun toString(): String {
        return "QuickPanelGlobalItem{appId:$appId, appName: $appName, order=$order, isLoaded=$isLoaded}"
    }

    /**
     * Description: functions used to serialize an AIDL class
     * @param parcel: Parcel, parcel to write to
     * @param flags: flags, Parcelable Constant
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(appName)
        parcel.writeInt(order)
        parcel.writeInt(isLoaded)
    }
}
