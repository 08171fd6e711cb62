package com.samsung.wearable.hostmanager.sharedlib

/**
 * Provides different types of app package names, used by Samsung
 */
enum class SamsungAppPackageTypes (val value:String) {
    /**
     * Values overlap: anything containing "com.samsung" or ".samsung" also contains "samsung".
     */
    SAMSUNG_APP_PACKAGE_NAME_TYPE1("com.samsung"),
    SAMSUNG_APP_PACKAGE_NAME_TYPE2("samsung"),
    SAMSUNG_APP_PACKAGE_NAME_TYPE3(".samsung"),
}
