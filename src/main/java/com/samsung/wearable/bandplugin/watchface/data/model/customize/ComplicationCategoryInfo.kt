/*
 * Pairs a category name with its private or public complication type.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

data class ComplicationCategoryInfo(
    val categoryName: String,
    val type: ComplicationType
)
