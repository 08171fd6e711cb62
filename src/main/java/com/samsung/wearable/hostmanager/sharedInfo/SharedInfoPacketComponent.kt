/*
 * Plain holder for the header fields of one shared-info packet.
 */
package com.samsung.wearable.hostmanager.sharedInfo

import strings.StringSearch

internal class SharedInfoPacketComponent {
    var messageType: Int = 0
    var frameType: Int = 0
    var paramCount: Int = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var paramNames: IntArray
    var messageId: Byte = 0


    /**
     * Only messageType and frameType are printed; the other fields are left out.
     */
    override fun toString(): String {
            val out = StringBuffer("PacketComponent----->")
            out.append(StringSearch.formatLine("messageType: $messageType"))
            out.append(StringSearch.formatLine("frameType: $frameType"))
            out.append("\n----------------------------------")
            return out.toString()
    }
}
