/*
 * Holds a fixed allow-list of package names and checks a name for an exact match.
 */
package com.samsung.wearable.providers.cameracontroller.utils

enum class AllowedPackageList(val pkgName: String) {
    CAMERA_APP("com.sec.android.app.camera"),
    SINGLE_TAKE_SERVICE("com.samsung.android.singletake.service"),
    GALAXY_RAW("com.samsung.android.app.galaxyraw");

    companion object {
        /**
         * A null name never matches, because every entry holds a non-null string.
         */
        fun hasPackage(pkgName: String?): Boolean =
            values().any { it.pkgName == pkgName }
    }
}
