/*
 * Maps integer connection codes to states; getStateBy returns Disconnected for any code with no
 * entry, such as 7.
 */
package com.samsung.wearable.hostmanager.oobe.entities

enum class SWConnectionState(val value: Int) {
    Disconnected(0),
    FirstConnection(1),
    ReConnection(2);

    companion object {
        fun getStateBy(value: Int) : SWConnectionState {
            SWConnectionState.values().find { it.value == value }?.let { return it }
            return Disconnected
        }
    }

}
