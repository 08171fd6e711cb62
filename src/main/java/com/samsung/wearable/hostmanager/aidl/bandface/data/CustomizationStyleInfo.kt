package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class with the title and content of a customize style page in skin customization
 *
 */
@Parcelize
data class CustomizationStyleInfo(
    var styleName: String = "",
    var styleOptions: ArrayList<StyleOption> = ArrayList(),
    var selectedOptionId: String = ""
) : Parcelable {

    /**
     * Lists styleName, styleOptions and selectedOptionId by position; each option prints through
     * StyleOption's toString.
     */
    override fun toString(): String {
        return "CustomizationStyleInfo ($styleName, $styleOptions, $selectedOptionId)"
    }
}
