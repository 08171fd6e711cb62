/*
 * Receives whole updated lists of active or available tiles from whoever registers it.
 */
package com.samsung.wearable.bandplugin.tiles.listener

import com.samsung.wearable.bandplugin.tiles.repository.TilesData

interface TileListUpdateListener {
    fun onUpdateActiveTiles(list: ArrayList<TilesData>)
    fun onUpdateAvailableTiles(list: ArrayList<TilesData>)
}
