package com.samsung.wearable.hostmanager.Apps

/**
 * Required components of a packet for the Apps protocol
 */
class AppsPacketComponent {

    //the frame type(BIT 7) of received/to-be-sent packet
    // Header(Byte0)
    var frameType: Int = 0

    //the header message type(BIT 6) of received/to-be-sent packet
    //Header(Byte0)
    var messageType: Int = 0

    //messageId(SessionID) of receiveddata.
    //Header(Byte0), bits 0 to 5
    var messageId: Byte = 0


    //number of params of APPS receiveddata,
    //list of param names,
    var paramCount = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var paramNames: IntArray

    /**
     * Only the two header flags are printed. messageId and the params are left out.
     */
    override fun toString(): String {
        return StringBuffer("PacketComponent----->")
            .append("messageType: $messageType".trimIndent())
            .append("frameType: $frameType".trimIndent())
            .append("\n----------------------------------")
            .toString()
    }
}
