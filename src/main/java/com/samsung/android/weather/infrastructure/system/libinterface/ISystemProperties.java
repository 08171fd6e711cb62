/*
 * Declares read access to device and carrier properties: sales, country and network codes,
 * Wi-Fi-only and tablet flags, API and One UI levels, and two operator restriction checks.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface ISystemProperties extends ISystemService {
    String getSalesCode();
    String getSecLogLevel();

    String getISOCountry();
    String getMnc();
    String getMcc();

    boolean isWifiOnly();

    int getFirstAPILevel();

    /**
     * Unlike the plain getters, the restriction checks need a Context plus a country code or
     * subscriber id.
     */
    boolean isRestrictedOperator(Context context, String mobileCountryCode);
    boolean isForcedRestrictedOperator(Context context, String subscriberId);

    int getOneUiVersion();

    boolean isTablet();
}
