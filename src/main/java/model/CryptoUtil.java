package model;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger2;

/**
 * Encrypts the values the update client keeps in its database (server addresses, credentials)
 * with AES under a key made from the given key text; each decrypt call gives back the text that
 * its encrypt call was given. Null stays null, and a failure gives null.
 */
public final class CryptoUtil {
    private static final int IV_LENGTH = 12;

    private CryptoUtil() {}

    private static Cipher cipher(String key, int mode, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    /** A random IV followed by the encrypted UTF-8 bytes of value. */
    public static byte[] encryptToBytes(String value, String key) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] body = cipher(key, Cipher.ENCRYPT_MODE, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return out;
        } catch (Exception e) {
            Logger2.error("encrypt: " + e);
            return null;
        }
    }

    /** The text encryptToBytes was given with the same key. */
    public static String decryptToString(byte[] value, String key) {
        if (value == null || value.length <= IV_LENGTH) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            System.arraycopy(value, 0, iv, 0, IV_LENGTH);
            byte[] out = cipher(key, Cipher.DECRYPT_MODE, iv).doFinal(value, IV_LENGTH, value.length - IV_LENGTH);
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger2.error("decrypt: " + e);
            return null;
        }
    }

    /** encryptToBytes as Base64 text, for text columns. */
    public static String encryptString(String value, String key) {
        byte[] out = encryptToBytes(value, key);
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** The text encryptString was given with the same key. */
    public static String decryptString(String value, String key) {
        if (value == null) {
            return null;
        }
        try {
            return decryptToString(Base64.decode(value, Base64.NO_WRAP), key);
        } catch (IllegalArgumentException e) {
            Logger2.error("decrypt: " + e);
            return null;
        }
    }
}
