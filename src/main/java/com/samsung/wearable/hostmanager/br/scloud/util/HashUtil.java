/*
 * Provides hex, SHA-256, PBKDF2 and Base64 helpers for building checksums and keys. Hashes are
 * turned into hex strings. makeChecksum and makeValidationKey decode a hex string to bytes, XOR it
 * with the SHA-256 of a token and re-encode the result as lowercase hex. Checked failures inside
 * those key builders are logged through BNRLog and give a null result instead of an exception.
 */
package com.samsung.wearable.hostmanager.br.scloud.util;

import com.samsung.wearable.hostmanager.br.BNRLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class HashUtil {

    private static final String TAG = HashUtil.class.getSimpleName();

    public static final String SHA256 = "SHA-256";

    /**
     * These tables map a nibble value from 0 to 15 to its hex character, in lower and upper case.
     */
    private static final char[] DIGITS_LOWER;
    private static final char[] DIGITS_UPPER;

    static {
        final char[] digits = {'0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'a',
                'b',
                'c',
                'd',
                'e',
                'f'};
        DIGITS_LOWER = digits;
        DIGITS_UPPER = new char[] {'0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'A',
                'B',
                'C',
                'D',
                'E',
                'F'};
    }

    /**
     * An unknown algorithm name becomes an unchecked IllegalArgumentException.
     */
    public static MessageDigest getDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getFileSHA256(final String filePath) throws IOException {
        return getFileSHA256(new File(filePath));
    }

    public static String getFileSHA256(final File file) throws IOException {
        try (FileInputStream input = new FileInputStream(file)) {
            return getFileSHA256(input);
        }
    }

    /**
     * Reads 1024-byte chunks until read stops returning a positive count and yields 64 lowercase
     * hex characters; the stream is left open for the caller.
     */
    public static String getFileSHA256(final InputStream data) throws IOException {
        final MessageDigest digest = getDigest(SHA256);
        final byte[] buffer = new byte[1024];
        int size;
        while ((size = data.read(buffer, 0, 1024)) > 0) {
            digest.update(buffer, 0, size);
        }
        return encodeHexString(digest.digest());
    }

    public static byte[] sha256(final String data) throws UnsupportedEncodingException {
        return sha256(data.getBytes("UTF-8"));
    }

    public static char[] encodeHex(final byte[] data) {
        return encodeHex(data, true);
    }

    public static char[] encodeHex(final byte[] data, final boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
    }

    public static byte[] sha256(final byte[] data) {
        final MessageDigest messageDigest = getDigest(SHA256);
        final byte[] digest = messageDigest.digest(data);
        return digest;
    }

    /**
     * Each byte becomes two characters, high nibble first; for byte -1, 0xF0 & -1 is 0xF0, shifted
     * right by 4 gives 15, so the result is "ff".
     */
    public static char[] encodeHex(final byte[] data, final char[] toDigits) {
        final int l = data.length;
        final char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * Derives a 128-bit key with PBKDF2-HMAC-SHA1 and 30 iterations, using userName as the
     * password and plainText as the salt. It returns 32 lowercase hex characters, or null if the
     * algorithm or key spec is rejected.
     */
    public static String PBKDF2Encode(char[] userName, byte[] plainText) {
        byte[] b = null;
        try {
            PBEKeySpec spec = new PBEKeySpec(userName, plainText, 30, 128);
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            b = f.generateSecret(spec).getEncoded();

        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            BNRLog.e(TAG, e.getMessage() + e);
        }
        return b != null ? bytesToHex(b) : null;
    }

    /**
     * Masking with 0xFF keeps negative bytes in 0 to 255 so the table index never goes negative.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = DIGITS_LOWER[v >>> 4];
            hexChars[i * 2 + 1] = DIGITS_LOWER[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Throws on an odd length; each pair of characters becomes one byte, e.g. "3c" gives 3 << 4 |
     * 12 = 60.
     */
    public static byte[] decodeHex(final char[] data) throws IOException {
        final int len = data.length;
        if ((len & 0x01) != 0) {
            throw new IOException("Odd number of characters.");
        }
        final byte[] out = new byte[len >> 1];
        for (int i = 0, j = 0; j < len; i++) {
            int f = toDigit(data[j], j) << 4;
            j++;
            f = f | toDigit(data[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }
        return out;
    }

    /**
     * Character.digit accepts both cases, so "3C" and "3c" decode alike; index appears only in the
     * error message.
     */
    public static int toDigit(final char ch, final int index) throws IOException {
        final int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new IOException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }

    public byte[] encode(final byte[] array) throws UnsupportedEncodingException {
        return encodeHexString(array).getBytes("UTF-8");
    }

    public static String encodeHexString(final byte[] data) {
        return new String(encodeHex(data));
    }

    /**
     * Encodes the string's bytes in the platform default charset as URL-safe Base64 without '='
     * padding.
     */
    public static String generateItemKey(String hashKey) {
        byte[] encodeBytes = hashKey.getBytes();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(encodeBytes);
    }

    /**
     * The SHA-256 key is 32 bytes and xor demands equal lengths, so checksum must hold exactly 64
     * hex characters; otherwise, or on a bad hex digit, the error is logged and null returned.
     */
    public static String makeChecksum(String checksum, String access_token) {
        byte[] key = new byte[0];
        try {
            key = sha256(access_token);
        } catch (UnsupportedEncodingException e) {
            BNRLog.e(TAG, e.getMessage() + e);
        }
        String hashMD5 = null;
        try {
            byte[] md5Result = xor(decodeHex(checksum.toCharArray()), key);
            hashMD5 = encodeHexString(md5Result);
        } catch (IOException e) {
            BNRLog.e(TAG, e.getMessage() + e);
        }
        return hashMD5;
    }

    /**
     * Uses the same scheme as makeChecksum, keyed by the SHA-256 of json_web_token, so md5 also
     * needs 64 hex characters.
     */
    public static String makeValidationKey(String md5, String json_web_token) {
        byte[] key = new byte[0];
        try {
            key = sha256(json_web_token);
        } catch (UnsupportedEncodingException e) {
            BNRLog.e(TAG, e.getMessage() + e);
        }
        String hashKey = null;
        try {
            byte[] md5Result = xor(decodeHex(md5.toCharArray()), key);
            hashKey = encodeHexString(md5Result);
        } catch (IOException e) {
            BNRLog.e(TAG, e.getMessage() + e);
        }
        return hashKey;
    }

    /**
     * Throws instead of truncating when lengths differ; applying xor twice with the same key
     * restores the input.
     */
    public static byte[] xor(byte[] array1, byte[] array2) throws IOException {
        if (array1.length != array2.length) {
            throw new IOException("Lengths are different.");
        }
        final byte[] out = new byte[array1.length];

        for (int i = 0; i < array1.length; i++) {
            out[i] = (byte) (array1[i] ^ array2[i]);
        }
        return out;
    }
}
