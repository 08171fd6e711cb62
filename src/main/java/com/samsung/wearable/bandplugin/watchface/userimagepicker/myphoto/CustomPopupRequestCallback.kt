/*
 * A one-argument callback that ignores its Long value and calls checkToShowCustomPopup on the
 * fragment, using the request code fixed at construction.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import kotlin.jvm.internal.Lambda

internal class CustomPopupRequestCallback(private val fragment: BandFaceUserImagePickerBaseFragment, private val requestCode: Int)
    : Lambda<Unit>(1), (Long?) -> Unit {

    override fun invoke(address: Long?) {
        fragment.checkToShowCustomPopup(requestCode)
    }
}
