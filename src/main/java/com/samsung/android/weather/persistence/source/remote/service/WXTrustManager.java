/*
 * An X509 trust manager that also hands out an SSL context and a trust manager.
 */
package com.samsung.android.weather.persistence.source.remote.service;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public interface WXTrustManager extends X509TrustManager {
    SSLContext getSSLContext();

    X509TrustManager getX509TrustManager();
}
