package com.samsung.wearable.hostmanager.aidl.quickpanel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class QuickPanelBaseItem(

    @field:SerializedName("appId")
    var appId: String = "",

    @field:SerializedName("appName")
    var appName: String = ""

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<QuickPanelBaseItem> {
        const val TAG_APP_ID: String = "AppID"
        const val TAG_APP_NAME: String = "AppName"
        override fun createFromParcel(parcel: Parcel) = QuickPanelBaseItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<QuickPanelBaseItem>(size)
    }

    /**
     * readString gives null if null was written; toString() then yields the text "null", not "".
     * The order matches writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun describeContents() = 0

    /**
     * * Description: String representation of the class
     * @return String {appId, appName}
     */
    override fun toString(): String {
        // The leading newline puts each item on its own line when several are printed together.
        return "\nQuickPanelBaseItem{appId:$appId,appName:$appName }"
    }

    /**
     * Description: functions used to serialize an AIDL class
     * @param parcel: Parcel, parcel to write to
     * @param flags: flags, Parcelable Constant
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(appName)
    }
}
