/*
 * Holds one widget choice, an id and preview image, parcelled by Parcelize.
 */
package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WidgetOption(var id: Int = 0, var previewImage: String="") : Parcelable
