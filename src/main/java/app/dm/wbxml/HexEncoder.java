/*
 * Base64 helpers over android.util.Base64 with NO_WRAP, so encoded output has no line breaks.
 * String inputs become bytes in the platform default charset, so results depend on it.
 */
package app.dm.wbxml;

import android.util.Base64;

import java.nio.charset.Charset;

public abstract class HexEncoder {
    public static byte[] decodeBase64(String value) {
        return Base64.decode(value.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
    }

    public static byte[] decodeBase64Bytes(byte[] priparchMd5) {
        return Base64.decode(priparchMd5, Base64.NO_WRAP);
    }

    public static String encodeBase64(String value) {
        return Base64.encodeToString(value.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
    }

    /**
     * @param array the input array.
     * @return String the Base64-encoded string.
     */
    public static String encodeBase64Bytes(byte[] array) {
        return Base64.encodeToString(array, Base64.NO_WRAP);
    }

}
