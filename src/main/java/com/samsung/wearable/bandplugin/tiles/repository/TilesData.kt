package com.samsung.wearable.bandplugin.tiles.repository

@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
class TilesData : Comparable<TilesData> {
    /**
     * The no-arg form leaves dataTag empty, tileID -1, and isLoaded 0, which matches neither
     * IS_LOADED nor IS_UNLOADED.
     */
    constructor()
    private var appName: String? = null
    private var name: String? = null
    private var packageName: String? = null
    private var className: String? = null
    private var UID: String? = null
    private var tileID = -1
    private var order = 0
    private var isLoaded = 0
    private var imageName: String? = null
    private var description: String? = null
    private var supportMultiInstance = false
    private var layoutType = -1
    private var dataTag = ""
    private var imagePath: String? = null

    fun isSupportMultiInstance(): Boolean {
        return supportMultiInstance
    }

    fun setSupportMultipleInstance(isMultiInstance: Boolean) {
        this.supportMultiInstance = isMultiInstance
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    constructor(
        appName: String?,
        name: String?,
        packageName: String?,
        tileID: Int,
        uniqueId: String?,
        order: Int,
        isLoaded: Int,
        imageName: String?
    ) {
        this.appName = appName
        this.name = name
        this.packageName = packageName
        this.tileID = tileID
        UID = uniqueId
        this.order = order
        this.isLoaded = isLoaded
        this.imageName = imageName
        dataTag = "Normal"
    }

    /**
     * Reversed order: "a" compared to "b" returns 1, so sorting gives descending names. A field is
     * skipped when either side is null, and the result is 0 when both fields are skipped or equal.
     */
    override fun compareTo(other: TilesData): Int {
        if (other.appName != null && appName != null) {
            if (appName!!.compareTo(other.appName!!) < 0) {
                return 1
            } else if (appName!!.compareTo(other.appName!!) > 0) {
                return -1
            }
        }
        if (other.name != null && name != null) {
            if (name!!.compareTo(other.name!!) < 0) {
                return 1
            } else if (name!!.compareTo(other.name!!) > 0) {
                return -1
            }
        }
        return 0
    }

    /**
     * These return the shared companion key names, identical for every instance.
     */
    fun getTagTileId(): String {
        return TAG_TILE_ID
    }

    fun getTagPackageName(): String {
        return TAG_PACKAGE_NAME
    }

    fun getTagUid(): String {
        return TAG_UID
    }

    fun getTagOrder(): String {
        return TAG_ORDER
    }

    /**
     * Method to compare two tiles by package name and class name.
     *
     * @param other TilesData to be compared
     * @return True if both the tiles are equal.
     */
    override fun equals(other: Any?): Boolean {
        // A non-null argument is cast without checking, so comparing with a non-TilesData throws
        // ClassCastException.
        if (other == null) return false
        val tempTilesData = other as TilesData
        return this.packageName == tempTilesData.packageName &&
                this.className == tempTilesData.className
    }

    override fun hashCode(): Int {
        return 31 * (packageName?.hashCode() ?: 0) + (className?.hashCode() ?: 0)
    }

    /**
     * Overriding toString
     * @return containing tile name
     */
    override fun toString(): String {
        return "TileName : $name"
    }

    /**
     * Method to get the dataTag associated with a tile.
     *
     * @return the dataTag; "Normal" when created with the full constructor, empty by default.
     */
    fun getDataTag(): String {
        return this.dataTag
    }

    /**
     * Method to set the dataTag associated with a tile.
     *
     * @param tag Attribute to set
     */
    fun setDataTag(tag: String) {
        this.dataTag = tag
    }

    /**
     * Method to set the layout type of a tile.
     *
     * @param layoutType layout type of the tile
     */
    fun setLayoutType(layoutType: Int) {
        this.layoutType = layoutType
    }

    /**
     * Method to get the layout type of a tile.
     *
     * @return layout type of the tile, -1 if it was never set
     */
    fun getLayoutType(): Int {
        return this.layoutType
    }

    fun getAppName(): String? {
        return appName
    }

    fun setAppName(appName: String?) {
        this.appName = appName
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getPackageName(): String? {
        return packageName
    }

    fun setPackageName(packageName: String?) {
        this.packageName = packageName
    }

    fun getTileID(): Int {
        return tileID
    }

    fun setTileID(tileID: Int) {
        this.tileID = tileID
    }

    fun getUID(): String? {
        return UID
    }

    fun setUID(UID: String?) {
        this.UID = UID
    }

    fun getOrder(): Int {
        return order
    }

    fun setOrder(order: Int) {
        this.order = order
    }

    fun getIsLoaded(): Int {
        return isLoaded
    }

    fun setIsLoaded(isLoaded: Int) {
        this.isLoaded = isLoaded
    }

    fun getImageName(): String? {
        return imageName
    }

    fun setImageName(imageName: String?) {
        this.imageName = imageName
    }

    fun getImagePath(): String? {
        return this.imagePath
    }

    fun setImagePath(imagePath: String?) {
        this.imagePath = imagePath
    }

    fun getClassName(): String? {
        return this.className
    }

    fun setClassName(className: String?) {
        this.className = className
    }

    companion object {
        val TAG_PACKAGE_NAME = "packageName"
        val TAG_TILE_ID = "tileID"
        val TAG_UID = "uid"
        val TAG_ORDER = "order"
        val TAG_LOADED_TILES = "loadedTiles"
        val TAG_NAME = "name"
        /**
         * Intended values for isLoaded.
         */
        val IS_LOADED = 1
        val IS_UNLOADED = 2
    }
}
