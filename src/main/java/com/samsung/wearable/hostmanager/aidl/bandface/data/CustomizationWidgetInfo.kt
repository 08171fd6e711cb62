package com.samsung.wearable.hostmanager.aidl.bandface.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A class with the widget options of a customize widget page in skin customization and the selected option
 *
 */
@Parcelize
data class CustomizationWidgetInfo(
    val widgetOptions: ArrayList<WidgetOption> = ArrayList(),
    var selectedOptionId: Int = 0
) : Parcelable
