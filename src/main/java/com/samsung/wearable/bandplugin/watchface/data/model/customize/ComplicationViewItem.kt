/*
 * A list row that holds one complication's data, which may be null.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

class ComplicationViewItem(var complicationData: ComplicationItemData?) : ComplicationListItem(TYPE_COMPLICATION)
