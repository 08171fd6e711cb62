/*
 * Static helpers that make a short random token, gzip-compress bytes, gunzip bytes back to text
 * and take a string's last character. compress works on raw bytes while decompress decodes the
 * inflated bytes as UTF-8, so they round-trip text. On failure, compress logs and returns null,
 * while decompress lets IOException escape.
 */
package app.healthconnect;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class CodecUtil {
    public static String generateToken() {
        String tmpToken = UUID.randomUUID().toString();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            try {
                messageDigest.update(UUID.randomUUID().toString().getBytes("UTF-8"));
                // MD5 always yields 16 bytes, which Base64 with flags 0 encodes as 24 characters,
                // so 10 are always available. If hashing fails, the 36-character UUID from the
                // first line is returned instead.
                tmpToken = Base64.encodeToString(messageDigest.digest(), 0).substring(0, 10);
            } catch (UnsupportedEncodingException e) {
                // falls back to the plain random UUID
            }
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        }
        return tmpToken;
    }

    public static String lastChar(String str) {
        if (str != null) {
            // Needs a non-empty string: "abc" gives "c", but "" makes substring(-1) throw.
            return str.substring(str.length() - 1);
        }
        return null;
    }

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        byte[] bArr = null;
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // Closing the gzip stream writes its trailer, so the bytes are taken only after close.
            gzip.close();
            bArr = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("[HealthConnectivity]", "Util >> compress exception.");
        }
        return bArr;
    }

    public static String decompress(byte[] data) throws IOException {
        // A null array yields "" rather than an exception. Input without a gzip header makes the
        // GZIPInputStream constructor throw.
        if (data == null) {
            return "";
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream, 102400);
        ByteArrayOutputStream decompressedString = new ByteArrayOutputStream();

        byte[] bytes = new byte[102400];
        while (true) {
            int len = gzipInputStream.read(bytes);
            if (len != -1) {
                decompressedString.write(bytes, 0, len);
            } else {
                gzipInputStream.close();
                byteArrayInputStream.close();
                // Decoding happens once, after all chunks are collected, so a multi-byte UTF-8
                // character split across two reads stays intact.
                return decompressedString.toString("UTF-8");
            }
        }
    }
}
