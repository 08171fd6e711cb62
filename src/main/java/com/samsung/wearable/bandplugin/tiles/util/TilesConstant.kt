/*
 * Holds the constants that the tiles feature shares: keys for available and active tiles, icon and
 * grid sizes, launch-mode codes, delays after add and remove operations, the tile limit, button
 * alpha, multipliers, and the page and event identifiers for analytics logging.
 */
package com.samsung.wearable.bandplugin.tiles.util

object TilesConstant {

    val AVAILABLE_TILE = "available_tile"
    val ACTIVE_TILE = "active_tile"
    val TILE_ICON_SIZE_MIN = 65
    val TILE_ICON_SIZE_MID = 80
    val TILE_ICON_SIZE_MAX = 116
    val TILE_AUTO_LAUNCH = 0
    val TILE_MANUAL_LAUNCH = 1
    val DELAY_AFTER_ADD_OPERATION: Long = 200
    val DELAY_AFTER_REMOVE_OPERATION: Long = 250
    val ICON_SIZE_SHRINK_AMOUNT = 19
    val TILE_DELETE_ICON_SIZE = 30
    val MIDVIEW_PADDING_VALUE = 10
    val MAX_NUMBER_OF_TILES = 12
    val BUTTON_DISABLED_ALPHA_VALUE = 0.4f
    val TILE_GRID_ITEM_SIZE = 105
    val TILE_LAUNCH_SUCCESS = 0
    const val SA_LOGGING_TILE_EDIT_PAGE_ID = "WGE011"
    const val SA_LOGGING_TILE_EDIT_PAGE_NAME = "EditTiles"
    const val SA_LOGGING_TILE_EDIT_DELETE_TILE_EVENT_ID = "WGE0101"
    const val SA_LOGGING_TILE_EDIT_DELETE_TILE_EVENT_NAME = "DeleteTile"
    const val SA_LOGGING_TILE_EDIT_ADD_TILE_EVENT_ID = "WGE0102"
    const val SA_LOGGING_TILE_EDIT_ADD_TILE_EVENT_NAME = "Add Tile"
    val MULTIPLIER_FACTOR: Float = 1.5f
    val DOUBLE_MULTIPLIER_FACTOR: Float = 2.0f

    /**
     * Has the same text as the private TAG prefix in TLSLog.
     */
    val MODULE_LOG_TAG = "[_TILES_]_"

}
