/*
 * Writes encoded tokens into one ByteArrayOutputStream held in a static field, so every encoder
 * instance shares it. setOutput must be called before any write method, or the writes hit a null
 * stream. Each writer appends a marker byte followed by its payload. Lengths and indexes use the
 * seven-bits-per-byte integer form that BaseDecoder reads back.
 */
package app.dm.wbxml;

import app.logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/** {@code BaseEncoder} kodlama temel sınıfı */
public abstract class BaseEncoder {
    public static ByteArrayOutputStream g_Output;
    public ByteArrayOutputStream elementTable = new ByteArrayOutputStream();
    public ByteArrayOutputStream m_dataOutput = new ByteArrayOutputStream();

    /**
     * Çıkış boyutu
     *
     * @return int boyut
     */
    public static int getOutputSize() {
        return g_Output.size();
    }

    /**
     * Sıfırla sonlandırılmış dize yazar
     */
    public boolean writeTerminatedString(String str) {
        // Writes marker byte 3, then the string in the platform charset, then a 0 terminator,
        // which readTerminatedString stops on.
        if (!writeByte((byte) 3))
            return false;
        if (!writeStringBytes(str))
            return false;
        g_Output.write((byte) 0);

        return true;
    }

    /**
     * Diziyi yazmak
     *
     * @param array the input array.
     */
    public boolean writeOpaque(char[] array, int length) {
        if (!writeByte((byte) 0xC3)) {
            return false;
        }
        if (!writeMultiByteInt(length)) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            // Only the low byte of each char is written. The length argument, not array.length,
            // sets how many are written, so it must not exceed the array size.
            g_Output.write((byte) array[i]);
        }

        return true;
    }

    /**
     * Etiket index yaz
     */
    public boolean writeTagIndex(int index) {
        if (!writeByte((byte) 0)) {
            return false;
        }
        if (!writeByte((byte) index)) {
            return false;
        }
        return true;
    }

    /**
     * Bayt yaz
     */
    public boolean writeByte(int b) {
        // Keeps the low eight bits, so 0x1C3 is written as 0xC3.
        g_Output.write((byte) (b & 0x00FF));
        return true;
    }

    public boolean writeMultiByteInt(int value) {
        byte[] barray = new byte[5];
        int i, offset = 0;
        // Splits value into seven-bit groups, least significant first. It then writes them in
        // reverse, with the high bit set on all but the last. Example: 129 gives groups 1 and 1,
        // written as 0x81 0x01.
        do {
            barray[offset] = (byte) (value & 0x7f);
            value = value >> 7;
            offset++;
        } while (value != 0);
        for (i = offset; i > 1; i--) {
            g_Output.write(barray[i - 1] | (byte) 0x80);
        }
        g_Output.write(barray[0]);

        return true;
    }

    public boolean writeStringBytes(String str) {
        try {
            g_Output.write(str.getBytes(Charset.defaultCharset()));
        } catch (IOException ioException) {
            Logger2.error(ioException.toString());
        }
        return true;
    }

    public boolean writeEndTag() {
        return true;
    }

    public boolean writeStartTag() {
        return writeByte((byte) 1);
    }

    public void setOutput(ByteArrayOutputStream output) {
        g_Output = output;
    }

    
    public boolean writeAttributeEntry(int nameLength, int tag, String value, int bEnableEmbeddedPCData) {
        // Field order is marker 2, name length, an extra 0 only when that length is 0, tag, the
        // embedded flag, then the raw value bytes with no terminator or length prefix.
        if (!writeByte((byte) 2))
            return false;
        if (!writeMultiByteInt(nameLength))
            return false;
        if (nameLength == 0) {
            if (!writeMultiByteInt(0))
                return false;
        }
        if (!writeMultiByteInt(tag))
            return false;
        if (!writeMultiByteInt(bEnableEmbeddedPCData))
            return false;
        if (!writeStringBytes(value))
            return false;

        return true;
    }

    public boolean writeTagWithFlag(int tag, boolean afterInputMadeAvailable) {
        // Sets bit 0x40 when the flag is true, so tag 0x05 becomes 0x45.
        return writeByte(
                (byte) (afterInputMadeAvailable ?
                        (tag | 0x0040) :
                        tag));
    }
}
