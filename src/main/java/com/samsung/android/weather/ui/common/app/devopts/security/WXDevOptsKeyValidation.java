/*
 * Decides whether developer options may be unlocked by checking a companion package, named in
 * checkValidation, against this app. checkValidation first requires that package's signing
 * certificates to match this app's. It then reads four strings from the package's manifest
 * metadata, decrypts a string resource of this app with them, and passes only if the plaintext
 * equals the expected metadata value. decrypt gets a 128-bit AES key from getKeyRaw, which derives
 * it from a password and salt, then runs AES/CBC with PKCS5 padding. Every failure path in
 * checkValidation ends in false rather than an exception.
 */
package com.samsung.android.weather.ui.common.app.devopts.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class WXDevOptsKeyValidation {
    private static final String secretKeyInstance = "PBKDF2WithHmacSHA1";
    /**
     * The iteration count and key size must equal those used when the ciphertext was made, or
     * decryption yields wrong bytes and usually a padding error.
     */
    private static final int iterationsCnt = 10;
    private static final int keySize = 128;
    private static final String cypherInstance = "AES/CBC/PKCS5Padding";

    public static boolean checkValidation(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String devOptsPackage = "com.samsung.android.weather.devopts";
            // A signature mismatch, or the package not being installed, returns false before any
            // metadata is read.
            if (packageManager.checkSignatures(context.getPackageName(), devOptsPackage)
                    != PackageManager.SIGNATURE_MATCH) {
                return false;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    devOptsPackage, PackageManager.GET_META_DATA);

            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                String encrypt_final = context.getString(R.string.encrypt_final);
                String publicKey = metaData.getString("devopts_public_key");
                String decrypt_final = metaData.getString("devopts_decrypt_final");
                String iv = metaData.getString("devopts_iv");
                String aes = metaData.getString("devopts_aes");
                // The metadata public key is the PBKDF2 password and the devopts_aes value is the
                // salt. A missing entry reaches decrypt as null, and the resulting exception is
                // caught below, giving false.
                String result = WXDevOptsKeyValidation.decrypt(encrypt_final, publicKey, iv, aes);

                if(result.equals(decrypt_final) ){
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return false;
    }

    public static String decrypt(String encrypt, String password, String iv, String salt)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        byte[] ciphertext = Base64.decode(encrypt, Base64.DEFAULT);

        // A keySize of 128 bits gives a 16-byte key. If derivation failed, getKeyRaw returns an
        // empty array, which SecretKeySpec rejects with IllegalArgumentException.
        SecretKeySpec skeySpec = new SecretKeySpec(getKeyRaw(password, salt), "AES");
        Cipher cipher = Cipher.getInstance(cypherInstance);
        // The IV string's bytes must be exactly 16 long for AES/CBC, or init throws
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] decryptedText = cipher.doFinal(ciphertext);
        return new String(decryptedText, "UTF-8");
    }

    private static byte[] getKeyRaw(String password, String salt) {

        try {
            SecretKeyFactory factory = SecretKeyFactory.
                    getInstance(secretKeyInstance);

            SecretKey tmp = factory.generateSecret(new PBEKeySpec(password.toCharArray(),
                    salt.getBytes(), iterationsCnt, keySize));

            return tmp.getEncoded();
        } catch (InvalidKeySpecException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } catch (NoSuchAlgorithmException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return new byte[0];
    }
}
