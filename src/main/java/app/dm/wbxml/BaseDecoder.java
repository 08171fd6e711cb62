/*
 * Decodes a byte buffer through one shared cursor. setBuffer supplies the bytes and the start
 * offset, and every read advances offset through readByte, which throws IOException once the
 * buffer ends. Integers use seven bits per byte, most significant group first, and lengths read
 * this way drive the inline and opaque string readers. readHeader must run before readTableString,
 * because it stores the header's inline string as the table that lookups index into. readOpaque,
 * readInlineString, readTableString and readHeader catch IOException, log it and return null, an
 * empty or partial result, or stop early.
 */
package app.dm.wbxml;

import app.logging.Logger2;
import app.tree.TokenReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/** {@code BaseDecoder} kod çözme temel sınıfı */
public abstract class BaseDecoder {
    public int offset = 0;
    public String stringTable = null;
    public byte[] buffer = null;

    /**
     * lb is the index of the first byte to read. The array itself is kept, so later changes to it
     * are seen by the reads.
     */
    public void setBuffer(byte[] b, int lb) {
        buffer = b;
        offset = lb;
    }

    /**
     * Koddan çözülmüş değeri okumak
     * @param tag etiket
     * @return string metin
     */
    public String readOpaque(int tag) {
        String result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        result = null;
        // Any other tag yields null without consuming bytes. Otherwise a length prefix is read,
        // then that many bytes. If the buffer ends early, the exception is logged, offset stays
        // past the bytes already read, and null is returned.
        if (tag == 195) { /* 195 = 0xC3 Opaque */
            try {
                int l = readMultiByteInt();
                for (int i = 0; i < l; i++) {
                    baos.write(readByte());
                }
                result = new String(baos.toByteArray(), Charset.defaultCharset());
            } catch (IOException ioException) {
                Logger2.error(ioException.toString());
            }
        }
        return result;
    }

    public void readHeader(TokenReader tr) {
        try {
            tr.version = readByte();
            tr.flags = readMultiByteInt();
            if (tr.flags == 0) {
                // ek değer okunur ve atlanır
                readMultiByteInt();
            }
            tr.length = readMultiByteInt();
            tr.label = readInlineString();
            // The table string becomes the source for readTableString lookups.
            stringTable = tr.label;
        } catch (IOException ioException) {
            Logger2.error(ioException.toString());
        }
    }

    public String readTerminatedString() throws IOException {
        String result;
        int b;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        for (; ; ) {
            b = readByte();
            if (b == 0)
                break;
            if (b == -1)
                throw new IOException("Unexpected EOF wbxdec_parse_str_i");
            baos.write(b);
        }
        result = new String(baos.toByteArray(), Charset.defaultCharset());
        baos.close();
        return result;
    }

    public String readTableString() {
        int index = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            index = readMultiByteInt();
            if (stringTable != null && index >= 0) {
                // Copies from the decoded character index up to a zero character or the end of the
                // table. write keeps only the low eight bits of each char. A null table or
                // negative index gives an empty string.
                while (index < stringTable.length() && stringTable.charAt(index) != 0) {
                    baos.write(stringTable.charAt(index++));
                }
            }
        } catch (IOException ioException) {
            Logger2.error(ioException.toString());
        }

        return (new String(baos.toByteArray(), Charset.defaultCharset()));
    }



    public String readInlineString() {
        String result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            int l = readMultiByteInt();
            for (int i = 0; i < l; i++) {
                baos.write(readByte());
            }
            result = new String(baos.toByteArray(), Charset.defaultCharset());
        } catch (IOException ioException) {
            // Unlike readTableString, a failure here returns null rather than the text read so
            // far.
            result = null;
            Logger2.error(ioException.toString());
        }

        return result;
    }

    public int readByte() throws IOException {
        /* wbxdec_buffer_read_byte */
        if (buffer == null || offset < 0 || offset >= buffer.length) {
            throw new IOException("Unexpected EOF wbxdec_buffer_read_byte");
        }
        // Masking turns the signed byte into 0 to 255. For example, byte -61 becomes 195.
        int b = buffer[offset++] & 0xFF;
        if (b == -1) {
            throw new IOException("Unexpected EOF wbxdec_buffer_read_byte");
        }
        return b;
    }

    public int readMultiByteInt() throws IOException {
        int i, tmp, result = 0;
        final int limit = 5;
        boolean done = false;
        // Reads at most five bytes, and a byte with a clear high bit ends the value. Example: 0x81
        // 0x01 gives (1 << 7) | 1 = 129. If all five bytes have the high bit set, the result is
        // forced to 0.
        for (i = 0; i < limit; i++) {
            tmp = readByte();
            if (tmp < 0) {
                break;
            }
            result = (result << 7) | ((tmp & 0x7f));
            if ((tmp & 0x80) == 0) {
                done = true;
                break;
            }
        }
        if (!done) {
            result = 0;
        }
        return result;
    }
}
