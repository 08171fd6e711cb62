package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class to hold status of image delete.
 *
 */
@Parcelize
data class DeleteImageStatus(val imageName: String = "", val deleteStatus: Boolean = true) :
    Parcelable
