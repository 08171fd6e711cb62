/*
 * Two network helpers: an SSL context whose trust store holds only the device's built-in CA
 * certificates, and a rewrite of plain http URLs to https.
 */
package com.samsung.wearable.providers.notification.util;

import com.samsung.wearable.hostmanager.utils.Log;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SecurityUtils {

    public static final String TAG = "SecurityUtils";

    private static final String HTTP_SUBSTRING = "http://";
    private static final String HTTPS_SUBSTRING = "https://";
    
    /**
     * Copies every alias starting with system: from AndroidCAStore into an empty keystore, which
     * leaves out user-added CAs. It then builds trust managers from that keystore and initialises
     * a TLS context with default key managers and randomness. Returns null when any of the caught
     * exceptions occurs, so callers must handle a missing context.
     */
    public static javax.net.ssl.SSLContext createSystemCertificates() {
        javax.net.ssl.SSLContext sslContext = null;
        
        try {
            KeyStore caKS = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty keystore, and this must
            // happen before entries can be set.
            caKS.load(null, null);
            KeyStore vendorCA = KeyStore.getInstance("AndroidCAStore");
            vendorCA.load(null, null);
            Enumeration<String> aliases = vendorCA.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                X509Certificate cert = 
                        (X509Certificate)
                            vendorCA.getCertificate(alias);
                if (alias.startsWith("system:")) { //add system CA only.
                    caKS.setCertificateEntry(alias, cert);
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(caKS);

            sslContext = javax.net.ssl.SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (KeyStoreException e) {
            Log.w(TAG, "createSystemCertificates ks - "+e.getMessage());
            // In case of an exception, the system certificates can't be installed
        } catch (CertificateException e) {
            Log.w(TAG, "createSystemCertificates cert- "+e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Log.w(TAG, "createSystemCertificates noalgo- "+e.getMessage());
        } catch (IOException e) {
            Log.w(TAG, "createSystemCertificates IO - "+e.getMessage());
        } catch (KeyManagementException e) {
            Log.w(TAG, "createSystemCertificates KeyMan - "+e.getMessage());
        }
        return sslContext;
    }

    public static String urlReplaceToHTTPS(String urlString) {
        String returnUrlString = urlString;
        if (urlString.contains(HTTP_SUBSTRING)) {
            returnUrlString = returnUrlString.replaceFirst(HTTP_SUBSTRING, HTTPS_SUBSTRING);
        }
        Log.d(TAG, "urlReplaceToHTTPS() - "+returnUrlString);
        return returnUrlString;
    }
}
