package com.samsung.wearable.hostmanager.aidl.batteryinfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class WearableBatteryInfo(

    @field:SerializedName("batteryLevel")
    var batteryLevel : Int,

    @field:SerializedName("chargingStatus")
    var chargingStatus : Boolean

) : Parcelable{

    companion object CREATOR : Parcelable.Creator<WearableBatteryInfo> {

        override fun createFromParcel(parcel: Parcel): WearableBatteryInfo {
            return WearableBatteryInfo(parcel)
        }

        override fun newArray(size: Int): Array<WearableBatteryInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields are read in the same order writeToParcel writes them, level then charging flag;
     * changing the order on either side breaks decoding.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readBoolean()
    )

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * * Description: String representation of the class
     * @return String {batteryLevel, chargingState}
     */
    override fun toString() : String {
        // The charging flag is labelled chargingState here, not chargingStatus.
        return "WearableBatteryInfo{batteryLevel:$batteryLevel, chargingState: $chargingStatus}"
    }

    /**
     * Description: functions used to serialize an AIDL class
     * @param parcel: Parcel, parcel to write to
     * @param flags: flags, Parcelable Constant
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(batteryLevel)
        parcel.writeBoolean(chargingStatus)
    }
}
