/*
 * Pairs a command value with an optional payload, which stays null when the command carries none.
 */
package com.samsung.wearable.hostmanager.bandface.command.data

data class CommandDataContainer(
    val value: CommandValue,
    var commandData : CommandData? = null
) {
    override fun toString(): String {
        return "value : $value, command : $commandData"
    }
}
