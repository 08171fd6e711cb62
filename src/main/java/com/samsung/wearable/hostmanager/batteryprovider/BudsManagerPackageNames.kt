/*
 * Maps each buds manager app to its package name. BatteryProviderUtility.SUPPORTED_PACKAGE_LIST
 * uses only FRIDAY.
 */
package com.samsung.wearable.hostmanager.batteryprovider

enum class BudsManagerPackageNames(val packageName: String) {
    FRIDAY("com.samsung.accessory.fridaymgr"),
    POPCORN("com.samsung.accessory.popcornmgr"),
    NEOBEAN("com.samsung.accessory.neobeanmgr"),
    ATTIC("com.samsung.accessory.atticmgr"),
    BERRY("com.samsung.accessory.berrymgr"),
    ZENITH("com.samsung.accessory.zenithmgr"),
    PEARL("com.samsung.accessory.pearlmgr"),
    JELLY("com.samsung.accessory.jellymgr"),
    PARAN("com.samsung.accessory.paranmgr")
}
