/*
 * Plain holder for the dp margins that widen a touch area on each side.
 */
package com.samsung.wearable.bandplugin.commonui

data class TDExtendedArea(val left: Int, val right: Int, val top: Int, val bottom: Int)
