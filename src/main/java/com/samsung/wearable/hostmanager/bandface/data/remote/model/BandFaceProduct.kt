/*
 * Holds a product entry as plain strings and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR work as a pair: they write and read the fields in one fixed order, and
 * only deepLink may be null.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

import android.os.Parcel
import android.os.Parcelable

data class BandFaceProduct(
    var productID: String = "",
    var productName: String = "",
    var hAppId: String = "",
    var wAppId: String = "",
    var ProductIconImgURL: String = "",
    var ProductRate: String = "",
    var formattedPrice: String = "",
    var deepLink: String? = null
) : Parcelable {

    /**
     * This write order must match the reads in createFromParcel, because swapping two writes would
     * silently swap those fields on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(productID)
            writeString(productName)
            writeString(hAppId)
            writeString(wAppId)
            writeString(ProductIconImgURL)
            writeString(ProductRate)
            writeString(formattedPrice)
            writeString(deepLink)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BandFaceProduct> {
            // The !! on the first seven reads throws if a null string arrives. writeToParcel never
            // writes one there, since those properties are non-null, while deepLink is read back
            // as nullable.
            override fun createFromParcel(parcel: Parcel): BandFaceProduct {
                return BandFaceProduct(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BandFaceProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
