// Stand-in for the accessory SDK's pooled buffer: a byte array with a payload window (offset and length) that goes back to its pool on recycle.
package com.samsung.accessory.utils.buffer;

public class SABuffer {
    private final byte[] buffer;
    private int offset;
    private int payloadLength;

    SABuffer(int capacity) {
        buffer = new byte[capacity];
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getLength() {
        return buffer.length;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public void setPayloadLength(int payloadLength) {
        this.payloadLength = payloadLength;
    }

    /** Copies payloadLength bytes of source, from offset, into this buffer at its own offset. */
    public void extractFrom(byte[] source, int offset, int payloadLength) throws SaBufferException {
        if (this.offset + payloadLength > buffer.length) {
            throw new SaBufferException("payload of " + payloadLength + " bytes does not fit a buffer of "
                    + buffer.length + " at offset " + this.offset);
        }
        System.arraycopy(source, offset, buffer, this.offset, payloadLength);
        this.payloadLength = payloadLength;
    }

    public byte[] extractPayload() {
        byte[] payload = new byte[payloadLength];
        System.arraycopy(buffer, offset, payload, 0, payloadLength);
        return payload;
    }

    public boolean recycle() {
        offset = 0;
        payloadLength = 0;
        return SaBufferPool.recycle(this);
    }
}
