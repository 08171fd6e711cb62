/*
 * Plain mutable holder for four packet header values; toString prints only messageType and
 * frameType, leaving out messageId and paramCount.
 */
package com.samsung.wearable.hostmanager.widgets

class PacketComponent {
    var messageType = 0x00000000
    var frameType = 0
    var messageId: Byte = 0
    var paramCount = 0

    override fun toString(): String {
        val builder = StringBuffer()
        builder.append("PacketComponent----->")
        builder.append("messageType: $messageType")
        builder.append(" frameType: $frameType")
        builder.append("\n----------------------------------")
        return builder.toString()
    }
}
