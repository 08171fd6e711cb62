/*
 * Holds the ring manager app's package name as a single entry.
 */
package com.samsung.wearable.hostmanager.batteryprovider

enum class RingManagerPackageNames(val packageName: String) {
    RING("com.samsung.android.ringplugin")
}
