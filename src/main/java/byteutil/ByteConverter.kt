package byteutil

/**
 * Reads a signed byte of a band packet as an unsigned value, keeping the bits of mask.
 */
object ByteConverter {
    @JvmStatic
    fun toUnsigned(value: Byte, mask: Int): Int = value.toInt() and mask
}
