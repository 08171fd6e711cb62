/*
 * Passes only when both the package and the SSRM name are allow-listed.
 */
package com.samsung.wearable.providers.cameracontroller.utils

fun isSSRMBroadcastPackageAllowed(pkgName: String?, ssrmName: String?): Boolean =
    AllowedPackageList.hasPackage(pkgName) && AllowedSSRMNameList.hasName(ssrmName)
