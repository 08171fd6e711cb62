/*
 * Provides a TLS trust manager for CMA requests that checks certificates against a bundled BKS key
 * store resource. getInstance creates one static instance and reuses it. Its check methods
 * delegate to the X509 manager built from that store and log on success, and getSSLContext wraps
 * the shared instance in a TLS SSLContext. getInstance must run before getX509TrustManager or
 * getSSLContext, which return null until then.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.cma.impl;

import android.content.Context;
import android.content.res.Resources;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.R;
import com.samsung.android.weather.persistence.source.remote.service.WXTrustManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CmaTrustManagerImpl implements WXTrustManager {

    /**
     * Shared instance set by getInstance; getX509TrustManager and getSSLContext read this field
     * rather than the receiver.
     */
    private static CmaTrustManagerImpl myTrustManager;
    private X509TrustManager trustManager;

    @Override
    public X509TrustManager getX509TrustManager() {
        if (myTrustManager != null)
            return myTrustManager.getTrustManager();
        return null;
    }

    private X509TrustManager getX509TrustManager(TrustManagerFactory tmf) {
        // Returns the first X509TrustManager the factory produced, or null if there is none.
        for (TrustManager trustManager : tmf.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    // Builds the trust manager from the bundled BKS trust store
    public CmaTrustManagerImpl(Context context) {
        InputStream in = null;

        try {
            KeyStore localTrustStore = KeyStore.getInstance("BKS");

            in = context.getResources().openRawResource(R.raw.cmanewapikeystore);

            localTrustStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init(localTrustStore);

            trustManager = getX509TrustManager(tmf);
            // This IllegalStateException is caught by the general Exception handler below and only
            // logged, so the object is still built with a null delegate.
            if (trustManager == null) {
                throw new IllegalStateException("ERROR");
            }

        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (Resources.NotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } catch (IOException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } finally {
            // The stream is closed on every path, including the rethrow.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    SLog.e("", "" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Creates the instance lazily on the first call; a Context passed on any later call is
     * ignored.
     */
    public static CmaTrustManagerImpl getInstance(Context context) {
        if (myTrustManager == null) {
            myTrustManager = new CmaTrustManagerImpl(context);
        }

        return myTrustManager;
    }

    private X509TrustManager getTrustManager() {
        return trustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
        SLog.d("", "checkClientTrusted OK");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The delegate throws CertificateException when it rejects the chain, so the success log
        // runs only for accepted chains.
        trustManager.checkServerTrusted(chain, authType);
        SLog.d("", "checkServerTrusted OK");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }

    @Override
    public SSLContext getSSLContext() {
        if (myTrustManager != null) {
            // The shared wrapper, not the raw delegate, is installed, so the logging check methods
            // run during handshakes.
            TrustManager[] trustManagers = new TrustManager[]{myTrustManager};
            SSLContext sc = null;
            try {
                sc = SSLContext.getInstance("TLS");
                if (sc != null)
                    sc.init(null, trustManagers, null);
            } catch (NoSuchAlgorithmException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            } catch (KeyManagementException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
            // Null if TLS is unavailable; if init fails, the context is returned uninitialized.
            return sc;
        }
        return null;
    }
}
