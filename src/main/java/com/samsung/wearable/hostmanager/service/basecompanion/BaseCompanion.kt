/*
 * Lifecycle hooks every companion implements: init, destroy and memory trimming.
 */
package com.samsung.wearable.hostmanager.service.basecompanion

abstract class BaseCompanion {
    abstract fun onDestroy()

    abstract fun onInit()

    abstract fun onTrimMemory(level: Int)
}
