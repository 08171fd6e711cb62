/*
 * Serializable base for complication list rows, whose integer type marks a category title row or a
 * complication row.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

import java.io.Serializable

open class ComplicationListItem(val type: Int) : Serializable {
    companion object {
        const val TYPE_CATEGORY_TITLE = 0
        const val TYPE_COMPLICATION = 1
    }
}
