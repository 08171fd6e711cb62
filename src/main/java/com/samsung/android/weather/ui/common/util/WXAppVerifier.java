/*
 * Computes a hex fingerprint of an installed app's signing certificate. getFingerprint reads the
 * package's signatures and takes the first one through getSignature. It then parses and re-encodes
 * that signature with getCertification, hashes it with getDigest and formats the bytes with
 * byteToHex. Each step logs and returns an empty array or string instead of throwing, so one
 * failed step does not stop the chain. An empty string comes back when the package isn't installed
 * or the digest algorithm is unknown.
 */
package com.samsung.android.weather.ui.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class WXAppVerifier {
    /**
     * Masks each byte with 255 to read it as unsigned and left-pads single hex digits, so every
     * byte gives two lowercase characters. For example, byte -1 becomes "ff", byte 10 becomes
     * "0a", and an empty array gives "".
     */
    public static String byteToHex(byte[] input) {
        String hex;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < input.length; i++) {
            hex = Integer.toHexString(input[i] & 255);
            if (hex.length() == 1) {
                stringBuffer.append("0");
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString();
    }

    /**
     * certType names a CertificateFactory type such as X.509, and the parsed certificate is
     * returned in its DER encoding. A parse failure logs and returns an empty array.
     */
    public static byte[] getCertification(byte[] cert, String certType) {
        InputStream inStream = new ByteArrayInputStream(cert);
        try {
            return ((X509Certificate) CertificateFactory.getInstance(certType).generateCertificate(inStream))
                    .getEncoded();
        } catch (CertificateException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return new byte[0];
        }
    }

    /**
     * A new MessageDigest is made on each call; an unknown digestType logs and returns an empty
     * array, which byteToHex turns into "".
     */
    public static byte[] getDigest(byte[] signature, String digestType) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(digestType);
            messageDigest.reset();
            return messageDigest.digest(signature);
        } catch (NoSuchAlgorithmException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return new byte[0];
        }
    }

    public static String getFingerprint(Context context, String appPackage, String certType, String digestType) {
        try {
            return byteToHex(
                    getDigest(getCertification(getSignature(context.getPackageManager().
                            getPackageInfo(appPackage, (int) PackageManager.GET_SIGNATURES)), certType), digestType));
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * Only the first signature is used; a package with no signatures yields an empty array.
     */
    public static byte[] getSignature(PackageInfo packageInfo) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures.length > 0) {
            return signatures[0].toByteArray();
        }
        return new byte[0];
    }
}
