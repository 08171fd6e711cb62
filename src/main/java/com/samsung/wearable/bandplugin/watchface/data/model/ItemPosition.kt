/*
 * Immutable row and column pair that locates one item in a grid.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

data class ItemPosition(
    val rowPosition: Int,
    val columnPosition: Int
)
