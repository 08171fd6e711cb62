/*
 * Two yes/no checks on a package name that may be null.
 */
package com.samsung.wearable.hostmanager.batteryprovider.interfaces

interface IsSupportedPackageApi {
    fun isSupportedPackage(packageName: String?): Boolean
    fun isBgSwitchingSupport(packageName: String?): Boolean
}
