package util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the card database's stored keys and values with AES under a key made from the app's
 * package name. The same text always gives the same ciphertext, so rows can be looked up by it.
 */
public final class ValueCrypto {
    private static final String TAG = "ValueCrypto";

    private ValueCrypto() {}

    private static Cipher cipher(Context context, int mode) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"));
        return cipher;
    }

    /** Base64 of the encrypted text; null for null or on failure. */
    public static String encrypt(Context context, String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] out = cipher(context, Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt: " + e);
            return null;
        }
    }

    /** The text encrypt was given; null for null or text it did not make. */
    public static String decrypt(Context context, String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] out = cipher(context, Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decrypt: " + e);
            return null;
        }
    }
}
