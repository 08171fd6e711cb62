/*
 * Maps integer sync codes to states; getStateBy returns NotSynced for any code with no entry.
 */
package com.samsung.wearable.hostmanager.oobe.entities

enum class SWSyncState(val value: Int) {
    NotSynced(0),
    Syncing(1),
    Synced(2);

    companion object {
        fun getStateBy(value: Int) : SWSyncState {
            SWSyncState.values().find { it.value == value }?.let { return it }
            return NotSynced
        }
    }
}
