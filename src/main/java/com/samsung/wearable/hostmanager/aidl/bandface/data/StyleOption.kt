/*
 * Holds one selectable style choice, parcelled by the Parcelize plugin, with a short readable form
 * from toString.
 */
package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StyleOption(var id: String="", var previewImage: String="", var isSelected: Boolean = false) : Parcelable {

    override fun toString(): String {
        return "StyleOption $id, $previewImage, $isSelected"
    }
}
