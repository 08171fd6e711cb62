/*
 * Holds a one-entry allow-list of SSRM names, and null never matches it.
 */
package com.samsung.wearable.providers.cameracontroller.utils

enum class AllowedSSRMNameList(val ssrmName: String) {
    SINGLE_TAKE("Camera_singletake");

    companion object {
        fun hasName(name: String?): Boolean = values().any { it.ssrmName == name }
    }
}
