/*
 * Maps integer EULA codes to states; getStateBy returns NotAccepted for any code with no entry.
 */
package com.samsung.wearable.hostmanager.oobe.entities

enum class SWEulaState(val value: Int) {
    Accepted(0),
    NotAccepted(1);

    companion object {
        fun getStateBy(value: Int) : SWEulaState {
            SWEulaState.values().find { it.value == value }?.let { return it }
            return NotAccepted
        }
    }
}
