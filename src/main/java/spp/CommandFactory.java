package spp;

/**
 * Builds the frames of the file transfer.
 */
public final class CommandFactory {
    private CommandFactory() {}

    /**
     * The last packet of a file followed by the CRC-16/CCITT (polynomial 0x1021, start 0xFFFF,
     * high byte first) of the first length bytes of data, so the band can check what it got.
     */
    public static byte[] appendCrc(byte[] data, byte[] packet, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        byte[] out = new byte[packet.length + 2];
        System.arraycopy(packet, 0, out, 0, packet.length);
        out[packet.length] = (byte) (crc >> 8);
        out[packet.length + 1] = (byte) crc;
        return out;
    }
}
