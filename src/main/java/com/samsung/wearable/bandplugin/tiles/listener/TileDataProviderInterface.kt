/*
 * Declares the tile store a screen reads from: the active and available tile lists, a map of
 * available tiles keyed by category name, capacity limits, and saving of the active list. It holds
 * a single update listener, set with setListener and cleared with unregisterListener.
 */
package com.samsung.wearable.bandplugin.tiles.listener

import com.samsung.wearable.bandplugin.tiles.repository.TilesData

interface TileDataProviderInterface {
    val activeTiles: MutableList<TilesData>
    val availableTiles: MutableList<TilesData>
    val maxNumActiveTiles: Int
    val availableTilesCategoryList: HashMap<String, ArrayList<TilesData>>
    fun maxNumOfTilesSupported(): Int
    fun isTileOperationInProgress(): Boolean
    fun saveActiveTiles(activeTiles: MutableList<TilesData>)
    fun setListener(listener: TileListUpdateListener?)
    fun unregisterListener()
    fun removeCategoryForKey(categoryName: String)
    fun updateAvailableTilesCategoryList(tilesItem: TilesData)
    fun removeCategoryFromTilesList(tilesItem: TilesData)
    fun sendTileNotationStatus(status: Boolean)
}
