/*
 * Holds the fields of one device dashboard entry as mutable properties. The init block copies
 * every constructor argument into them, so all of them can still be changed after construction.
 */
package com.samsung.wearable.bandplugin.maininfo.devicedashboard

class DeviceDashboardData(
    packageName: String?,
    deviceName: String?,
    fixedName: String?,
    deviceBtID: String?,
    connected: Int,
    viewType: Int,
    isAvailableUpdate: Boolean,
    isExpanded: Boolean,
    totalCount: Int
) {
    var packagename: String? = null
    /**
     * Not among the constructor arguments, so it stays null until assigned directly.
     */
    var id: String? = null

    var deviceName: String? = null
    var deviceFixedName: String? = null
    var deviceBtID: String? = null
    /**
     * Set from the constructor's connected argument, which has a different name from this
     * property.
     */
    var isConnected = 0
    var viewType = 0
    var isAvailableUpdate = false

    var isExpanded = false
    var totalCount = 0

    init {
        this.packagename = packageName
        this.deviceName = deviceName
        this.deviceFixedName = fixedName
        this.deviceBtID = deviceBtID
        isConnected = connected
        this.viewType = viewType
        this.isAvailableUpdate = isAvailableUpdate
        this.isExpanded = isExpanded
        this.totalCount = totalCount
    }
}
