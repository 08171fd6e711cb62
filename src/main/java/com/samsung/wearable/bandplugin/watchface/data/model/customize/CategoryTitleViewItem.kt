/*
 * A list row that carries only a category heading string.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

class CategoryTitleViewItem(val categoryTitle: String) : ComplicationListItem(ComplicationListItem.TYPE_CATEGORY_TITLE)
