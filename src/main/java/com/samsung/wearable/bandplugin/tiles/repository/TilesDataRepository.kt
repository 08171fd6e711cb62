/*
 * Keeps active and available tiles in memory and serves them through TileDataProviderInterface,
 * along with a map of available tiles keyed by category name. The list getters log and then return
 * the backing lists themselves, so callers that edit them change the repository's state. The
 * category map is exposed through availableTilesCategoryList and shrunk by removeCategoryForKey. A
 * single listener is held, replaced by setListener and cleared by unregisterListener.
 */
package com.samsung.wearable.bandplugin.tiles.repository

import com.samsung.wearable.bandplugin.tiles.listener.TileDataProviderInterface
import com.samsung.wearable.bandplugin.tiles.listener.TileListUpdateListener
import com.samsung.wearable.bandplugin.tiles.util.TLSLog
import com.samsung.wearable.bandplugin.tiles.util.TilesConstant

class TilesDataRepository : TileDataProviderInterface {
    companion object {
        val TAG = "TilesDataRepository"
    }

    private var listener: TileListUpdateListener? = null
    private var availableTileList: ArrayList<TilesData> = arrayListOf()
    private var activeTileList: ArrayList<TilesData> = arrayListOf()
    private var availableTilesCategoryMap = hashMapOf<String, ArrayList<TilesData>>()

    /**
     * Property initializers run in declaration order, so the lists and map above already exist
     * when this block runs.
     */
    init {
        TLSLog.d(TAG, "register listener : $this")
        makeAvailableTilesCategoryList()
        // availableTilesCategoryList returns the map itself when it has zero or one entries,
        // because toMap then yields an empty or singleton map rather than a HashMap. With two or
        // more entries it returns a new key-ordered LinkedHashMap. At construction the map is
        // empty, so this assigns the same map back to the field.
        availableTilesCategoryMap = availableTilesCategoryList
        listener = null
    }

    @Suppress("UNUSED_PARAMETER")
    private fun addCategoryFromPackageList(item: TilesData) {

    }
    private fun addCategoryWithItem(key: String, item: TilesData) {
        val list: ArrayList<TilesData> = availableTilesCategoryMap[key] ?: arrayListOf()
        list.add(item)
        availableTilesCategoryMap[key] = list
    }

    private fun makeAvailableTilesCategoryList() {
        availableTileList.forEach {
            addCategoryFromPackageList(it)
        }
    }
    private fun removeCategoryWithItem(key: String, item: TilesData) {
        val list = availableTilesCategoryMap[key]
        list?.remove(item)
        if (list != null) {
            availableTilesCategoryMap[key] = list
        }
    }

    override fun updateAvailableTilesCategoryList(tilesItem: TilesData) {
        addCategoryFromPackageList(tilesItem)
    }

    override fun removeCategoryFromTilesList(item: TilesData) {
    }
    override fun sendTileNotationStatus(status: Boolean) {

    }

    override fun setListener(listener: TileListUpdateListener?) {
        TLSLog.i(TAG, "Set listener $listener")
        this.listener = listener
    }

    override fun unregisterListener(){
        listener = null
    }
    /**
     * Returns the backing list itself, not a copy.
     */
    override val activeTiles: MutableList<TilesData>
        get() {
            TLSLog.d(TAG, "[getActiveTiles] active tile list : $activeTileList")
            return activeTileList
        }
    override val availableTiles: MutableList<TilesData>
        get() {
            TLSLog.d(TAG, "[getAvailableTiles] available tile list  : $availableTileList")
            return availableTileList
        }
    override val maxNumActiveTiles: Int
        get() = 0
    override fun maxNumOfTilesSupported(): Int = TilesConstant.MAX_NUMBER_OF_TILES

    override fun isTileOperationInProgress(): Boolean = false
    override fun saveActiveTiles(activeTiles: MutableList<TilesData>){}
    /**
     * Removing a key that is not present leaves the map unchanged.
     */
    override fun removeCategoryForKey(categoryName: String) {
        availableTilesCategoryMap.remove(categoryName)
    }

    // falls back to the unsorted map when the sorted result is not a HashMap
    override val availableTilesCategoryList: HashMap<String, ArrayList<TilesData>>
        get() = availableTilesCategoryMap.toList().sortedBy { (key, _) -> key }.toMap() as? HashMap<String, ArrayList<TilesData>>
            ?: availableTilesCategoryMap
}
